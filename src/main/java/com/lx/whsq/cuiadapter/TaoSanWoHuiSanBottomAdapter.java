/*
 * Fills item_twoshop cards from TaoSan1Bean.DataListEntity rows: a sized cover image, a title led
 * by a store badge drawn as an image span, current and struck-through prices, sales, coupon amount
 * and a value derived from tkfee3. Tapping a card opens OtherShopDetailActivity. The list and
 * Context from the two-argument constructor are read on every bind and every click. Each bind
 * resets every view it touches, so recycled rows carry nothing over from earlier rows.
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
import com.lx.whsq.cuibean.TaoSan1Bean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TaoSanWoHuiSanBottomAdapter extends RecyclerView.Adapter<TaoSanWoHuiSanBottomAdapter.ViewHolder> {

    private Context mContext;
    private List<TaoSan1Bean.DataListEntity> mData;
    /**
     * Scratch slot for the badge of the row being bound; each bind assigns it before reading it,
     * so no row picks up another row's badge.
     */
    private Drawable typeDrawable;

    public TaoSanWoHuiSanBottomAdapter() {
    }

    public TaoSanWoHuiSanBottomAdapter(Context context, List<TaoSan1Bean.DataListEntity> dataListX) {
        mContext = context;
        mData = dataListX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // Appends a size suffix, so "a.jpg" becomes "a.jpg_310x310.jpg"; the result is only used
        // when pict_url is non-empty.
        String coverImage = mData.get(position).getPict_url()+"_"+310+"x"+310+".jpg";
        // TextUtils.isEmpty also covers null, so a missing pict_url shows the bundled logo instead
        // of loading "null_310x310.jpg".
        if (TextUtils.isEmpty(mData.get(position).getPict_url())) {
            // NO_CACHE makes Picasso skip its memory cache for both lookup and storing, and fit()
            // waits until image1Me is measured and scales the image to it.
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1Me);
        } else {
            Picasso.with(mContext)
                    .load(coverImage)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1Me);
        }
        holder.tv1.setText(mData.get(position).getTitle());
        holder.tv2.setText(mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        // setFlags replaces the whole flag set, so each bind leaves tv6 with exactly
        // strike-through plus anti-aliasing.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText("已售: " + mData.get(position).getVolume());

        String coupon_info_money = mData.get(position).getCoupon_info_money();
        // A value with a decimal point is cut at the point, so "20.00" is shown as
        // "20元券". A value without one is shown as it is.
        if (coupon_info_money.contains(".")){
            String substring = coupon_info_money.substring(0, coupon_info_money.indexOf("."));
            holder.tv8.setText(substring + "元券");
        }else {
            holder.tv8.setText(mData.get(position).getCoupon_info_money() + "元券");

        }

        // The three leading spaces make room for the badge, whose span covers only the first
        // character; with no badge they stay as blank lead-in.
        SpannableString ss = new SpannableString("   " + mData.get(position).getTao_title());
        String pingType = mData.get(position).getUser_type();
        // "0" selects the taobaotype badge and "1" selects tianmaotype. Any other value shows
        // no badge.
        switch (pingType) {
            case "0":
                //淘宝
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                //天猫
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;

            default:
                typeDrawable = null;
                break;

        }
        // Badge bounds of 35dp by 16dp in pixels; setBounds must run before the span is built
        // because the span draws the drawable at those bounds.
        int dp2px = DensityUtil.dp2px(35);
        int dp2px1 = DensityUtil.dp2px(16);
        if (typeDrawable != null) {
            typeDrawable.setBounds(0, 0, dp2px, dp2px1);
            // 创建包含图片的ImageSpan
            CenterAlignImageSpan span = new CenterAlignImageSpan(typeDrawable);
            // 将ImageSpan添加到SpannableString
            ss.setSpan(span, 0, 1, 1);
        }
        holder.tv1.setLineSpacing(12, 1);
        // Replaces the plain title set on tv1 earlier in this method, so the badge-led tao_title
        // is what the row shows.
        holder.tv1.setText(ss);//设置为标题
        String tkfee3 = mData.get(position).getTkfee3();
        String tkrate3 = mData.get(position).getTkrate3();//佣金比例

        // tkfee3 and tkrate3 must be decimal strings: new BigDecimal throws NumberFormatException
        // on other text and NullPointerException on null, ending the bind.
        BigDecimal xiaoshoujiage = new BigDecimal(tkfee3);
        BigDecimal tkrate3_1 = new BigDecimal(tkrate3);
        BigDecimal bb = new BigDecimal(100);

        BigDecimal yongjindecimal = xiaoshoujiage.multiply(tkrate3_1).divide(bb);

        BigDecimal tongbanjiage = new BigDecimal(mData.get(position).getTkfee3());

        // tkfee3 times SQSPLi.ALItongban, cut to two decimals toward negative infinity: a product
        // of 7.4999 shows as "7.49铜板".
        BigDecimal bigDecimal3 = tongbanjiage.multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(bigDecimal3.toString() + "铜板");
        // The click reads mData at the bound position when tapped, so a list that shifts without
        // rebinding opens the wrong item.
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

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;
        private final ImageView image1Me;
        private final ImageView pingType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv6 = itemView.findViewById(R.id.tv6);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv7 = itemView.findViewById(R.id.tv7);
            tv8 = itemView.findViewById(R.id.tv8);
            tv9 = itemView.findViewById(R.id.tv9);
            llView = itemView.findViewById(R.id.llView);
            image1Me = itemView.findViewById(R.id.image1Me);
            pingType = itemView.findViewById(R.id.pingType);
        }
    }

}
