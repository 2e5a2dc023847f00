/*
 * Binds a list of order line items to rows that show an image, name, price, spec, quantity and
 * points, and opens the product detail screen when a row is tapped. The list and context come in
 * through the two-argument constructor. The no-argument constructor leaves both null, so the
 * adapter then reports zero rows. onCreateViewHolder inflates one row layout, the ViewHolder
 * caches its views once, and onBindViewHolder fills them for each position.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiorder.TaoKeOrderDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CuiTaoKeDetailShopAdapter extends RecyclerView.Adapter<CuiTaoKeDetailShopAdapter.ViewHolder> {


    /**
     * Used both for Picasso image loading and as the context that starts the detail activity.
     */
    private Context mContext;
    private List<TaoKeOrderDetailBean.DataListEntity> mData;
    /**
     * Stored by setOnItemClick. Row taps go straight to the detail activity from the listener set
     * in onBindViewHolder.
     */
    onItemClick onItemClick;

    interface onItemClick {
        void OnItemClick();
    }

    public void setOnItemClick(CuiTaoKeDetailShopAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CuiTaoKeDetailShopAdapter() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after a notify call.
     */
    public CuiTaoKeDetailShopAdapter(Context mContext, List<TaoKeOrderDetailBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public CuiTaoKeDetailShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shop_ordercui, parent, false);
        CuiTaoKeDetailShopAdapter.ViewHolder holder = new CuiTaoKeDetailShopAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CuiTaoKeDetailShopAdapter.ViewHolder holder, int position) {
        // A null or empty image URL falls back to the app logo. NO_CACHE skips Picasso's memory
        // cache for both lookup and storage, and fit() scales the image to the view's measured
        // size.
        if (TextUtils.isEmpty(mData.get(position).getProductImage())) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(mData.get(position).getProductImage()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        holder.tv1.setText(mData.get(position).getProductName());
        // Each field is joined to a fixed label: a price of 12.5 shows as "¥12.5" and a count of 3
        // shows as "x3".
        holder.tv2.setText("¥" + mData.get(position).getPrice());
        holder.tv3.setText("规格: " + mData.get(position).getSku());
        holder.tv4.setText("x" + mData.get(position).getCount());
        holder.tv5.setText(mData.get(position).getIntegral() + "铜板");

        // Each bind sets a fresh listener, which replaces the one left on a recycled row. position
        // is captured here, but the list is read at tap time, so the product id comes from
        // whatever entry sits at that index when the row is tapped.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherShopDetailActivity.class);
                intent.putExtra("shopID", mData.get(position).getProductId());
                // The product id goes under "shopID" and the fixed string "1" goes under "type".
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so an adapter made with the
        // no-argument constructor shows an empty list.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Looks up the row's views once at creation, so each bind skips the findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        private final LinearLayout llView;
        private final RoundedImageView image1;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;

        public ViewHolder(@NonNull View item) {
            super(item);
            llView = item.findViewById(R.id.llView);
            image1 = item.findViewById(R.id.image1);
            tv1 = item.findViewById(R.id.tv1);
            tv2 = item.findViewById(R.id.tv2);
            tv3 = item.findViewById(R.id.tv3);
            tv4 = item.findViewById(R.id.tv4);
            tv5 = item.findViewById(R.id.tv5);
        }
    }
}
