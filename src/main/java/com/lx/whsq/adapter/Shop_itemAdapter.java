/*
 * Renders products in item_shop rows showing name, integral followed by "铜板", product code and a
 * Glide-loaded cover image, plus an update button. ShopAdapter creates one of these per outer row
 * over that row's products. It forwards the position reported here outward together with the row
 * index.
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
import com.lx.whsq.libean.Shopbean;

import java.util.List;

public class Shop_itemAdapter extends RecyclerView.Adapter<Shop_itemAdapter.MyHolder> {
    private Context context;
    private List<Shopbean.DataListBean.ProductListBean> list;
    private Shop_itemAdapter.OnItemClickListener onItemClickListener;

    public Shop_itemAdapter(Context context, List<Shopbean.DataListBean.ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        holder.tv_productName.setText(list.get(position).getProductName());
        holder.tv_integral.setText(list.get(position).getIntegral() + "铜板");
        holder.tv_productCode.setText(list.get(position).getProductCode());
        // Glide cancels any earlier request on im_icon before starting this one. That keeps a
        // recycled row from later showing the previous product's cover.
        Glide.with(context).load(list.get(position).getCoverImage()).into(holder.im_icon);
        // State "0" hides tv_update with GONE, which also removes its space; any other state shows
        // it. Both branches set visibility, so a recycled holder never keeps the previous row's
        // setting. A null state throws NullPointerException at equals.
        if (list.get(position).getState().equals("0")) {
            holder.tv_update.setVisibility(View.GONE);
        } else {
            holder.tv_update.setVisibility(View.VISIBLE);
        }
        // Only tv_update handles taps, not the whole row. It reports the bind-time position, and
        // because there is no null check the listener has to be set before any tap.
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never indexes into a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(Shop_itemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_productName, tv_integral, tv_productCode;
        ImageView im_icon;
        TextView tv_update;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_productCode = itemView.findViewById(R.id.tv_productCode);
            im_icon = itemView.findViewById(R.id.im_icon);
            tv_update = itemView.findViewById(R.id.tv_update);
        }
    }
}
