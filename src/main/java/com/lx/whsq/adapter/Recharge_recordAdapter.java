/*
 * Binds a caller-owned list of map rows to item_recharge_record views with four texts: title,
 * money with a currency sign, integral with a unit suffix, and adtime. A row tap reports the
 * bind-time position to the listener, which must be set before any tap. Values are read by key on
 * every bind, and a missing key appears as the text null.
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
 * Recharge records (Recharge_recordActivity, Map rows title/money/adtime/integral).
 */
public class Recharge_recordAdapter extends RecyclerView.Adapter<Recharge_recordAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller and read by the keys title, money, integral and adtime.
     */
    private List<Map<String, Object>> list;
    private OnItemClickListener onItemClickListener;

    public Recharge_recordAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.tv_title.setText(String.valueOf(list.get(position).get("title")));
        // The money value is concatenated after a currency sign, so 30 shows as ¥30.
        holder.tv_money.setText("¥" + list.get(position).get("money"));
        // The integral value comes before a fixed unit suffix, so 300 shows as 300 followed by
        // that suffix.
        holder.tv_integral.setText(list.get(position).get("integral") + "铜板");
        holder.tv_adtime.setText(String.valueOf(list.get(position).get("adtime")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is passed to the caller.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_money;
        TextView tv_integral;
        TextView tv_adtime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            // The holder caches all four text views, so a rebind only sets text.
            tv_adtime = itemView.findViewById(R.id.tv_adtime);
        }
    }
}
