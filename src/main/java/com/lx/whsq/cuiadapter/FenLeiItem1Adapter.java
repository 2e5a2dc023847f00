/*
 * Shows a list of top-level category names and keeps one of them highlighted as selected. The
 * selected index starts at 0, so the first category is highlighted before any tap. Each tap on a
 * name reports the category to the registered listener, moves the selection to that row and
 * redraws every row. onBindViewHolder then recolours the old and the new selected rows in one
 * pass.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.FenLeiBean;

import java.util.List;

public class FenLeiItem1Adapter extends RecyclerView.Adapter<FenLeiItem1Adapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<FenLeiBean.DataListEntity> mData;

    private static final String TAG = "FenLeiItem1Adapter";

    /**
     * The index of the highlighted row. It is not checked against the list size, so if the list
     * shrinks below it, no row matches and nothing is highlighted.
     */
    private int selectPosition = 0;


    public FenLeiItem1Adapter() {
    }

    public FenLeiItem1Adapter(Context mContext, List<FenLeiBean.DataListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_ji1, parent, false);
        FenLeiItem1Adapter.ViewHolder holder = new FenLeiItem1Adapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.name1.setText(mData.get(position).getName());

        // onClick reads this position tag back. It is reset on every bind because rows are
        // recycled.
        holder.name1.setTag(position);
         // Both branches set background, text colour and text size, so a recycled row never keeps
         // the selected look from its earlier position. The selected row gets the main colour,
         // white text and 16sp. Other rows get a light grey background, dark grey text and 14sp.
         if (position == selectPosition) {
            holder.name1.setBackgroundColor(mContext.getResources().getColor(R.color.mainColor));
             holder.name1.setTextColor(Color.parseColor("#ffffff"));
             holder.name1.setTextSize(16);

        } else {
             holder.name1.setBackgroundColor(Color.parseColor("#f7f7f7"));
             holder.name1.setTextColor(Color.parseColor("#666666"));
             holder.name1.setTextSize(14);

        }
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this method often during layout.
        Log.i(TAG, "getItemCount: 大分类" + (mData == null ? 0 : mData.size()));
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }


    private OnItemClickListener mOnItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name1;


        public ViewHolder(@NonNull View item) {
            super(item);
             name1 = (TextView) item.findViewById(R.id.name1);
            // The adapter is the one listener shared by every row's name view.
            name1.setOnClickListener(FenLeiItem1Adapter.this);
        }
    }

    //条目点击事件的接口
    public interface OnItemClickListener {
        //抽象点击事件
        void onItemClick(View view, FenLeiItem1Adapter.ViewName viewName, int position, String categoryNumber, String categoryName, String id);

        //抽象长按事件
        void onItemLongClick(View view);
    }

    //枚举 条目控件和热门练习控件
    public enum ViewName {
        ITEM, //条目
        PRACTISE; //热门练习
    }

    //设置条目点击事件的方法
    public void setOnItemClickListener(FenLeiItem1Adapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        //获取位置
        int position = (int) view.getTag();
        // With no listener registered, the tap is ignored and the selection does not move either.
        if (mOnItemClickListener != null) {
            switch (view.getId()) {
                case R.id.name1:
                    // The category id is passed twice, as categoryNumber and as id. The listener
                    // runs before selectPosition changes, so during the callback the old row is
                    // still the selected one.
                    mOnItemClickListener.onItemClick(view, FenLeiItem1Adapter.ViewName.ITEM, position, mData.get(position).getId(), mData.get(position).getName(), mData.get(position).getId());
                    selectPosition = position;
                     // Rebinding every row is what clears the highlight on the row that was
                     // selected before.
                     notifyDataSetChanged();
                    break;


                default:
                    selectPosition = position;
                    mOnItemClickListener.onItemClick(view, FenLeiItem1Adapter.ViewName.PRACTISE, position, mData.get(position).getId(), mData.get(position).getName(), mData.get(position).getId());
                    break;
            }
        }
    }
}
