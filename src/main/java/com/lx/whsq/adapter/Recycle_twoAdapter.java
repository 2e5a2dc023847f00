/*
 * Shows product cards from Cliassifybean.DataListBean items: a cover image loaded with Picasso,
 * the name, the price, the original price struck through, sales volume, coupon amount and
 * integral. RecyclerView inflates item_recycletwo into a MyHolder, and onBindViewHolder fills it
 * for each position. Each bound row forwards a tap to the callback stored by
 * setOnItemClickListener, passing the row's position. The list reference given to the constructor
 * is kept as is, so the owner must notify the adapter after changing it.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Cliassifybean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Recycle_twoAdapter extends RecyclerView.Adapter<Recycle_twoAdapter.MyHolder> {

    private Context context;
    private List<Cliassifybean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public Recycle_twoAdapter(Context context, List<Cliassifybean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycletwo, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case takes the placeholder
        // branch.
        String coverImage = list.get(position).getCoverImage();
        if (TextUtils.isEmpty(coverImage)) {
            // A recycled view may still have a Picasso load pending for an earlier row; cancelling
            // it stops that picture from arriving later and replacing the grey logo set here.
            Picasso.with(context).cancelRequest(holder.image1);
            holder.image1.setImageResource(R.mipmap.app_logo_circle_gray);
        } else {
            // Picasso loads asynchronously and shows the grey logo if the load fails; a new load
            // into the same view replaces any request already pending on it.
            Picasso.with(context).load(coverImage).error(R.mipmap.app_logo_circle_gray).into(holder.image1);
        }
        holder.tv1.setText(list.get(position).getProductName());
        holder.tv_moe.setText("¥" + list.get(position).getPrice());
        // Setting the flags replaces every paint flag with strike-through plus anti-aliasing, so
        // the original price is drawn crossed out, for example "¥99" with a line through it.
        holder.tv_ney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_ney.setText("¥" + list.get(position).getOriginalPrice());
        holder.tv_salesVolume.setText("已售：" + list.get(position).getSalesVolume());
        holder.tv_couponMoney.setText(list.get(position).getCouponMoney() + "元券");
        holder.tv_integral.setText(list.get(position).getIntegral() + "铜板");
        // A new listener is attached on each bind and captures this bind's position. A tap hands
        // that position to the callback, so setOnItemClickListener must be called before any row
        // can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView image1;
        TextView tv1;
        TextView tv_moe;

        TextView tv_ney;
        TextView tv_salesVolume;
        TextView tv_couponMoney;
        TextView tv_integral;

        public MyHolder(@NonNull View itemView) {

            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_moe = itemView.findViewById(R.id.tv_moe);
            tv_ney = itemView.findViewById(R.id.tv_ney);
            tv_salesVolume = itemView.findViewById(R.id.tv_salesVolume);
            tv_couponMoney = itemView.findViewById(R.id.tv_couponMoney);
            tv_integral = itemView.findViewById(R.id.tv_integral);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
