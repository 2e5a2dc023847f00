/*
 * Shows Copywriterfragmentbean.DataBean rows in item_copy views, each with copy text, a goods
 * image loaded by Glide, a short title and a two-price line. A tap can land in one of three
 * places, and each goes to its own listener method with the row's bind-time position: the row body
 * to OnItemClickListener, the image to onim, and the share text to fenxiang. The listener must be
 * set before the first tap, because every handler calls it directly. The list is kept by reference
 * and read on each bind.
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
import com.lx.whsq.libean.Copywriterfragmentbean;

import java.util.List;

/**
 * Share copywriting rows (CopywriterFragment, copywritingList): text, goods image, title and prices; the image opens the viewer, 分享 shares.
 */
public class CopyAdapter extends RecyclerView.Adapter<CopyAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller; a notify call is needed after the caller changes it.
     */
    private List<Copywriterfragmentbean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public CopyAdapter(Context context, List<Copywriterfragmentbean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_copy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The bean is fetched once and used for all the fields, instead of indexing the list for
        // each one.
        Copywriterfragmentbean.DataBean bean = list.get(position);
        holder.tv_copy.setText(bean.getCopy_text());
        Glide.with(context).load(bean.getItempic()).into(holder.image);
        holder.tv_title.setText(bean.getItemshorttitle());
        // The after-coupon price comes first and the original price second, separated by two
        // spaces. For example, 9.9 and 19.9 give 券后¥9.9  原价¥19.9.
        holder.tv_price.setText("券后¥" + bean.getItemendprice() + "  原价¥" + bean.getItemprice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The image and the share text each have their own listener, so a tap on either goes only
        // to onim or fenxiang and never also to the row callback.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onim(position);
            }
        });
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.fenxiang(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * All three callbacks receive the same bind-time index, and implementers must supply every one
     * of them.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void onim(int position);
        void fenxiang(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_copy;
        ImageView image;
        TextView tv_title;
        TextView tv_price;
        TextView tv_share;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_copy = itemView.findViewById(R.id.tv_copy);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_share = itemView.findViewById(R.id.tv_share);
        }
    }
}
