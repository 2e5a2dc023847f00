/*
 * Lists goods records in a RecyclerView with an image, name, source label and time per row, and
 * passes taps on the row and on its change button to a listener the caller supplies. Rows are
 * inflated from item_nfhgoods and bound from the caller's list, which is kept by reference.
 * setOnItemClickListener has to be called before any row is tapped, because both click handlers
 * call the listener directly. The source label comes from a fixed set of source codes, with a
 * fallback label for every other code.
 */
package com.lx.whsq.edmk.ui.adapter.me.nfh;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.nfh.NFHGoodsListBean;

import java.util.List;

public class NFHGoodsAdapter extends RecyclerView.Adapter<NFHGoodsAdapter.MyHolder> {

    private static final String TAG = "NFHGoodsAdapter";
    private Context context;
    private List<NFHGoodsListBean.DataListBean> list;
    /**
     * Receives both kinds of tap; it is read when the tap happens, so replacing it later also
     * affects rows that are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public NFHGoodsAdapter(Context context, List<NFHGoodsListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_nfhgoods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Logs each bound entry's toString output under the tag above.
        Log.i(TAG, "onBindViewHolder: " + list.get(position).toString());
        // 填充数据
        Glide.with(context).load(list.get(position).getNFHG_GoodsImgUrl())
                .apply(new RequestOptions()
                .error(R.mipmap.app_logo_circle_gray)
                .placeholder(R.mipmap.app_logo_circle_gray)).into(holder.iv_goodsImage);

        holder.tv_goodsName.setText(list.get(position).getNFHG_GoodsName());
        // Source codes are compared exactly and case-sensitively, so "YD" gets its own label but
        // "yd" falls through to the "其他" (other) label.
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
        // Prefixes the time with a label meaning agency time.
        holder.tv_time.setText("代理时间：" + list.get(position).getNFHG_Time());

        // 点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        // The change button has its own callback, OnClickChange, so the caller can tell it apart
        // from a plain row tap.
        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnClickChange(position);
            }
        });
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        // 返回数据的数量
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the two tappable areas of a row; both receive the position captured at bind
     * time.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnClickChange(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        // 根据布局来
        LinearLayout ll_item;
        ImageView iv_goodsImage;
        TextView tv_goodsName, tv_source, tv_time, tv_change;

        /**
         * Finds each child view once per inflated row; each id has to exist in item_nfhgoods, or
         * findViewById returns null for that field.
         */
        public MyHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);

            iv_goodsImage = (ImageView) itemView.findViewById(R.id.iv_goodsImage);

            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_change = itemView.findViewById(R.id.tv_change);
        }
    }
}
