/*
 * Shows one row per Shopbean entry: its proxy code, plus a nested vertical RecyclerView of that
 * entry's products driven by Shop_itemAdapter. Each bind builds a fresh layout manager, product
 * list and inner adapter for its row, so the fields holding them refer to whichever row was bound
 * last. A tap in a product row reaches the outer listener as the product index plus the outer row
 * index.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Shopbean;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyHolder> {
    private static final String TAG = "ShopAdapter";
    private Context context;
    private Shop_itemAdapter shop_itemAdapter;
    private List<Shopbean.DataListBean> list;
    /**
     * Replaced with a new list on every bind. The empty list created here is only in place before
     * the first bind.
     */
    private List<Shopbean.DataListBean.ProductListBean> item_list = new ArrayList<>();
    private ShopAdapter.OnItemClickListener onItemClickListener;
    LinearLayoutManager layoutManager;

    public ShopAdapter(Context context, List<Shopbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_adapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: " + list);
        // A LayoutManager can be attached to just one RecyclerView; attaching one that is already
        // in use throws IllegalArgumentException. That is why each row's inner list gets its own.
        layoutManager = new LinearLayoutManager(context);
        holder.recycle.setLayoutManager(layoutManager);
        // The inner adapter keeps item_list by reference, so products appended below
        // are visible to it when it lays out.
        item_list = new ArrayList<>();
        shop_itemAdapter = new Shop_itemAdapter(context, item_list);
        holder.recycle.setAdapter(shop_itemAdapter);

        // The inner adapter supplies the product index as item, and the captured bind-time
        // position identifies the outer row. The outer listener is called without a null check, so
        // it must be set before any tap.
        shop_itemAdapter.setOnItemClickListener(new Shop_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int item) {
                onItemClickListener.OnItemClickListener(item, position);
            }
        });

        // Appends only this row's product list to this row's own item_list.
        item_list.addAll(list.get(position).getProductList());
        Log.i(TAG, "onBindViewHolder123: " + list.get(position).getProductList());

        holder.proxyCode.setText(list.get(position).getProxyCode());


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs and no inner adapter is created.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(ShopAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int item, int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView proxyCode;
        RecyclerView recycle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            proxyCode = itemView.findViewById(R.id.tv_proxyCode);
            recycle = itemView.findViewById(R.id.recycle);
        }
    }
}
