/*
 * Shows one row per brand with its logo and name, and inside the row a nested two-column grid of
 * that brand's products. onBindViewHolder fills the header from TaoBrandBean.TaoBrand and makes
 * the header open TaoBrandListActivity for the brand name. It then builds a new TaoListAdapter
 * over the brand's product list for the inner RecyclerView. Holders are recycled, so each bind
 * first clears the inner adapter and only then may set a new one.
 */
package com.lx.whsq.edmk.ui.adapter.union.tao;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoBrandListActivity;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoBrandBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

public class TaoBrandAdapter extends RecyclerView.Adapter<TaoBrandAdapter.ViewHolder> {

    private Context mContext;
    private List<TaoBrandBean.TaoBrand> mData;

    /**
     * With the no-argument constructor, mData and mContext stay null, so getItemCount reports zero
     * rows.
     */
    public TaoBrandAdapter() {
    }

    public TaoBrandAdapter(Context mContext, List<TaoBrandBean.TaoBrand> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tao_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageUtils.load(mData.get(position).getBrandIcon(), holder.iv_brandLogo);
        holder.tv_brandName.setText(mData.get(position).getBrandName());
        // The header tap passes the brand name, not an id, as the brandName extra.
        holder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaoBrandListActivity.class);
                intent.putExtra("brandName", mData.get(position).getBrandName());
                mContext.startActivity(intent);
            }
        });

        // A null product list throws at the size check after the inner adapter has already been
        // cleared. The catch logs the error and leaves the row with no products instead of ending
        // the bind.
        try {
            List<TaoGoods> goodsList = mData.get(position).getProductList();
            // An empty product list leaves the inner RecyclerView without an adapter.
            holder.rv_brandList.setAdapter(null);
            if (goodsList.size() != 0) {
                // Each bind installs a fresh staggered grid with two vertical columns, replacing
                // whatever layout manager the recycled holder had.
                StaggeredGridLayoutManager mStaggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                holder.rv_brandList.setLayoutManager(mStaggered);
                // Passes every product of the brand.
                TaoListAdapter adapter = new TaoListAdapter(mContext, goodsList.subList(0, goodsList.size()));
                // For example, a brand with five products gets a TaoListAdapter over all five
                // items, seen through a subList view of the same list.
                holder.rv_brandList.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_title;
        private RecyclerView rv_brandList;
        private TextView tv_brandName;
        private ImageView iv_brandLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_title = itemView.findViewById(R.id.rl_title);
            rv_brandList = itemView.findViewById(R.id.rv_brandList);
            tv_brandName = itemView.findViewById(R.id.tv_brandName);
            iv_brandLogo = itemView.findViewById(R.id.iv_brandLogo);
        }
    }
}
