/*
 * Fills item_pick_goods cells from Taobao goods beans with picture, title, post-coupon price and
 * coupon amount. Row taps and detail taps go as row indices to one OnItemClickListener. The
 * adapter only reads the caller's list, so the caller must notify it after any change.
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
import com.lx.whsq.libean.Taobaobean;

import java.util.List;

/**
 * Taobao goods to pick (TaobaoFragment): a row tap picks the goods, 详情 opens its detail.
 */
public class TaobaoAdapter extends RecyclerView.Adapter<TaobaoAdapter.MyHolder> {
    private Context context;
    private List<Taobaobean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaobaoAdapter(Context context, List<Taobaobean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Taobaobean.DataListBean bean = list.get(position);
        // Loading into the same view replaces the earlier Glide request, so a recycled cell does
        // not show the previous row's picture once this load finishes.
        Glide.with(context).load(bean.getPict_url()).into(holder.image);
        holder.tv_name.setText(bean.getTao_title());
        // Price and coupon are concatenated as they are, e.g. a quanhou_jiage of 19.9 shows as
        // ¥19.9; a null value would show as ¥null.
        holder.tv_price.setText("¥" + bean.getQuanhou_jiage());
        holder.tv_coupon.setText("券:" + bean.getCoupon_info_money());
        // Both handlers call the listener without a null check, so setOnItemClickListener must run
        // before the first tap. Each reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The detail view has its own click listener, so it takes the tap and fires only Ondetail,
        // not the row pick as well.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.Ondetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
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
