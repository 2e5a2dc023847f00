/*
 * Binds TaoCategory items into rows with a name and an icon loaded through ImageUtils, and opens
 * TaoCateActivity for the tapped category. onCreateViewHolder inflates item_tao_cate into a
 * MyHolder. onBindViewHolder sets the text and image and attaches a click listener that reads the
 * item at the bound position. The id sent to the next screen is the category's own id when present
 * and its parent id otherwise.
 */
package com.lx.whsq.edmk.ui.adapter.union.tao;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoCateActivity;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

public class TaoCateAdapter extends RecyclerView.Adapter<TaoCateAdapter.MyHolder> {

    private Context mContext;
    private List<TaoCategory> mData;

    public TaoCateAdapter(Context mContext, List<TaoCategory> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tao_cate, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        ImageUtils.load(mData.get(position).getIcon(), holder.iv_icon);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaoCateActivity.class);
                intent.putExtra("taoCateName", mData.get(position).getName());
                String taoCateId = mData.get(position).getId();
                // TextUtils.isEmpty treats both null and an empty string as missing. For example,
                // an item with an empty id and pid 12 sends 12 as taoCateId, while an item with id
                // 7 sends 7 whatever its pid is.
                intent.putExtra("taoCateId", TextUtils.isEmpty(taoCateId) ? mData.get(position).getPid() : taoCateId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return mData == null ? 0 : mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final ImageView iv_icon;
        private final LinearLayout ll_item;

        /**
         * Looks up the three views once per inflated row for reuse on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
