/*
 * Shows one card per order in a RecyclerView: the shop name, the amount paid, an optional label
 * for orders bought on someone's behalf, a nested list of the order's products, and a set of
 * action buttons chosen by the order's status code. Tapping the card header or any product opens
 * YunOrderDetailActivity for that order. The eight action buttons all share this adapter's
 * onClick. It finds the row from the position stored in each button's tag during binding, and
 * passes the order id and pay amount to the listener registered through setOnItemClickListener.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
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
import com.lx.whsq.cuiactivity.YunOrderDetailActivity;
import com.lx.whsq.cuibean.OrderYunBean;

import java.util.List;

/**
 * The adapter is its own View.OnClickListener, so the eight buttons of every row reuse one handler
 * instead of getting a new listener object on each bind.
 */
public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<OrderYunBean.DataListEntity> mData;

    /**
     * With this constructor, mContext and mData stay null. getItemCount then returns 0, and the
     * ViewHolder constructor passes a null context to LinearLayoutManager.
     */
    public AllOrderAdapter() {
    }

    public AllOrderAdapter(Context context, List<OrderYunBean.DataListEntity> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allorder_cui, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each button's tag holds the row position from this bind. onClick casts the tag back to
        // int to look up the order, so a button must be bound before it is clicked.
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.button5.setTag(position);
        holder.button6.setTag(position);
        holder.button7.setTag(position);
        holder.button8.setTag(position);
        //是否显示
        switch (mData.get(position).getDaimai()){
            case "0":
                holder.tv3.setText("");
                break;
            case "1":
                holder.tv3.setText("代买订单");
                break;
        }



        holder.tv1.setText(mData.get(position).getShopName());
        holder.tv4.setText(mData.get(position).getPayMoney());


        //查看更多
        holder.allSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YunOrderDetailActivity.class);
                intent.putExtra("orderId", mData.get(position).getOrderId());
                mContext.startActivity(intent);
            }
        });


        //订单下面商品

        try {
            // A null product list, or any failure while building the nested adapter, is caught
            // here so the status section below still runs. When the list is empty the nested
            // list is left without an adapter, so nothing from an earlier bind is shown.
            holder.goodsRecyclerView.setAdapter(null);
            // This line throws NullPointerException when the order has no product list, and the
            // catch below swallows it.
            List<OrderYunBean.DataListEntity.ProductListEntity> goods = mData.get(position).getProductList();

            if (goods.size() != 0) {
                final ShopAdapter shopAdapter = new ShopAdapter(mContext, goods);
                // The nested ShopAdapter is given the same daimai code as the order, so product
                // rows can use the order's on-behalf flag.
                shopAdapter.setType(mData.get(position).getDaimai());
                holder.goodsRecyclerView.setAdapter(shopAdapter);
                //监听
                shopAdapter.setOnItemClick(new ShopAdapter.onItemClick() {
                    @Override
                    public void OnItemClick() {
                        Intent intent = new Intent(mContext, YunOrderDetailActivity.class);
                        intent.putExtra("orderId", mData.get(position).getOrderId());
                        mContext.startActivity(intent);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each case sets the status text in tv2, shows the button bar when needed, and shows only
        // the buttons for that status. An unmatched status changes none of these, so the views
        // keep the state from a previous bind of the recycled holder.
        switch (mData.get(position).getStatus()) {
            case "0":

                holder.tv2.setText("待付款");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);

                break;
            case "1":

                holder.tv2.setText("待发货");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                // Example: for status "1" where the first product's isyg is "1", button3 is first
                // made visible and then hidden, so the bar shows no action button.
                holder.button3.setVisibility(View.VISIBLE);
                //判断为余购
                String isYG = firstIsyg(mData.get(position).getProductList());
                if ("1".equals(isYG)){
                    holder.button3.setVisibility(View.GONE);
                }
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);
                break;
            case "2":
                holder.tv2.setText("待收货");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
                isYG = firstIsyg(mData.get(position).getProductList());
                if ("1".equals(isYG)){
                    holder.button3.setVisibility(View.GONE);
                }
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);

                break;
            case "3":
                holder.tv2.setText("待评价");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                holder.button5.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);

                break;
            case "4":
                // Status "4" and "5" hide the whole bar without changing the individual buttons,
                // so the buttons keep their earlier visibility inside the hidden bar.
                holder.tv2.setText("已完成");
                holder.buttonViewAll.setVisibility(View.GONE);

                break;
            case "5":
                holder.tv2.setText("已取消");
                holder.buttonViewAll.setVisibility(View.GONE);
                break;
            case "6":
                holder.tv2.setText("退款中");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                holder.button7.setVisibility(View.VISIBLE);
                // Status "6" is the only case that shows both button7 and button8.
                holder.button8.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);

                break;
            case "7":
                holder.tv2.setText("已退款");
                holder.buttonViewAll.setVisibility(View.VISIBLE);

                holder.button7.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                // This second call overrides the VISIBLE set above, so for status "7" the whole
                // bar ends up hidden even though button7 was made visible inside it.
                holder.buttonViewAll.setVisibility(View.GONE);

                break;
            case "8":

                holder.tv2.setText("交易成功");
                holder.buttonViewAll.setVisibility(View.VISIBLE);
                holder.button5.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);

                break;
        }

        // This check runs after the status switch, so an ishot value of 1 hides button3 whatever
        // status had shown it, for example status "1" or "2".
        if (mData.get(position).getIshot() == 1){
            holder.button3.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null for a null or empty product list. The callers compare with "1".equals, so null
     * counts as not isyg and button3 stays visible.
     */
    private String firstIsyg(List<OrderYunBean.DataListEntity.ProductListEntity> goods) {
        return goods == null || goods.isEmpty() ? null : goods.get(0).getIsyg();
    }

    /**
     * The nested product list's layout manager is set once per holder, not on every bind. Only the
     * adapter is swapped in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final RecyclerView goodsRecyclerView;
        private final RelativeLayout buttonViewAll;
        private final TextView button1;
        private final TextView button2;
        private final TextView button3;
        private final TextView button4;
        private final TextView button5;
        private final TextView button6;
        private final TextView button7;
        private final TextView button8;
        private final LinearLayout allSize;
        private final LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llView = itemView.findViewById(R.id.llView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            goodsRecyclerView = itemView.findViewById(R.id.goodsRecyclerView);
            buttonViewAll = itemView.findViewById(R.id.ButtonViewAll);
            button1 = itemView.findViewById(R.id.button1);
            button2 = itemView.findViewById(R.id.button2);
            button3 = itemView.findViewById(R.id.button3);
            button4 = itemView.findViewById(R.id.button4);
            button5 = itemView.findViewById(R.id.button5);
            button6 = itemView.findViewById(R.id.button6);
            button7 = itemView.findViewById(R.id.button7);
            button8 = itemView.findViewById(R.id.button8);

            allSize = itemView.findViewById(R.id.allSize);

            // This uses the adapter's mContext rather than itemView's context, so the adapter must
            // be built with the two-argument constructor.
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            button1.setOnClickListener(AllOrderAdapter.this);
            button2.setOnClickListener(AllOrderAdapter.this);
            button3.setOnClickListener(AllOrderAdapter.this);
            button4.setOnClickListener(AllOrderAdapter.this);
            button5.setOnClickListener(AllOrderAdapter.this);
            button6.setOnClickListener(AllOrderAdapter.this);
            button7.setOnClickListener(AllOrderAdapter.this);
            button8.setOnClickListener(AllOrderAdapter.this);


        }
    }

    /**
     * onClick passes PRACTISE for every button; ITEM is never passed by the code in this class.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * onItemClick receives the tapped view, so an implementation can tell the buttons apart by
     * v.getId(). The count argument receives the order's pay amount, not a quantity.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position, String orderId, String count);

        void onItemLongClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer autoboxed from the int position set during binding. A view without
        // a tag would make this cast throw NullPointerException.
        int website = (int) v.getTag();
        // With no listener registered, taps on the buttons do nothing.
        if (mOnItemClickListener != null) {
            // Every case passes the same arguments, so the listener, not this switch, decides the
            // action from the view id.
            switch (v.getId()) {
                case R.id.button1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button4:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button5:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button6:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button7:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.button8:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
                case R.id.llView:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, website, mData.get(website).getOrderId(), mData.get(website).getPayMoney());
                    break;
            }
        }
    }


}
