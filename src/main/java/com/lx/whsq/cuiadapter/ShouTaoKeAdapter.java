/*
 * Shows product rows from ShouTaoKeBean in a RecyclerView. Each bind loads the picture and writes
 * the title, the discounted price and the getSize value struck through. It also writes the coupon
 * amount and a points figure computed from getTkfee3 and the shared rate SQSPLi.ALItongban. The
 * title is prefixed with a type icon chosen from getUser_type, held in the typeIcon field that
 * each bind reassigns before reading. A row tap opens OtherShopDetailActivity with the product's
 * tao id under "shopID" and "type" set to "1".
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
import com.lx.whsq.cuibean.ShouTaoKeBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShouTaoKeAdapter extends RecyclerView.Adapter<ShouTaoKeAdapter.ViewHolder> {


    private Context mContext;

    private List<ShouTaoKeBean.DataListEntity> mData;


    /**
     * Only meaningful within one onBindViewHolder call; its value from an earlier row is never
     * read because the switch always assigns it first.
     */
    private Drawable typeIcon;


    /**
     * mContext and mData stay null, so getItemCount returns 0 and no row is bound.
     */
    public ShouTaoKeAdapter() {

    }

    public ShouTaoKeAdapter(Context mContext , List<ShouTaoKeBean.DataListEntity> mData  ) {
        this.mContext = mContext;

        this.mData = mData;

    }





    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingxuan, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String photoUrl = mData.get(position).getPict_url();
        if (TextUtils.isEmpty(photoUrl)) {
            // An empty or null URL falls back to the logo; otherwise a fixed size suffix is
            // appended to the URL before Picasso loads it, skipping the memory-cache lookup.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        } else {
            Picasso.with(mContext).load(photoUrl+"_310x310.jpg").memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1Me);
        }

        holder.tv1.setText(mData.get(position).getTao_title());
        // Prefixing the empty string turns the getter's value into a String, so the CharSequence
        // overload of setText is used.
        holder.tv2.setText(""+mData.get(position).getQuanhou_jiage());
        holder.tv6.setText("¥ " +mData.get(position).getSize());
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing;
        // every bind sets the same two.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // The volume text is written, but the view is hidden right after on every bind.
        holder.tv7.setText(mData.get(position).getVolume());
        holder.tv7.setVisibility(View.GONE);

        // The label keeps the integer part before the point.
        // For example, "5.00" has the point at index 1, so one = 1 and the label reads "5元券".
        if (mData.get(position).getCoupon_info_money().contains(".")){

            int one = mData.get(position).getCoupon_info_money().indexOf(".");//5.00"
            holder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0 ,one)+"元券");
        } else {
            holder.tv8.setText(mData.get(position).getCoupon_info_money()+"元券");
        }


        // Three leading spaces reserve room for the icon, whose span replaces the first; when no
        // icon applies the spaces stay visible as a small indent.
        SpannableString spannableString = new SpannableString("   " + mData.get(position).getTao_title());

        // typeIcon is a field, not a local. A user_type other than "0" or "1" leaves it null, and
        // no icon is shown for that row.
        switch (mData.get(position).getUser_type()){
            case "0":
                typeIcon = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                typeIcon = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                typeIcon = null;
                break;
        }


        // The icon gets a fixed 35 by 16 dp size, converted to pixels.
        int width =  DensityUtil.dp2px(35);
        int neight =  DensityUtil.dp2px(16);
        if (typeIcon != null) {
            typeIcon.setBounds(0, 0, width, neight);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(typeIcon);
            spannableString.setSpan(imageSpan, 0, 1, 1);
        }

        // Every row here gets the span text and 12px extra spacing, so no per-row reset is needed.
        holder.tv1.setLineSpacing(12 , 1);
        holder.tv1.setText(spannableString);

        // Points are getTkfee3 times ALItongban, cut to two decimals with FLOOR. For example,
        // 1.237 × 0.5 = 0.6185, which FLOOR cuts to 0.61, shown as "0.61铜板".
        BigDecimal mAli = new BigDecimal(mData.get(position).getTkfee3());
        BigDecimal ALItonban = new BigDecimal(SQSPLi.ALItongban);
        BigDecimal multiply = mAli.multiply(ALItonban).setScale(2, RoundingMode.FLOOR);

        holder.tv9.setText(multiply.toString()+"铜板");



        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // shopID is read from mData when tapped, at the position captured by this bind;
                // "type" is always "1".
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID" , mData.get(position).getTao_id());
                intent.putExtra("type" ,"1");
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
        /**
         * image1Me is the view that receives the cover picture during binding.
         */
        private final ImageView image1Me;//商品封面

        TextView tv6;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;
        TextView tv9;

        private final ImageView pingType;
        private final LinearLayout llView;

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
