/*
 * Renders account log entries from CESQLogBean.DataListBean rows as time, remark and signed
 * amount. The amount string is shown as-is and also parsed as a number to pick its colour, so each
 * entry's money must be numeric text. The list reference is kept as passed in and read on every
 * bind.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.CESQLogBean;

import java.util.List;

public class CESQLogAdapter extends RecyclerView.Adapter<CESQLogAdapter.MyHolder> {
    private Context context;
    private List<CESQLogBean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CESQLogAdapter(Context context, List<CESQLogBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_cesq, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // Time and remark are shown exactly as the bean returns them, with no formatting.
        myHolder.tv_time.setText(list.get(i).getCQL_Time());
        myHolder.tv_remark.setText(list.get(i).getCQL_Remark());
        // The same money text is then parsed as a double for colour: "12.5" turns green, while "0"
        // and "-3" turn red. Non-numeric text throws NumberFormatException.
        myHolder.tv_money.setText(list.get(i).getCQL_Money());
        // 收入绿色，支出红色
        if(Double.valueOf(list.get(i).getCQL_Money())>0){
            myHolder.tv_money.setTextColor(Color.GREEN);
        }else {
            myHolder.tv_money.setTextColor(Color.RED);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_time, tv_remark, tv_money;
        public MyHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
