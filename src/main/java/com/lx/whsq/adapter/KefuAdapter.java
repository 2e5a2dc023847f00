/*
 * Renders a customer-service chat list, where each MessageBean's type chooses one of three layouts
 * inside the same row view. Type 0 shows a panel holding a nested list of question titles. Type 1
 * shows a right-side bubble with the title, and type 2 a left-side bubble with the content.
 * Binding switches the three containers' visibility so that one shows, and a type outside 0 to 2
 * runs no case and keeps whatever visibility the recycled row had. A tap on a title in a nested
 * list passes that title string up through this adapter's own listener.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class KefuAdapter extends RecyclerView.Adapter<KefuAdapter.MyHolder> {

    private Context context;
    private List<MessageBean> list;
    /**
     * Shared by all rows. Each type-0 bind overwrites this field and shop_itemAdapter, so they
     * refer only to the panel bound most recently.
     */
    LinearLayoutManager layoutManager;
    private KefuitemAdapter shop_itemAdapter;
    private static final String TAG = "ShopAdapter";
    private List<String> item_list = new ArrayList<>();
    /**
     * Holds the title tapped last. It is set just before the outer listener is called.
     */
    private String kefuText;

    public KefuAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kefu, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
        // In each handled case exactly one of llTop, ll_left and ll_right is set to VISIBLE and
        // the other two to GONE.
        switch (list.get(i).type) {
            case 0:
                myHolder.llTop.setVisibility(View.VISIBLE);
                myHolder.ll_left.setVisibility(View.GONE);
                myHolder.ll_right.setVisibility(View.GONE);
                // item_list is replaced with a fresh list on each type-0 bind, so every nested
                // adapter keeps its own row's titles.
                item_list = new ArrayList<>();
                // A local reference is needed because the callback runs later, and by then further
                // binds may have pointed item_list at another row's list.
                final List<String> rowTitles = item_list;
                // Copies the titles in listBeans order, so nested position j maps back to
                // listBeans index j. An empty listBeans gives an empty panel.
                for (int j = 0; j < list.get(i).listBeans.size(); j++) {
                    item_list.add(list.get(i).listBeans.get(j).getTitle());
                }

                // Every type-0 bind attaches a new manager and a new nested adapter, replacing the
                // ones a recycled holder carried from its previous row.
                layoutManager = new LinearLayoutManager(context);
                myHolder.recycle.setLayoutManager(layoutManager);
                shop_itemAdapter = new KefuitemAdapter(context, item_list);
                myHolder.recycle.setAdapter(shop_itemAdapter);
                shop_itemAdapter.setOnItemClickListener(new KefuitemAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        // The text comes from this row's own title list. The outer listener must
                        // be set before a tap.
                        kefuText = rowTitles.get(position);
                        onItemClickListener.OnItemClickListener(kefuText);
                    }
                });
                break;
            case 1:
                // The right bubble shows title and the left bubble shows content. The other field
                // of the bean is not used for these types.
                myHolder.tvRight.setText(list.get(i).title);
                myHolder.llTop.setVisibility(View.GONE);
                myHolder.ll_left.setVisibility(View.GONE);
                myHolder.ll_right.setVisibility(View.VISIBLE);
                break;
            case 2:
                myHolder.tvLeft.setText(list.get(i).content);
                myHolder.llTop.setVisibility(View.GONE);
                myHolder.ll_left.setVisibility(View.VISIBLE);
                myHolder.ll_right.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvRight,tvLeft;
        RecyclerView recycle;
        LinearLayout llTop,ll_left,ll_right;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            recycle = itemView.findViewById(R.id.recycle);
            llTop = itemView.findViewById(R.id.llTop);
            ll_left = itemView.findViewById(R.id.ll_left);
            ll_right = itemView.findViewById(R.id.ll_right);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
        }
    }
    /**
     * Reports the tapped title text, not a position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(String item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener myOnItemClickListener) {
        this.onItemClickListener = myOnItemClickListener;
    }

}
