/*
 * Lists the cart groups for order creation, one row per CartItem, each showing the factory name
 * above a nested list of that factory's goods. Each bind gives the row's inner RecyclerView a new
 * LinearLayoutManager and a new YDOrderCreateItemAdapter over the group's goods list. A tap on the
 * store header opens FactoryActivity with the factory id under "factoryId".
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;

import java.util.List;

public class YDOrderCreateListAdapter extends RecyclerView.Adapter<YDOrderCreateListAdapter.MyHolder> {
    private Context mContext;
    private List<YDCartListBean.CartItem> mData;

    public YDOrderCreateListAdapter(Context mContext, List<YDCartListBean.CartItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yd_order_create, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // getFactory() is read with no null check, here and in the click handler, so each CartItem
        // needs a factory.
        holder.tv_storeName.setText(mData.get(position).getFactory().getName());
        // The layout manager and the inner adapter are both replaced on every bind, so a recycled
        // row never shows the previous group's goods.
        holder.rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        YDOrderCreateItemAdapter mAdapter = new YDOrderCreateItemAdapter(mContext,mData.get(position).getGoodsList());
        holder.rv_item.setAdapter(mAdapter);

        holder.ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the bind-time position. The factory id is read when the header is
                // tapped, not when the row is bound.
                Intent factoryIntent = new Intent(mContext, FactoryActivity.class);
                factoryIntent.putExtra("factoryId", mData.get(position).getFactory().getId());
                mContext.startActivity(factoryIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData!=null ? mData.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_store;
        TextView tv_storeName;
        RecyclerView rv_item;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ll_store = itemView.findViewById(R.id.ll_store);
            tv_storeName = itemView.findViewById(R.id.tv_storeName);
            rv_item = itemView.findViewById(R.id.rv_item);
        }
    }
}
