/*
 * Lists a commodity's gift entries in a RecyclerView. Each item_adapter_gift row shows the gift's
 * title and its price prefixed with a yen sign. The constructor's list is kept by reference, and a
 * null list shows no rows.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Commoditybean;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.MyHolder> {
    private Context context;
    private List<Commoditybean.Gftbean> list;

    public GiftAdapter(Context context, List<Commoditybean.Gftbean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_adapter_gift, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        holder.tv_name.setText(list.get(i).getTitle());
        // The price is concatenated as the getter returns it; for example, a price of 9.9 shows as
        // ¥9.9, with no rounding or formatting.
        holder.tv_moeney.setText("¥"+list.get(i).getPrice());

    }

    @Override
    public int getItemCount() {
        if (list==null){
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
       TextView tv_name;
       TextView tv_moeney;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_moeney=itemView.findViewById(R.id.tv_moeney);

        }
    }
}
