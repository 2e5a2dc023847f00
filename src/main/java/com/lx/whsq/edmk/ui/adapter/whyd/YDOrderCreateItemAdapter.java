/*
 * Shows the goods lines inside one cart group of an order being created, one row per GoodsItem
 * with name, spec, quantity, copper coins, price and image. A tap on a row opens YDDetailActivity
 * with the goods id under "ydId". YDOrderCreateListAdapter creates one instance for each group row
 * and passes it that group's goods list.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

public class YDOrderCreateItemAdapter extends RecyclerView.Adapter<YDOrderCreateItemAdapter.MyHolder> {

    private Context mContext;
    /**
     * Held by reference. Each bind reads it by position, and a null list shows no rows.
     */
    private List<YDCartListBean.CartItem.GoodsItem> mData;

    public YDOrderCreateItemAdapter(Context mContext, List<YDCartListBean.CartItem.GoodsItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's own context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yd_order_create_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_gTitle.setText(mData.get(position).getGoodsName());
        holder.tv_gSpecInfo.setText(mData.get(position).getSpecInfo());
        // The quantity is shown with an x prefix, so a num of 3 reads "x3".
        holder.tv_gBuyNum.setText("x"+mData.get(position).getNum());
        holder.tv_gPTFL.setText(mData.get(position).getTongBan()+"铜板");
        // The price gets a currency-sign prefix with no space, unlike the goods list cards.
        holder.tv_gPrice.setText("¥"+mData.get(position).getPrice());

        ImageUtils.load(mData.get(position).getGoodsImage(), holder.iv_gImage);

        // The click handler captures the bind-time position and looks up the goods id only when
        // the row is tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YDDetailActivity.class);
                intent.putExtra("ydId", mData.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Finds the row's views once at creation; every one of them is written on each bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView iv_gImage;
        private TextView tv_gTitle,tv_gSpecInfo,tv_gBuyNum, tv_gPTFL,tv_gPrice;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_gImage = itemView.findViewById(R.id.iv_gImage);
            tv_gTitle = itemView.findViewById(R.id.tv_gTitle);
            tv_gSpecInfo = itemView.findViewById(R.id.tv_gSpecInfo);
            tv_gBuyNum = itemView.findViewById(R.id.tv_gBuyNum);
            tv_gPTFL = itemView.findViewById(R.id.tv_gPTFL);
            tv_gPrice = itemView.findViewById(R.id.tv_gPrice);
        }
    }
}
