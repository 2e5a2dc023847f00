/*
 * Lists user comments on one product, with pull-to-refresh and paged loading. initView binds the
 * views, and initEvent attaches the filter-tab clicks, the refresh and load-more listeners, and an
 * adapter over the shared list. initData reads the product id from the "categoryId" extra and
 * requests page 1; the adapter from initEvent must exist before that reply, since onSuccess
 * notifies it. commentList posts uid, productId and pageNo. Its callback sets the title with the
 * total count, replaces or extends the list, and updates totalPage. pageNoIndex and totalPage
 * together decide whether load-more asks for another page.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Recycle_oneAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.combean;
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

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView re_1;
    private SmartRefreshLayout smart;
    /**
     * The adapter keeps this list instance, so responses update it in place instead of replacing
     * the field.
     */
    List<combean.DataListBean> list=new ArrayList<>();
    List<Map<String,Object>> list2=new ArrayList<>();

    LinearLayoutManager layoutManager;
    Recycle_oneAdapter adapter;
    private TextView tv_bad,tv_medium,tv_praise,tv_sell;
    /**
     * Product id from the intent extra "categoryId", sent as productId with every page request.
     */
    private String productId;

    private static final String TAG = "EvaluateActivity";
    /**
     * Number of the page last requested: reset to 1 by refresh and raised by one by each accepted
     * load-more.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, equal to pageNoIndex, so load-more does nothing until a reply arrives. After
     * each reply it is pageNoIndex + 1 if the page had items, or pageNoIndex if it was empty.
     */
    private int totalPage=1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_evaluate);

        re_1=findViewById(R.id.recycle);
        smart=findViewById(R.id.smart);
        tv_sell=findViewById(R.id.tv_sell);
        tv_praise=findViewById(R.id.tv_praise);
        tv_medium=findViewById(R.id.tv_medium);
        tv_bad=findViewById(R.id.tv_bad);



    }

    @Override
    protected void initEvent() {
        tv_sell.setOnClickListener(this);
        tv_praise.setOnClickListener(this);
        tv_medium.setOnClickListener(this);
        tv_bad.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the list before adding the reply, so a
                // refresh shows only the first page.
                pageNoIndex = 1;
                commentList(String.valueOf(pageNoIndex));

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A next page is requested only while pageNoIndex is below totalPage; each
                // non-empty page raises totalPage by one past it.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    commentList(String.valueOf(pageNoIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes as soon as the request is sent, not when its
                    // reply arrives.
                    smart.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no further page, the refresh indicator is finished with a 2000 ms delay
                    // and marked successful, and load-more is closed at once.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        re_1.setLayoutManager(layoutManager);
        adapter = new Recycle_oneAdapter(this,list);
        re_1.setAdapter(adapter);

        adapter.setOnItemClickListener(new Recycle_oneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {

            }
            @Override
            public void OnbuttonImage(int i) {

            }
        });

    }

    @Override
    protected void initData() {
        productId=getIntent().getStringExtra("categoryId");
        // pageNoIndex is already 1 here, so the totalPage computed from this reply lines up with
        // the page actually requested.
        commentList("1");

    }

    @Override
    public void onClick(View v) {
        // Each tab colors itself tv_color on biankuang10 and the other three txt_lv2 on biankuang,
        // so exactly one tab looks selected. The click changes only appearance and sends no
        // request.
        switch (v.getId()){
            case R.id.tv_sell:
                tv_sell.setTextColor(getResources().getColor(R.color.tv_color));
                tv_sell.setBackgroundResource(R.drawable.biankuang10);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_bad.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_bad.setBackgroundResource(R.drawable.biankuang);
                break;
            case R.id.tv_praise:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.tv_color));
                tv_praise.setBackgroundResource(R.drawable.biankuang10);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_bad.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_bad.setBackgroundResource(R.drawable.biankuang);
                break;
            case R.id.tv_medium:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.tv_color));
                tv_medium.setBackgroundResource(R.drawable.biankuang10);
                tv_bad.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_bad.setBackgroundResource(R.drawable.biankuang);
                break;
            case R.id.tv_bad:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_bad.setTextColor(getResources().getColor(R.color.tv_color));
                tv_bad.setBackgroundResource(R.drawable.biankuang10);
                break;
        }

    }

    /**
     * pageNo is final because the callback reads it to decide whether to clear the list, while
     * totalPage is computed from pageNoIndex as it stands when the reply arrives.
     */
    private void commentList(final String pageNo) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("uid", SPUtils.get("uid"));
        map2.put("productId", productId);
        map2.put("pageNo", pageNo);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map2));
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "commentList---" + new Gson().toJson(map2));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "commentList", map2, new SpotsCallBack<combean>(mContext) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure only the refresh indicator is stopped; list, pageNoIndex and
                // totalPage keep their values.
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, combean yunPayResultBean) {
                // The title carries the server's total, e.g. a totalCount of 25 gives "用户评价(25)".
                setTopTitle("用户评价(" + yunPayResultBean.getTotalCount() + ")");

                // The first page replaces the list contents; later pages are appended.
                if ("1".equals(pageNo)) {
                    list.clear();
                }
                list.addAll(yunPayResultBean.getDataList());
                // Example: page 2 with items sets totalPage to 3, so the next load-more requests
                // page 3. If page 3 comes back empty, totalPage becomes 3, equal to pageNoIndex,
                // and further load-more attempts stop.
                totalPage = yunPayResultBean.getDataList().isEmpty() ? pageNoIndex : pageNoIndex + 1;
                adapter.notifyDataSetChanged();
                smart.finishRefresh();

            }
        });
    }
}
