/*
 * Shows each fprenyuanbean.DataListBean record as one row of the item_fprenyuan layout in a
 * RecyclerView. A row fills four text views: the person's real name with a masked phone, the cadre
 * name with a masked cadre phone, town joined directly to village, and the department name with
 * its phone shown in full. The list is kept by reference from the constructor and read on every
 * bind, so the owner must notify the adapter after changing it.
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.libean.fprenyuanbean;

import java.util.List;

public class FprenyuanAdapter extends RecyclerView.Adapter<FprenyuanAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null when the no-argument constructor is used; getItemCount then reports no rows, so binding
     * never runs.
     */
    private List<fprenyuanbean.DataListBean> mData;

    public FprenyuanAdapter() {
    }

    public FprenyuanAdapter(Context mContext, List<fprenyuanbean.DataListBean> data) {
        this.mContext = mContext;
        this.mData = data;

    }

    /**
     * Create the item ViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fprenyuan, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Bind data to viewHolder and set listener here.
     *
     * @param position - position in mData.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String phone = mData.get(position).getU_Phone();
        // Keeps the first 3 characters and everything from index 7 on, so "13812345678" shows as
        // "138****5678". A null phone shows as empty and one shorter than 7 characters is shown as is.
        String phoneNumHidden  = maskPhone(phone);
        String phoneSJ = mData.get(position).getU_CadrePhone();
        String phoneNumHiddenSJ  = maskPhone(phoneSJ);
        holder.tv1.setText(mData.get(position).getU_RealName() + "  " + phoneNumHidden);
        holder.tv3.setText(mData.get(position).getU_CadreName() + "  " + phoneNumHiddenSJ);
        // Town and village are concatenated with no separator between them.
        holder.tv2.setText(mData.get(position).getU_Town() + mData.get(position).getU_Village());
        // Unlike the two phones above, the department phone is not passed through maskPhone.
        holder.tv4.setText(mData.get(position).getU_DeptName() + "  " + mData.get(position).getU_DeptPhone());
    }

    private static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // Indexes 3 to 6 are replaced. A 7-character value "1234567" becomes "123****", and an
        // 8-character "12345678" becomes "123****8".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Get mData item count.
     *
     * @return item count.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3,tv4;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv3 = (TextView) itemView.findViewById(R.id.tv_3);
            tv4 = (TextView) itemView.findViewById(R.id.tv_4);
        }
    }
}
