/*
 * Fills each row of the item_twoshop layout from a list of product entries: a cover image, a title
 * prefixed with a Taobao or Tmall icon, the post-coupon price, a struck-through price, a sales
 * count, a coupon amount cut to whole units, and a 铜板 amount from getTkfee3 times
 * SQSPLi.ALItongban. A tap on a row starts OtherShopDetailActivity with the entry's tao_id as
 * "shopID" and "type" set to "1". The list is held by reference and read both at bind time and at
 * tap time. With the no-argument constructor mData stays null, so getItemCount reports 0 and no
 * row is bound.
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
import com.lx.whsq.cuibean.PinPaiZhuanChuangBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PinPaiZCAdapter extends RecyclerView.Adapter<PinPaiZCAdapter.ViewHolder> {
    private Context mContext;
    private List<PinPaiZhuanChuangBean.DataListEntity> mData;
    /**
     * Rewritten by every onBindViewHolder call from the row's user_type, so between binds it holds
     * the icon of the last row bound, or null.
     */
    private Drawable typeDrawable;

    public PinPaiZCAdapter() {
    }

    public PinPaiZCAdapter(Context context, List<PinPaiZhuanChuangBean.DataListEntity> data) {
        mContext = context;
        mData = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The size suffix is added before the empty check, but an empty or null pict_url takes the
        // logo branch, so a URL such as "null_310x310.jpg" is never requested.
        String img = mData.get(position).getPict_url() + "_310x310.jpg";
        if (TextUtils.isEmpty(mData.get(position).getPict_url())) {
            // NO_CACHE makes Picasso neither read nor store this image in its memory cache, and
            // fit() scales the image to the measured size of the view.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(img).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }

        // This text is replaced before the method returns by the spannable built from
        // getTao_title.
        holder.tv1.setText(mData.get(position).getTitle());
        holder.tv2.setText(mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        //中间划线
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText("已售:" + mData.get(position).getVolume());
        // A value containing a dot is cut at the dot: "5.00" shows as "5元券".
        // getCoupon_info_money must not be null.
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            holder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        }else{
            holder.tv8.setText(mData.get(position).getCoupon_info_money() + "元券");
        }
        BigDecimal bigDecimal =  new BigDecimal(mData.get(position).getTkfee3()).multiply(new BigDecimal(SQSPLi.ALItongban));
        // FLOOR keeps two decimals and rounds toward negative infinity: a product of 1.239 shows
        // as "1.23铜板", and 2 shows as "2.00铜板".
        holder.tv9.setText(bigDecimal.setScale(2, RoundingMode.FLOOR).toString() + "铜板");

        // Three leading spaces are reserved. The icon span covers only the first, and the other
        // two keep a gap before the title. When no icon is chosen, all three show as blanks.
        SpannableString spannableString = new SpannableString("   "+mData.get(position).getTao_title());
        //处理天猫淘宝图片
        String user_type = mData.get(position).getUser_type();
        // typeDrawable is a field; a user_type other than "0" or "1" shows no icon.
        switch (user_type) {
            case "0":
                // 0淘宝
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                // 1天猫
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                typeDrawable = null;
                break;
        }
        if (typeDrawable != null) {
            // The drawable is sized to 35dp by 16dp, converted to pixels by DensityUtil, before it
            // is wrapped in the span.
            typeDrawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
            CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(typeDrawable);
            // The span covers index 0 to 1, the first of the three leading spaces.
            spannableString.setSpan(imageSpan2, 0, 1, 1);
        }
        // Adds 12 pixels of extra space between lines, with a multiplier of 1.
        holder.tv1.setLineSpacing(12, 1);
        holder.tv1.setText(spannableString);

        // A new listener is set on each bind. It captures this position and reads the entry only
        // when tapped.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getTao_id());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        private final RoundedImageView image1;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;
        private final ImageView image1Me;
        private final ImageView pingType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            image1Me = (ImageView) itemView.findViewById(R.id.image1Me);
            pingType = (ImageView) itemView.findViewById(R.id.pingType);
        }
    }
}
