/*
 * Shows product cards with an image, a title that starts with a platform icon, a post-coupon
 * price, a struck-through second price, a coupon amount and a points value, and opens the product
 * detail screen when a card is tapped. onBindViewHolder does all the work for each position. It
 * loads the image and formats the price, coupon and points text. It then builds a spanned title
 * whose first character is replaced by an icon chosen from the item's user_type. typeDrawable is a
 * field shared by all binds and is reset at the start of each icon choice.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.GuangJieBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GuangJieBottomAdapter extends RecyclerView.Adapter<GuangJieBottomAdapter.ViewHolder> {
    /**
     * Holds only the icon for the row currently being bound. It is set to null before each choice,
     * so a row whose type matches neither case does not reuse the previous row's icon.
     */
    private Drawable typeDrawable;
    private Context mContext;
    private List<GuangJieBean.DataListEntity> mData;

    public GuangJieBottomAdapter() {
    }

    public GuangJieBottomAdapter(Context mContext, List<GuangJieBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_twoshop, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Requests the 310x310 variant by appending a suffix to a non-empty URL; a null or empty
        // URL shows the logo instead.
        String s = mData.get(position).getPict_url();
        if (TextUtils.isEmpty(s)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(s + "_310x310.jpg").memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }

        holder.tv1.setText(mData.get(position).getTao_title());
        // The post-coupon price is shown as is, with no currency sign, while the size value below
        // gets a "¥ " prefix.
        holder.tv2.setText(mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        // setFlags replaces the paint's whole flag set rather than adding to it. It runs on every
        // bind, so each recycled row gets the same strike-through.
        holder.tv6.getPaint().setFlags(Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
        // The sales text is filled in and the view is then hidden, so it does not show.
        holder.tv7.setText("已售:" + mData.get(position).getVolume());
        holder.tv7.setVisibility(View.GONE);
        // A value with a point is cut at the point:
        // "5.00" shows as "5元券".
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            holder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");

        } else {

            holder.tv8.setText(mData.get(position).getCoupon_info_money() + "元券");
        }
        // Uses the same points formula as DouQuanAdapter: tkfee3 times SQSPLi.ALItongban, floored
        // to two decimals, so 7.899 becomes 7.89.
        BigDecimal bigDecimal = new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(bigDecimal.toString() + "铜板");


        // The title starts with three spaces. The first is replaced by the icon, and the other two
        // leave a gap before the title. With no icon, all three show as blank space.
        SpannableString ss = new SpannableString("   " + mData.get(position).getTao_title());
        // Only "0" and "1" assign a drawable. Any other value shows no icon. A null
        // user_type throws in the switch.
        typeDrawable = null;
        switch (mData.get(position).getUser_type()) {
            case "0"://淘宝
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1"://天猫
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);

                break;

        }
        // The icon is sized 35dp by 16dp, converted to pixels for the current screen density.
        // setBounds is needed because a drawable inside a span draws at its bounds, and empty
        // bounds would draw nothing.
        int wid = DensityUtil.dp2px(35);
        int hei = DensityUtil.dp2px(16);
        if (typeDrawable != null) {
            typeDrawable.setBounds(0, 0,
                    wid, hei);

            //用居中的图标替换标题前的占位空格
            ss.setSpan(new CenterAlignImageSpan(typeDrawable), 0, 1, 1);
        }

        // Adds 12 extra pixels between lines. The multiplier of 1.0 leaves the normal line height
        // unchanged.
        holder.tv1.setLineSpacing(12, 1.0f);    //调整行间距
        // Replaces the plain title set on tv1 earlier in this method with the spanned version.
        holder.tv1.setText(ss);


        // Each bind sets a new listener. The final position is captured here, and the list entry
        // is read at tap time.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                // The tao id is turned into a string for the "shopID" extra, and "type" is the
                // fixed string "1". These are the same extras that CuiTaoKeDetailShopAdapter
                // sends.
                intent.putExtra("shopID", String.valueOf(mData.get(position).getTao_id()));
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards instead of throwing.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }

    }

    /**
     * Caches the card's views once at creation, so each bind skips the findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llView;
        TextView tv6;
        private final ImageView image1Me;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final RoundedImageView image1;
        private final ImageView pingType;
        TextView tv1;
        TextView tv2;

        public ViewHolder(@NonNull View item) {
            super(item);
            tv6 = item.findViewById(R.id.tv6);
            image1 = item.findViewById(R.id.image1);
            tv1 = item.findViewById(R.id.tv1);
            tv2 = item.findViewById(R.id.tv2);
            tv7 = item.findViewById(R.id.tv7);
            tv8 = item.findViewById(R.id.tv8);
            tv9 = item.findViewById(R.id.tv9);
            llView = item.findViewById(R.id.llView);
            image1Me = item.findViewById(R.id.image1Me);
            pingType = item.findViewById(R.id.pingType);
        }
    }
}
