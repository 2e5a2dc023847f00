/*
 * Shows a list of image URLs as a grid of item_review_image views, each loaded by Glide. A tap on
 * an image reports its bind-time position to the listener, which must be set before any tap. The
 * list is kept by reference and read on every bind, so the caller must notify after changing it.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;

import java.util.List;

/**
 * Image grid of one product review (Recycle_oneAdapter); a tap reports the image position.
 */
public class Recycle_one_itemAdapter extends RecyclerView.Adapter<Recycle_one_itemAdapter.MyHolder> {
    private Context context;
    /**
     * Each element is passed straight to Glide as the image source.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public Recycle_one_itemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_review_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Glide replaces the image a recycled holder showed for its previous position.
        Glide.with(context).load(list.get(position)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the image's index in list at bind time, so the caller can open
                // that same element.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a review with no images shows no cells.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
