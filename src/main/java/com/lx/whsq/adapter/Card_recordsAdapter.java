/*
 * Lists card records in a RecyclerView: each item_card_records row shows the record's title, its
 * creation date and a state label. The adapter holds the caller's list by reference and reads it
 * at bind time, so a null list yields no rows. Rows are rebuilt only from the list entry at the
 * bound position.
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
import com.lx.whsq.libean.Card_recordbean;

import java.util.List;

public class Card_recordsAdapter extends RecyclerView.Adapter<Card_recordsAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference, so entries added or removed by the caller show up only after the adapter
     * is notified.
     */
    private List<Card_recordbean.DataListBean> list;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Card_recordsAdapter(Context context, List<Card_recordbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_records, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.tv_productName.setText(list.get(position).getTitle());
        // The creation date goes into the view held as tv_integral and is shown exactly as the
        // getter returns it, with no formatting.
        holder.tv_integral.setText(list.get(position).getCreateDate() );
        // Only "0", "1" and "2" set a label. Any other value, or null, clears it, so a recycled
        // holder does not keep the label of the row it showed before.
        if ("0".equals(list.get(position).getState())){
            holder.tv_state.setText("推广订单");
        }else if ("1".equals(list.get(position).getState())){
            holder.tv_state.setText("成功订单");
        }else if ("2".equals(list.get(position).getState())){
            holder.tv_state.setText("失效订单");
        }else {
            holder.tv_state.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_productName;
        TextView tv_integral;
        TextView tv_state;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The ids are looked up once per holder and reused on every bind, so binding does no
            // view lookups.
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_state = itemView.findViewById(R.id.tv_state);


        }
    }

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);


    }
}
