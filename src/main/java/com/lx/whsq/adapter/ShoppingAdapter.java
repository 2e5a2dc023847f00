/*
 * Shows a list of shops in item_shopping rows, each holding the shop name, a shop-level check
 * image and a nested list of that shop's products rendered by ShopcarAdapter. Selection is kept in
 * step both ways through shared bean flags. An item checkbox change makes the shop selected only
 * if every product is selected, and tapping the shop check sets all its products to the shop's new
 * state. Each sync ends with notifyDataSetChanged and the outer OnStateChangeListener. Item taps
 * and quantity changes from the nested adapter are forwarded with the shop position added.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.Shoppingbean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.MyHolder> {
    private List<Shoppingbean.DataListBean.ProductListBean> item_list = new ArrayList<>();
    private Context context;
    private List<Shoppingbean.DataListBean> list;
    /**
     * Reassigned on every bind; a new manager is needed per nested RecyclerView since one cannot
     * be shared.
     */
    LinearLayoutManager layoutManager;

    public ShoppingAdapter(Context context, List<Shoppingbean.DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        holder.tv_name.setText(list.get(position).getShopName());
        layoutManager = new LinearLayoutManager(context);
        holder.re_two.setLayoutManager(layoutManager);
        // The nested adapter gets the shop's own product list, so flags it writes to the beans are
        // read directly by the shop-level logic here.
        ShopcarAdapter adapter = new ShopcarAdapter(context, list.get(position).getProductList());
        holder.re_two.setAdapter(adapter);

        // The check image only mirrors isSelectShop; it is refreshed on each bind, which is why
        // every toggle below calls notifyDataSetChanged.
        if (list.get(position).isSelectShop) {
            holder.ivCheck.setImageResource(R.mipmap.ic_checkbok_yes);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_checkbok_no);
        }
        // isIscheck controls whether the shop check is visible at all.
        if (!list.get(position).isIscheck()) {
            holder.ivCheck.setVisibility(View.GONE);

        } else {
            holder.ivCheck.setVisibility(View.VISIBLE);

        }
        holder.ll_dianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shop header reports only the shop position.
                onItemClickListener.dianpu(position);
            }
        });

        adapter.setOnStateChangeListener(new ShopcarAdapter.OnStateChangeListener() {
            @Override
            public void onStateChange() {
                //1.判断子分类中的每一个商品条目是否都被选中
                boolean isCheckAll = true;
                // Example: three products with two selected stops at the unselected one and leaves
                // the shop unselected. A shop with no products never enters the loop and stays
                // true, so it counts as selected.
                for (int i = 0; i < list.get(position).getProductList().size(); i++) {

                    if (!list.get(position).getProductList().get(i).isSelectGoods) {
                        isCheckAll = false;
                        break;
                    }
                }
                list.get(position).isSelectShop = isCheckAll;
                // Rebinding every shop row rebuilds each nested adapter, which is how the updated
                // shop image and item checkboxes become visible.
                ShoppingAdapter.this.notifyDataSetChanged();
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange();
                }
            }
        });


        adapter.setOnItemClickListener(new ShopcarAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position1) {
                // The nested item index and this shop's position are both passed, so the host can
                // find the product as shop list entry then product list entry.
                onItemClickListener.OnDetal(position1, position);
            }

            @Override
            public void Oncheck(int position1, int amount) {
                onItemClickListener.OnCheck(position1, amount, position);

            }
        });

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.将分类状态选中，则将所有的字条目全选，
                //2.将分类状态取消，则将所有的子条目取消
                list.get(position).isSelectShop = !list.get(position).isSelectShop;
                // Every product in the shop gets the shop's new flag, e.g. checking a shop with
                // two unselected products selects both.
                for (int i = 0; i < list.get(position).getProductList().size(); i++) {

                    list.get(position).getProductList().get(i).isSelectGoods = list.get(position).isSelectShop;
                }
                // Needed because the nested checkboxes read isSelectGoods only when bound, so
                // without it they would show stale states.
                ShoppingAdapter.this.notifyDataSetChanged();

                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView re_two;
        TextView tv_name;
        CheckBox cb_store;
        ImageView ivCheck;
        LinearLayout ll_dianpu;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            re_two = (RecyclerView) itemView.findViewById(R.id.re_two);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            cb_store = (CheckBox) itemView.findViewById(R.id.cb_store);
            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            ll_dianpu = (LinearLayout) itemView.findViewById(R.id.ll_dianpu);
        }
    }

    //点击回调接口
    public interface OnItemClickListener {
        void OnCheck(int position, int amount, int shopPosition);

        void OnDetal(int position, int shopPosition);

        void dianpu(int position);
    }

    /**
     * Must be set before the user taps a shop header or nested item, since those paths call it
     * without a null check.
     */
    private OnItemClickListener onItemClickListener;

    //set方法
    public void setOnItemClickListener(ShoppingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnStateChangeListener {
        void onStateChange();
    }

    /**
     * Called after either kind of selection change, once the bean flags and the shop row have been
     * updated.
     */
    private OnStateChangeListener onStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
