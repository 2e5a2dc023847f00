/*
 * Binds a list of PDDCategory items into rows that show each category's name and icon, and opens
 * PDDCateActivity for the tapped category. The RecyclerView calls onCreateViewHolder to inflate
 * item_pdd_cate and wrap it in a MyHolder, then calls onBindViewHolder to fill that holder from
 * mData at the given position. The context passed in is used both for loading images and for
 * starting the activity.
 */
package com.lx.whsq.edmk.ui.adapter.union.pdd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDCateActivity;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PDDCateAdapter extends RecyclerView.Adapter<PDDCateAdapter.MyHolder> {

    private Context mContext;
    private List<PDDCategory> mData;

    public PDDCateAdapter(Context mContext, List<PDDCategory> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdd_cate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // Picasso loads the icon from the category's getIcon value into iv_icon, and shows the
        // gray circular app logo instead if the load fails.
        Picasso.with(mContext).load(mData.get(position).getIcon()).error(R.mipmap.app_logo_circle_gray).into(holder.iv_icon);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reads the item at the position captured when the row was bound, and
                // passes its name and id as the extras pddCateName and pddCateId.
                Intent intent = new Intent(mContext, PDDCateActivity.class);
                intent.putExtra("pddCateName", mData.get(position).getName());
                intent.putExtra("pddCateId", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter reports zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final ImageView iv_icon;
        private final LinearLayout ll_item;

        /**
         * Looks up the three views once per inflated row, so binding does not search the view tree
         * again.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
