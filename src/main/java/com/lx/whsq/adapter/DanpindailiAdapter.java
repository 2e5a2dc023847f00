/*
 * Lists single-product agency entries in a RecyclerView: each item_danpindaili row shows a
 * Glide-loaded image, the goods name and a source label. A tap anywhere on the row calls the
 * caller's OnItemClickListener.OnItemClickListener with the position the row was bound at. The
 * list is read by reference on each bind, and a null list shows no rows.
 */
package com.lx.whsq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.libean.Danpindailibean;

import java.util.List;

public class DanpindailiAdapter extends RecyclerView.Adapter<DanpindailiAdapter.MyHolder> {
    private static final String TAG = "ShopAdapter";
    private Context context;
    private List<Danpindailibean.DataListBean> list;
    /**
     * Set through setOnItemClickListener; it must be set before the first row tap, because the
     * click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public DanpindailiAdapter(Context context, List<Danpindailibean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_danpindaili, parent, false);
        return new MyHolder(inflate);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // The logo is both the placeholder and the error image, so a row shows it while loading
        // and when the URL fails to load.
        Glide.with(context)
                .load(list.get(position).getMSMG_ImgUrl())
                .apply(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).into(holder.im_icon);
        // The handler captures this bind's position, so a row that moves without being rebound
        // still reports its old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        // Name and source are rewritten on every bind, including the empty source text, so
        // recycled holders do not show stale values.
        holder.tv_productName.setText(list.get(position).getMSMG_GoodsName());
        // Only YD, ALI, JD and PDD are mapped. Any other code clears the source text.
        // A null source cannot be compared.
        if (list.get(position).getMSMG_Source().equals("YD")){
            holder.tv_source.setText("来源: "+"云店");
        }else if (list.get(position).getMSMG_Source().equals("ALI")){
            holder.tv_source.setText("来源: "+"淘宝/天猫");
        }else if (list.get(position).getMSMG_Source().equals("JD")){
            holder.tv_source.setText("来源: "+"京东");
        }else if (list.get(position).getMSMG_Source().equals("PDD")){
            holder.tv_source.setText("来源: "+"拼多多");
        }else {
            holder.tv_source.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_productName;
        TextView tv_source;
        ImageView im_icon;


        /**
         * Views are looked up once per holder; binding only sets their contents.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_source = itemView.findViewById(R.id.tv_source);
            im_icon = itemView.findViewById(R.id.im_icon);


        }
    }

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
        public void OnLook(int position);
    }
}
