/*
 * Shows the items of one order. For each row, Glide loads the cover image, and the views show the
 * product name, the SKU after a label, the price after ¥ and the count after ×. For example, price
 * 9.9 with count 2 shows "¥9.9" and "×2". Binding reads each field straight from the list entry at
 * that position.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.libean.Orderdetailbean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class Order_datalAdapter extends RecyclerView.Adapter<Order_datalAdapter.MyHolder> {

    private Context context;
    private List<Orderdetailbean.DataListBean> list;

    public Order_datalAdapter(Context context, List<Orderdetailbean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_datal, viewGroup, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // The same drawable serves as the placeholder while loading and as the error image. A
        // failed load therefore looks like a load still in progress.
        Glide.with(context)
                .load(list.get(i).getCoverImage())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_figure_head).placeholder(R.drawable.ic_figure_head))
                .into(myHolder.image1);
        myHolder.tv1.setText(list.get(i).getProductName());
        // Values are joined to their prefixes by string concatenation, so a null from a getter
        // shows as the text null after the prefix.
        myHolder.tv_sku.setText("规格单位: " + list.get(i).getSku());
        myHolder.tv_price.setText("¥" + list.get(i).getPrice());
        // Count is shown after a multiplication sign, with no formatting applied.
        myHolder.tv_count.setText("×" + list.get(i).getCount());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv1, tv_sku, tv_price, tv_count;
        RoundedImageView image1;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_sku = itemView.findViewById(R.id.tv_sku);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);


        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.onItemClickListener = myOnItemClickListener;
    }
}
