/*
 * Binds each Map row of the caller's list into an item_factory_goods cell from the coverImage,
 * name and price keys, and reports two kinds of tap to one OnItemClickListener: a tap on the whole
 * row and a tap on the off-sale button. The adapter holds the caller's list reference, so the
 * caller changes rows and then notifies the adapter.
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

import java.util.List;
import java.util.Map;

/**
 * Factory goods on sale (SaleFragment, Map rows id/coverImage/price/name); the button takes a product off sale.
 */
public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.MyHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Must be set through setOnItemClickListener before any tap, because both click handlers call
     * it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public SaleAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_factory_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // String.valueOf turns a missing coverImage into the text "null", and that text is what
        // gets passed to Glide.
        Glide.with(context).load(String.valueOf(list.get(position).get("coverImage"))).into(holder.image);
        holder.tv_name.setText(String.valueOf(list.get(position).get("name")));
        // Concatenation renders the price object as it is, e.g. a price of 12.5 shows as ¥12.5 and
        // a missing key shows as ¥null.
        holder.tv_price.setText("¥" + list.get(position).get("price"));
        // The label is the same for every row; the action itself is left to OnSlod in the
        // listener.
        holder.tv_slod.setText("下架");
        // position is captured at bind time, so after inserting or removing rows the caller must
        // notify the adapter for taps to report the new indices.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.tv_slod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnSlod(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        /**
         * Receives the index of the row whose off-sale button was tapped; the listener looks the
         * row up in its own list.
         */
        void OnSlod(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_slod;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            // The off-sale button is found by the tv_shelf id in item_factory_goods.
            tv_slod = itemView.findViewById(R.id.tv_shelf);
        }
    }
}
