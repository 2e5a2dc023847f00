/*
 * Binds credit card order records to rows showing the title, the creation date and a state label
 * chosen from the record's state code. The list is held by reference, so edits made by the owning
 * fragment appear after it notifies the adapter.
 */
package com.lx.whsq.kehuorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Card_recordbean;

import java.util.List;

public class XinYongKaAdapter extends RecyclerView.Adapter<XinYongKaAdapter.ViewHolder> {
    private Context mContext;
    private List<Card_recordbean.DataListBean> mData;

    public XinYongKaAdapter() {
    }

    public XinYongKaAdapter(Context context, List<Card_recordbean.DataListBean> data) {
        mContext = context;
        // Not copied, so this adapter and its caller share one list.
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_records, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_productName.setText(mData.get(position).getTitle());
        // tv_integral shows the record's creation date.
        holder.tv_integral.setText(mData.get(position).getCreateDate());
        // States "0", "1" and "2" map to three labels. Any other value, or null, clears
        // tv_state, so a recycled holder does not keep its previous text.
        if ("0".equals(mData.get(position).getState())) {
            holder.tv_state.setText("推广订单");
        } else if ("1".equals(mData.get(position).getState())) {
            holder.tv_state.setText("成功订单");
        } else if ("2".equals(mData.get(position).getState())) {
            holder.tv_state.setText("失效订单");
        } else {
            holder.tv_state.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_productName, tv_integral, tv_state;


        /**
         * The three views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_state = itemView.findViewById(R.id.tv_state);

        }


    }

}
