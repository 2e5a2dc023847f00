/*
 * Renders product cards from PinDDListBean.DataListEntity. Each card shows a thumbnail, the title
 * with a leading badge, a struck-through price, a sales tip, the coupon amount, the price after
 * the coupon and a computed 铜板 figure. Price fields are parsed as whole numbers and shown divided
 * by 100 through BigDecimal. One shared listener handles clicks: each ViewHolder registers the
 * adapter itself on llView, onBindViewHolder stores the row position as that view's tag, and
 * onClick reads the tag back. onClick then forwards goods_id and goods_sign to the
 * OnItemClickListener given to setOnItemClickListener; if none is set, a tap does nothing.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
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
import com.lx.whsq.cuibean.PinDDListBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PinDDTaoSanWoHuiSanBottomAdapter extends RecyclerView.Adapter<PinDDTaoSanWoHuiSanBottomAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<PinDDListBean.DataListEntity> mData;
    private OnItemClickListener mOnItemClickListener;
    private Drawable pinDuoDuoIcon;

    public PinDDTaoSanWoHuiSanBottomAdapter() {
    }

    public PinDDTaoSanWoHuiSanBottomAdapter(Context context, List<PinDDListBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //图片
        String imageOne = mData.get(position).getGoods_thumbnail_url();
        // A null or empty thumbnail URL shows the bundled logo; otherwise the URL loads without
        // Picasso's memory cache.
        if (TextUtils.isEmpty(imageOne)) {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(imageOne).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit().into(holder.image1Me);
        }

        //标题
        holder.tv1.setText(mData.get(position).getGoods_name());
        //原价
        BigDecimal min_group_price = new BigDecimal(Integer.parseInt(mData.get(position).getMin_group_price()));
        // Integer.parseInt accepts only whole-number strings. A value with a decimal point, an
        // empty value or a null throws NumberFormatException and fails the bind.
        BigDecimal min_normal_price = new BigDecimal(Integer.parseInt(mData.get(position).getMin_normal_price()));
        BigDecimal coupon_discount = new BigDecimal(Integer.parseInt(mData.get(position).getCoupon_discount()));
        BigDecimal chu = new BigDecimal("100");
        // The three leading spaces make room for the badge: the image span replaces only the first
        // character, and the other two spaces separate the badge from the name.
        SpannableString spannableString1 = new SpannableString("   " + mData.get(position).getGoods_name());

        pinDuoDuoIcon = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
        // The badge is sized at 35×16 dp converted to pixels. setBounds is needed because an
        // ImageSpan draws its drawable at the drawable's bounds.
        int w = DensityUtil.dp2px(35);
        int h = DensityUtil.dp2px(16);
        pinDuoDuoIcon.setBounds(0, 0, w, h);
        CenterAlignImageSpan span1 = new CenterAlignImageSpan(pinDuoDuoIcon);
        spannableString1.setSpan(span1, 0, 1, 1);
        holder.tv1.setLineSpacing(12, 1);
        holder.tv1.setText(spannableString1);


        // Dividing by 100 always terminates, so no rounding mode is needed: 1990 shows as "¥ 19.9"
        // and 2000 as "¥ 20". setFlags replaces the paint's flags with strike-through plus
        // anti-aliasing.
        holder.tv6.setText("¥ " + min_group_price.divide(chu));
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //已售
        holder.tv7.setText("已售: " + mData.get(position).getSales_tip());
        //优惠券
        BigDecimal couponDecimal = new BigDecimal(mData.get(position).getCoupon_discount());
        BigDecimal couponHuifu = new BigDecimal("100");
        // The coupon string is used directly, so "500" becomes "5元券".
        holder.tv8.setText(couponDecimal.divide(couponHuifu) + "元券");
        //优惠价格
        BigDecimal couponCuiprice = min_group_price.subtract(couponDecimal);
        // A price of 1990 less a coupon of 500 gives 1490, shown as 14.9.
        holder.tv2.setText("" + couponCuiprice.divide(couponHuifu));

        //赚
        BigDecimal makeMoney = new BigDecimal(Integer.parseInt(mData.get(position).getMin_group_price()))
                .subtract(new BigDecimal(Integer.parseInt(mData.get(position).getCoupon_discount())));

        // Multiplies the price after the coupon by promotion_rate and by SQSPLi.PDDtongban,
        // divides by 100000 and floors to two places. For example, 1490 at a rate of 200 gives
        // 2.98 times that factor. Dividing by a power of ten always terminates.
        BigDecimal multiplyCui = makeMoney.multiply(new BigDecimal(Integer.parseInt(mData.get(position).getPromotion_rate())))
                .multiply(new BigDecimal(SQSPLi.PDDtongban)).divide(new BigDecimal("100000"))
                .setScale(2, RoundingMode.FLOOR);

        //废的
        String price1 = String.valueOf(mData.get(position).getMin_group_price());
        String price2 = String.valueOf(mData.get(position).getMin_normal_price());
        BigDecimal big1 = new BigDecimal(price1);
        BigDecimal big2 = new BigDecimal(price2);
        BigDecimal money4 = new BigDecimal(10000000);
        BigDecimal dem4 = big1.multiply(big2).divide(money4).setScale(2, RoundingMode.FLOOR);
        holder.tv9.setText(multiplyCui + "铜板");


        //隐藏跳转
        holder.llView.setTag(position);

    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position, String GoodsId, String search_id);

        void onItemLongClick(View view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv6;
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        private final LinearLayout llView;
        private final ImageView image1Me;
        private final ImageView pingType;

        public ViewHolder(@NonNull View view) {
            super(view);

            tv6 = view.findViewById(R.id.tv6);
            image1 = view.findViewById(R.id.image1);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv7 = view.findViewById(R.id.tv7);
            tv8 = view.findViewById(R.id.tv8);
            tv9 = view.findViewById(R.id.tv9);
            llView = view.findViewById(R.id.llView);
            image1Me = view.findViewById(R.id.image1Me);
            pingType = view.findViewById(R.id.pingType);

            // All holders share the adapter as their click listener. The tapped row is recovered
            // from the view's tag, not captured here.
            llView.setOnClickListener(PinDDTaoSanWoHuiSanBottomAdapter.this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Tells the listener which part of a card was clicked; onClick only ever sends PRACTISE.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    @Override
    public void onClick(View v) {
        // The tag is the position written by onBindViewHolder. It is rewritten on every bind, so a
        // recycled holder carries the row it currently shows.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {

            // Only llView is handled. goods_sign is passed as the search_id argument, and both ids
            // go through String.valueOf.
            switch (v.getId()) {

                case R.id.llView:
                    mOnItemClickListener.onItemClick(v, PinDDTaoSanWoHuiSanBottomAdapter.ViewName.PRACTISE, position, String.valueOf(mData.get(position).getGoods_id()), String.valueOf(mData.get(position).getGoods_sign()));
                    break;

            }


        }
    }
}
