/*
 * Shows a single-choice list of LiYouBean.DataListEntity titles, each row with an icon that
 * reflects the entry's isSlect flag. Each bind writes the row position into the views' tags. Taps
 * on llView go to this adapter's own onClick, which reads that tag back, rewrites the isSlect
 * flags across the list, rebinds every row and then reports the tap to the registered
 * OnItemClickListener. The list is held by reference, so the flags written here are seen by
 * whoever passed it in.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.LiYouBean;

import java.util.List;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<LiYouBean.DataListEntity> mData;
    private OnItemClickListener mOnItemClickListener;

    public enum ViewName {
        ITEM,
        PRACTISE

    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position, String test);

        void onItemLongClick(View view);
    }

    /**
     * Leaves mData null, so getItemCount reports 0 and nothing is bound until an instance with a
     * list is used.
     */
    public CancelAdapter() {

    }

    public CancelAdapter(Context context, List<LiYouBean.DataListEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.cancelName.setText(mData.get(position).getTitle());

        // Holders are recycled, so the tag is rewritten on every bind; onClick relies on it
        // holding the row's current position.
        holder.selectCancel.setTag(position);
        holder.llView.setTag(position);

        // The icon comes only from the flag, so after onClick resets the flags,
        // notifyDataSetChanged is what makes the previously chosen row lose its checked icon.
        if (mData.get(position).isSlect) {
            holder.selectCancel.setImageResource(R.drawable.xuanzhong);
        } else {
            holder.selectCancel.setImageResource(R.drawable.weixuanzhong);

        }

    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView cancelName;
        private final LinearLayout llView;
        private final ImageView selectCancel;

        public ViewHolder(View v) {
            super(v);
            llView = (LinearLayout) v.findViewById(R.id.llView);
            cancelName = (TextView) v.findViewById(R.id.cancelName);
            selectCancel = (ImageView) v.findViewById(R.id.selectCancel);
            llView.setOnClickListener(CancelAdapter.this);


        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is read before the listener check; with no listener set, a tap changes neither
        // the flags nor the display.
        final int pos = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.llView:
                    // single selection: clear all, then mark the tapped row
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).isSlect = false;
                    }
                    // Tapping row 2 of four: rows 0 to 3 are cleared, row 2 is set, the rebind
                    // shows xuanzhong on row 2 only, and the listener receives ITEM, 2 and row 2's
                    // title.
                    mData.get(pos).isSlect = true;
                    notifyDataSetChanged();

                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, pos, mData.get(pos).getTitle());
                    break;
                // Any view id other than llView is reported as PRACTISE and leaves the selection
                // flags as they were.
                default:

                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, pos, mData.get(pos).getTitle());
                    break;
            }
        }
    }


}
