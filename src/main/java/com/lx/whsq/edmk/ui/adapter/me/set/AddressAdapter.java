/*
 * Binds a list of Address objects to inflated item_address rows for a RecyclerView and reports
 * taps back as row positions. onBindViewHolder fills three text views and tags the row and its
 * three action views with the position. The adapter is itself the click listener of all four
 * views, and onClick reads the tag and picks a callback by view id. Taps have no effect until a
 * listener is set through setOnItemClickListener.
 */
package com.lx.whsq.edmk.ui.adapter.me.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.entity.Address;

import java.util.List;

/**
 * Rows of the address book: name, phone and full address, with "set default", "edit" and
 * "delete" actions. Every tap reports the row's position to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list is the data source; after changing it,
     * call one of this adapter's notify methods so the rows update.
     */
    private List<Address> mData;
    private OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context, List<Address> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address item = mData.get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_phone.setText(item.getPhone());
        // Joins the four parts with no separator, in the order province, city, district, detail;
        // for example, parts "P", "C", "D" and "12 Road" show as "PCD12 Road".
        holder.tv_address.setText(item.getProvince() + item.getCity() + item.getDistrict() + item.getDetail());
        // Each tag holds the position as of this bind and changes only when the row is bound
        // again.
        holder.itemView.setTag(position);
        holder.tv_default.setTag(position);
        holder.tv_edit.setTag(position);
        holder.tv_delete.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.tv_default.setOnClickListener(this);
        holder.tv_edit.setOnClickListener(this);
        holder.tv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) return;
        // Unboxes the Integer tag set in onBindViewHolder; all four views wired to this listener
        // carry one.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tv_default:
                onItemClickListener.OnCheck(position);
                break;
            case R.id.tv_edit:
                onItemClickListener.OnEdit(position);
                break;
            case R.id.tv_delete:
                onItemClickListener.OnDelete(position);
                break;
            // Reached by the row's itemView, whose id matches none of the three action ids.
            default:
                onItemClickListener.OnItemClickListener(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelete(int position);

        void OnEdit(int position);

        void OnCheck(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_phone;
        private final TextView tv_address;
        private final TextView tv_default;
        private final TextView tv_edit;
        private final TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
