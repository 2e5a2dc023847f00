/*
 * Lists agency products in a RecyclerView: each item_dailichanpin row shows a product image loaded
 * by Glide, the name, the agency time, a source label and the agency region. Taps on a row reach
 * the caller's OnItemClickListener through its OnItemClickListener method, and taps on the row's
 * tv_tihuan view through OnLook, both with the row index. The iszixuan flag, fixed at
 * construction, decides in each holder whether tv_tihuan is shown. The list is held by reference
 * and read on every bind.
 */
package com.lx.whsq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.lx.whsq.libean.Dailibean;

import java.util.List;

public class DailichanpinAdapter extends RecyclerView.Adapter<DailichanpinAdapter.MyHolder> {
    private static final String TAG = "ShopAdapter";
    private Context context;
    private List<Dailibean.DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "1" in every holder constructor; the value "1" hides the tv_tihuan view on all
     * rows.
     */
    private String iszixuan;

    public DailichanpinAdapter(Context context, List<Dailibean.DataListBean> list,String iszixuan) {
        this.context = context;
        this.list = list;
        this.iszixuan=iszixuan;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dailichanpin, parent, false);
        return new MyHolder(inflate);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // The logo is used as both the placeholder and the error image, so a recycled row does not
        // keep the previous row's picture while loading, or after a failed load.
        Glide.with(context)
                .load(list.get(position).getProductImage())
                .apply(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).into(holder.im_icon);
        // Both listeners capture the position passed to this bind, so a tap reports the index the
        // row had when it was last bound. setOnItemClickListener has to be called before the first
        // tap, because the handlers call the listener directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.tv_tihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnLook(position);
            }
        });

        holder.tv_productName.setText(list.get(position).getProductName());
        holder.tv_time.setText("代理时间："+list.get(position).getTime());
        // Source codes below are matched exactly and case-sensitively: "YD_YHQ" reaches its own
        // branch because equals does not match prefixes, while "yd" falls through and clears the
        // text.
        Log.e("nihao",list.get(position).getSource());
        // Maps each known source code to a display name. An unknown code clears the text.
        if (list.get(position).getSource().equals("YD")){
            holder.tv_source.setText("来源: "+"云店");
        }else if (list.get(position).getSource().equals("ALI")){
            holder.tv_source.setText("来源: "+"淘宝/天猫");
        }else if (list.get(position).getSource().equals("JD")){
            holder.tv_source.setText("来源: "+"京东");
        }else if (list.get(position).getSource().equals("PDD")){
            holder.tv_source.setText("来源: "+"拼多多");
        }else if (list.get(position).getSource().equals("YD_YHQ")){
            holder.tv_source.setText("来源: "+"云店-优惠券");
        }else if (list.get(position).getSource().equals("CX_JP")){
            holder.tv_source.setText("来源: "+"机票");
        }else if (list.get(position).getSource().equals("CX_JD")){
            holder.tv_source.setText("来源: "+"酒店");
        }else if (list.get(position).getSource().equals("CX_HCP")){
            holder.tv_source.setText("来源: "+"火车票");
        }else if (list.get(position).getSource().equals("CX_XYK")){
            holder.tv_source.setText("来源: "+"信用卡");
        }else {
            holder.tv_source.setText("");
        }
        // Province, city and area are joined with no separator; for example "A", "B" and "C" give
        // 代理区域：ABC.
        holder.tv_area.setText("代理区域："+list.get(position).getProvince() + list.get(position).getCity() + list.get(position).getArea());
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
        TextView tv_fee;
        TextView tv_source;
        TextView tv_time;
        ImageView im_icon;
        TextView tv_area;
        TextView tv_tihuan;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_fee = itemView.findViewById(R.id.tv_fee);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_time = itemView.findViewById(R.id.tv_time);
            im_icon = itemView.findViewById(R.id.im_icon);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_tihuan = itemView.findViewById(R.id.tv_tihuan);
            // Any value other than "1" leaves tv_tihuan as the layout declares it.
            if (iszixuan.equals("1")){
                tv_tihuan.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Positions passed here are indices into the list given to the constructor.
     */
    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
        public void OnLook(int position);
    }
}
