/*
 * Lists listed coupons, each held as a map, showing the price, discount value and validity range
 * for each row. The only interactive view per row is the sold-out button, which reports its bound
 * position to the host through OnItemClickListener. The host passes in the list and sets the
 * listener, which must be set before any tap.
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
 * 上架的优惠券
 */

public class BeanonAdapter extends RecyclerView.Adapter<BeanonAdapter.MyHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public BeanonAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_beanon, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        final int position = i;
        // price and money are joined by string concatenation, so a missing value prints as "null".
        // The dates go through toString and throw if the key is missing.
        myHolder.tv_moeney.setText("¥" + list.get(i).get("price"));
        myHolder.tv_sale.setText(list.get(i).get("money") + "元优惠券");
        myHolder.tv_time.setText("有效期 " + StringUtil_li.stampToDate(list.get(i).get("startDate").toString()) + "至" + StringUtil_li.stampToDate(list.get(i).get("endDate").toString()));

        // The handler passes the position from this bind; the listener must already be set or the
        // tap throws.
        myHolder.tv_sold_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_redact, tv_moeney, tv_sale, tv_time, tv_putaway,tv_sold_out;
        public MyHolder(View itemView) {
            super(itemView);
            tv_redact = itemView.findViewById(R.id.tv_redact);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_sale = itemView.findViewById(R.id.tv_sale);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_putaway = itemView.findViewById(R.id.tv_putaway);
            tv_sold_out = itemView.findViewById(R.id.tv_sold_out);
        }
    }
}
