/*
 * Shows WoHuiBean.DataListEntity products as item_twoshop rows in a RecyclerView and opens
 * YDDetailActivity when a row is tapped. Each bind loads the cover image with Picasso and fills in
 * the name, price, struck-through original price, coupon amount and integral. It also hides the
 * sales count and the pingType badge. The Context given to the constructor serves both for image
 * loading and for starting the detail screen; the no-argument constructor leaves it and the list
 * null, which yields zero rows.
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WoHui2ListAdapter extends RecyclerView.Adapter<WoHui2ListAdapter.ViewHolder> {

    private Context mContext;
    private List<WoHuiBean.DataListEntity> mData;

    public WoHui2ListAdapter() {
    }

    public WoHui2ListAdapter(Context mContext, List<WoHuiBean.DataListEntity> data) {
        this.mContext = mContext;
        this.mData = data;

    }

    /**
     * Create the item ViewHolder.
     *
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_twoshop, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Bind data to viewHolder and set listener here.
     *
     * @param position - position in mData.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imgenName = mData.get(position).getCoverImage();
        // If the image fails to load, the gray circular app logo is shown instead.
        Picasso.with(mContext)
                .load(imgenName)
                .error(R.mipmap.app_logo_circle_gray)
                .into(holder.image1);
        // Both visibilities are set on every bind because holders are recycled and must not keep a
        // state left from an earlier row.
        holder.image1.setVisibility(View.VISIBLE);
        holder.image1Me.setVisibility(View.GONE);
        holder.tv1.setText(mData.get(position).getProductName());
        holder.tv2.setText(mData.get(position).getPrice());
        holder.tv6.setText("¥ " + mData.get(position).getOriginalPrice());
        // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
        // strike-through line.
        holder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        holder.tv7.setText(mData.get(position).getSalesVolume());
        // The sales volume text is filled in, but the view stays hidden on every row.
        holder.tv7.setVisibility(View.GONE);
        holder.tv8.setText(mData.get(position).getCouponMoney() + "元券");
        holder.tv9.setText(mData.get(position).getIntegral() + "铜板");

        holder.pingType.setVisibility(View.GONE);

        // A new listener replaces the previous one on each bind and captures this bind's position,
        // which it uses to read the productId sent as the "ydId" extra.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YDDetailActivity.class);
                intent.putExtra("ydId", mData.get(position).getProductId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Get mData item count.
     *
     * @return item count.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView image1;
        /**
         * tv6 holds the original price, tv7 the sales volume, tv8 the coupon and tv9 the integral,
         * as filled in onBindViewHolder.
         */
        TextView tv1,tv2,tv6,tv7,tv8,tv9;
        private final ImageView image1Me;
        private final ImageView pingType;
        private final LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            image1Me = (ImageView) itemView.findViewById(R.id.image1Me);
            pingType = (ImageView) itemView.findViewById(R.id.pingType);

        }
    }

}
