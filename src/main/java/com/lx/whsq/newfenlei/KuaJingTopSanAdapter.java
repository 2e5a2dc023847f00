/*
 * Shows a list of categories as an icon with a name. Tapping a row opens
 * KuaJingTaoKeFenLeiShopActivity for that category, passing the row's name and id as the
 * "titleName" and "NameID" extras that the activity reads.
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
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class KuaJingTopSanAdapter extends RecyclerView.Adapter<KuaJingTopSanAdapter.ViewHolder> {

    private Intent intent;
    private Context mContext;
    private List<SanWoHuiBean.CategoryListEntity> mData;

    /**
     * This constructor leaves the context and data null. getItemCount then returns 0, so no row is
     * ever bound.
     */
    public KuaJingTopSanAdapter() {

    }

    public KuaJingTopSanAdapter(Context mContext, List<SanWoHuiBean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());
        // A null or empty icon URL falls back to the app's logo. NO_CACHE skips Picasso's memory
        // cache for both reading and writing, and fit() scales the image to the ImageView's
        // measured size.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext).load(mData.get(position).getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }

        //根据二级分类分类的id
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match the ones KuaJingTaoKeFenLeiShopActivity reads, or the
                // opened screen gets no title or category.
                Intent intent = new Intent(mContext, KuaJingTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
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
