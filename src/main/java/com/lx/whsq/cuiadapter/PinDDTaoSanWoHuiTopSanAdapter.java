/*
 * Lists PinDD categories as icon-and-name rows inflated from item_three, and opens
 * PinDDSanTaoKeFenLeiShopActivity for a tapped category. onBindViewHolder sets the title, loads
 * the icon or falls back to the bundled logo, and attaches a new click listener to the row's
 * LinearLayout on every bind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.PinDDSanTaoKeFenLeiShopActivity;
import com.lx.whsq.cuibean.PinDDListBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PinDDTaoSanWoHuiTopSanAdapter extends RecyclerView.Adapter<PinDDTaoSanWoHuiTopSanAdapter.ViewHolder> {

    private Context mContext;
    private List<PinDDListBean.CategoryListEntity> mData;
    private Intent intent;

    public PinDDTaoSanWoHuiTopSanAdapter() {
    }

    /**
     * The list is held by reference. A null list, as left by the no-argument constructor, gives a
     * count of 0.
     */
    public PinDDTaoSanWoHuiTopSanAdapter(Context context, List<PinDDListBean.CategoryListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //标题
        holder.title.setText(mData.get(position).getName());
        String icon = mData.get(position).getIcon();
        //图片
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(mContext).load(icon)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }

        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh intent is built on each tap. NameID goes through String.valueOf and so
                // arrives as a String extra, which the receiver must read as one. The entry used
                // is the one at the position captured at this bind.
                Intent intent = new Intent(mContext, PinDDSanTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", String.valueOf(mData.get(position).getId()));
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            View = view.findViewById(R.id.View);

        }
    }
}
