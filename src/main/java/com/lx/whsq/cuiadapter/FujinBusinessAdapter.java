/*
 * Binds nearby shops, each with an optional voucher, into rows, and routes clicks on two views per
 * row through one handler. onBindViewHolder tags tv6 and llView with the row position, and onClick
 * reads it back. For llView taps, onClick starts the voucher screen itself. Otherwise it hands the
 * voucher and shop ids to the listener given to setOnItemClickListener. Grab taps do nothing while
 * no listener is set, but shop taps work without one.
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
import com.lx.whsq.cuiactivity.BussYouHuiQuanActivity;
import com.lx.whsq.cuibean.FujinBusinessBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Nearby shops with their voucher in item_fujinbusiness rows. The grab button (tv6) reports the
 * voucher id to the OnItemClickListener; a tap on the shop opens its voucher page
 * (BussYouHuiQuanActivity, shop id under "orderId").
 */
public class FujinBusinessAdapter extends RecyclerView.Adapter<FujinBusinessAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter keeps this reference as given, so callers changing the list must notify the
     * adapter.
     */
    private List<FujinBusinessBean.DataListEntity> mData;
    private OnItemClickListener mOnItemClickListener;

    public FujinBusinessAdapter(Context context, List<FujinBusinessBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fujinbusiness, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FujinBusinessBean.DataListEntity entity = mData.get(position);
        // A null or empty logo URL falls back to the bundled logo. NO_CACHE skips Picasso's memory
        // cache on lookup, and fit() scales the image to the view's measured size.
        if (TextUtils.isEmpty(entity.getShopLogo())) {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(entity.getShopLogo()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        holder.tv1.setText(entity.getShopName());
        holder.tv2.setText(entity.getShopAddr());
        holder.tv3.setText(entity.getContent());
        // Price and threshold share one line, e.g. price "5" with threshold "50" reads "¥ 5
        // 满50可用".
        holder.tv4.setText("¥ " + entity.getPrice() + "  满" + entity.getReachMoney() + "可用");
        holder.tv5.setText(entity.getIntegral() + "铜板");
        // A shop without a voucher has no grab button.
        holder.tv6.setVisibility(TextUtils.isEmpty(entity.getVoucherId()) ? View.GONE : View.VISIBLE);
        // Both clickable views get the position so the shared handler can find the row; the tags
        // are refreshed on each bind as holders are recycled.
        holder.tv6.setTag(position);
        holder.llView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView image1;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        private final LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            llView = itemView.findViewById(R.id.llView);
            // Both listeners are the adapter itself, set once per holder, and onClick tells them
            // apart by view id.
            tv6.setOnClickListener(FujinBusinessAdapter.this);
            llView.setOnClickListener(FujinBusinessAdapter.this);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param id   voucher id of the row.
         * @param type shop id of the row.
         */
        void onItemClick(View view, ViewName viewName, int position, String id, String type);

        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Both tagged views carry the position, so this one lookup serves either branch.
        int position = (int) v.getTag();
        FujinBusinessBean.DataListEntity entity = mData.get(position);
        if (v.getId() == R.id.llView) {
            Intent intent = new Intent(mContext, BussYouHuiQuanActivity.class);
            // The extra key is "orderId" even though the value is the shop id, so the receiving
            // screen must read it under that key.
            intent.putExtra("orderId", entity.getShopId());
            intent.putExtra("shopName", entity.getShopName());
            // No FLAG_ACTIVITY_NEW_TASK is set, so mContext must be an Activity; starting an
            // activity from a non-activity context without that flag throws.
            mContext.startActivity(intent);
        } else if (mOnItemClickListener != null) {
            // A GONE tv6 receives no clicks, so this branch only runs for rows whose voucher id is
            // non-empty. The shop id goes in the last argument.
            mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, entity.getVoucherId(), entity.getShopId());
        }
    }
}
