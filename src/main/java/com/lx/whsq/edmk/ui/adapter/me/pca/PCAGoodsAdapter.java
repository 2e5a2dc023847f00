/*
 * Shows one row per agency goods item with its image, name, agency time, source label and agency
 * area. Each row forwards taps to an OnItemClickListener as the row position: a tap on the row
 * goes to toDetail and a tap on btn_change goes to toChange. MyHolder finds the views once, and
 * onBindViewHolder fills them from the list on every bind.
 */
package com.lx.whsq.edmk.ui.adapter.me.pca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.bean.me.pca.PCAGoodsListBean;
import com.lx.whsq.edmk.utils.ImageUtils;

import java.util.List;

public class PCAGoodsAdapter extends RecyclerView.Adapter<PCAGoodsAdapter.MyHolder> {

    private Context context;
    private List<PCAGoodsListBean.PCAGoodsItem> list;

    /**
     * Must be set before any tap, because both click handlers call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener {
        void toDetail(int position);
        void toChange(int position);

    }


    public PCAGoodsAdapter(Context context, List<PCAGoodsListBean.PCAGoodsItem> list) {
        super();
        this.context = context;
        // The list is kept as given, not copied, so the caller's later changes to it are what get
        // bound.
        this.list=list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, and does not attach
        // the row because RecyclerView adds it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_pca_goods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        ImageUtils.load(list.get(position).getMSMG_ImgUrl(),holder.iv_image);
        holder.tv_goodsName.setText(list.get(position).getMSMG_GoodsName());
        // The time is shown as returned, after the 代理时间： prefix.
        holder.tv_time.setText("代理时间："+list.get(position).getMSMG_Time());
        String msmg_Source = list.get(position).getMSMG_Source();

        // MSMG_Source must be non-null, or equals throws. Matching is exact and case-sensitive.
        // Any value other than the four listed clears tv_source.
        if(msmg_Source.equals("YD")){
            holder.tv_source.setText("来源: 云店");
        }else if(msmg_Source.equals("ALI")){
            holder.tv_source.setText("来源: 淘宝/天猫");
        }else if(msmg_Source.equals("JD")){
            holder.tv_source.setText("来源: 京东");
        }else if(msmg_Source.equals("PDD")){
            holder.tv_source.setText("来源: 拼多多");
        }else{
            holder.tv_source.setText("");
        }

        // Province, city and district are joined with no separator, for example "代理区域：" followed
        // directly by the three names.
        holder.tv_area.setText("代理区域："+list.get(position).getMSMG_Province()+list.get(position).getMSMG_City()+list.get(position).getMSMG_District());


        // position is fixed when the row is bound. Because the listeners are replaced on each
        // bind, a recycled row reports the item it currently shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.toDetail(position);
            }
        });

        holder.btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.toChange(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no rows are bound until a list is given.
        return list==null?0:list.size();
    }


    /**
     * Holds the views looked up once per inflated row, so later binds only set their contents.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        ImageView iv_image;
        TextView tv_goodsName;
        TextView tv_source;
        TextView tv_time;
        TextView tv_area;
        Button btn_change;

        public MyHolder(View itemView) {
            super(itemView);

            ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_image=(ImageView) itemView.findViewById(R.id.iv_image);
            tv_goodsName=(TextView) itemView.findViewById(R.id.tv_goodsName);
            tv_source=(TextView) itemView.findViewById(R.id.tv_source);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            tv_area=(TextView) itemView.findViewById(R.id.tv_area);
            btn_change=(Button) itemView.findViewById(R.id.btn_change);
        }
    }


}
