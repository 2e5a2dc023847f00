/*
 * Binds member beans into item_zhucehuiyuan rows and fills five text views, putting labels in
 * front of the card number and the registration time. Only taps on the row's llView layout, not on
 * the whole item view, go to the OnItemClickListener set through setOnItemClickListener, as the
 * row index.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.ZhuceHuiyuanbean;

import java.util.List;

/**
 * Lists registered members with card number, real name, phone, role and registration time.
 */
public class ZhuceHuiyuanAdapter extends RecyclerView.Adapter<ZhuceHuiyuanAdapter.MyHolder> {

    private Context context;
    private List<ZhuceHuiyuanbean.DataListBean> list;

    public ZhuceHuiyuanAdapter(Context context, List<ZhuceHuiyuanbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhucehuiyuan, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // The handler calls the listener with no null check, so it must be set before any tap. i
        // is the position at bind time.
        myHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(i);
            }
        });
        // Labelled fields concatenate the raw value, so a null card number shows as 卡号：null. tv2
        // to tv4 get the value alone, and a null there leaves the view empty.
        myHolder.tv1.setText("卡号：" + list.get(i).getC_Number());
        myHolder.tv2.setText(list.get(i).getC_RealName());
        myHolder.tv3.setText(list.get(i).getC_Phone());
        myHolder.tv4.setText(list.get(i).getC_Roles());
        myHolder.tv5.setText("注册时间：" + list.get(i).getC_RegTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * tv1 to tv5 hold card number, real name, phone, roles and registration time, in that
         * order.
         */
        TextView tv1, tv2, tv3, tv4, tv5;
        /**
         * The tappable area of the row.
         */
        private LinearLayout llView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            llView = itemView.findViewById(R.id.llView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    /**
     * Null until setOnItemClickListener runs; only the llView tap reads it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.onItemClickListener = myOnItemClickListener;
    }
}
