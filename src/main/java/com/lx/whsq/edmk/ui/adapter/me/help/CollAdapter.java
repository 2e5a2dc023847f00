/*
 * A RecyclerView adapter that shows one title per row. Each row passes its position to an optional
 * listener.
 */
package com.lx.whsq.edmk.ui.adapter.me.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.help.Collegebean;

import java.util.List;

/**
 * Article titles of the help centre / college; a tap reports the row's position.
 */
public class CollAdapter extends RecyclerView.Adapter<CollAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, not copied. After the caller changes it, the caller must
     * notify the adapter so the rows match.
     */
    private List<Collegebean.DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public CollAdapter(Context context, List<Collegebean.DataListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position is fixed when the row is bound. After inserts or removals, the rows must be
        // rebound, or taps will report old positions.
        holder.tv_title.setText(mData.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
