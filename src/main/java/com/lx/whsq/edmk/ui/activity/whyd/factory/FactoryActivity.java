/*
 * Shows one factory's shop page: a header with its name, logo, rating and favourite state, above a
 * two-column paged list of its goods that can be filtered by keyword. getList posts the factory
 * id, keyword and page number. On success it refreshes the header and either replaces or extends
 * the goods list. Pull-to-refresh and search reset pageNo to 1, while load-more advances it only
 * while it is below the server's totalPage. The factory from a successful load is kept for sharing
 * and calling, and tapping the factory row opens FactoryInfoActivity with the same factoryId.
 */
package com.lx.whsq.edmk.ui.activity.whyd.factory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.factory.FactoryCollectBean;
import com.lx.whsq.edmk.ui.bean.whyd.factory.FactoryIndexBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.ui.view.ShareBar;
import com.lx.whsq.edmk.utils.CallUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FactoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list handed to the adapter in initEvent; getList clears it or appends to it and then
     * calls notifyDataSetChanged.
     */
    private List<YDGoods> list = new ArrayList<>();
    private RecyclerView recycle;
    private YDListAdapter adapter;
    /**
     * Read from the launching intent's "factoryId" extra in initData and sent with every request
     * and onward intent.
     */
    private String factoryId;
    /**
     * Last submitted search text; it stays set across later refreshes and load-more pages until a
     * new search replaces it.
     */
    private String keyword;

    private static final String TAG = "FactoryActivity";
    private ImageView iv_back;
    private TextView tv_factoryName;
    private ImageView iv_factoryLogo;
    private TextView tv_collect;
    private TextView tv_share;
    private MaterialRatingBar mr_score;
    private EditText et_keywords;
    private TextView tv_search;
    private LinearLayout ll_factory;
    private LinearLayout ll_phone;
    private SmartRefreshLayout smart;
    /**
     * pageNo is the 1-based page last requested. pageTotal comes from the server's totalPage and
     * starts at 1, so load-more fetches nothing until a response raises it.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    /**
     * Null until the first successful getList; share and phone taps are ignored while it is null.
     */
    private Factory factory;

    // Draws the content under a translucent status bar
    public void initSystemBar2(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_factory);
        initSystemBar2(FactoryActivity.this);
        // The base title bar is hidden because this layout draws its own back button and header.
        baseTop.setVisibility(View.GONE);
        recycle = findViewById(R.id.recycle);
        iv_back = findViewById(R.id.iv_back);
        tv_factoryName = findViewById(R.id.tv_factoryName);
        iv_factoryLogo = findViewById(R.id.iv_factoryLogo);
        tv_collect = findViewById(R.id.tv_collect);
        tv_share = findViewById(R.id.tv_share);
        mr_score = findViewById(R.id.mr_score);
        et_keywords = findViewById(R.id.et_keywords);
        tv_search = findViewById(R.id.tv_search);
        ll_factory = findViewById(R.id.ll_factory);
        ll_phone = findViewById(R.id.ll_phone);
        smart = findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        // Relies on the views found in initView, so those must already be bound when this runs.
        iv_back.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_factory.setOnClickListener(this);
        ll_phone.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the success handler clears the list instead of
                // appending to it.
                pageNo = 1;
                getList();
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pulls at pageNo 1 and 2 request pages 2 and 3; at
                // pageNo 3 nothing is fetched and the footer is just closed. The footer spinner is
                // closed right after the request is sent, not when it returns.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        // Two vertical columns of staggered cells, so items of different heights pack without
        // gaps.
        recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new YDListAdapter(FactoryActivity.this, list);
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        factoryId = getIntent().getStringExtra("factoryId");
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect:
                // Collecting is only attempted when UserUtils.checkLogin accepts the current user.
                if (UserUtils.checkLogin(mContext)) {
                    collect();
                }
                break;
            case R.id.tv_share:
                if (factory == null) {
                    break;
                }
                // Example: a factoryId of "12" gives BASE_URL_SHARE + "/shop?shopId=12"; the share
                // bar is anchored on the share button itself.
                String url = NetClass.BASE_URL_SHARE + "/shop?shopId=" + factoryId;
                View backgroundView = findViewById(R.id.tv_share);
                new ShareBar(mContext, backgroundView, factory.getName(), "少花钱,多省钱", url);
                break;
            case R.id.tv_search:
                // A new search restarts at page 1 so the old results are replaced, not extended.
                pageNo = 1;
                keyword = et_keywords.getText().toString();
                getList();
                break;
            case R.id.ll_factory:
                Intent i = new Intent(mContext, FactoryInfoActivity.class);
                i.putExtra("factoryId", factoryId);
                startActivity(i);
                break;
            case R.id.ll_phone:
                // No call is placed until the factory has loaded and has a non-empty phone number.
                if (factory == null || TextUtils.isEmpty(factory.getPhone())) {
                    return;
                }
                CallUtils.call(mContext, factory.getPhone());
                break;
        }
    }


    /**
     * Loads one page of goods for factoryId, filtered by keyword, with sortType fixed at "0" and
     * the uid taken from SPUtils. Only params is passed to OkHttpHelper; the JSON body built here
     * feeds nothing but the log line.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("factoryId", factoryId);
        params.put("keyword", keyword);
        params.put("sortType", "0");
        params.put("pageNo", String.valueOf(pageNo));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDFactoryIndex + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDFactoryIndex, params, new SpotsCallBack<FactoryIndexBean>(mContext) {
            @Override
            public void onSuccess(Response response, FactoryIndexBean ydfactoryIndexBean) {
                // Header fields are rewritten on every page that loads, not only the first.
                factory = ydfactoryIndexBean.getFactory();
                tv_factoryName.setText(factory.getName());
                ImageUtils.load(factory.getLogo(), iv_factoryLogo);
                // Only the already-collected case "1" restyles the button; any other value leaves
                // it as currently shown.
                if ("1".equals(ydfactoryIndexBean.getIsCollect())) {
                    tv_collect.setBackground(getDrawable(R.drawable.biankuang17));
                    tv_collect.setText("取消收藏");
                    tv_collect.setTextColor(Color.parseColor("#A0A0A0"));
                }
                // The score string is parsed as a float to set the rating bar.
                mr_score.setRating(Float.valueOf(ydfactoryIndexBean.getFactory().getScore()));
                smart.finishRefresh();
                pageTotal = ydfactoryIndexBean.getTotalPage();

                // Page 1 replaces the list; later pages are appended so the grid grows as the user
                // scrolls. Example: pages 1 and 2 of 10 items each leave 20 items.
                if (pageNo == 1) {
                    list.clear();
                }
                list.addAll(ydfactoryIndexBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the spinner stops and a failed later page is handed back so the next
                // load-more asks for it again. The list and the page count stay as they were.
                if (pageNo > 1) {
                    pageNo--;
                }
                smart.finishRefresh();
            }
        });
    }


    /**
     * Toggles the favourite state of this factory, and the reply's type says which way it went.
     * "0" means it is now collected and shows the grey cancel style, matching getList. "1" means
     * it was removed and restores the collect icon with empty text. Any other value changes
     * nothing.
     */
    private void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("factoryId", factoryId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDFactoryCollect + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDFactoryCollect, params, new SpotsCallBack<FactoryCollectBean>(mContext) {
            @Override
            public void onSuccess(Response response, FactoryCollectBean ydFactoryCollectBean) {
                if (ydFactoryCollectBean.getType().equals("0")) {
                    showToast("收藏成功");
                    tv_collect.setBackground(getDrawable(R.drawable.biankuang17));
                    tv_collect.setText("取消收藏");
                    tv_collect.setTextColor(Color.parseColor("#A0A0A0"));
                } else if (ydFactoryCollectBean.getType().equals("1")) {
                    showToast("取消成功");
                    tv_collect.setBackground(getDrawable(R.mipmap.icon_collect));
                    tv_collect.setText("");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
