/*
 * Binds SelectedAddbean.DataListBean rows to item_maker views, each showing a shop name and an
 * address. A row tap reports the bind-time position to the listener, which must be set before any
 * tap. The list is kept by reference, so any caller change needs a notify call to redraw. The two
 * texts are the only content; no images are loaded.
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
import com.lx.whsq.libean.SelectedAddbean;

import java.util.List;

/**
 * Shops near the map centre (MakerActivity, mapShopList rows): name and address; a tap opens the shop.
 */
public class MakerAdapter extends RecyclerView.Adapter<MakerAdapter.MyHolder> {
    private Context context;
    /**
     * Shared, not copied; each bind reads the current element at its position.
     */
    private List<SelectedAddbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MakerAdapter(Context context, List<SelectedAddbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_maker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Both values are set without any prefix or formatting.
        holder.tv_shopName.setText(list.get(position).getShopName());
        holder.tv_address.setText(list.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time; the caller uses it to pick the shop from its
                // own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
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
        TextView tv_address;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
