/*
 * Shows a list of category entries, each with its name and an icon loaded by Picasso. Tapping an
 * entry starts JuHuaSuanTaoKeFenLeiShopActivity with the entry's name and id as the "titleName"
 * and "NameID" extras. That activity reads them to title its screen and build its requests.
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

public class JuHuaSuanTaoSanWoHuiTopSanAdapter extends RecyclerView.Adapter<JuHuaSuanTaoSanWoHuiTopSanAdapter.ViewHolder> {
    private Context mContext;
    private List<TaoSan1Bean.CategoryListEntity> mData;
    private Intent intent;


    /**
     * This constructor leaves mData null, so getItemCount reports 0 rows and onBindViewHolder is
     * never reached.
     */
    public JuHuaSuanTaoSanWoHuiTopSanAdapter() {

    }

    public JuHuaSuanTaoSanWoHuiTopSanAdapter(Context context, List<TaoSan1Bean.CategoryListEntity> data) {
        this.mContext = context;
        this.mData = data;

    }

    @NonNull
    @Override
    public JuHuaSuanTaoSanWoHuiTopSanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);
        return new ViewHolder(item);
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

    @Override
    public void onBindViewHolder(@NonNull JuHuaSuanTaoSanWoHuiTopSanAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mData.get(position).getName());
        String title = mData.get(position).getIcon();
        // TextUtils.isEmpty is true for both null and empty strings, so an entry without an icon
        // URL shows R.mipmap.logo instead.
        if (!TextUtils.isEmpty(title)) {
            // NO_CACHE skips the memory-cache lookup, so each bind reloads the image rather than
            // reusing a cached bitmap. fit() waits until the ImageView is measured and scales the
            // image to its size.
            Picasso.with(mContext)
                    .load(title)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)//不缓存
                    .fit()
                    .into(holder.image);
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)//不缓存
                    .fit()
                    .into(holder.image);
        }
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read at click time, using the position captured when the row was
                // bound.
                Intent intent = new Intent(mContext, JuHuaSuanTaoKeFenLeiShopActivity.class);
                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }


}
