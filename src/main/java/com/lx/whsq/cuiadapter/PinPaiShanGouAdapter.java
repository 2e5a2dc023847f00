/*
 * Fills a vertical list where each row is one brand, with a nested horizontal list of that brand's
 * products. onBindViewHolder loads the brand icon with Picasso, sets the name and its click, then
 * attaches a new layout manager and nested adapter built from the row's product list. The
 * constructor's context is used for image loading, starting the brand screen and the nested
 * adapter.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.PingPaiZhuanActivity;
import com.lx.whsq.cuibean.PinPaiShanGouBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Brand flash sale: one item_pinpai row per brand (logo, name) with its products in a horizontal
 * list of PinPaiShanGouInShopAdapter. Tapping the brand's name opens all its goods
 * (PingPaiZhuanActivity, brand name under "BrandId").
 */
public class PinPaiShanGouAdapter extends RecyclerView.Adapter<PinPaiShanGouAdapter.ViewHolder> {

    private Context mContext;
    private List<PinPaiShanGouBean.DataListEntity> mData;

    public PinPaiShanGouAdapter(Context context, List<PinPaiShanGouBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String icon = mData.get(position).getShopIcon();
        // A null or empty icon URL falls back to the app logo. NO_CACHE skips the memory cache, so
        // every bind loads the image again.
        if (TextUtils.isEmpty(icon)) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(icon).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        holder.tv1.setText(mData.get(position).getPinpaiName());
        // The name is copied into a final local so the listener made on this bind sends this
        // brand's name. The extra named "BrandId" carries that name.
        final String brand = mData.get(position).getPinpaiName();
        holder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PingPaiZhuanActivity.class).putExtra("BrandId", brand));
            }
        });
        // A RecyclerView cannot share a layout manager with another, and a recycled row must show
        // the new brand's products, so both the manager and the adapter are created on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(new PinPaiShanGouInShopAdapter(mContext, mData.get(position).getProductList()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image1;
        TextView tv1;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
