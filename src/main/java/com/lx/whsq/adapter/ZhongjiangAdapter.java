/*
 * Binds prize-win beans into item_zhongjiang rows with prize name, win date and a collected or
 * not-collected label, and handles no clicks. The list is the caller's reference and is read again
 * on each bind.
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
import com.lx.whsq.libean.ZhongJiangbean;

import java.util.List;

/**
 * Prize-wheel win rows of ChouJiangActivity: prize name, date and whether it was collected.
 */
public class ZhongjiangAdapter extends RecyclerView.Adapter<ZhongjiangAdapter.MyHolder> {
    private Context context;
    private List<ZhongJiangbean.DataListBean> list;

    public ZhongjiangAdapter(Context context, List<ZhongJiangbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_zhongjiang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getPL_Name());
        holder.tv_time.setText(list.get(position).getPL_Date());
        // PL_IsGet must be exactly "True" to give 已领取. Any other value, such as "true", "1" or
        // null, gives 未领取. Calling equals on the literal keeps a null value from throwing.
        holder.tv_state.setText("True".equals(list.get(position).getPL_IsGet()) ? "已领取" : "未领取");
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_state;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
