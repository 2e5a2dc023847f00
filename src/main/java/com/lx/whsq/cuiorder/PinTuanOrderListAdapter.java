/*
 * Shows a RecyclerView list of orders, one item_pintuan_order row per
 * PinTuanOrderListBean.DataListEntity. onCreateViewHolder inflates a row, and its ViewHolder binds
 * the views and registers this adapter as click handler for the eight action buttons.
 * onBindViewHolder fills in shop, product, price and image, sets the status label and which
 * buttons show, and tags each button with the row position. A button click reaches onClick, which
 * reads that tag back and hands the row's order id and pay amount to the listener given to
 * setOnItemClickListener. A tap on the row body (allSize) instead opens PinTuanOrderDetailActivity
 * directly.
 */
package com.lx.whsq.cuiorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lx.whsq.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PinTuanOrderListAdapter extends RecyclerView.Adapter<PinTuanOrderListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used for Picasso loads and for starting the detail activity; stays null with the no-argument
     * constructor.
     */
    private Context mContext;
    /**
     * Kept as the caller's list, not copied, so later changes to it appear once RecyclerView is
     * notified; may be null.
     */
    private List<PinTuanOrderListBean.DataListEntity> mData;
    /**
     * Null until setOnItemClickListener is called; until then button clicks do nothing.
     */
    private PinTuanOrderListAdapter.OnItemClickListener mOnItemClickListener;

    public PinTuanOrderListAdapter(Context context, List<PinTuanOrderListBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;

    }

    /**
     * Leaves mContext and mData null, so getItemCount returns 0 and no row is ever bound.
     */
    public PinTuanOrderListAdapter() {
        super();
    }

    @NonNull
    @Override
    public PinTuanOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        return new PinTuanOrderListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pintuan_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PinTuanOrderListAdapter.ViewHolder holder, final int position) {
        // Holders are recycled across rows, so the tags are written again on every bind; onClick
        // casts the tag back to find which row's data to send.
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.button5.setTag(position);
        holder.button6.setTag(position);
        holder.button7.setTag(position);
        holder.button8.setTag(position);

        // A null or empty cover image falls back to the app logo resource.
        String CoverImage = mData.get(position).getCoverImage();
        //加载商品图片
        if (TextUtils.isEmpty(CoverImage)) {
            // NO_CACHE makes Picasso neither read nor write its memory cache, so every bind loads
            // the image again; fit() scales it to image1's measured size.
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(CoverImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }
        // A switch on a String throws NullPointerException when getDaimai returns null. A value
        // other than "0" or "1" leaves tv8 showing whatever the previous row bound to this holder
        // set.
        switch (mData.get(position).getDaimai()) {
            case "0":
                holder.tv8.setText("");
                break;

            case "1":
                holder.tv8.setText("代买订单");
                break;
        }

        // The status code sets the label in tv2 and which buttons inside ButtonViewAll show. For
        // example, "2" shows the label 待收货 with button3 and button4 and hides the other six. A
        // null status throws as in the switch above.
        switch (mData.get(position).getStatus()) {
            case "0":
                holder.tv2.setText("待付款");
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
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
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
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
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
                holder.button3.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button7.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);
                break;
            case "3":
                holder.tv2.setText("待评价");
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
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
                // For "4" and "5" the whole button bar is hidden, so its children's visibility is
                // not reset.
                holder.tv2.setText("已评价");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            case "5":
                holder.tv2.setText("已取消");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            case "6":
                holder.tv2.setText("退款中");
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
                holder.button7.setVisibility(View.VISIBLE);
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
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
                holder.button7.setVisibility(View.VISIBLE);
                holder.button1.setVisibility(View.GONE);
                holder.button2.setVisibility(View.GONE);
                holder.button3.setVisibility(View.GONE);
                holder.button4.setVisibility(View.GONE);
                holder.button5.setVisibility(View.GONE);
                holder.button6.setVisibility(View.GONE);
                holder.button8.setVisibility(View.GONE);
                break;
            case "8":
                holder.tv2.setText("交易成功");
                holder.ButtonViewAll.setVisibility(View.VISIBLE);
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
        holder.tv1.setText(mData.get(position).getShopName());
        holder.tv3.setText(mData.get(position).getProductName());
        // With a price of "9.90" this shows "¥ 9.90"; a null price shows "¥ null".
        holder.tv4.setText("¥ " + mData.get(position).getPrice());
        // Appending "" turns a null specification into the text "null"; tv6 always shows a
        // quantity of x1.
        holder.tv5.setText(mData.get(position).getSpecification() + "");
        holder.tv6.setText("x1");
        // The integral amount is shown with the 铜板 suffix, for example 20 becomes "20铜板".
        holder.tv7.setText(mData.get(position).getIntegral() + "铜板");
        holder.tv9.setText(mData.get(position).getPayMoney());
        // Each bind installs a new listener that replaces the one set earlier and captures the
        // position at bind time. It passes getOrderNum under the key "orderId", while button
        // clicks pass getOrderId.
        holder.allSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PinTuanOrderDetailActivity.class);
                intent.putExtra("orderId", mData.get(position).getOrderNum());
                mContext.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces any earlier listener; passing null makes onClick skip all buttons again.
     */
    public void setOnItemClickListener(PinTuanOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reads the row position that onBindViewHolder stored in the clicked button's tag.
        final int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // Each case sends ViewName.PRACTISE with the row's order id and pay amount, so the
            // listener tells the buttons apart through view.getId(). An id not listed here does
            // nothing.
            switch (v.getId()) {
                case R.id.button1:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button2:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button3:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button4:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button5:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button6:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button7:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.button8:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;
                case R.id.llView:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getOrderId(), mData.get(position).getPayMoney());
                    break;

            }
        }


    }
    /**
     * onClick passes PRACTISE in every case.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }
    /**
     * Implemented by the adapter's owner to act on a row's buttons. orderId and payMoney come
     * straight from the clicked row's entity.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int position, String orderId, String payMoney);

        void onItemLongClick(View view);
    }

    /**
     * An inner (non-static) class, so it can register the enclosing adapter as the buttons' click
     * handler.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.image1)
        RoundedImageView image1;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv5)
        TextView tv5;
        @BindView(R.id.tv6)
        TextView tv6;
        @BindView(R.id.tv7)
        TextView tv7;
        @BindView(R.id.tv8)
        TextView tv8;
        @BindView(R.id.tv9)
        TextView tv9;
        @BindView(R.id.button1)
        TextView button1;
        @BindView(R.id.button2)
        TextView button2;
        @BindView(R.id.button3)
        TextView button3;
        @BindView(R.id.button6)
        TextView button6;
        @BindView(R.id.button4)
        TextView button4;
        @BindView(R.id.button5)
        TextView button5;
        /**
         * Not annotated for ButterKnife, so they are looked up by findViewById in the constructor.
         * If the layout lacks either id, the field stays null and the first setTag in
         * onBindViewHolder throws.
         */
        private final TextView button7;
        private final TextView button8;
        @BindView(R.id.ButtonViewAll)
        RelativeLayout ButtonViewAll;
        @BindView(R.id.llView)
        LinearLayout llView;
        @BindView(R.id.allSize)
        LinearLayout allSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before any listener is set, because the annotated fields are null until the
            // binding fills them.
            ButterKnife.bind(this, itemView);
            button7 = itemView.findViewById(R.id.button7);
            button8 = itemView.findViewById(R.id.button8);
            // Listeners are attached once per holder rather than on every bind. The row each click
            // refers to comes from the tag refreshed in onBindViewHolder.
            button1.setOnClickListener(PinTuanOrderListAdapter.this);
            button2.setOnClickListener(PinTuanOrderListAdapter.this);
            button3.setOnClickListener(PinTuanOrderListAdapter.this);
            button4.setOnClickListener(PinTuanOrderListAdapter.this);
            button5.setOnClickListener(PinTuanOrderListAdapter.this);
            button6.setOnClickListener(PinTuanOrderListAdapter.this);
            button7.setOnClickListener(PinTuanOrderListAdapter.this);
            button8.setOnClickListener(PinTuanOrderListAdapter.this);
        }
    }


}
