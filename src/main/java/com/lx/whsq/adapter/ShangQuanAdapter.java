/*
 * Binds order records into item_xinshangquan rows. Each row shows a Picasso-loaded image, the
 * title, pay date, id, point amount followed by "铜板", hyrefee inside "优惠…元", and price after "￥".
 * Image loading picks either the record's image path or the bundled logo.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.ShangQuanbean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShangQuanAdapter extends RecyclerView.Adapter<ShangQuanAdapter.MyHolder> {
    private Context context;
    private List<ShangQuanbean.DataListBean> list;
    private ShangQuanAdapter.OnItemClickListener onItemClickListener;

    public ShangQuanAdapter(Context context, List<ShangQuanbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xinshangquan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // TextUtils.isEmpty is true for both null and "". Either case falls back to the bundled
        // R.mipmap.logo, so Picasso is never handed an empty path.
        if (TextUtils.isEmpty(list.get(position).getImages())) {
            // MemoryPolicy.NO_CACHE skips the memory-cache lookup, so each bind decodes the image
            // again. fit() waits until image1 is measured and scales the image to its bounds.
            Picasso.with(context).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {

            Picasso.with(context).load(list.get(position).getImages()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);

        }
        holder.tv_name.setText(list.get(position).getTitle());
        holder.tv_time.setText("时间：" + list.get(position).getPay_date());
        // The trailing + "" only forces string concatenation, so the id shows in its plain string
        // form whatever its type.
        holder.tv_order.setText("订单号: " + list.get(position).getId() + "");
        // Built by concatenation, so if a getter returns a null reference the row shows the text
        // "null" instead of throwing.
        holder.tv_tongban.setText(list.get(position).getPoint() + "铜板");
        holder.tv_youhui.setText("优惠" + list.get(position).getHyrefee() + "元");
        holder.tv_shifu.setText("￥" + list.get(position).getPrice());


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs against a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    public void setOnItemClickListener(ShangQuanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_order, tv_tongban, tv_youhui, tv_shifu;
        ImageView image1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_tongban = itemView.findViewById(R.id.tv_tongban);
            tv_youhui = itemView.findViewById(R.id.tv_youhui);
            tv_shifu = itemView.findViewById(R.id.tv_shifu);
            image1 = itemView.findViewById(R.id.image1);
        }
    }
}
