/*
 * Shows CFMGoodsListBean.DataListBean items as item_cfmgoods rows with an image, name, sell tag,
 * price, coupon, PTFL amount, a readable source label and a sort value. It forwards row taps and
 * four separate button taps to an OnItemClickListener. The host supplies the list in the
 * constructor and must call setOnItemClickListener before the first tap, because every click
 * handler calls the listener directly with the position captured at bind time. The set-top button
 * is hidden on the first row and shown on every other row.
 */
package com.lx.whsq.edmk.ui.adapter.me.cfm;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.cfm.CFMGoodsListBean;

import java.util.List;

public class CFMGoodsAdapter extends RecyclerView.Adapter<CFMGoodsAdapter.MyHolder> {

    private static final String TAG = "CFMGoodsAdapter";
    private Context context;
    private List<CFMGoodsListBean.DataListBean> list;

    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_goodsImage;
        TextView tv_goodsName;
        TextView tv_source;
        TextView tv_price;
        TextView tv_coupon;
        TextView tv_PTFL;
        TextView tv_sort;
        TextView tv_sellTag;
        Button btn_delete;
        Button btn_setTop;
        Button btn_setSort;
        Button btn_setTag;

        public MyHolder(View view) {
            super(view);

            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goodsImage = (ImageView) view.findViewById(R.id.iv_goodsImage);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
            tv_PTFL = (TextView) view.findViewById(R.id.tv_PTFL);
            tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            tv_sellTag = (TextView) view.findViewById(R.id.tv_sellTag);
            btn_delete = (Button) view.findViewById(R.id.btn_delete);
            btn_setTop = (Button) view.findViewById(R.id.btn_setTop);
            btn_setSort = (Button) view.findViewById(R.id.btn_setSort);
            btn_setTag = (Button) view.findViewById(R.id.btn_setTag);
        }
    }

    public CFMGoodsAdapter(Context context, List<CFMGoodsListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cfmgoods, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Logs the item's toString on every bind, including each rebind that happens while
        // scrolling.
        Log.i(TAG, "onBindViewHolder: " + list.get(position).toString());

        // Glide shows the grey round logo while the image loads and again if the load fails. A new
        // request into this recycled ImageView replaces any earlier one, so the previous item's
        // image does not remain.
        Glide.with(context).load(list.get(position).getCFMG_ImgUrl())
                .apply(new RequestOptions()
                .error(R.mipmap.app_logo_circle_gray)
                .placeholder(R.mipmap.app_logo_circle_gray))
                .into(holder.iv_goodsImage);

        holder.tv_goodsName.setText(list.get(position).getCFMG_GoodsName());

        holder.tv_sellTag.setText(list.get(position).getCFMG_SellTag());
        // Price gets a ¥ prefix, coupon a 元券 suffix and PTFL a 铜板 suffix. The values are joined
        // exactly as the getters return them, so a null value appears as the text "null".
        holder.tv_price.setText("¥ " + list.get(position).getCFMG_Price() );
        holder.tv_coupon.setText(list.get(position).getCFMG_Coupon()  + "元券");
        holder.tv_PTFL.setText(list.get(position).getCFMG_PTFL() + "铜板");

        // Source codes map to display names by exact, case-sensitive match. For example "TMALL"
        // shows 天猫, while "tmall" or any code not listed falls through to 其他.
        if ( list.get(position).getCFMG_Source().equals( "YD" )) {
            holder.tv_source.setText("云店");
        } else if ( list.get(position).getCFMG_Source().equals( "ALI" ) ) {
            holder.tv_source.setText("淘宝/天猫");
        }else if ( list.get(position).getCFMG_Source().equals( "TAOBAO" ) ) {
            holder.tv_source.setText("淘宝");
        }else if ( list.get(position).getCFMG_Source().equals( "TMALL" ) ) {
            holder.tv_source.setText("天猫");
        }else if ( list.get(position).getCFMG_Source().equals( "JD" ) ) {
            holder.tv_source.setText("京东");
        }else if ( list.get(position).getCFMG_Source().equals( "PDD" ) ) {
            holder.tv_source.setText("拼多多");
        }else {
            holder.tv_source.setText("其他");
        }

        holder.tv_sort.setText("排序：" +list.get(position).getCFMG_Sort());


        // A tap on the whole row goes to OnItemClickListener. Each of the four buttons reports to
        // its own callback with the same bound position.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnItemClickListener(position);
            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnDelete(position);
            }
        });

        holder.btn_setTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnSetTop(position);
            }
        });

        holder.btn_setSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnSetSort(position);
            }
        });

        holder.btn_setTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.OnSetTag(position);
            }
        });

        // Both branches set the visibility explicitly because holders are recycled. Position 0
        // hides set-top, and position 1 or any later position shows it.
        if (position > 0) {
            holder.btn_setTop.setVisibility(View.VISIBLE);
        }else {
            holder.btn_setTop.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so onBindViewHolder never runs against it.
        if(list == null ) {
            return 0;
        }
        return list.size();
    }

    private OnItemClickListener onItemClickListener;

    //定义接口
    public interface OnItemClickListener {

        /**
         * Each callback receives the row position as it was at bind time, which the host uses to
         * look up the item in its own list.
         */
        void OnItemClickListener(int position);
        void OnSetTag(int position);
        void OnSetTop(int position);
        void OnSetSort(int position);
        void OnDelete(int position);
    }

    // 定义方法，并给控件添加一个点击等事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
