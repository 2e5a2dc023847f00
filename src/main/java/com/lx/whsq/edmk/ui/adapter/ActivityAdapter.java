/*
 * Binds a list of ShouYeBean.Activitys to a RecyclerView as one image card per entry, and sends a
 * tap to a UnionUtils link generator chosen by the entry's type. onBindViewHolder reads the image,
 * type, link and actid of the entry at the bound position and captures them in the click listener,
 * so a later tap uses the values from that bind. The context passed to the constructor is used
 * both for image loading and for the UnionUtils calls.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.ShouYeBean;
import com.lx.whsq.edmk.utils.UnionUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyHolder> {

    private static final String TAG = "ActivityAdapter";
    private Context mContext;
    private List<ShouYeBean.Activitys> mData;

    private OnItemClickListener onItemClickListener;

    /**
     * Leaves mData null, so getItemCount reports 0 and this instance shows no rows.
     */
    public ActivityAdapter() {
    }

    public ActivityAdapter(Context mContext, List<ShouYeBean.Activitys> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ActivityAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityAdapter.MyHolder holder = new ActivityAdapter.MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ActivityAdapter.MyHolder holder, final int position) {
        String imgUrl = mData.get(position).getImage();
        // An empty or null URL skips the load. A failed load shows the gray logo instead.
        if (!TextUtils.isEmpty(imgUrl))
            Picasso.with(mContext).load(imgUrl).error(R.mipmap.app_logo_circle_gray).into(holder.image);

        final String type = mData.get(position).getType();
        final String link = mData.get(position).getLink();
        final String actid = mData.get(position).getActid();
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless UserUtils.checkLogin returns true.
                if (UserUtils.checkLogin(mContext)) {
                    Log.e(TAG, "Activity-onClick-link: " + link);
                    Log.e(TAG, "Activity-onClick-actid: " + actid);
                    // Types "0" and "3" share one branch that passes actid, while "1" and "2" pass
                    // link. Any other type does nothing, and a null type throws when the switch
                    // runs.
                    switch (type) {
                        case "0":
                        case "3":   //淘宝、天猫活动
                            UnionUtils.taoGenSceneUrl(mContext, actid);
                            break;
                        case "1"://京东
                            UnionUtils.jdGenUrl(mContext, link);
                            break;
                        case "2"://拼多多
                            UnionUtils.pddGenSceneUrl(mContext, link);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final LinearLayout View;

        public MyHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_activity_item);
            View = itemView.findViewById(R.id.View);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int type);
    }

}
