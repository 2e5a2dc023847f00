/*
 * Shows account records in item_record rows: the title, a "+" or "-" sign chosen from szType, the
 * money with a "¥" prefix, and adtime passed through StringUtil_li.stampToDate for display.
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
import com.lx.whsq.libean.Recordbean;
import com.lx.whsq.utils.StringUtil_li;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.MyHolder> {
    private Context context;
    private RecordAdapter.OnItemClickListener onItemClickListener;
    private List<Recordbean.DataListBean> list;

    public RecordAdapter(Context context, List<Recordbean.DataListBean> list) {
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
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        holder.tv_name.setText(list.get(position).getTitle());
        // szType "0" shows "-" and "1" shows "+". Any other value leaves the sign text untouched,
        // so a recycled holder keeps the sign of the row it showed before. A null szType throws
        // NullPointerException at equals.
        if (list.get(position).getSzType().equals("0")){

            holder.tv_add_subtract.setText("-");
        }else  if (list.get(position).getSzType().equals("1")){

            holder.tv_add_subtract.setText("+");
        }

        holder.tv_moeney.setText("¥"+list.get(position).getMoney());
        // The raw adtime value is handed to StringUtil_li.stampToDate and whatever string it
        // returns is shown as is.
        holder.tv_time.setText(StringUtil_li.stampToDate(list.get(position).getAdtime()));



    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(RecordAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_add_subtract, tv_moeney, tv_time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_add_subtract = itemView.findViewById(R.id.tv_add_subtract);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
