/*
 * Lists JingDongCainiBean.DataListBean goods in item_pick_goods views, each showing the first
 * image, the SKU name, the lowest price and, when present, the first coupon's discount. A row tap
 * goes to OnItemClickListener and a tap on the detail view goes to OnIdetail, each with the
 * bind-time position. The listener must be set before any tap. Every bean needs non-null image,
 * price and coupon info objects, because binding walks into each of them.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lx.whsq.R;
import com.lx.whsq.cuibean.JingDongCainiBean;

import java.util.List;

/**
 * JD goods to pick (JDFragment): a row tap picks the goods, 详情 opens its detail.
 */
public class JDAdapter extends RecyclerView.Adapter<JDAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller and read live on each bind.
     */
    private List<JingDongCainiBean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public JDAdapter(Context context, List<JingDongCainiBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        JingDongCainiBean.DataListBean bean = list.get(position);
        // Precondition: each bean needs at least one image, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Glide.with(context).load(bean.getImageInfo().getImageList().get(0).getUrl()).into(holder.image);
        holder.tv_name.setText(bean.getSkuName());
        // The lowest price is concatenated after a currency sign, so 59 shows as ¥59.
        holder.tv_price.setText("¥" + bean.getPriceInfo().getLowestPrice());
        // Only the first coupon's discount is shown; any others in the list are ignored.
        if (!bean.getCouponInfo().getCouponList().isEmpty()) {
            holder.tv_coupon.setText("券:" + bean.getCouponInfo().getCouponList().get(0).getDiscount());
        } else {
            // The text is cleared explicitly so that a recycled holder doesn't keep showing the
            // coupon of the row it displayed before.
            holder.tv_coupon.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The detail view has its own listener, so taps on it reach OnIdetail only.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnIdetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks get the bind-time index, which the caller uses against its own list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnIdetail(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_coupon;
        TextView tv_detail;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
