/*
 * Lists categories, one title and icon per row, using the item_three layout. Tapping a row opens
 * TianMaoTaoKeFenLeiShopActivity for that category. The click passes the category's name and id as
 * the "titleName" and "NameID" extras, which that activity's init reads to fill its title and
 * request parameters. The list is kept by reference as passed in; the no-argument constructor
 * leaves it null, and getItemCount then reports 0.
 */
package com.lx.whsq.newfenlei;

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
import com.lx.whsq.cuibean.TaoSan1Bean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TianMaoTaoSanWoHuiTopSanAdapter extends RecyclerView.Adapter<TianMaoTaoSanWoHuiTopSanAdapter.ViewHolder> {

    private Context mContext;
    private List<TaoSan1Bean.CategoryListEntity> mData;


    public TianMaoTaoSanWoHuiTopSanAdapter() {
    }

    private Intent intent;

    public TianMaoTaoSanWoHuiTopSanAdapter(Context mContext, List<TaoSan1Bean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());
        // An empty or null icon falls back to the app logo. NO_CACHE makes Picasso skip its
        // memory-cache lookup, and fit() resizes the image to the ImageView's measured size.
        String icon = mData.get(position).getIcon();
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(mContext).load(icon).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }

        // The listener goes on the layout with id View, and it reads the name and id for the
        // position given at bind time.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TianMaoTaoKeFenLeiShopActivity.class);

                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());

                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView given the no-argument adapter shows
        // nothing instead of failing.
        return mData == null ? 0 : mData.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);


            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);

        }


    }
}
