/*
 * Binds each goods entry to an item_twoshop row: cover picture, title, price after coupon,
 * struck-through price, coupon amount and a coin reward computed from tkfee3. The adapter keeps
 * the caller's list and reads it by position on each bind and each tap.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuibean.CuiJingFuBean;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Boutique clothing goods of one category in item_twoshop rows. A tap opens
 * OtherShopDetailActivity with the item id.
 */
public class JingPinLeiAdapter extends RecyclerView.Adapter<JingPinLeiAdapter.ViewHolder> {


    private Context mContext;

    private List<CuiJingFuBean.DataListEntity> mData;

    /**
     * Leaves mData and mContext null; getItemCount then reports zero rows.
     */
    public JingPinLeiAdapter() {

    }

    public JingPinLeiAdapter(Context mContext , List<CuiJingFuBean.DataListEntity> mData  ) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String photoUrl = mData.get(position).getPict_url();
        // An empty or null URL shows the app logo instead. NO_CACHE makes Picasso skip its memory
        // cache, so pictures reload on each bind.
        if (TextUtils.isEmpty(photoUrl)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(photoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }

        holder.tv1.setText(mData.get(position).getTao_title());
        holder.tv2.setText(mData.get(position).getQuanhou_jiage());
        // The size field is shown as the struck-through original price.
        holder.tv6.setText("¥ " +mData.get(position).getSize());
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        holder.tv7.setText("已售:"+mData.get(position).getVolume());
        // The sales line is filled in but stays hidden.
        holder.tv7.setVisibility(View.GONE);

        // The integer part before the point is kept.
        // For example, "10.00" gives one = 2 and shows "10元券".
        if (mData.get(position).getCoupon_info_money().contains(".")){

            int one = mData.get(position).getCoupon_info_money().indexOf(".");//5.00"
            holder.tv8.setText(mData.get(position).getCoupon_info_money().substring(0 ,one)+"元券");
        } else {
            // A whole amount such as "5" is shown as it is. The coupon string must not be null, or
            // contains above throws.
            holder.tv8.setText(mData.get(position).getCoupon_info_money()+"元券");
        }


        // tkfee3 must be a decimal string; otherwise new BigDecimal throws NumberFormatException.
        BigDecimal mAli = new BigDecimal(mData.get(position).getTkfee3());
        BigDecimal ALItonban = new BigDecimal(SQSPLi.ALItongban);
        // FLOOR rounds toward negative infinity, so a product of 1.2399 shows as 1.23.
        BigDecimal multiply = mAli.multiply(ALItonban).setScale(2, RoundingMode.FLOOR);


        holder.tv9.setText(multiply.toString()+"铜板");



        // A new listener is set on every bind, so the captured position is the one this row now
        // shows.
        holder.llView.setOnClickListener(new View.OnClickListener() { //Item点击事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID" , mData.get(position).getTao_id());
                intent.putExtra("categoryID",mData.get(position).getCategory_id());
                // Type "1" is sent to the detail screen along with the item and category ids.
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

        private final RoundedImageView image1;//商品封面

        TextView tv6;
        TextView tv1;
        TextView tv2;
        TextView tv7;
        TextView tv8;
        TextView tv9;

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


        }
    }
}
