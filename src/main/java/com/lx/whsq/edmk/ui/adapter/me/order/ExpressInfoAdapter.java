/*
 * Shows tracking steps in a RecyclerView, each item_express_info row holding one item's time and
 * step text from the caller's list. Binding only sets the two text views, so rows differ only in
 * their data.
 */
package com.lx.whsq.edmk.ui.adapter.me.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.order.ExpressInfoBean;

import java.util.List;

public class ExpressInfoAdapter extends RecyclerView.Adapter<ExpressInfoAdapter.ViewHolder> {

    private Context mContext;
    private List<ExpressInfoBean.DataItem> mData;

    public ExpressInfoAdapter(Context context, List<ExpressInfoBean.DataItem> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and passes false so the
        // row is not attached yet and only takes the parent's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_time.setText(mData.get(position).getTime());
        holder.tv_info.setText(mData.get(position).getStep());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final TextView tv_info;
        private final ImageView iv_icon;

        /**
         * Caches the row's view lookups so onBindViewHolder only has to set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
