/*
 * Binds Commoditybean2.Gftbean entries to RecyclerView rows: onCreateViewHolder inflates a row and
 * its ViewHolder finds the two text views once, then onBindViewHolder writes the entry at each
 * position into them.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Commoditybean2;

import java.util.List;

/**
 * Gifts of a group-buy product: title and price in item_adapter_gift rows. No click handling.
 */
public class ZengPinAdapter extends RecyclerView.Adapter<ZengPinAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it appear only after a RecyclerView
     * notify call.
     */
    private List<Commoditybean2.Gftbean> mData;

    public ZengPinAdapter(Context context, List<Commoditybean2.Gftbean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with this adapter's context, and attachToRoot is false because
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(mData.get(position).getTitle());
        // The price is joined right after "¥" with no space, so "12.50" shows as "¥12.50" and a
        // null price as "¥null".
        holder.tv_moeney.setText("¥" + mData.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_moeney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
        }
    }
}
