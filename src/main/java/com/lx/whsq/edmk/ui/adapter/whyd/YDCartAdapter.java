/*
 * Shows a shopping cart grouped by factory, where each row has a factory name, a checkbox image
 * and a nested list of that factory's goods bound through YDCartGoodsAdapter. The selection flags
 * live on the shared CartItem and GoodsItem objects, so this adapter and the nested ones write
 * into the same list the caller passed in. A goods checkbox change comes up here, and the factory
 * flag is recomputed from its goods. A factory checkbox click pushes its flag down to every goods
 * item. After either change the whole list is redrawn and the OnFactoryStateChangeListener, if
 * set, is told.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;

import java.util.List;

public class YDCartAdapter extends RecyclerView.Adapter<YDCartAdapter.MyHolder>{

    private Context context;
    /**
     * Held by reference, so selection flags set here are visible to the list's owner; null is
     * shown as an empty cart.
     */
    private List<YDCartListBean.CartItem> list;


    public YDCartAdapter(Context context, List<YDCartListBean.CartItem> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yd_cart, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int iFactory) {
        holder.tv_factoryName.setText(list.get(iFactory).getFactory().getName()); // 工厂名
        // A new layout manager and goods adapter are built on every bind, so the nested list
        // always shows the goods of whichever factory is now at this position.
        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        YDCartGoodsAdapter adapter = new YDCartGoodsAdapter(context, list.get(iFactory).getGoodsList());
        holder.recycler.setAdapter(adapter); // 商品列表

        if (list.get(iFactory).isChoose()) { // 工厂选择标记
            holder.iv_choose.setImageResource(R.mipmap.icon_check_box_yes);
        } else {
            holder.iv_choose.setImageResource(R.mipmap.icon_check_box_no);
        }


        // 点击工厂
        holder.ll_factory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the factory position, so setOnItemClickListener must be called
                // before any row is clicked.
                onItemClickListener.OnFactory(iFactory);
            }
        });

        // 商品状态切换事件
        adapter.setOnStateChangeListener(new YDCartGoodsAdapter.OnGoodsStateChangeListener() {
            @Override
            public void onGoodsStateChange() {
                // 判断是否选中当前工厂
                boolean check = true;
                // The factory counts as chosen only when every goods item is chosen, and the loop
                // stops at the first one that is not. For goods flags true, false, true it breaks
                // at index 1 and check stays false. An empty goods list leaves check true.
                for (int i = 0; i < list.get(iFactory).getGoodsList().size(); i++) {
                    if (!list.get(iFactory).getGoodsList().get(i).isChoose()) {
                        check = false;
                        break;
                    }
                }
                list.get(iFactory).setChoose(check);
                // Redraws every row, because the checkbox image changes and each nested goods
                // adapter is rebuilt on its next bind.
                notifyDataSetChanged();
                if (onFactoryStateChangeListener != null) {
                    onFactoryStateChangeListener.onFactoryStateChange();
                }
            }
        });

        // 商品点击事件
        adapter.setOnItemClickListener(new YDCartGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int iGoods) {
                // The nested adapter reports only the goods index, so the factory position
                // captured at bind time is added before passing the event on.
                onItemClickListener.OnGoodsDetail(iGoods, iFactory);
            }

            // 改变商品数量
            @Override
            public void OnNumChange(int iGoods, int num) {
                onItemClickListener.OnNumChange(iGoods, num, iFactory);
            }
        });

        // 选择或取消选择该工厂
        holder.iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the factory flag first, then copies the new value to each of its goods.
                // Selecting a factory therefore selects all its goods, and deselecting clears them
                // all.
                list.get(iFactory).setChoose(!list.get(iFactory).isChoose());
                for (int i = 0; i < list.get(iFactory).getGoodsList().size(); i++) {
                    list.get(iFactory).getGoodsList().get(i).setChoose(list.get(iFactory).isChoose());
                }
                notifyDataSetChanged();
                if (onFactoryStateChangeListener != null) {
                    onFactoryStateChangeListener.onFactoryStateChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        RecyclerView recycler;
        TextView tv_factoryName;
        ImageView iv_choose;
        LinearLayout ll_factory; // 工厂信息

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recycler);
            tv_factoryName = itemView.findViewById(R.id.tv_factoryName);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            ll_factory = itemView.findViewById(R.id.ll_factory);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        // 点击工厂
        void OnFactory(int iFactory);

        // 查看商品详情
        void OnGoodsDetail(int iGoods, int iFactory);

        // 改变商品数量
        void OnNumChange(int iGoods, int num, int iFactory);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional, and both selection paths check it for null before calling it.
     */
    private OnFactoryStateChangeListener onFactoryStateChangeListener;

    public interface OnFactoryStateChangeListener {
        void onFactoryStateChange();
    }

    /**
     * Shares its name with the goods adapter's setter but registers the factory-level listener.
     */
    public void setOnStateChangeListener(OnFactoryStateChangeListener onFactoryStateChangeListener) {
        this.onFactoryStateChangeListener = onFactoryStateChangeListener;
    }
}
