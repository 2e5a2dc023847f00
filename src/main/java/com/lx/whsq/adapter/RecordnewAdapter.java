/*
 * Shows a list of records as rows, one per Recordnewbean.DataListBean, each with the id after a
 * fixed label, the amount after a yuan sign and the pay date after a label. The owner passes the
 * list in at construction and the adapter keeps that same reference, so edits to it appear only
 * after the owner notifies the adapter. RecyclerView calls onCreateViewHolder to inflate
 * item_record and cache its views in MyHolder, then calls onBindViewHolder to fill them for each
 * position.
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
import com.lx.whsq.libean.Recordnewbean;

import java.util.List;

public class RecordnewAdapter extends RecyclerView.Adapter<RecordnewAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<Recordnewbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public RecordnewAdapter(Context context, List<Recordnewbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Values are concatenated as they are, so a getter that returns null shows the text "null"
        // after the prefix.
        holder.tv_name.setText("订单号：" + list.get(position).getId());
        holder.tv_moeney.setText("¥" + list.get(position).getAmount());
        holder.tv_time.setText("支付时间：" + list.get(position).getPay_date());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, so the adapter can be
        // attached before any data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }


    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_add_subtract;
        TextView tv_moeney;
        TextView tv_time;

        public MyHolder(@NonNull View itemView) {

            super(itemView);
            // These lookups run once per inflated row; the holder is then reused for other
            // positions, so binding must overwrite every field it shows.
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_add_subtract = itemView.findViewById(R.id.tv_add_subtract);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
