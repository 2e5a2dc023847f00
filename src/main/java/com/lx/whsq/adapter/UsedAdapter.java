/*
 * Binds voucher order Map rows into item_voucher_order cells that show order number, face value,
 * sale price and validity range. The cells read the orderNum, money, price, startDate and endDate
 * keys. A row tap goes to one OnItemClickListener as that row's index in the caller's list.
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

import java.util.List;
import java.util.Map;

/**
 * Voucher orders (UsedFragment, Map rows orderId/orderNum/status/money/price/startDate/endDate).
 */
public class UsedAdapter extends RecyclerView.Adapter<UsedAdapter.MyHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public UsedAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_voucher_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_orderNum.setText("订单号:" + list.get(position).get("orderNum"));
        holder.tv_money.setText("面值:" + list.get(position).get("money"));
        holder.tv_price.setText("售价:" + list.get(position).get("price"));
        // The two dates are joined with ~, so a startDate A and an endDate B show as A~B, and a
        // missing key shows as null on that side.
        holder.tv_date.setText(list.get(position).get("startDate") + "~" + list.get(position).get("endDate"));
        // The tap reports the bind-time position, and a listener must already be set because there
        // is no null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's index in the caller's list.
         */
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_orderNum;
        TextView tv_money;
        TextView tv_price;
        /**
         * Shows the joined validity range.
         */
        TextView tv_date;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderNum = itemView.findViewById(R.id.tv_orderNum);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
