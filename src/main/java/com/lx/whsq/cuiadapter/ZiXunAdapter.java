/*
 * Lists announcement titles in a RecyclerView from Home1TabeBean1.AnnouncementListBean items, with
 * each row inflated from item_zixun. Binding sets the row's title and a click listener that opens
 * CuiWebViewActivity. The intent passes the fixed page title "资讯信息" as "webTitle" and the entry's
 * content URL as "webUrl". The constructor's context is the one used to start that activity.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuibean.Home1TabeBean1;

import java.util.List;

public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {
    private Context mContext;
    private List<Home1TabeBean1.AnnouncementListBean> mData;


    /**
     * With nothing set, mData stays null and getItemCount reports no rows.
     */
    public ZiXunAdapter() {
    }

    public ZiXunAdapter(Context mContext, List<Home1TabeBean1.AnnouncementListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZiXunAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zixun, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZiXunAdapter.ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getTitle());

        // The listener reads mData at click time, using the position captured when the row was
        // bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "资讯信息");
                intent.putExtra("webUrl", mData.get(position).getContentUrl());
                mContext.startActivity(intent);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Clickable container found by the id View in item_zixun; clicks are attached to it rather
         * than to itemView.
         */
        private final LinearLayout view;
        private final TextView title;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.View);
            title = itemView.findViewById(R.id.title);


        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return mData == null ? 0 : mData.size();
    }
}
