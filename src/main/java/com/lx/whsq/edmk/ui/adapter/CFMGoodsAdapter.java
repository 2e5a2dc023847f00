/*
 * Displays a list of goods, one row per item, in a RecyclerView and passes row and button taps
 * back to an outside listener. onCreateViewHolder inflates each row and MyHolder looks up its
 * views once. onBindViewHolder fills those views from the caller's list and attaches click
 * handlers. Each handler reports the bound position through the OnItemClickListener. The screen
 * that owns the list must call setOnItemClickListener before the user can tap anything, because
 * every handler calls that listener without a null check.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.CFMGoodsListBean;

import java.util.List;

public class CFMGoodsAdapter extends RecyclerView.Adapter<CFMGoodsAdapter.MyHolder> {
    private static final String TAG = "CFMGoodsAdapter";
    private Context context;
    /**
     * This is the caller's own list, stored by reference, so changes the caller makes to it show
     * up after the caller notifies the adapter.
     */
    private List<CFMGoodsListBean.DataListBean> list;

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row does not repeat
     * the findViewById lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_goodsImage;
        TextView tv_goodsName, tv_source, tv_price, tv_coupon, tv_PTFL, tv_sort, tv_sellTag;
        Button btn_delete, btn_setTop, btn_setSort, btn_setTag;

        public MyHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goodsImage = (ImageView) view.findViewById(R.id.iv_goodsImage);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
            tv_PTFL = (TextView) view.findViewById(R.id.tv_PTFL);
            tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            tv_sellTag = (TextView) view.findViewById(R.id.tv_sellTag);
            btn_delete = (Button) view.findViewById(R.id.btn_delete);
            btn_setTop = (Button) view.findViewById(R.id.btn_setTop);
            btn_setSort = (Button) view.findViewById(R.id.btn_setSort);
            btn_setTag = (Button) view.findViewById(R.id.btn_setTag);
        }
    }

    public CFMGoodsAdapter(Context context, List<CFMGoodsListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false lets the row use the parent's layout params
        // while RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_cfmgoods, viewGroup, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Logs the whole item on every bind, which includes each scroll that recycles a row.
        Log.i(TAG, "onBindViewHolder: " + list.get(position).toString());
        // The logo resource is shown while the image loads and again if the load fails, so a
        // recycled row never keeps the previous item's image.
        Glide.with(context)
                .load(list.get(position).getCFMG_ImgUrl())
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(holder.iv_goodsImage);
        holder.tv_goodsName.setText(list.get(position).getCFMG_GoodsName());
        holder.tv_sellTag.setText(list.get(position).getCFMG_SellTag());
        // Price, coupon and PTFL values are shown with fixed currency or unit text added before or
        // after them.
        holder.tv_price.setText("¥ " + list.get(position).getCFMG_Price());
        holder.tv_coupon.setText(list.get(position).getCFMG_Coupon() + "元券");
        holder.tv_PTFL.setText(list.get(position).getCFMG_PTFL() + "铜板");
        // Each of the six known source codes is matched by exact, case-sensitive comparison; any
        // other code, including an empty one, falls through to the final fallback label.
        if (list.get(position).getCFMG_Source().equals("YD")) {
            holder.tv_source.setText("云店");
        } else if (list.get(position).getCFMG_Source().equals("ALI")) {
            holder.tv_source.setText("淘宝/天猫");
        } else if (list.get(position).getCFMG_Source().equals("TAOBAO")) {
            holder.tv_source.setText("淘宝");
        } else if (list.get(position).getCFMG_Source().equals("TMALL")) {
            holder.tv_source.setText("天猫");
        } else if (list.get(position).getCFMG_Source().equals("JD")) {
            holder.tv_source.setText("京东");
        } else if (list.get(position).getCFMG_Source().equals("PDD")) {
            holder.tv_source.setText("拼多多");
        } else {
            holder.tv_source.setText("其他");
        }

        holder.tv_sort.setText("排序：" + list.get(position).getCFMG_Sort());

        // Every handler captures the position passed to this bind, and the item is then looked up
        // in the listener with that index.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnDelete(position);
            }
        });

        holder.btn_setTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnSetTop(position);
            }
        });

        holder.btn_setSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnSetSort(position);
            }
        });

        holder.btn_setTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnSetTag(position);
            }
        });

        // The set-top button is hidden on the first row, since that row is already at the top. The
        // visible branch must stay because holders are reused and a row that was first could be
        // rebound further down.
        if (position > 0) {
            holder.btn_setTop.setVisibility(View.VISIBLE);
        } else {
            holder.btn_setTop.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list with zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Callbacks for a tap on the row and for each of its four action buttons; every callback
     * receives the row's bound position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelete(int position);

        void OnSetTop(int position);

        void OnSetSort(int position);

        void OnSetTag(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
