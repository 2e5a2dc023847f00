/*
 * Draws the left-hand column of category names, highlights one row as the current selection, and
 * reports taps to a listener. The index currt starts at 0, so the first category is highlighted
 * until a tap changes it. onBindViewHolder compares each position with currt to pick colours and
 * text size. A tap calls OnItemClickListener first and then stores the tapped position in currt,
 * so the new highlight appears when the rows are bound again.
 */
package com.lx.whsq.edmk.ui.adapter.union.tao;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;

import java.util.List;

public class TaoCateLeftAdapter extends RecyclerView.Adapter<TaoCateLeftAdapter.MyHolder> {

    private Context mContext;
    private List<TaoCategory> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row; it is not checked against the size of mData.
     */
    private int currt = 0;

    public TaoCateLeftAdapter(Context mContext, List<TaoCategory> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tao_cate_left, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // The selected row uses the main colour with white 16sp text. Every other row gets a light
        // grey background with grey 14sp text, which also resets recycled holders that were
        // selected before.
        if (position == currt) {
            holder.tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_name.setTextSize(16);
        } else {
            holder.tv_name.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.tv_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_name.setTextSize(14);
        }

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set through
                // setOnItemClickListener before any row is tapped.
                onItemClickListener.OnItemClickListener(position);
                currt = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the caller to receive the tapped position; its single method has the same
     * name as the interface.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
