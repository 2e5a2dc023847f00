/*
 * Fills item_pick_goods cells from own-mall goods beans with cover image, product name, price and
 * coupon money. Row taps and detail taps go by index to one OnItemClickListener. It has the same
 * layout and listener shape as the Taobao picking list and differs only in which bean getters feed
 * the cells.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;
import com.lx.whsq.libean.Serchbean;

import java.util.List;

/**
 * Own-mall goods to pick (WohuiFragment): a row tap picks the goods, 详情 opens its detail.
 */
public class wohiuAdapter extends RecyclerView.Adapter<wohiuAdapter.MyHolder> {
    private Context context;
    private List<Serchbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * The list the pick goes to (CFM, NFH, else PCA), as SignActivity was opened; rows look the same for all.
     */
    private String jumpName;

    public wohiuAdapter(Context context, List<Serchbean.DataListBean> list, String jumpName) {
        this.context = context;
        this.list = list;
        this.jumpName = jumpName;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Serchbean.DataListBean bean = list.get(position);
        // Glide replaces any earlier load into the same recycled image view.
        Glide.with(context).load(bean.getCoverImage()).into(holder.image);
        holder.tv_name.setText(bean.getProductName());
        // Values are concatenated as they are, e.g. a price of 9.9 and a couponMoney of 3 show as
        // ¥9.9 and 券:3.
        holder.tv_price.setText("¥" + bean.getPrice());
        holder.tv_coupon.setText("券:" + bean.getCouponMoney());
        // The row tap picks the goods. The listener must be set first, since the call has no null
        // check, and position is fixed at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The detail view takes its own tap, so only Ondetail fires, not the row pick.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.Ondetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        /**
         * Receives the index of the row whose detail button was tapped.
         */
        void Ondetail(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_coupon;
        TextView tv_detail;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
