/*
 * Binds each order bean into an item_sell card whose inner RecyclerView lists that order's
 * products through a new Sell_itemAdapter. The status code picks both the status label and the
 * action buttons that show. Every tap, whether on the card, on any inner product row or on a
 * button, goes to one OnItemClickListener with the outer order index, so the listener is never
 * told which product was tapped. The list is the caller's reference.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Sellbean;

import java.util.List;

/**
 * Factory order rows (home4 Sell/Drop/Received/After tabs): order number, status and its products (Sell_itemAdapter); 发货 shows for status 1, 同意/拒绝退款 for status 3.
 */
public class SellAdapter extends RecyclerView.Adapter<SellAdapter.MyHolder> {
    private Context context;
    private List<Sellbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SellAdapter(Context context, List<Sellbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_sell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Sellbean.DataListBean bean = list.get(position);
        holder.tv_orderNum.setText("订单号:" + bean.getOrderNum());
        // Status codes are compared as strings: "1" gives 待发货, "2" gives 待收货, "3" gives 售后退款, and
        // any other value, including null, gives an empty label. Calling equals on the literal
        // keeps a null status from throwing.
        holder.tv_status.setText("1".equals(bean.getStatus()) ? "待发货" : "2".equals(bean.getStatus()) ? "待收货" : "3".equals(bean.getStatus()) ? "售后退款" : "");
        // A new layout manager and inner adapter are set on every bind, so a recycled card never
        // keeps the previous order's products.
        holder.recycle.setLayoutManager(new LinearLayoutManager(context));
        Sell_itemAdapter itemAdapter = new Sell_itemAdapter(context, bean.getProductList());
        holder.recycle.setAdapter(itemAdapter);
        // The inner tap's item index is dropped and the outer position is passed instead, e.g.
        // tapping the second product of order 4 reports 4.
        itemAdapter.setOnItemClickListener(new Sell_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int item) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Visibility is set both ways on every bind so a recycled card cannot keep buttons from
        // another status. Status 1 shows only deliver, status 3 shows agree and refuse, and status
        // 2 shows none.
        holder.tv_deliver.setVisibility("1".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        holder.tv_consent.setVisibility("3".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        holder.tv_refuse.setVisibility("3".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        // Like the inner rows, a tap on the card reports the bound position. Every handler here
        // needs setOnItemClickListener to have run first, because none of them checks for null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.tv_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDeliver(position);
            }
        });
        holder.tv_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onConsent(position);
            }
        });
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onResuse(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero orders.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void onDeliver(int position);
        void onConsent(int position);
        /**
         * Called with the order index when the refuse-refund button is tapped.
         */
        void onResuse(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_orderNum;
        TextView tv_status;
        /**
         * Nested list of the order's products; it gets a new adapter on each bind.
         */
        RecyclerView recycle;
        TextView tv_deliver;
        TextView tv_consent;
        TextView tv_refuse;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderNum = itemView.findViewById(R.id.tv_orderNum);
            tv_status = itemView.findViewById(R.id.tv_status);
            recycle = itemView.findViewById(R.id.recycle);
            tv_deliver = itemView.findViewById(R.id.tv_deliver);
            tv_consent = itemView.findViewById(R.id.tv_consent);
            tv_refuse = itemView.findViewById(R.id.tv_refuse);
        }
    }
}
