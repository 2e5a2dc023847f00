/*
 * Binds Creditbean.DataListBean rows to item_credit views, each with an image loaded by Glide, a
 * name and a content text. A tap on the row goes to OnItemClickListener and a tap on the apply
 * text goes to OnApply, both with the bind-time position. The listener must be set before any tap.
 * The list is kept by reference and read on every bind.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;
import com.lx.whsq.libean.Creditbean;

import java.util.List;

/**
 * Credit cards to apply for (CreditActivity, creditCardList rows): image, name, text; 立即申请 starts the application.
 */
public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied; the caller must notify the adapter after changing it.
     */
    private List<Creditbean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CreditAdapter(Context context, List<Creditbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_credit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Glide replaces whatever image the recycled holder showed for its previous row.
        Glide.with(context).load(list.get(position).getImage()).into(holder.image);
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_content.setText(list.get(position).getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The apply view consumes its own taps, so they reach OnApply and not the row callback.
        holder.tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnApply(position);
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

    /**
     * OnApply and OnItemClickListener both receive the index into list captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void OnApply(int position);
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_content;
        TextView tv_apply;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            // Each view is looked up once per holder here, so binding never searches the view tree
            // again.
            tv_apply = itemView.findViewById(R.id.tv_apply);
        }
    }
}
