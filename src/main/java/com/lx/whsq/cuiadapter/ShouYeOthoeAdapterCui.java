/*
 * Shows a list of TaoKeErBean.DataListEntity entries as item_three rows, each with a name and an
 * icon. onBindViewHolder loads the icon with Picasso and falls back to R.mipmap.logo when the icon
 * string is empty. A tap on the row's View layout opens TaoKeFenLeiShopActivity, passing the
 * entry's name and id as extras.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.TaoKeFenLeiShopActivity;
import com.lx.whsq.cuibean.TaoKeErBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShouYeOthoeAdapterCui extends RecyclerView.Adapter<ShouYeOthoeAdapterCui.MyHolder>{
    private OnItemClickListener onItemClickListener;
    private static final String TAG = "ShouYeOthoeAdapterCui";
    private Context mContext;
    private List<TaoKeErBean.DataListEntity> mData;
    private Intent intent;

    /**
     * mData stays null here, so getItemCount returns 0 and onBindViewHolder is never reached.
     */
    public ShouYeOthoeAdapterCui() {
    }

    public ShouYeOthoeAdapterCui(Context mContext, List<TaoKeErBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ShouYeOthoeAdapterCui.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShouYeOthoeAdapterCui.MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three,parent,false));
    }

    @Override
    public void onBindViewHolder(ShouYeOthoeAdapterCui.MyHolder holder, int i) {
        holder.title.setText(mData.get(i).getName());
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the logo
        // drawable.
        if(!TextUtils.isEmpty(mData.get(i).getIcon())){
            Picasso.with(mContext).load(mData.get(i).getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }else{
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }
        // The listener is replaced on every bind. When tapped, it reads the entry at i and sends
        // getName() as titleName and getId() as NameID.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName",mData.get(i).getName());
                intent.putExtra("NameID",mData.get(i).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        /**
         * This field is named View like the android.view.View type. Java keeps variable and type
         * names apart, so the constructor's View parameter type still resolves to the class.
         */
        private final LinearLayout View;

        public MyHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            View = view.findViewById(R.id.View);
        }
    }

    /**
     * Stores the listener in onItemClickListener and replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int i);
    }
}
