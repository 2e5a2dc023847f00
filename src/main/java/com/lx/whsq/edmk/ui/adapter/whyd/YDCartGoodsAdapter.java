/*
 * Binds one factory's goods in the cart: checkbox, image, name, spec, price, tongBan amount, a
 * NumPick quantity picker and a low-stock tip. Edits write straight into the shared GoodsItem
 * objects. The checkbox sets the choose flag and then calls OnGoodsStateChangeListener, while the
 * picker stores the new quantity and then calls OnItemClickListener.OnNumChange. YDCartAdapter
 * creates one instance per factory row and registers both listeners to pass goods changes up to
 * the factory and the screen.
 */
package com.lx.whsq.edmk.ui.adapter.whyd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;
import com.lx.whsq.edmk.ui.view.NumPick;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.ToastUtils;

import java.util.List;

public class YDCartGoodsAdapter extends RecyclerView.Adapter<YDCartGoodsAdapter.MyHolder>{

    private Context context;
    /**
     * This is the same goods list held by the parent CartItem, so setChoose and setNum here change
     * the cart data directly.
     */
    private List<YDCartListBean.CartItem.GoodsItem> list;

    public YDCartGoodsAdapter(Context context, List<YDCartListBean.CartItem.GoodsItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yd_cart_goods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The recycled holder's old listener is cleared first, so binding does not fire a
        // choose callback or the parent refresh it would start.
        holder.cbox_choose.setOnCheckedChangeListener(null);
        holder.cbox_choose.setChecked(list.get(position).isChoose());

        // 查看商品详情
        holder.ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the goods position to OnItemClickListener, which must be registered before
                // an item is tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });

        ImageUtils.load(list.get(position).getGoodsImage(), holder.riv_goodsImage); // 商品图片
        holder.tv_goodsName.setText(list.get(position).getGoodsName()); // 商品名
        // The fixed prefixes and suffixes are joined with the bean's values as plain strings.
        holder.tv_sku.setText("规格: " + list.get(position).getSpecInfo());
        holder.tv_price.setText("¥ " + list.get(position).getPrice());
        holder.tv_tongBan.setText(list.get(position).getTongBan() + "铜板");
        // The quantity range is 1 to stock. When isLimit is "1", limitNum replaces stock as the
        // maximum even if it is larger. For example, stock 10 and limit "3" give 1..3, while stock
        // 2 and limit "5" give 1..5. The old picker listener is cleared first, since setText
        // reports the value to it.
        holder.np_buyNum.setOnValueChangeListener(null);
        holder.np_buyNum.setText(list.get(position).getNum());
        holder.np_buyNum.setMin(1);
        holder.np_buyNum.setMax(list.get(position).getStock());
        if ("1".equals(list.get(position).getIsLimit())) { // 限购
            // Integer.parseInt throws NumberFormatException when limitNum is not a plain integer
            // string.
            holder.np_buyNum.setMax(Integer.parseInt(list.get(position).getLimitNum()));
        }

        // 选择或取消选择该商品
        holder.cbox_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is written to the bean before the parent is told, because the parent
                // reads each bean's isChoose to decide the factory flag.
                list.get(position).setChoose(b);
                if (onGoodsStateChangeListener != null) {
                    onGoodsStateChangeListener.onGoodsStateChange();
                }
            }
        });

        // 改变商品数量
        holder.np_buyNum.setOnValueChangeListener(new NumPick.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                // The value is stored on the bean first so that a later rebind shows the edited
                // quantity. It is then reported with this goods position.
                list.get(position).setNum(value);
                onItemClickListener.OnNumChange(position, value);
            }

            @Override
            public void onWarningMin(int minNum, int maxNum) {
                // Going below the range resets the picker to minNum and shows a toast.
                holder.np_buyNum.setText(minNum);
                ToastUtils.show(context, "超出最小值");
            }

            @Override
            public void onWarningMax(int minNum, int maxNum) {
                holder.np_buyNum.setText(minNum);
                ToastUtils.show(context, "超出最大值");
            }

            @Override
            public void onError(String s) {
                // The picker's own error text is shown after a fixed prefix.
                ToastUtils.show(context, "数值错误:" + s);
            }
        });

        // 提示 - 库存不足
        if (TextUtils.isEmpty(list.get(position).getStock() + "")
                | list.get(position).getStock() < list.get(position).getNum()) {
            // The tip shows when stock is below the current quantity. For example, stock 2 with
            // num 3 shows it, and stock 3 with num 3 hides it.
            holder.tv_tips.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        CheckBox cbox_choose;
        LinearLayout ll_sell;
        ImageView riv_goodsImage;
        TextView tv_goodsName;
        TextView tv_sku;
        TextView tv_price;
        TextView tv_tongBan;
        NumPick np_buyNum; // 计数器
        TextView tv_tips; // 库存不足提示

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            cbox_choose = itemView.findViewById(R.id.cbox_choose);
            ll_sell = itemView.findViewById(R.id.ll_sell);
            riv_goodsImage = itemView.findViewById(R.id.riv_goodsImage);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_sku = itemView.findViewById(R.id.tv_sku);
            tv_price = itemView.findViewById(R.id.tv_price);
            np_buyNum = itemView.findViewById(R.id.np_buyNum);
            tv_tongBan = itemView.findViewById(R.id.tv_tongBan);
            tv_tips = itemView.findViewById(R.id.tv_tips);
        }
    }

    // 状态切换事件
    private OnGoodsStateChangeListener onGoodsStateChangeListener;

    /**
     * Called with no arguments after a choose flag changes, so the listener reads the flags from
     * the beans itself.
     */
    public interface OnGoodsStateChangeListener {
        void onGoodsStateChange();
    }

    /**
     * Optional, and the checkbox callback checks it for null.
     */
    public void setOnStateChangeListener(OnGoodsStateChangeListener onGoodsStateChangeListener) {
        this.onGoodsStateChangeListener = onGoodsStateChangeListener;
    }

    // 商品点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Both methods report positions within this factory's goods list only, and the parent adds the
     * factory index.
     */
    public interface OnItemClickListener {
        // 点击商品
        void OnItemClickListener(int iGoods);
        // 改变商品数量
        void OnNumChange(int iGoods, int num);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
