/*
 * Adapts a list of JingDongBean.DataListBean items into RecyclerView rows from the item_twoshop
 * layout, each showing an image, an icon-prefixed name, a struck-through price, 30-day sales, a
 * coupon amount, a post-coupon price and a commission figure scaled by SQSPLi.JDtongban.
 * onCreateViewHolder inflates a row and the ViewHolder caches its views. onBindViewHolder does all
 * pricing arithmetic with BigDecimal from the item's string fields. Tapping a row opens
 * JingDongShopDetailActivity with that item's SKU id. The quota field is shared by every bind and
 * is reset at the start of each one.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuibean.JingDongBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class JingDongBottomAdapter extends RecyclerView.Adapter<JingDongBottomAdapter.ViewHolder> {

    private static final String TAG = "JingDongBottomAdapter";
    private Context mContext;
    private List<JingDongBean.DataListBean> mData;
    private Drawable iconDrawable;
    private BigDecimal num12;
    /**
     * Coupon threshold of the item currently being bound; onBindViewHolder resets it to "0" first
     * so a coupon-less item never inherits the previous row's threshold.
     */
    private  String quota="0";

 
    /**
     * Leaves mContext and mData null; getItemCount then reports 0 rows.
     */
    public JingDongBottomAdapter() {
    }


    public JingDongBottomAdapter(Context mContext, List<JingDongBean.DataListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only the first image's URL is used; an empty URL loads the logo resource instead.
        // NO_CACHE makes Picasso skip the memory cache when loading.
        String url=mData.get(position).getImageInfo().getImageList().get(0).getUrl();
        if (TextUtils.isEmpty(url)){
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }else {
            Picasso.with(mContext).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }


        holder.tv1.setText(mData.get(position).getSkuName());
        holder.tv6.setText("¥ "+ mData.get(position).getPriceInfo().getPrice());
        // setFlags replaces the paint's flags outright, so the price is drawn struck through with
        // anti-aliasing and no other flags.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText("已售: "+mData.get(position).getInOrderCount30Days());
        holder.tv6.setVisibility(View.VISIBLE);
        String lowestPrice = mData.get(position).getPriceInfo().getLowestPrice();
        // The price strings must parse as decimals; a non-numeric value makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal lowestPriceBigDe = new BigDecimal(lowestPrice);
        String discount="0";
        quota="0";
        // Only the first coupon is used; a null coupon info, null list or empty list leaves
        // discount and quota at "0".
        if (mData.get(position).getCouponInfo()!=null){
            if (mData.get(position).getCouponInfo().getCouponList()!=null){
                if (mData.get(position).getCouponInfo().getCouponList().size()>0){
                    Log.e("position",position+"");
                    discount = mData.get(position).getCouponInfo().getCouponList().get(0).getDiscount();
                    quota=mData.get(position).getCouponInfo().getCouponList().get(0).getQuota();
                }
            }
        }
        // compareTo yields -1, 0 or 1, so i != -1 means lowestPrice >= quota. Example: lowest 59.9
        // with quota 59 gives 1 and takes the coupon branch, while quota 99 gives -1 and takes the
        // else branch. With no coupon, quota is 0, so any non-negative price takes the coupon
        // branch with a zero discount.
        int i = lowestPriceBigDe.compareTo(new BigDecimal(quota));

        if (i != -1){
            Log.i(TAG, "onBindViewHolder: " + discount);
            BigDecimal discountBigDe = new BigDecimal(discount);
            holder.tv8.setText(discount+"元券");
            // Example: lowest 59.9 minus a 10 discount shows 49.9.
            BigDecimal finalPriceBigDe = lowestPriceBigDe.subtract(discountBigDe);
            holder.tv2.setText(finalPriceBigDe.toString());

            BigDecimal num6 = new BigDecimal("100");
            BigDecimal num7 = new BigDecimal(SQSPLi.JDtongban);
            String s10 = mData.get(position).getCommissionInfo().getCommissionShare();//佣金比例
            BigDecimal num5 = new BigDecimal(s10);
            // Commission is the post-coupon price times the percentage share over 100, times
            // JDtongban. Example: 49.9 × 20 / 100 = 9.98, then scaled. Division by 100 always
            // terminates, so divide needs no rounding mode.
            BigDecimal num8 = finalPriceBigDe.multiply(num5).divide(num6).multiply(num7);

            String commission = mData.get(position).getCommissionInfo().getCommission();//佣金
            BigDecimal num4 = new BigDecimal(commission);
            BigDecimal num6111 = num4.multiply(num7).setScale(2, RoundingMode.FLOOR);
            // FLOOR truncates toward negative infinity at two decimals, so 9.987 shows as 9.98.
            holder.tv9.setText(num8.setScale(2, RoundingMode.FLOOR).toString()+"铜板");
      }else {
            holder.tv8.setText("0元券");
            BigDecimal discountBigDe = new BigDecimal(discount);
            BigDecimal finalPriceBigDe = lowestPriceBigDe.subtract(discountBigDe);
            holder.tv2.setText(finalPriceBigDe.toString());
            String commissionShare = mData.get(position).getCommissionInfo().getCommissionShare();
            BigDecimal bigDecimal = new BigDecimal(commissionShare);
            //100
            BigDecimal bigDecimal100 = new BigDecimal("100");
            BigDecimal bigDecimalJD = new BigDecimal(SQSPLi.JDtongban);
            // In this branch the commission is based on lowestPrice rather than the post-coupon
            // price. Example: 59.9 × 20 / 100 = 11.98 before scaling.
            BigDecimal a100 = lowestPriceBigDe.multiply(bigDecimal).divide(bigDecimal100);
            BigDecimal a120 = a100.multiply(bigDecimalJD);
            holder.tv9.setText(a120.setScale(2,RoundingMode.FLOOR).toString()+"铜板");
        }
        // The three leading spaces give the icon span a character to cover at index 0 without
        // hiding any of the name.
        String s = "   " + mData.get(position).getSkuName();
        SpannableString spannableStringBuilder=new SpannableString(s);
        // The drawable is fetched on each bind and sized to 35×16 dp converted to pixels before
        // being wrapped in a span.
        iconDrawable = mContext.getResources().getDrawable(R.drawable.jingdongtype);
        int width = DensityUtil.dp2px(35);
        int height = DensityUtil.dp2px(16);
        iconDrawable.setBounds(0, 0, width, height);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(iconDrawable);
        spannableStringBuilder.setSpan(imageSpan, 0, 1, 1);
        holder.tv1.setLineSpacing(12, 1f);
        // Replaces the plain name set earlier with the icon-prefixed text.
        holder.tv1.setText(spannableStringBuilder);


        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JingDongShopDetailActivity.class);
                // position is captured when the row is bound, so the click reads whatever item
                // sits at that index in mData when it is tapped.
                intent.putExtra("shopID", mData.get(position).getSkuId());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }




    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }




    /**
     * Looks up each child view once per inflated row so that binds reuse the references instead of
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;

        private final LinearLayout llView;
        TextView tv9;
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
