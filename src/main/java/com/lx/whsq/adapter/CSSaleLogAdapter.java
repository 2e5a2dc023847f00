/*
 * Shows a list of sale-log records in a RecyclerView, one row per record, built from the
 * item_cssalelog layout. The adapter keeps a reference to the caller's list and reads it on every
 * bind, so changes to that list appear once the caller notifies the adapter. Each row shows the
 * record's time, order number and count in three text views that are found once per holder.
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
import com.lx.whsq.libean.CSSaleLogBean;

import java.util.List;

public class CSSaleLogAdapter extends RecyclerView.Adapter<CSSaleLogAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * May be null; getItemCount then reports zero rows, so no bind is attempted.
     */
    private List<CSSaleLogBean.DataListBean> list;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CSSaleLogAdapter(Context context, List<CSSaleLogBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cssalelog, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each bind overwrites all three text views, so a recycled holder keeps nothing from the
        // row it showed last.
        holder.tv_Time.setText(list.get(position).getCSSL_Time());
        holder.tv_OrderNO.setText(list.get(position).getCSSL_OrderNO());
        holder.tv_Num.setText(list.get(position).getCSSL_Num());
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_Time;
        TextView tv_OrderNO;
        TextView tv_Num;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The view ids are resolved once, when the holder is created, and the same views are
            // reused on every later bind.
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_OrderNO = itemView.findViewById(R.id.tv_OrderNO);
            tv_Num = itemView.findViewById(R.id.tv_Num);
        }
    }

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);

        public void OnQue(int position);

        public void OnZhiFu(int position);
        public void OnLook(int position);
    }
}
