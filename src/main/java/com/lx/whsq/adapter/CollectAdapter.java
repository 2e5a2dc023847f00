/*
 * Turns a caller-owned list of map rows into RecyclerView rows, one item_collect view each,
 * showing a logo loaded by Glide, a shop name and a score. Row taps go to a listener as the row's
 * index. The adapter reads the list live on every bind, so the caller must call a notify method
 * after changing it. setOnItemClickListener must be set before the first tap, because the click
 * handler calls the listener without checking it.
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
 * Collected shops (CollectActivity, Map rows shopId/shopName/score/shopLogo).
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyHolder> {
    private Context context;
    /**
     * Kept by reference, not copied. Each bind reads values by key, and String.valueOf turns a
     * missing key into the text null.
     */
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public CollectAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Glide loads into a recycled ImageView, replacing the image the holder's previous row
        // left there.
        Glide.with(context).load(String.valueOf(list.get(position).get("shopLogo"))).into(holder.im_shopLogo);
        holder.tv_shopName.setText(String.valueOf(list.get(position).get("shopName")));
        // The score value is appended after a fixed label; if the key is missing, the row shows
        // null after the label.
        holder.tv_score.setText("评分:" + list.get(position).get("score"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound; the caller uses it to
                // index its own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_shopLogo;
        TextView tv_shopName;
        TextView tv_score;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            im_shopLogo = itemView.findViewById(R.id.im_shopLogo);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }
}
