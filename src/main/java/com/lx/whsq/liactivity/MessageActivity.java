/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initData asks for
 * page 1, refresh resets pageNoIndex to 1, and load-more advances it. All three paths call
 * messageList, whose callback either replaces the list (page 1) or appends to it, then redraws the
 * adapter. pageNoIndex and totalPage are the shared paging state: each reply updates totalPage,
 * and a failure rolls pageNoIndex back.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Messagebean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的消息: pages of messageaList; a tapped row opens MessageDetailActivity (title, content, adtime).
 */
public class MessageActivity extends BaseActivity {
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    /**
     * Backing rows of the adapter; they are cleared only when a page-1 reply arrives, so the old
     * rows stay visible while a refresh is in flight.
     */
    private List<Messagebean.DataListBean> list = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more does nothing until a reply reports the real count.
     */
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_message);
        setTopTitle("我的消息");
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        recycle.setAdapter(adapter);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                messageList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for another page only while pages remain; with totalPage 3 and pageNoIndex
                // 3 it just ends the load-more animation.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    messageList();
                } else {
                    smart.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        messageList();
    }

    private void messageList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("pageNo", String.valueOf(pageNoIndex));
        params.put("pageSize", "10");
        // SpotsCallBack shows a loading dialog for the request and sends network failures to
        // onError with a null response and code -1.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "messageaList", params, new SpotsCallBack<Messagebean>(mContext) {
            @Override
            public void onSuccess(Response response, Messagebean resultBean) {
                // Both indicators are ended whichever gesture started the request, because nothing
                // records which one did.
                smart.finishRefresh();
                smart.finishLoadMore();
                // totalPage is taken from every reply, so a count that changes between pages
                // limits load-more from then on.
                totalPage = resultBean.getTotalPage();
                if (pageNoIndex == 1) {
                    list.clear();
                }
                // A reply without dataList adds no rows, but on page 1 the list was still cleared,
                // leaving it empty.
                if (resultBean.getDataList() != null) {
                    list.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                smart.finishLoadMore();
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page again. For example, a failure on page 2 sets pageNoIndex back to 1, and the
                // next load-more requests 2 again. response may be null here.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.tv_title.setText(list.get(position).getTitle());
            holder.tv_time.setText(list.get(position).getAdtime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("content", list.get(position).getContent());
                    intent.putExtra("adtime", list.get(position).getAdtime());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tv_time;

            MyHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
