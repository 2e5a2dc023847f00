/*
 * Lists strings in a RecyclerView, each row with a checkbox image, and at most one row is drawn as
 * checked. A row click does not move the check mark. It only passes the row position to the
 * listener given through setOnItemClickListener. The mark changes only when setSelectPosition is
 * called, which redraws every row.
 */
package com.lx.whsq.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;

import java.util.List;

public class ShuXingAdapter extends RecyclerView.Adapter<ShuXingAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mData;
    /**
     * -1 matches no row, so nothing is checked until setSelectPosition gets an index inside the
     * list.
     */
    private int selectPosition = -1;
    public ShuXingAdapter() {

    }
    public ShuXingAdapter(Context context, List<String> data) {
        mContext = context;
        mData =  data;
    }
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding all rows clears the old check mark and draws the new one in one pass; an index
        // outside the list leaves every row unchecked.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xinghao, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.text.setText(mData.get(position));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound. setOnItemClickListener has
                // to be called before rows can be clicked, as the listener is invoked without a
                // check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Both branches set an image because a recycled holder would otherwise keep the picture of
        // the row it showed before.
        if (selectPosition == position) {
            holder.selectImage.setImageResource(R.mipmap.ic_checkbok_yes);
        } else {
            holder.selectImage.setImageResource(R.mipmap.ic_checkbok_no);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout view;
        private final ImageView selectImage;
        private final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.View);
            selectImage = itemView.findViewById(R.id.selectImage);
            text = itemView.findViewById(R.id.text);
        }
    }
    /**
     * 建一个监听接口，再定义一个接口的对象，再定义一个接口的setter方法.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
