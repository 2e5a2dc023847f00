/*
 * Displays a list of goods as RecyclerView rows, each showing an image, a name, a source label and
 * a time. Two tap targets per row are forwarded to an outside listener. onCreateViewHolder
 * inflates each row and MyHolder looks up its views once. onBindViewHolder fills the views and
 * captures the bound position for both handlers. The owner must call setOnItemClickListener before
 * the user taps a row or its change text, because both handlers call the listener directly.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.NFHGoodsListBean;

import java.util.List;

public class NFHGoodsAdapter extends RecyclerView.Adapter<NFHGoodsAdapter.MyHolder> {
    private static final String TAG = "NFHGoodsAdapter";
    private Context context;
    /**
     * This is the caller's own list, kept by reference and read on every bind and count.
     */
    private List<NFHGoodsListBean.DataListBean> list;

    /**
     * Looks up each child view once for every inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_goodsImage;
        TextView tv_goodsName, tv_source, tv_time;
        TextView tv_change;

        public MyHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goodsImage = (ImageView) view.findViewById(R.id.iv_goodsImage);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_change = (TextView) view.findViewById(R.id.tv_change);
        }
    }

    public NFHGoodsAdapter(Context context, List<NFHGoodsListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; with attach set to false, RecyclerView adds
        // the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_nfhgoods, viewGroup, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Logs the full item each time a row is bound.
        Log.i(TAG, "onBindViewHolder: " + list.get(position).toString());
        // The logo resource is shown while loading and after a failed load, which replaces any
        // image left on a recycled row.
        Glide.with(context)
                .load(list.get(position).getNFHG_GoodsImgUrl())
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(holder.iv_goodsImage);
        holder.tv_goodsName.setText(list.get(position).getNFHG_GoodsName());
        // Six source codes are matched by exact, case-sensitive string comparison and each gets
        // its own label after the same prefix. Any other value falls to the final branch.
        if (list.get(position).getNFHG_Source().equals("YD")) {
            holder.tv_source.setText("来源: 云店");
        } else if (list.get(position).getNFHG_Source().equals("ALI")) {
            holder.tv_source.setText("来源: 淘宝/天猫");
        } else if (list.get(position).getNFHG_Source().equals("TAOBAO")) {
            holder.tv_source.setText("来源: 淘宝");
        } else if (list.get(position).getNFHG_Source().equals("TMALL")) {
            holder.tv_source.setText("来源: 天猫");
        } else if (list.get(position).getNFHG_Source().equals("JD")) {
            holder.tv_source.setText("来源: 京东");
        } else if (list.get(position).getNFHG_Source().equals("PDD")) {
            holder.tv_source.setText("来源: 拼多多");
        } else {
            holder.tv_source.setText("来源: 其他");
        }
        // The time value is shown as given, after a fixed label, without any formatting.
        holder.tv_time.setText("代理时间：" + list.get(position).getNFHG_Time());

        // Both handlers report the position passed to this bind, not a position looked up at the
        // moment of the click.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        // The change action is attached to a TextView, not a Button, and is reported through its
        // own callback.
        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnClickChange(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list, the adapter shows zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Two callbacks: one for a tap on the whole row and one for the change text; both receive the
     * bound position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnClickChange(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
