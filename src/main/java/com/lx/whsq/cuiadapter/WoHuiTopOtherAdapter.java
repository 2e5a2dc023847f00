/*
 * Shows WoHuiBean.CategoryListEntity entries as icon-and-name cells from item_three and opens a
 * category screen when a cell whose type is 4 to 10 is tapped. onBindViewHolder sets the name and
 * loads the icon with Picasso, using the app logo when the icon URL is empty. It captures the
 * entry's getType() and attaches a click listener. For a matching type, the listener starts
 * FenLeiShopOtherActivity with the entry's name and id and the type string. The list and Context
 * are supplied only through the two-argument constructor.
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
import com.lx.whsq.cuiactivity.FenLeiShopOtherActivity;
import com.lx.whsq.cuibean.WoHuiBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WoHuiTopOtherAdapter extends RecyclerView.Adapter<WoHuiTopOtherAdapter.ViewHolder> {
    private Context mContext;
    private List<WoHuiBean.CategoryListEntity> mData;
    /**
     * Shared by all click listeners; every case assigns a new Intent just before starting it, so
     * nothing from an earlier tap is reused.
     */
    private Intent intent;

    /**
     * Leaves mContext and mData null; getItemCount then returns 0 and no cell is bound.
     */
    public WoHuiTopOtherAdapter() {

    }

    public WoHuiTopOtherAdapter(Context mContext, List<WoHuiBean.CategoryListEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public WoHuiTopOtherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same item_three cell layout as the other category adapters, so the ViewHolder
        // looks up the same ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_three, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WoHuiTopOtherAdapter.ViewHolder holder, int position) {
        holder.title.setText(mData.get(position).getName());
        // An empty or null icon URL falls back to the app logo; NO_CACHE makes Picasso skip its
        // memory cache, so each bind loads again.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext).load(mData.get(position).getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }
        // Read once at bind time; the listener switches on this captured value, not on a fresh
        // read of the entry.
        String type = mData.get(position).getType();
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    // Each of the seven cases, 4 to 10, builds the same Intent and differs only in
                    // the type extra, which always equals the matched case string. For example, a
                    // cell of type "7" sends type = "7". Name and id are read from mData when
                    // tapped, using the position captured at bind.
                    case "4":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                        break;
                    case "5":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "5");
                        mContext.startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "6");
                        mContext.startActivity(intent);
                        break;
                    case "7":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "7");
                        mContext.startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "8");
                        mContext.startActivity(intent);
                        break;
                    case "9":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "9");
                        mContext.startActivity(intent);
                        break;
                    case "10":
                        intent = new Intent(mContext, FenLeiShopOtherActivity.class);
                        intent.putExtra("titleName", mData.get(position).getName());
                        intent.putExtra("NameID", mData.get(position).getId());
                        intent.putExtra("type", "10");
                        mContext.startActivity(intent);
                        break;
                    // Types outside 4 to 10 make the tap do nothing.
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
     * Caches the title, icon and tappable LinearLayout of one item_three cell; as a parameter
     * type, View still means android.view.View despite the field name.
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
