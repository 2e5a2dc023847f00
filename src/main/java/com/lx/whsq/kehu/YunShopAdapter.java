/*
 * Binds an order's product entries to rows showing a cover image, name, price, specification,
 * count and a value followed by a points label. Images load through Picasso, which falls back to
 * the app's logo resource when the cover URL is null or empty. A row tap calls the optional
 * onItemClick callback, which receives no position or data.
 */
package com.lx.whsq.kehu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.OrderYunBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YunShopAdapter extends RecyclerView.Adapter<YunShopAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderYunBean.DataListEntity.ProductListEntity> mData;

    /**
     * Stays null until setOnItemClick is called, so row taps do nothing before then.
     */
    onItemClick onItemClick;

    public YunShopAdapter() {
    }

    public void setOnItemClick(YunShopAdapter.onItemClick onitemClick) {
        this.onItemClick = onitemClick;
    }

    interface onItemClick {
        void OnItemClick();
    }

    public YunShopAdapter(Context context, List<OrderYunBean.DataListEntity.ProductListEntity> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ordercui, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String coverImage = mData.get(position).getCoverImage();
        // TextUtils.isEmpty is true for both null and "", so both get the logo.
        if (TextUtils.isEmpty(coverImage)) {
            // NO_CACHE skips the memory cache on lookup and on store. fit() scales the image to
            // the view's measured size, so the load waits until the view has been laid out.
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        } else {
            Picasso.with(mContext)
                    .load(coverImage)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image1);
        }


        holder.tv1.setText(mData.get(position).getProductName());
        // Each value is joined to its prefix or suffix by string concatenation. For example, a
        // price of 12.50 shows as ¥12.50, and a count of 3 as x3.
        holder.tv2.setText("¥" + mData.get(position).getPrice());
        holder.tv3.setText("规格: " + mData.get(position).getSpecification());
        holder.tv4.setText("x" + mData.get(position).getCount());
        holder.tv5.setText(mData.get(position).getIntegral() + "铜板");

        // A new listener is set on every bind. It reads the onItemClick field at click time, so a
        // callback set after binding still takes effect.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.OnItemClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llView;
        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);


        }


    }


}
