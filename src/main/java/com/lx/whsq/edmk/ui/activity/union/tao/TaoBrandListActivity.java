/*
 * Shows a two-column grid of goods for one brand. The brand name comes from the "brandName" extra
 * and is used both as the screen title and as the request filter. pageNo is shared between the
 * refresh and load-more listeners and the response callback. A refresh resets it to 1 and
 * load-more adds one. The callback clears the list when pageNo reads 1 and otherwise appends. A
 * failed request steps a later page back.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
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
 * 淘宝品牌商品列表
 */
public class TaoBrandListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TaoBrandListActivity";
    private ImageView iv_back,iv_toTop;
    private TextView tv_title;
    private NestedScrollView nsv_box;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    /**
     * The adapter is built on this list object, which is changed in place and then notified.
     */
    private List<TaoGoods> list = new ArrayList<>();
    private TaoListAdapter adapter;
    private int pageNo = 1;
    /**
     * Set once in initData from the intent and sent with every page request.
     */
    private String brandName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao_brand_list);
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

        // Goods use a two-column staggered grid, so cells can differ in height.
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new TaoListAdapter(mContext,list);
        rv_list.setAdapter(adapter);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 for the same brand, which replaces the grid on
                // success.
                pageNo = 1;
                getList();
                LogUtils.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 2 has loaded, pageNo becomes 3 and getList requests page
                // 3.
                pageNo = pageNo + 1;
                getList();
                // The footer is closed as soon as the request is sent.
                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23. Below that, the back-to-top
        // button does not react to scrolling.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the vertical scroll position in pixels. Scrolling past 500 shows the
                    // button.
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
        brandName = getIntent().getStringExtra("brandName");
        tv_title.setText(brandName);
        // The first request is for page 1 of this brand.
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
        Map<String,String> params = new HashMap<>();
        // The brand name is sent under the "pinpaiName" key, together with a fixed page size of
        // 10.
        params.put("pinpaiName",brandName);
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(APIUrls.ForTaoBrandProductList+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoBrandProductList, params, new SpotsCallBack<TaoListBean>(mContext) {

            @Override
            public void onSuccess(Response response, TaoListBean taoBean) {
                // The refresh indicator stops on every success, whatever the response contains.
                smart.finishRefresh();
                // A null or empty page leaves the list as it is and does not step pageNo back. For
                // example, if page 3 comes back empty, the next load-more asks for page 4.
                if(taoBean.getDataList()!=null && taoBean.getDataList().size()>0){
                    // pageNo is read when the response arrives. Page 1 clears the old goods before
                    // adding the new ones.
                    if(pageNo==1){
                        list.clear();
                    }
                    list.addAll(taoBean.getDataList());
                }
                // The adapter is notified on every success, even when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the list is left as it was, a failed load-more page is stepped back so
                // it is requested again, and the refresh indicator is stopped.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                smart.finishRefresh();
            }
        });
    }
}
