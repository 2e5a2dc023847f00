/*
 * Binds a caller-owned list of map rows to item_factory_goods views, each showing a cover image, a
 * name, a price and a button. The adapter separates two tap targets: the whole row goes to
 * OnItemClickListener and the button goes to OnPutaway, and both pass the bind-time position. The
 * listener must be set before any tap, because both handlers call it directly. Rows are read live
 * from the list on each bind.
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
 * Factory goods in the warehouse (WarehouseFragment, Map rows id/coverImage/price/name); the button puts a product on sale.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller. Keys are read per bind, and a missing key shows as null through
     * String.valueOf or string concatenation.
     */
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public CommodityAdapter(Context context, List<Map<String, Object>> list) {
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
        Glide.with(context).load(String.valueOf(list.get(position).get("coverImage"))).into(holder.image);
        holder.tv_name.setText(String.valueOf(list.get(position).get("name")));
        // The price is concatenated after a currency sign, so a price of 12.5 shows as ¥12.5.
        holder.tv_price.setText("¥" + list.get(position).get("price"));
        // The button label is written on every bind, so every row, recycled or new, shows the same
        // fixed text.
        holder.tv_putaway.setText("上架");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The button has its own click listener, so Android sends a tap on it to OnPutaway only
        // and not to the row's listener.
        holder.tv_putaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnPutaway(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs until data is set.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implementers must supply both callbacks. Each gets the index into the list as it was when
     * the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnPutaway(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_putaway;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            // The button field is found under the id tv_shelf, not an id matching the field's
            // name.
            tv_putaway = itemView.findViewById(R.id.tv_shelf);
        }
    }
}
