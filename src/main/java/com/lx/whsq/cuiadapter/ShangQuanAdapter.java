/*
 * Shows a list of shop voucher orders in a RecyclerView, one row per
 * ShangQuanOrderBean.DataListEntity taken from mData. onBindViewHolder fills the texts, picks
 * which action buttons show from the order's status code, and stores the row index as each
 * button's tag. Tapping the row body starts ShangQuanOrderDetailActivity with that order's id. The
 * four buttons all route to this adapter's own onClick, which reads the tag back and forwards the
 * order id and price to the listener set through setOnItemClickListener. Starting the detail
 * screen uses the Context given to the two-argument constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.ShangQuanOrderBean;
import com.lx.whsq.home2.ShangQuanOrderDetailActivity;

import java.util.List;

public class ShangQuanAdapter extends RecyclerView.Adapter<ShangQuanAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    /**
     * The caller's list object itself is stored, not a copy, so changes to it show only after the
     * caller notifies the adapter.
     */
    private List<ShangQuanOrderBean.DataListEntity> mData;
    private OnItemClickListener mOnItemClickListener;




    public ShangQuanAdapter(Context mContext , List<ShangQuanOrderBean.DataListEntity> mData ) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * With this constructor mData stays null, so getItemCount returns 0 and onBindViewHolder is
     * never reached.
     */
    public ShangQuanAdapter() {

    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangquan, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused for other rows, so the tags are rewritten on every bind; onClick
        // casts the tag back to int to find the row the holder now shows.
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.tv1.setText(mData.get(position).getShopName());

        // A null status makes the string switch throw NullPointerException. "0" shows button1 and
        // button2, "1" shows button3 and button4, and "2" to "5" hide relLayout as a whole. A code
        // outside "0" to "5" matches no case, so the label and visibilities left from the row this
        // holder last showed stay in place.
        String status = mData.get(position).getStatus();
        switch (status) {
            case "0":
                holder.tv2.setText("待支付");
                // Cases "0" and "1" set relLayout and all four buttons, because a recycled holder
                // may carry the hidden layout or the other case's buttons from an earlier bind.
                holder.relLayout.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                break;
            case "1":
                holder.tv2.setText("待使用");
                holder.relLayout.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                break;
            case "2":
                holder.tv2.setText("已使用");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case "3":
                holder.tv2.setText("已过期");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case "4":
                holder.tv2.setText("已退款");
                holder.relLayout.setVisibility(View.GONE);
                break;
            case "5":
                holder.tv2.setText("已取消");
                holder.relLayout.setVisibility(View.GONE);
                break;
        }


        // Each text is built by string concatenation, so a null getter result appears as the word
        // "null".
        holder.tv3.setText("¥ " +mData.get(position).getPrice());
        holder.tv4.setText(mData.get(position).getMoney()+"元代金券");
        holder.tv5.setText(mData.get(position).getStartDate()+" 至 "+mData.get(position).getEndDate());
        holder.tv6.setText(mData.get(position).getIntegral()+"铜板");



        // A new listener replaces the old one on every bind; it captures this bind's position and
        // reads the order id from mData only when tapped, sending it under the "OrderId" extra
        // key.
        holder.view.setOnClickListener(new View.OnClickListener() { //Item点击事件
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext , ShangQuanOrderDetailActivity.class);
                intent.putExtra("OrderId", mData.get(position).getOrderId());
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {


        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Tells the listener which part of the row was tapped; onClick sends PRACTISE for every
     * button.
     */
    public enum ViewName {
        ITEM,

        PRACTISE
    }

    //自定义按钮点击事件监听
    public interface OnItemClickListener {
        /**
         * pos is the index read from the button's tag, id comes from getOrderId and price from
         * getPrice of the entry at that index.
         */
        void onItemClick(View v, ViewName viewName, int pos ,String id , String price);
        void onItemLongClick(View view);
    }

    /**
     * Until this is called, onClick ignores button taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) { //点击事件
       // Only the four buttons use this listener, and onBindViewHolder tags each with its Integer
       // position, so the cast finds a value.
       int position = (int) v.getTag();
        //判断监听是否为空
        if (mOnItemClickListener != null) {
            // All four cases make the same call with the same arguments; a listener tells the
            // buttons apart by v.getId().
            switch (v.getId()) {
                case R.id.button1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position ,mData.get(position).getOrderId() , mData.get(position).getPrice());
                    break;

                case R.id.button2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position ,mData.get(position).getOrderId() , mData.get(position).getPrice());
                    break;

                case R.id.button3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position ,mData.get(position).getOrderId() , mData.get(position).getPrice());
                    break;

                case R.id.button4:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position ,mData.get(position).getOrderId() , mData.get(position).getPrice());
                    break;
            }

        }
    }

    /**
     * An inner, non-static class, so its constructor can hand the enclosing adapter to the buttons
     * as their listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final TextView tv6;

        private final TextView button1;
        private final TextView button2;
        private final TextView button3;
        private final TextView button4;

        /**
         * view is the row body that opens the detail screen; relLayout is shown or hidden as a
         * whole according to the status.
         */
        private final LinearLayout view;
        private final RelativeLayout relLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);

            button1 = itemView.findViewById(R.id.button1);
            button2 = itemView.findViewById(R.id.button2);
            button3 = itemView.findViewById(R.id.button3);
            button4 = itemView.findViewById(R.id.button4);

            relLayout = itemView.findViewById(R.id.relLayout);
            view = itemView.findViewById(R.id.View);

            // Registered once per created holder, not per bind; the tag set at bind time carries
            // the row identity instead.
            button1.setOnClickListener(ShangQuanAdapter.this);
            button2.setOnClickListener(ShangQuanAdapter.this);
            button3.setOnClickListener(ShangQuanAdapter.this);
            button4.setOnClickListener(ShangQuanAdapter.this);

        }
    }




}
