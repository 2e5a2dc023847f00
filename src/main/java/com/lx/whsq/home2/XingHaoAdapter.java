/*
 * Shows a list of strings in a RecyclerView, using the same row layout and checkbox images as
 * ShuXingAdapter. At most one row is drawn as checked, chosen by setSelectPosition, which redraws
 * all rows. Tapping a row only forwards its position to the listener set through
 * setOnItemClickListener; any change of the check mark has to come from a later setSelectPosition
 * call.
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

public class XingHaoAdapter extends RecyclerView.Adapter<XingHaoAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mData;
    /**
     * Starts at -1 so that no row position, which begins at 0, matches and no box is checked.
     */
    private int selectPosition = -1;
    public XingHaoAdapter() {

    }
    public XingHaoAdapter(Context context, List<String> data) {
        mContext = context;
        mData =  data;
    }
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh redraws both the previously checked row and the new one; a value of -1
        // clears the check from every row.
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
                // The position is fixed when the row is bound. The listener must be set before the
                // first click, since it is called without a check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Each bind sets one of the two images, because reused holders still show the image from
        // their last row.
        if (selectPosition == position) {
            holder.selectImage.setImageResource(R.mipmap.ic_checkbok_yes);
        } else {
            holder.selectImage.setImageResource(R.mipmap.ic_checkbok_no);
        }

    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports no rows.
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
