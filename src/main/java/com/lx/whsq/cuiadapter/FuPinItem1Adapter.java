/*
 * Shows a single-choice list of FuPinBean1.DataListEntity names in a RecyclerView, one item_ji1
 * row each, with the chosen row highlighted. The adapter is itself the click listener for every
 * row's name view. Each bind stores the row position as that view's tag, and onClick reads it back
 * to report the item and its id to the registered OnItemClickListener. selectPosition is the one
 * piece of shared state: binding compares against it to pick the styling, and a click on a row
 * moves it and rebinds all rows.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.FuPinBean1;

import java.util.List;

/**
 * Recycler view adapter.
 */
public class FuPinItem1Adapter extends RecyclerView.Adapter<FuPinItem1Adapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<FuPinBean1.DataListEntity> mData;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int selectPosition = 0;

    public FuPinItem1Adapter() {
    }

    public FuPinItem1Adapter(Context mContext, List<FuPinBean1.DataListEntity> data) {
        this.mContext = mContext;
        this.mData = data;

    }

    /**
     * Create the item ViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ji1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Bind data to viewHolder and set listener here.
     *
     * @param position - position in mData.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name1.setText(mData.get(position).getName());
        // onClick casts this tag back to int, so it must be set on every bind, including for
        // recycled holders whose old tag would point at another row.
        holder.name1.setTag(position);

        if (position == selectPosition) {
            holder.name1.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
            holder.name1.setTextColor(Color.parseColor("#ffffff"));
            // setTextSize with a plain number uses sp, so the selected row's text is 16sp against
            // 14sp for the others.
            holder.name1.setTextSize(16);
        } else {
            holder.name1.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.name1.setTextColor(Color.parseColor("#666666"));
            holder.name1.setTextSize(14);
        }
    }

    /**
     * Get mData item count.
     *
     * @return item count.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name1 = itemView.findViewById(R.id.name1);
            name1.setOnClickListener(FuPinItem1Adapter.this);

        }
    }

    /**
     * OnItemClickListener.
     */
    public interface OnItemClickListener {

        void onItemLongClick(View view);

        /**
         * @param view     view.
         * @param viewName item viewName.
         * @param position ite position.
         */
        void onItemClick(View view, ViewName viewName, int position, String fuPinItemId);
    }

    /**
     * Member of ViewName.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * Set mOnItemClickListener.
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();

        // With no listener set, a click does nothing, not even moving the highlight.
        if (mOnItemClickListener != null) {
            if (view.getId()== R.id.name1) {
                //这是item
                mOnItemClickListener.onItemClick(view, FuPinItem1Adapter.ViewName.ITEM, tag, mData.get(tag).getId());
                selectPosition = tag;
                // Rebinding every row both clears the old highlight and draws the new one;
                // notifying only the clicked row would leave two rows highlighted.
                notifyDataSetChanged();
            } else {
                //这是联系
                selectPosition = tag;
                mOnItemClickListener.onItemClick(view, FuPinItem1Adapter.ViewName.PRACTISE, tag, mData.get(tag).getId());
            }
        }
    }
}
