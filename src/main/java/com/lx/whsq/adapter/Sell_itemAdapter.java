/*
 * Lists the product lines of an order from Sellbean.DataListBean.ProductListBean items. Each row
 * shows a Glide-loaded cover, the name, the price after a yuan sign, the specification after a
 * label, the integral with a fixed suffix and the quantity after an "x". RecyclerView inflates
 * item_shop_order into a MyHolder and onBindViewHolder fills it for each position. A tap on a row
 * passes its position to the callback stored by setOnItemClickListener.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.libean.Sellbean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class Sell_itemAdapter extends RecyclerView.Adapter<Sell_itemAdapter.MyHolder> {

    private Context context;
    private List<Sellbean.DataListBean.ProductListBean> list;
    private OnItemClickListener onItemClickListener;

    public Sell_itemAdapter(Context context, List<Sellbean.DataListBean.ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The listener is replaced on every bind so it always carries the current position;
        // setOnItemClickListener must be called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        // Glide shows ic_launcher while loading and also if the load fails. It binds the request
        // to the view, so rebinding a recycled holder replaces the earlier load.
        Glide.with(context).load(list.get(position).getCoverImage()).apply(new RequestOptions().error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)).into(holder.image1);

        // The name, price, specification and integral are all dereferenced with toString, so each
        // must be non-null for the row to bind.
        holder.tv1.setText(list.get(position).getProductName().toString());



        holder.tv_moeney.setText("¥" + list.get(position).getPrice().toString());
        holder.tv_name.setText("规格单位:" + list.get(position).getSpecification().toString());
        holder.tv_integral.setText(list.get(position).getIntegral().toString()+"铜板");
        // The count is appended directly, so a count of 3 shows as "x3".
        holder.tvNum.setText("x"+list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (list==null){
            return 0;
        }

        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView image1;
        TextView tv_moeney;
        TextView tv1;

        TextView tv_name;
        TextView tv_integral;
        TextView tvNum;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tvNum = itemView.findViewById(R.id.tvNum);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
