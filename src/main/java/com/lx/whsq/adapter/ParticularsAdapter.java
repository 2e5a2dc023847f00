/*
 * Binds a caller-owned list of map rows to item_particulars views, each showing only the shopName
 * value. A row tap reports the bind-time position to the listener, which must be set before any
 * tap. The list is kept by reference and read live on each bind. String.valueOf shows a missing
 * shopName as the text null.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;

import java.util.List;
import java.util.Map;

/**
 * Shop rows (shopName) of home4 EntityFragment / VenderFragment, Map rows shopId/shopName.
 */
public class ParticularsAdapter extends RecyclerView.Adapter<ParticularsAdapter.MyHolder> {
    private Context context;
    /**
     * Shared, not copied; the caller needs a notify call after changing it.
     */
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public ParticularsAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_particulars, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Only shopName is read here; other keys in the row are left for the caller to use after a
        // tap.
        holder.tv_shopName.setText(String.valueOf(list.get(position).get("shopName")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position; the caller looks up the row's other values in its own
                // list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_shopName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
        }
    }
}
