/*
 * Lists income records from Shourubean.DataListBean items, showing order number, time, amount, an
 * XFQ value, the source and a remark. The XFQ row is shown or hidden depending on whether its
 * value parses to zero, and known source codes are replaced by fixed display names. RecyclerView
 * inflates item_shouru into a MyHolder and onBindViewHolder fills it for each position. The list
 * reference from the constructor is kept without copying.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Shourubean;

import java.util.List;

public class ShouruAdapter extends RecyclerView.Adapter<ShouruAdapter.MyHolder> {

    private Context context;
    private List<Shourubean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ShouruAdapter(Context context, List<Shourubean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouru, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_orderNo.setText(list.get(position).getCI_OrderNO());
        holder.tv_time.setText(list.get(position).getCI_Time());
        holder.tv_money.setText(list.get(position).getCI_Money());
        holder.tv_xfq.setText(list.get(position).getCI_XFQ());
        // CI_XFQ must be a numeric string. A value that parses to 0, such as "0" or "0.00", hides
        // rl_xfq, and any other value shows it. parseDouble throws on null or non-numeric text.
        // Both branches set visibility because a recycled holder keeps whatever state the earlier
        // row left.
        if (Double.parseDouble(list.get(position).getCI_XFQ())!=0){
            holder.rl_xfq.setVisibility(View.VISIBLE);
        }else {
            holder.rl_xfq.setVisibility(View.GONE);
        }

        // The matching is case-sensitive and calls equals on the source, so the source must be
        // non-null. Six codes map to fixed display names. Any other code, for example "ABC", is
        // shown unchanged by the final else.
        if (list.get(position).getCI_Source().equals("YD")){
            holder.tv_source.setText("云店");
        }else if (list.get(position).getCI_Source().equals("ALI")){
            holder.tv_source.setText("淘宝/天猫");
        }else if (list.get(position).getCI_Source().equals("JD")){
            holder.tv_source.setText("京东");
        }else if (list.get(position).getCI_Source().equals("PDD") ){
            holder.tv_source.setText("拼多多");
        }else if (list.get(position).getCI_Source().equals("YJ_M") ){
            holder.tv_source.setText("云街消费系统");
        }else if (list.get(position).getCI_Source().equals("YC_M") ){
            holder.tv_source.setText("云超消费系统");
        } else{
            holder.tv_source.setText(list.get(position).getCI_Source());
        }
        holder.tv_remark.setText(list.get(position).getCI_Remark());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (list==null){
            return 0;
        }

        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_orderNo;
        TextView tv_time;
        TextView tv_money;
        RelativeLayout rl_xfq;
        TextView tv_xfq;

        TextView tv_source;
        TextView tv_remark;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderNo = itemView.findViewById(R.id.tv_orderNo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            rl_xfq = itemView.findViewById(R.id.rl_xfq);
            tv_xfq = itemView.findViewById(R.id.tv_xfq);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_remark = itemView.findViewById(R.id.tv_remark);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
