/*
 * Binds a list of one shop's vouchers into rows and routes taps on each row's tv6 through one
 * shared click handler. onBindViewHolder stores the row position as tv6's tag. onClick reads that
 * position back, fetches the voucher, and passes its id and price to the listener given to
 * setOnItemClickListener. A tap does nothing while no listener is set.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.BussYouHuiQuanBean;

import java.util.List;

/**
 * Vouchers of one shop in item_youhuiquan rows: text, price, threshold, copper coins and validity.
 * The grab button (tv6) reports the voucher id to the OnItemClickListener.
 */
public class BussYouHuiQuanAdapter extends RecyclerView.Adapter<BussYouHuiQuanAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter keeps this reference as given, so a caller that changes the list must notify the
     * adapter before rows rebind.
     */
    private List<BussYouHuiQuanBean.DataListEntity> mData;
    private OnItemClickListener mOnItemClickListener;

    public BussYouHuiQuanAdapter(Context context, List<BussYouHuiQuanBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BussYouHuiQuanBean.DataListEntity entity = mData.get(position);
        holder.tv1.setText(entity.getContent());
        // Values are concatenated as they come, e.g. price "5" with threshold "50" gives "¥ 5" and
        // "满50可用".
        holder.tv2.setText("¥ " + entity.getPrice());
        holder.tv3.setText("满" + entity.getReachMoney() + "可用");
        holder.tv4.setText(entity.getIntegral() + "铜板");
        holder.tv5.setText(entity.getStartTime() + " - " + entity.getEndTime());
        // Recycled holders are bound again, so the tag always follows the item the row currently
        // shows.
        holder.tv6.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            // Every row shares one listener, the adapter itself, and the clicked view's tag tells
            // the rows apart.
            tv6.setOnClickListener(BussYouHuiQuanAdapter.this);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param id voucher id of the row.
         */
        void onItemClick(View view, ViewName viewName, int position, String id, String s2);

        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Binding sets this Integer tag before a row is shown, so the cast unboxes the position
        // stored for tv6.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // tv6 is the only view with this listener, so the view name is always PRACTISE; the
            // last argument carries the voucher price.
            mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getVoucherId(), mData.get(position).getPrice());
        }
    }
}
