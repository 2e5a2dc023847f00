/*
 * Displays products whose data comes as maps from string keys to values. Each row reads fixed keys
 * for the cover image, name, price, original price, sales volume, integral and coupon money. Every
 * key shown through toString must be present and non-null, or binding throws NullPointerException.
 * A tap anywhere on the row reports the position captured at bind time to the listener set with
 * setOnItemClickListener.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyHolder> {

    private Context context;
    private List<Map<String, Object>> list;

    public ProductAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // The cast throws ClassCastException if the stored value is not a String.
        String url = (String) list.get(i).get("coverImage");
        Picasso.with(context)
                .load(url)
                .error(R.mipmap.app_logo_circle_gray)
                .into(myHolder.image1);
        // The text is whatever toString gives for the stored object. For example, an Integer 30
        // gives "30", while a Double 30.0 gives "30.0".
        myHolder.tv1.setText(list.get(i).get("productName").toString());
        // The price is shown bare, while originalPrice gets a ¥ prefix. For example, price 12.5
        // with originalPrice 20 shows "12.5" and a struck-through "¥20".
        myHolder.tv5.setText(list.get(i).get("price").toString());
        myHolder.tv6.setText("¥" + list.get(i).get("originalPrice").toString());
        // setFlags replaces the paint's whole flag set with these two, so any other flags the
        // paint had are dropped. It is applied again on every bind, with the same result each
        // time.
        myHolder.tv6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        myHolder.tv_salesVolume.setText("已售:" + list.get(i).get("salesVolume").toString());
        // The suffix is joined directly to the value, so integral 30 becomes "30" followed by the
        // suffix, with no space.
        myHolder.tv_integral.setText(list.get(i).get("integral").toString() + "铜板");
        myHolder.tv_couponMoney.setText(list.get(i).get("couponMoney").toString() + "元券");
        // The listener is set on the whole item view, and each bind replaces the one from the
        // holder's previous position.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(i);
            }
        });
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

        TextView tv1, tv5, tv6, tv_salesVolume, tv_integral, tv_couponMoney;
        RoundedImageView image1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv_salesVolume = itemView.findViewById(R.id.tv_salesVolume);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_couponMoney = itemView.findViewById(R.id.tv_couponMoney);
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
