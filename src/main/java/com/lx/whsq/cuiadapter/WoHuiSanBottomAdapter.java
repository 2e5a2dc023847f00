/*
 * Binds a list of SanWoHuiBean.DataListEntity product records into rows inflated from
 * item_twoshop, one row per entry. onBindViewHolder reads every shown value from mData at the
 * bound position. It loads the picture with Picasso and writes the title, prices, sales count and
 * coupon amount. It also prefixes the title with a shop-type badge image and computes a 铜板 figure
 * from getTkfee3(). Tapping a row opens OtherShopDetailActivity with that entry's getTao_id(). The
 * list and Context come only from the two-argument constructor.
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
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WoHuiSanBottomAdapter extends RecyclerView.Adapter<WoHuiSanBottomAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Working value for the badge of the row being bound; every switch branch assigns it, so a
     * badge from an earlier row never carries into a row whose user type matches no case.
     */
    private Drawable typeDrawable;
    private List<SanWoHuiBean.DataListEntity> mData;

    /**
     * Leaves mContext and mData null; getItemCount then returns 0, so no bind runs that would need
     * the Context.
     */
    public WoHuiSanBottomAdapter() {

    }

    public WoHuiSanBottomAdapter(Context mContext, List<SanWoHuiBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public WoHuiSanBottomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_twoshop, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WoHuiSanBottomAdapter.ViewHolder holder, int position) {
        // The suffix is appended before the emptiness check, but the composed URL is used only
        // when getPict_url() is non-empty; an empty or null URL falls back to the app logo.
        String s = mData.get(position).getPict_url() + "_310x310.jpg";
        if (TextUtils.isEmpty(mData.get(position).getPict_url())) {
            // NO_CACHE skips Picasso's memory cache for both reading and writing, so each bind
            // loads the image again; fit() waits for the view's measured size and scales the image
            // to it.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(s).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }
        holder.tv1.setText(mData.get(position).getTao_title());
        holder.tv2.setText(mData.get(position).getQuanhou_jiage());
        //使用getSize()展示原价
        holder.tv6.setText("¥ " + mData.get(position).getSize());
        // setFlags replaces all existing paint flags with anti-aliasing plus strikethrough;
        // because holders are reused, this is reapplied on every bind.
        holder.tv6.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv7.setText("已售:" + mData.get(position).getVolume());
        // A decimal amount is cut at its dot, so "5.00" loses its fraction digits and shows
        // "5元券". An amount without a dot, such as "5", is shown as it
        // is.
        if (mData.get(position).getCoupon_info_money().contains(".")) {
            holder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0, mData.get(position).getCoupon_info_money().indexOf(".")) + "元券");
        } else {
            holder.tv8.setText(mData.get(position).getCoupon_info_money() + "元券");
        }
        // Three leading spaces reserve room for the badge: the image span covers only the first
        // space (index 0 to 1), and the other two leave a gap before the title. With no badge the
        // title simply starts with three spaces.
        SpannableString spannableString = new SpannableString(" " + " " + " " + mData.get(position).getTao_title());
        //店铺类型 0 为淘宝店铺，1为天猫店铺
        switch (mData.get(position).getUser_type()) {
            case "0":
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                typeDrawable = null;
                break;
        }
        // Badge bounds are 35dp by 16dp converted to pixels, roughly 105 by 48 px on a screen of
        // density 3.
        int dp2px = DensityUtil.dp2px(35);
        int dp2px1 = DensityUtil.dp2px(16);
        if (typeDrawable != null) {
            // An ImageSpan takes its size from the drawable's bounds, so without setBounds the
            // badge would have zero size and draw nothing.
            typeDrawable.setBounds(0, 0, dp2px, dp2px1);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(typeDrawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);
        }
        // Adds 12 px of extra space between wrapped title lines, with the line height multiplier
        // left at 1.
        holder.tv1.setLineSpacing(12, 1);
        holder.tv1.setText(spannableString);
        BigDecimal bigDecimal1 = new BigDecimal(mData.get(position).getTkfee3());
        BigDecimal bigDecimal2 = new BigDecimal(SQSPLi.ALItongban);
        // FLOOR cuts to two decimals toward negative infinity: for example 1.2345 multiplied by 10
        // gives 12.345, which shows as 12.34铜板.
        BigDecimal multiply = bigDecimal1.multiply(bigDecimal2).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(multiply.toString() + "铜板");
        // The listener keeps the position passed to this bind and reads getTao_id() from mData at
        // that index when tapped; the type extra is always "1".
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getTao_id());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list, as after the no-argument constructor, counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once per inflated item_twoshop view, so each bind only sets values
     * on them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;
        private final ImageView pingType;
        private final ImageView image1Me;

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
            pingType = itemView.findViewById(R.id.pingType);
            image1Me = itemView.findViewById(R.id.image1Me);
        }
    }
}
