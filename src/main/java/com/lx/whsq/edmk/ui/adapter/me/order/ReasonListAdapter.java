/*
 * Shows a list of selectable reasons, each row with a title and a check image that follows the
 * item's choose flag, and reports row taps to a listener by position. The selection state lives in
 * the data items, and a tap only reports the position. The check image therefore changes only
 * after the caller updates the item and the row is bound again. setOnItemClickListener has to be
 * called before a row is tapped.
 */
package com.lx.whsq.edmk.ui.adapter.me.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.order.ReasonListBean;

import java.util.List;

public class ReasonListAdapter extends RecyclerView.Adapter<ReasonListAdapter.ViewHolder> {

    private Context mContext;
    private List<ReasonListBean.DataItem> mData;
    /**
     * Tap receiver, set through setOnItemClickListener and read at the moment of the tap.
     */
    private OnItemClickListener mOnItemClickListener;

    public ReasonListAdapter(Context context, List<ReasonListBean.DataItem> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set an image, so a recycled row never keeps the check state of the item it
        // showed before.
        if (mData.get(position).isChoose()) {
            holder.iv_choose.setImageResource(R.drawable.xuanzhong);
        } else {
            holder.iv_choose.setImageResource(R.drawable.weixuanzhong);
        }
        holder.tv_title.setText(mData.get(position).getTitle());
        // The listener gets the position from bind time, and each bind replaces the previous click
        // listener on this row.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final ImageView iv_choose;
        private final LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_choose = itemView.findViewById(R.id.iv_choose);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Single callback carrying the tapped row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
