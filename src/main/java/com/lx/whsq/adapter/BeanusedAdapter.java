/*
 * Shows used or past voucher orders, each a string-keyed map, with the order number, price,
 * voucher value, validity range and a status label from 0 to 4. Tapping anywhere on a row hands
 * its bound position to the host's OnItemClickListener. The host provides the list and should
 * register the listener before the user taps.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.utils.StringUtil_li;

import java.util.List;
import java.util.Map;

/**
 * 已使用
 */

public class BeanusedAdapter extends RecyclerView.Adapter<BeanusedAdapter.MyHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public BeanusedAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_beanused, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // All five shown keys plus status must be present, because each value goes through
        // toString.
        myHolder.tv_number.setText("订单编号：" + list.get(position).get("orderNum").toString());//orderNum
        // Example: price "20" and money "25" render as "¥20" and "25元代金券".
        myHolder.tv_price.setText("¥" + list.get(position).get("price").toString());//price
        myHolder.tv_sale.setText(list.get(position).get("money").toString() + "元代金券");//money
        myHolder.tv_time.setText("有效期：" + StringUtil_li.stampToDate(list.get(position).get("startDate").toString()) + " 至 " + StringUtil_li.stampToDate(list.get(position).get("endDate").toString()));//startDate   endDate

        // Status 0 is matched via toString, while 1 to 4 compare the raw value and match only a
        // String. Any other value keeps the label from the holder's previous binding.
        if ("0".equals(list.get(position).get("status").toString())) {//待付款
            myHolder.tv_state.setText("待付款");
        } else if ("1".equals(list.get(position).get("status"))) {//待使用
            myHolder.tv_state.setText("待使用");
        } else if ("2".equals(list.get(position).get("status"))) {
            myHolder.tv_state.setText("已使用");
        } else if ("3".equals(list.get(position).get("status"))) {
            myHolder.tv_state.setText("已过期");
        } else if ("4".equals(list.get(position).get("status"))) {
            myHolder.tv_state.setText("已退款");
        }

        // The whole row is clickable and passes the position it was bound with; the listener has
        // no null check.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_number, tv_price, tv_sale, tv_time,tv_state;
        public MyHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sale = itemView.findViewById(R.id.tv_sale);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
