/*
 * Shows a list of category names. Tapping a row pops a toast with that category's name. A click
 * listener can be stored through setOnItemClickListener, but binding and row taps do not call it.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuibean.YunDianIndexBean;

import java.util.List;

public class ContriAdapterCuiYun extends
        RecyclerView.Adapter<ContriAdapterCuiYun.MyHolder> {

    /**
     * The list is held by reference, not copied, so changes to it by the caller need a notify call
     * before the rows update.
     */
    private final List<YunDianIndexBean.CategoryListEntity> mData;
    private final Context mContext;


    public ContriAdapterCuiYun(Context context, List<YunDianIndexBean.CategoryListEntity> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contrii_layoutcui, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // A new click listener is attached on every bind, replacing the one a recycled holder had
        // from an earlier position.
        holder.titleName.setText(mData.get(position).getName());
        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastFactory.getToast(mContext, mData.get(position).getName()).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView titleName;
        TextView ve_slider;

        public MyHolder(View v) {
            super(v);
            ve_slider = v.findViewById(R.id.ve_slider);
            titleName = v.findViewById(R.id.titleName);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The callback takes only a row position.
         */
        void OnItemClickListener(int position);
    }
}
