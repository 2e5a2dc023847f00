/*
 * Lists WoHuiBean category entries as rows, each with a name and an icon, and starts
 * FenLeiShopActivity with the tapped entry's name and id. Each holder finds its title, image and
 * LinearLayout once in its constructor. onBindViewHolder reads mData at the bound position for the
 * text and the image, and wires the click. The adapter holds the caller's list directly, so any
 * change to it needs a notify call before the rows show it.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuibean.WoHuiBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultiAdapterYunOther extends RecyclerView.Adapter<MultiAdapterYunOther.MyHolder> {
    private static final String TAG = "MultiAdapterCui";

    private Context mContext;
    private Intent intent;
    private OnItemClickListener onItemClickListener;
    private List<WoHuiBean.CategoryListEntity> mData;


    /**
     * mData is left null here, so the count is 0 and onBindViewHolder never runs.
     */
    public MultiAdapterYunOther() {
    }

    public MultiAdapterYunOther(Context context, List<WoHuiBean.CategoryListEntity> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);

        return new MyHolder(root);

    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.title.setText(mData.get(position).getName());
        // An icon that is null or "" falls back to the bundled logo. In both cases Picasso
        // bypasses its memory cache and scales the image to the view's measured size.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext).load(mData.get(position).getIcon())
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);

        }

        // A new listener is attached on every bind and reads mData at the position captured here.
        // Because no new-task flag is set, mContext should be an Activity context.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(mContext, FenLeiShopActivity.class);

                intent.putExtra("titleName", mData.get(position).getName());
                intent.putExtra("NameID", mData.get(position).getId());


                mContext.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, and every call writes a log line.
        Log.i(TAG, "getItemCount: " + (mData == null ? 0 : mData.size()));
        return mData == null ? 0 : mData.size();

    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public MyHolder(View root) {
            super(root);
            title = root.findViewById(R.id.title);
            image = root.findViewById(R.id.image);
            View = root.findViewById(R.id.View);

        }
    }


    public interface OnItemClickListener {

        void OnItemClickListener(int position);

    }

}
