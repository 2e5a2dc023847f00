/*
 * Shows WoHuiBean.CategoryListEntity entries as icon-and-name cells from item_three and turns a
 * tap into navigation chosen by the entry's getType(). onBindViewHolder sets the name and loads
 * the icon with Picasso, using the app logo when the icon URL is empty. It then attaches a click
 * listener that switches on the type captured at bind time. Types 11 to 15 each open a fixed
 * activity; for any other type the tap does nothing.
 */
package com.lx.whsq.cuiadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.home1.HuoChePiaoActivity;
import com.lx.whsq.liactivity.CreditActivity;
import com.lx.whsq.liactivity.HotelActivity;
import com.lx.whsq.liactivity.Voucher_centerActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WoHuiTopAdapter extends RecyclerView.Adapter<WoHuiTopAdapter.ViewHolder> {
    private Context mContext;
    private List<WoHuiBean.CategoryListEntity> mData;
    /**
     * Shared by all click listeners; each case that uses it assigns a new Intent just before
     * starting it, so nothing carries over between taps.
     */
    private Intent intent;

    /**
     * Leaves mContext and mData null; getItemCount then returns 0 and no cell is bound.
     */
    public WoHuiTopAdapter() {

    }

    public WoHuiTopAdapter(Context mContext, List<WoHuiBean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public WoHuiTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_three, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WoHuiTopAdapter.ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            // NO_CACHE bypasses Picasso's memory cache, so the icon is loaded again on each bind;
            // fit() scales it to the measured ImageView.
            Picasso.with(mContext).load(mData.get(position).getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }
        // Read once at bind time; the listener switches on this captured value, so a later change
        // to the entry's type only takes effect after a rebind.
        String type = mData.get(position).getType();
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    // Types 11 and 12 open the same screen with the same extra, num = "0".
                    case "11":
                        intent = new Intent(mContext, HuoChePiaoActivity.class);
                        intent.putExtra("num", "0");
                        mContext.startActivity(intent);
                        break;
                    case "12":
                        intent = new Intent(mContext, HuoChePiaoActivity.class);
                        intent.putExtra("num", "0");
                        mContext.startActivity(intent);
                        break;
                    case "13":
                        mContext.startActivity(new Intent(mContext, HotelActivity.class));
                        break;
                    case "14":
                        mContext.startActivity(new Intent(mContext, Voucher_centerActivity.class));
                        break;
                    case "15":
                        mContext.startActivity(new Intent(mContext, CreditActivity.class));
                        break;
                    // Types not listed above leave the tap with no effect.
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The LinearLayout field named View is the tappable cell; as a parameter type, View in the
     * constructor still means android.view.View.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);
        }
    }
}
