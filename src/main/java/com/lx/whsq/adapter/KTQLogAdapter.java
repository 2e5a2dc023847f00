/*
 * Shows KTQLogBean.DataListBean rows in item_ktq_log views as three plain texts: remark, money and
 * time. It is display-only: it has no click listener, and rows react to nothing. The list is kept
 * by reference, so the caller must notify after changing it.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.KTQLogBean;

import java.util.List;

/**
 * Coupon log rows of the PCAKTQ screens: remark, amount and time.
 */
public class KTQLogAdapter extends RecyclerView.Adapter<KTQLogAdapter.MyHolder> {
    private Context context;
    /**
     * Not copied; each bind reads the current element.
     */
    private List<KTQLogBean.DataListBean> list;

    public KTQLogAdapter(Context context, List<KTQLogBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_ktq_log, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The three getters go straight into the text views, with no prefix or formatting added.
        holder.tv_remark.setText(list.get(position).getRemark());
        holder.tv_money.setText(list.get(position).getMoney());
        holder.tv_time.setText(list.get(position).getAdtime());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the three text views so binding does no view lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_remark;
        TextView tv_money;
        TextView tv_time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
