/*
 * Fills a RecyclerView with order entries, one item_pintuan_order row per entry in mData.
 * onCreateViewHolder inflates a row, and its ViewHolder binds views through ButterKnife and sends
 * clicks on its six buttons to this adapter. onBindViewHolder writes the entry's text and cover
 * image, chooses the visible buttons from the status code and stores the position as each button's
 * tag. onClick reads that tag back and passes the entry's orderId and payMoney to the listener
 * from setOnItemClickListener. A tap on the allSize area instead opens
 * KeHuPinTuanOrderDetailActivity with the order number.
 */
package com.lx.whsq.kehu;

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
import com.lx.whsq.cuiorder.PinTuanOrderListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PinTuanOrderListAdapterKeHu extends RecyclerView.Adapter<PinTuanOrderListAdapterKeHu.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept by reference; getItemCount treats null as an empty list, while the bind and click code
     * index it directly.
     */
    private List<PinTuanOrderListBean.DataListEntity> mData;

    /**
     * Leaves mContext and mData null, so getItemCount returns 0 and no row is ever bound.
     */
    public PinTuanOrderListAdapterKeHu() {
    }

    public PinTuanOrderListAdapterKeHu(Context context, List<PinTuanOrderListBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        View view = inflater.inflate(R.layout.item_pintuan_order, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position at bind time becomes each button's tag; onClick unboxes it to index mData,
        // e.g. a row bound at position 3 reports mData.get(3).
        holder.button1.setTag(position);
        holder.button2.setTag(position);
        holder.button3.setTag(position);
        holder.button4.setTag(position);
        holder.button5.setTag(position);
        holder.button6.setTag(position);
        String attr = mData.get(position).getCoverImage();
        // TextUtils.isEmpty is true for both null and "", so either one shows the app logo
        // resource instead.
        if (TextUtils.isEmpty(attr)) {
            // NO_CACHE makes Picasso neither read nor store this image in its memory cache, and
            // fit() waits until image1 is laid out and scales the image to its size.
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        } else {
            Picasso.with(mContext).load(attr)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image1);
        }

        // Status is a string code from "0" to "7". A null status throws NullPointerException, as
        // any String switch does. An unknown code leaves tv2 as the holder last had it, with all
        // six buttons hidden.
        holder.button1.setVisibility(View.GONE);
        holder.button2.setVisibility(View.GONE);
        holder.button3.setVisibility(View.GONE);
        holder.button4.setVisibility(View.GONE);
        holder.button5.setVisibility(View.GONE);
        holder.button6.setVisibility(View.GONE);
        // Holders are reused, so every button was hidden just above and each case shows only its
        // own, e.g. status "2" shows button3, button6 and button4. Each listed case hides
        // ButtonViewAll, but the default case leaves it as the reused holder had it.
        switch (mData.get(position).getStatus()) {
            case "0":
                holder.tv2.setText("待付款");
                holder.ButtonViewAll.setVisibility(View.GONE);
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tv2.setText("待发货");
                holder.ButtonViewAll.setVisibility(View.GONE);
                holder.button3.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tv2.setText("待收货");
                holder.ButtonViewAll.setVisibility(View.GONE);
                holder.button3.setVisibility(View.VISIBLE);
                holder.button6.setVisibility(View.VISIBLE);
                holder.button4.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tv2.setText("待评价");
                holder.ButtonViewAll.setVisibility(View.GONE);
                holder.button5.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.tv2.setText("已评价");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            case "5":
                holder.tv2.setText("已取消");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            case "6":
                holder.tv2.setText("退款中");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            case "7":
                holder.tv2.setText("已退款");
                holder.ButtonViewAll.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        holder.tv1.setText(mData.get(position).getShopName());
        holder.tv3.setText(mData.get(position).getProductName());
        // Prefixes the price with the currency sign and a space, e.g. a price of 9.90 shows as "¥
        // 9.90".
        holder.tv4.setText("¥ " + mData.get(position).getPrice());
        holder.tv5.setText("规格" + mData.get(position).getSpecification());
        // The quantity text is fixed and does not come from the entry.
        holder.tv6.setText("x1");
        holder.tv7.setText(mData.get(position).getIntegral() + "铜板");
        holder.tv9.setText(mData.get(position).getPayMoney());
        // A new listener is set on every bind and captures this bind's position. It sends
        // getOrderNum under the key "orderId", while the button callbacks pass getOrderId.
        holder.allSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, KeHuPinTuanOrderDetailActivity.class);
                intent.putExtra("orderId", mData.get(position).getOrderNum());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from calling onBindViewHolder at all.
        return mData == null ? 0 : mData.size();
    }

    /**
     * A non-static inner class, so the constructor can hand the enclosing adapter to each button
     * as its click listener.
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
        @BindView(R.id.ButtonViewAll)
        RelativeLayout ButtonViewAll;
        @BindView(R.id.llView)
        LinearLayout llView;
        @BindView(R.id.allSize)
        LinearLayout allSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the listener calls below, because it is what fills the button
            // fields.
            ButterKnife.bind(this, itemView);
            // All six buttons share the adapter's single onClick, which tells them apart by view
            // id.
            button1.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
            button2.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
            button3.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
            button4.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
            button5.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
            button6.setOnClickListener(PinTuanOrderListAdapterKeHu.this);
        }
    }


    /**
     * Passed to onItemClick to name what was clicked; the adapter's onClick passes only PRACTISE.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * RecyclerView的Item条目 Listener
     */
    public interface OnItemClickListener {
        /**
         * item内控件点击事件
         *
         * @param view 被点击的控件
         */
        void onItemClick(View view, ViewName viewName, int postion, String orderid, String payMoney);

        /**
         * item长按事件
         */
        void onItemLongClick(View view);
    }

    /**
     * Null until setOnItemClickListener is called; while null, button clicks trigger no callback.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener; passing null turns button callbacks off again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The cast unboxes the Integer tag from onBindViewHolder. Each case makes the same call and
     * passes the clicked view, so the listener can tell buttons apart by its id. For example,
     * tapping button2 on position 1 reports pos 1 with mData.get(1)'s orderId and payMoney.
     */
    @Override
    public void onClick(View view) {
        //取到第几个position
        int pos = (int) view.getTag();
        if (mOnItemClickListener != null) {
            switch (view.getId()) {
                case R.id.llView:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button1:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button2:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button3:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button4:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button5:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
                case R.id.button6:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, pos, mData.get(pos).getOrderId(), mData.get(pos).getPayMoney());
                    break;
            }

        }
    }
}
