/*
 * Binds a list of order entries to rows that show the shop name, the pay amount, a nested list of
 * the order's products, and a status label with action buttons chosen from the order's status
 * code. Each row's products go into their own YunShopAdapter, shown in a vertical inner
 * RecyclerView. All six action buttons send their clicks to this adapter's onClick. It reads the
 * row position stored in the button's tag during binding, then passes that row's order id and pay
 * amount to the registered OnItemClickListener. Until setOnItemClickListener is called, clicks
 * reach no listener.
 */
package com.lx.whsq.kehu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.OrderYunBean;

import java.util.List;

public class YunAllOrderAdapter extends RecyclerView.Adapter<YunAllOrderAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The list is held by reference, not copied. getItemCount treats a null list as empty, but
     * binding expects a non-null list with non-null entries.
     */
    private List<OrderYunBean.DataListEntity> mData;

    /**
     * With this constructor mData stays null, so getItemCount returns 0 and no row is ever bound.
     */
    public YunAllOrderAdapter() {
    }

    public YunAllOrderAdapter(Context context, List<OrderYunBean.DataListEntity> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Stays null until setOnItemClickListener is called, and onClick checks it before every use.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * orderId and payMonrny are read from the clicked row's entry with getOrderId and
         * getPayMoney.
         */
        void onItemClick(View view, ViewName viewName, int position,String orderId,String payMonrny);

        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout because getItemViewType is not overridden.
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allorder_cui, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each button's tag holds this bind's position as a boxed Integer, and onClick casts it
        // back to find the row. The tags are set on every bind, so a recycled holder always points
        // at its current row.
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.button5.setTag(position);
        holder.button6.setTag(position);

        holder.tv1.setText(mData.get(position).getShopName());

        holder.tv4.setText(mData.get(position).getPayMoney());
        // Any exception from the product list is logged here, and the row still gets its status
        // below. A null or empty list clears the inner adapter.
        try {
            List<OrderYunBean.DataListEntity.ProductListEntity> shopList = mData.get(position).getProductList();
            if (shopList == null || shopList.size() == 0) {
                holder.goodsRecyclerView.setAdapter(null);
            } else {
                // A new inner adapter is built on every bind, so a recycled holder never shows the
                // previous order's products.
                YunShopAdapter yunShopAdapter = new YunShopAdapter(mContext,shopList);
                holder.goodsRecyclerView.setAdapter(yunShopAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Status codes are the strings "0" to "8". An unknown code matches no case and leaves the
        // label as it was with no action button shown, and a null status throws NullPointerException.
        // buttonViewAll is hidden for every known code. The action buttons are hidden first, and
        // this switch shows only those the status needs.
        holder.button1.setVisibility(View.GONE);
        holder.button2.setVisibility(View.GONE);
        holder.button3.setVisibility(View.GONE);
        holder.button4.setVisibility(View.GONE);
        holder.button5.setVisibility(View.GONE);
        holder.button6.setVisibility(View.GONE);
        switch (mData.get(position).getStatus()) {
            case "0":
                holder.tv2.setText("待付款");
                holder.buttonViewAll.setVisibility(View.GONE);
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tv2.setText("待发货");
                holder.buttonViewAll.setVisibility(View.GONE);
                holder.button3.setVisibility(View.VISIBLE);
                break;
            // For example, status "2" leaves buttons 3, 4 and 6 visible and buttons 1, 2 and 5
            // hidden.
            case "2":
                holder.tv2.setText("待收货");
                holder.buttonViewAll.setVisibility(View.GONE);
                holder.button3.setVisibility(View.VISIBLE);
                holder.button6.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tv2.setText("待评价");
                holder.buttonViewAll.setVisibility(View.GONE);
                holder.button5.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.tv2.setText("已评价");
                holder.buttonViewAll.setVisibility(View.GONE);
                break;
            case "5":
                holder.tv2.setText("已取消");
                holder.buttonViewAll.setVisibility(View.GONE);
                break;
            case "6":
                holder.tv2.setText("退款中");
                holder.buttonViewAll.setVisibility(View.GONE);
                break;
            case "7":
                holder.tv2.setText("已退款");
                holder.buttonViewAll.setVisibility(View.GONE);
                break;
            case "8":
                holder.tv2.setText("交易成功");
                holder.buttonViewAll.setVisibility(View.GONE);
                holder.button5.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * An inner, non-static class, so it can read mContext and register the enclosing adapter as
     * each button's click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llView;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView button1;
        private final TextView button2;
        private final TextView button3;
        private final TextView button4;
        private final TextView button5;
        private final TextView button6;
        private final LinearLayout allSize;
        private final RelativeLayout buttonViewAll;
        private final RecyclerView goodsRecyclerView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.goodsRecyclerView);
            buttonViewAll = (RelativeLayout) itemView.findViewById(R.id.ButtonViewAll);
            button1 = (TextView) itemView.findViewById(R.id.button1);
            button2 = (TextView) itemView.findViewById(R.id.button2);
            button3 = (TextView) itemView.findViewById(R.id.button3);
            button4 = (TextView) itemView.findViewById(R.id.button4);
            button5 = (TextView) itemView.findViewById(R.id.button5);
            button6 = (TextView) itemView.findViewById(R.id.button6);
            allSize = (LinearLayout) itemView.findViewById(R.id.allSize);

            // The inner list's layout manager is set once per holder, while its adapter is
            // replaced on each bind. It is built from the context passed to the adapter's
            // constructor.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            goodsRecyclerView.setLayoutManager(linearLayoutManager);

            // The buttons share one listener, and onClick tells them apart by view id.
            button1.setOnClickListener(YunAllOrderAdapter.this);
            button2.setOnClickListener(YunAllOrderAdapter.this);
            button3.setOnClickListener(YunAllOrderAdapter.this);
            button4.setOnClickListener(YunAllOrderAdapter.this);
            button5.setOnClickListener(YunAllOrderAdapter.this);
            button6.setOnClickListener(YunAllOrderAdapter.this);


        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag written in onBindViewHolder, so the position is the one recorded
        // at the last bind of this holder.
        final int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // Every listed id makes the same call with ViewName.PRACTISE. The listener must use
            // view.getId() to tell which button was pressed, and an id not listed does nothing.
            switch (v.getId()) {
                case R.id.llView:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button4:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button5:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;
                case R.id.button6:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position,mData.get(position).getOrderId(),mData.get(position).getPayMoney());
                    break;

            }
        }
    }


    /**
     * Passing null turns off click dispatch, because onClick skips a null listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
