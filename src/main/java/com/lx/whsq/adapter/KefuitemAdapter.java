/*
 * Shows a list of strings as item_kefu_title rows, each row's text taken unchanged from its
 * element. A row tap reports the bind-time position to the listener. The listener must be set
 * before any tap, because the handler calls it without a check. The list is kept by reference and
 * read live on each bind.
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
 * FAQ question titles inside the customer-service chat (KefuAdapter); a tap reports the position.
 */
public class KefuitemAdapter extends RecyclerView.Adapter<KefuitemAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller. A null element would be passed to setText as is.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public KefuitemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_kefu_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The element is used verbatim as the row text.
        holder.tv_title.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the index at bind time; the caller maps it back to its own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the titles are
        // loaded.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
