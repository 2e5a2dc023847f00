/*
 * Shows a paged, vertical list of brand entries from the brand index endpoint. The screen title is
 * fixed. pageNo is the shared state: pull-to-refresh resets it to 1, load-more adds one, and
 * getList sends it. The response callback clears the list when pageNo reads 1 and otherwise
 * appends. On failure the callback steps pageNo back.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoBrandAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoBrandBean;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 淘宝，品牌闪购
 */
public class TaoBrandActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TaoBrandActivity";
    private ImageView iv_back,iv_toTop;
    private TextView tv_title;
    private NestedScrollView nsv_box;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    /**
     * The adapter is built on this list object, and the list is changed only with clear and addAll
     * followed by a notify.
     */
    private List<TaoBrandBean.TaoBrand> list = new ArrayList<>();
    private TaoBrandAdapter adapter;
    /**
     * The page counter is 1-based. It is read both when the request is built and again when the
     * response is handled.
     */
    private int pageNo = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao_brand);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        tv_title = findViewById(R.id.tv_title);
        nsv_box = findViewById(R.id.nsv_box);
        smart = findViewById(R.id.smart);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);

        // Brand entries scroll in a single vertical column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        adapter = new TaoBrandAdapter(mContext,list);
        rv_list.setAdapter(adapter);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh asks for page 1, so onSuccess replaces the list instead of appending.
                pageNo = 1;
                getList();
                LogUtils.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, pageNo becomes 3 and getList asks
                // for page 3.
                pageNo = pageNo + 1;
                getList();
                // The footer is closed right after the request is sent, so it does not wait for
                // the page to arrive.
                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23. On older devices the back-to-top
        // button does not follow scrolling.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the vertical scroll position in pixels. The button appears past 500
                    // and hides at 500 or less.
                    if (i1 > 500){
                        iv_toTop.setVisibility(View.VISIBLE);
                    }else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @Override
    protected void initData() {
        tv_title.setText("品牌闪购");
        // The first request is for page 1.
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                //滑动到顶部
                nsv_box.smoothScrollTo(0,0);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getList(){
        // pageNo goes out as a string, and each page asks for 10 entries.
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(APIUrls.ForTaoBrandIndex+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoBrandIndex, params, new SpotsCallBack<TaoBrandBean>(mContext) {

            @Override
            public void onSuccess(Response response, TaoBrandBean taoBean) {
                // The refresh indicator is stopped before the data is checked, so it stops even
                // when no list comes back.
                smart.finishRefresh();
                // If dataList is null, the current list and adapter are left untouched.
                if(taoBean.getDataList()!=null){
                    // pageNo is read when the response arrives, not when the request was sent.
                    // Page 1 replaces the list and any other page is appended.
                    if(pageNo==1){
                        list.clear();
                    }
                    list.addAll(taoBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the list stays as it was, a load-more page is stepped back so it is
                // asked for again, and the refresh indicator is stopped.
                if(pageNo>1){
                    pageNo = pageNo - 1;
                }
                smart.finishRefresh();
            }
        });
    }
}
