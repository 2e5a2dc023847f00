/*
 * Lists coupon offers held as maps rather than beans. Each row reads the map keys price, money,
 * startDate and endDate to show the price, a coupon amount with a fixed suffix, and a validity
 * range. RecyclerView inflates item_stale into a MyHolder and onBindViewHolder fills it for each
 * position. The list reference passed to the constructor is kept without copying.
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
import com.lx.whsq.edmk.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class StaleAdapter extends RecyclerView.Adapter<StaleAdapter.MyHolder> {

    private Context context;
    /**
     * Each map is expected to contain the keys price, money, startDate and endDate, which
     * onBindViewHolder reads.
     */
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public StaleAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stale, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Map.get returns null for a missing key, and concatenation then shows "null", for example
        // "¥null".
        holder.tv_moeney.setText("¥" + list.get(position).get("price"));
        holder.tv_sale.setText(list.get(position).get("money") + "元优惠券");
        // startDate and endDate are converted with toString, so both keys must be present. Each
        // date goes through DateUtils.stringToDate with the ONLY_DAY pattern, and the two results
        // are joined by a fixed separator after a validity label.
        holder.tv_time.setText("有效期 " +
                DateUtils.stringToDate(list.get(position).get("startDate").toString(), DateUtils.DatePattern.ONLY_DAY) +
                "至" +
                DateUtils.stringToDate(list.get(position).get("endDate").toString(), DateUtils.DatePattern.ONLY_DAY));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_moeney;
        TextView tv_sale;
        TextView tv_time;
        TextView tv_putaway;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_moeney = itemView.findViewById(R.id.tv_moeney);
            tv_sale = itemView.findViewById(R.id.tv_sale);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_putaway = itemView.findViewById(R.id.tv_putaway);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
