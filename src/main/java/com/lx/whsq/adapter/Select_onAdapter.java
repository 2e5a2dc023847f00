/*
 * Lists maps as item_selecton rows showing each map's "productName" and "productCode" values. A
 * tap anywhere on a row is reported by its bind-time position to the listener given to
 * setOnItemClickListener.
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

public class Select_onAdapter extends RecyclerView.Adapter<Select_onAdapter.MyHolder> {
    private Select_onAdapter.OnItemClickListener onItemClickListener;
    private Context context;
    private List<Map<String, Object>> list;
    private boolean ischeck=false;
    public Select_onAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selecton, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The handler captures the bind-time position and calls the listener without a null check,
        // so setOnItemClickListener must run before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Each map must hold both keys with non-null values. A missing key yields null and
        // toString throws NullPointerException. A value of any type is shown through its toString.
        holder.tv_name.setText(list.get(position).get("productName").toString());
        holder.tv_card.setText(list.get(position).get("productCode").toString());


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the map lookups below never run against a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(Select_onAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_card;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_card = itemView.findViewById(R.id.tv_card);

        }
    }
}
