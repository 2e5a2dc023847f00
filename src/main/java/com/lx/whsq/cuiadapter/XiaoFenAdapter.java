/*
 * Shows category entries from TaoKeErBean as rows of R.layout.item_ji2, each with an icon and a
 * name. Tapping a row opens TaoKeFenLeiShopActivity and passes the entry's name as titleName and
 * its id as NameID.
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
import com.lx.whsq.cuiactivity.TaoKeFenLeiShopActivity;
import com.lx.whsq.cuibean.TaoKeErBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class XiaoFenAdapter extends RecyclerView.Adapter<XiaoFenAdapter.ViewHolder>{


	private static final String TAG = "XiaoFenAdapter";
	private List<TaoKeErBean.DataListEntity> mData;
	private Context mContext;

	public XiaoFenAdapter(){

	}

	public XiaoFenAdapter(Context context, List<TaoKeErBean.DataListEntity> mData) {
		mContext = context;
		this.mData = mData;

	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ji2,parent,false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


		String icon = mData.get(position).getIcon();
		// An empty or null icon URL falls back to the app logo resource; NO_CACHE keeps the image
		// out of Picasso's memory cache.
		if (TextUtils.isEmpty(icon)){
			Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
		}else{
			Picasso.with(mContext).load(icon).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
		}

		holder.tv1.setText(mData.get(position).getName());

		// The listener reads mData at click time with the position captured at bind, and it
		// replaces any listener from an earlier bind of this holder.
		holder.llView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TaoKeFenLeiShopActivity.class);
				intent.putExtra("titleName",mData.get(position).getName());
				intent.putExtra("NameID",mData.get(position).getId());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {

		// A null list counts as empty, so an adapter from the no-argument constructor shows no
		// rows.
		return mData == null ? 0: mData.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		private final ImageView image;
		private final TextView tv1;
		private final LinearLayout llView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.image);
			tv1 = (TextView) itemView.findViewById(R.id.tv1);
			llView = itemView.findViewById(R.id.llView);
		}

	}

}
