/*
 * Shows a logistics tracking timeline as RecyclerView rows, one per tracking entry, putting the
 * entry's time and step text into each row. The list given to the constructor is read at bind
 * time, and a null list yields no rows.
 */
package com.lx.whsq.edmk.ui.adapter.me.order.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.order.my.WuLiuBean;

import java.util.List;

public class WuLiuListAdapter extends RecyclerView.Adapter<WuLiuListAdapter.ViewHolder> {

    private static final String TAG = "WuLiuListAdapter";
    private Context mContext;
    private List<WuLiuBean.DataBean> mData;
    private String step;

    /**
     * Stores the caller's list reference; each element of it becomes one row.
     */
    public WuLiuListAdapter(Context context, List<WuLiuBean.DataBean> citiesList) {
        this.mContext = context;
        this.mData = citiesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wuliu_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind writes both text views, so a recycled row never keeps another entry's time or
        // step.
        holder.tv_time.setText(mData.get(position).getTime());
        holder.tv_info.setText(mData.get(position).getStep());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, and reuses them on every later
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_info;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
