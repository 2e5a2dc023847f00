/*
 * Shows order records in a RecyclerView and opens a goods detail screen when a row is tapped. Each
 * row shows the image, name, pay time, quantity, order id, amount, status label and coin count
 * from the caller's list. The item's type picks which of three detail activities starts and which
 * extra it carries: the goods id for types "0" and "2", and the goods sign for type "1". Only the
 * two-argument constructor sets the context and list; with the no-argument one the list stays null
 * and getItemCount returns 0.
 */
package com.lx.whsq.edmk.ui.adapter.me.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.bean.me.order.UnionOrderBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

public class UnionOrderAdapter extends RecyclerView.Adapter<UnionOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<UnionOrderBean.DataListEntity> mData;
    /**
     * Holds the intent built by the most recent tap; each tap replaces it before starting the
     * activity.
     */
    private Intent intent;
    private BigDecimal num3;

    public UnionOrderAdapter() {
    }

    public UnionOrderAdapter(Context context, List<UnionOrderBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_union, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image = mData.get(position).getGoodsImage();
        image = !image.startsWith("http") ? "http:" + image : image;
        ImageUtils.load(image, holder.riv_image);
        holder.tv_goodsName.setText(mData.get(position).getGoodsName());
        holder.tv_time.setText("付款时间: " + mData.get(position).getPayTime());
        // Quantity gets an x prefix, so 3 reads as "x3".
        holder.tv_buyNum.setText("x" + mData.get(position).getGoodsNum());
        holder.tv_orderId.setText("订单编号: " + mData.get(position).getId());
        holder.tv_money.setText("¥ " + mData.get(position).getMoney());
        String type = mData.get(position).getType();
        String status = mData.get(position).getStatus();
        // Status codes map to paid ("0"), settled ("1") and expired ("-1").
        switch (status) {
            case "0":
                holder.tv_state.setText("已付款");
                break;
            case "1":
                holder.tv_state.setText("已结算");
                break;
            case "-1":
                holder.tv_state.setText("已失效");
                break;
        }

        // The coin count gets the "铜板" suffix, so 5 reads as "5铜板".
        holder.tv_tongBan.setText(mData.get(position).getTongBan() + "铜板");
        // type and position are captured at bind time and read when the row is tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "0", "1" and "2" each open a different detail screen with its own extra
                // key; any other type does nothing on tap.
                switch (type) {
                    case "0":
                        intent = new Intent(mContext, TaoDetailActivity.class);
                        intent.putExtra("taoId", mData.get(position).getGoodsId());
                        mContext.startActivity(intent);
                        break;
                    case "1":
                        intent = new Intent(mContext, PDDDetailActivity.class);
                        intent.putExtra("pddSign", mData.get(position).getGoodsSign());
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(mContext, JDDetailActivity.class);
                        intent.putExtra("jdId", mData.get(position).getGoodsId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView riv_image;
        private final TextView tv_goodsName;
        private final TextView tv_buyNum;
        private final TextView tv_orderId;
        private final TextView tv_tongBan;
        private final TextView tv_money;
        private final TextView tv_time;
        private final LinearLayout ll_item;
        private final LinearLayout ll_goods;
        private final TextView tv_sourceName;
        private final TextView tv_state;

        /**
         * Caches the row's child views once, so binding does not search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_goods = itemView.findViewById(R.id.ll_goods);
            riv_image = itemView.findViewById(R.id.riv_image);
            tv_sourceName = itemView.findViewById(R.id.tv_sourceName);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_buyNum = itemView.findViewById(R.id.tv_buyNum);
            tv_orderId = itemView.findViewById(R.id.tv_orderId);
            tv_tongBan = itemView.findViewById(R.id.tv_tongBan);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
