/*
 * Shows a list of strings as single-text item_nice rows, each element used unchanged. A tap on a
 * row reports the bind-time position to the listener, which must be set before any tap because the
 * handler calls it without a check. The list is kept by reference and read on every bind, so the
 * caller must notify after changing it.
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

/**
 * One-line choices of a picker popup (carriers, platforms, shop categories); a tap reports the position.
 */
public class NiceAdapter extends RecyclerView.Adapter<NiceAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller; this index is the one sent back on a tap.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public NiceAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_nice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The element is shown verbatim.
        holder.tv_name.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the bind; the caller reads the chosen string from its
                // own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
