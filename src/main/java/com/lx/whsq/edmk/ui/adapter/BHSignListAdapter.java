/*
 * Shows BHSignListBean.DataListBean entries in a RecyclerView, and each row displays only the
 * entry's BHS_Time text in tv_time. Rows are inflated from the constructor's context rather than
 * the parent's, and the stored list reference is read on every bind and count.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.BHSignListBean;

import java.util.List;

public class BHSignListAdapter extends RecyclerView.Adapter<BHSignListAdapter.MyHolder> {

    private static final String TAG = "BHSignListAdapter";
    private Context context;
    private List<BHSignListBean.DataListBean> list;

    public BHSignListAdapter(Context context, List<BHSignListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bhsign_list, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The RecyclerView only binds positions below getItemCount, so the position indexes the
        // list directly.
        holder.tv_time.setText(list.get(position).getBHS_Time());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        LinearLayout ll_item;
        public MyHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
