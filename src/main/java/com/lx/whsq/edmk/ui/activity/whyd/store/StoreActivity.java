/*
 * Shows one shop: a header with its name, logo, rating and collect state, and a two-column grid of
 * its products loaded page by page from the shopProductList endpoint for the shopId passed in the
 * launching intent. initView binds the views, initEvent wires the clicks, pull-to-refresh,
 * load-more and the adapter, and initData asks for the first page. list3 is the adapter's backing
 * list, and pageNoIndex, totalPage and seekKeyword are the paging state that refresh, load-more
 * and search all share. Collecting goes through collectionOrCancelShop, whose reply decides which
 * of the two collect labels is visible.
 */
package com.lx.whsq.edmk.ui.activity.whyd.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ProductAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.view.ShareBar;
import com.lx.whsq.edmk.utils.CallUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Srorebean;
import com.lx.whsq.libean.Store_collctionbean;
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

public class StoreActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "StoreActivity";

    private RecyclerView recycle;
    private ImageView im_return;
    private TextView tv_shopName;
    private ImageView im_shopLogo;
    private TextView tv_isCollect;
    private TextView tv_fenxiang;
    private MaterialRatingBar mr_score;
    private EditText et_seek;
    private TextView tv_seek;
    private LinearLayout ll_store;
    private LinearLayout ll_phone;
    private TextView tv_yishouchang;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    ProductAdapter productAdapter;
    /**
     * This is the same list instance handed to ProductAdapter, so it is cleared and refilled in
     * place and then announced with notifyDataSetChanged; each entry is a map keyed by productId,
     * coverImage, productName, price, originalPrice, couponMoney, integral and salesVolume.
     */
    List<Map<String, Object>> list3 = new ArrayList<>();
    /**
     * Set only by a successful product-list response, so it is null before the first reply, and
     * the phone row does nothing until then.
     */
    private String phone;
    private String shopName;
    private SmartRefreshLayout smart;
    /**
     * Comes from the latest response; it is 0 until then, so a load-more before the first reply
     * takes the no-more-pages branch.
     */
    private int totalPage;
    /**
     * One-based number of the page last requested; page 1 means the reply replaces the grid
     * instead of appending to it.
     */
    private int pageNoIndex = 1;
    private String shopId;
    /**
     * Holds the keyword from the last search tap, and refresh and load-more send it again, so
     * paging stays inside the current search results.
     */
    private String seekKeyword = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store);
        initSystemBar2(this);
        // baseTop comes from BaseActivity and is hidden here; im_return in this layout handles
        // going back.
        baseTop.setVisibility(View.GONE);

        recycle = (RecyclerView) findViewById(R.id.recycle);
        im_return = (ImageView) findViewById(R.id.im_return);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        im_shopLogo = (ImageView) findViewById(R.id.im_shopLogo);
        tv_isCollect = (TextView) findViewById(R.id.tv_isCollect);
        tv_fenxiang = (TextView) findViewById(R.id.tv_fenxiang);
        mr_score = (MaterialRatingBar) findViewById(R.id.mr_score);
        et_seek = (EditText) findViewById(R.id.et_seek);
        tv_seek = (TextView) findViewById(R.id.tv_seek);
        ll_store = (LinearLayout) findViewById(R.id.ll_store);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        tv_yishouchang = (TextView) findViewById(R.id.tv_yishouchang);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        im_return.setOnClickListener(this);
        tv_isCollect.setOnClickListener(this);
        tv_fenxiang.setOnClickListener(this);
        tv_seek.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        tv_yishouchang.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 but keeps seekKeyword, and onSuccess clears list3
                // because pageNoIndex is 1.
                pageNoIndex = 1;
                shopProductList(shopId, seekKeyword, "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, this asks for page 3; at
                // pageNoIndex 3 the else branch runs and nothing is requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    shopProductList(shopId, seekKeyword, "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request starts; the new rows appear
                    // later, when onSuccess appends them.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        // Two columns stacked vertically, so items of different heights fill both columns.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycle.setLayoutManager(staggeredGridLayoutManager);
        productAdapter = new ProductAdapter(StoreActivity.this, list3);
        recycle.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Intent intent = new Intent(StoreActivity.this, YDDetailActivity.class);
                // pos indexes the current list3, and its productId is passed on as the "ydId"
                // extra.
                intent.putExtra("ydId", list3.get(pos).get("productId").toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("shopId");
        // The first request is page 1 with no keyword and sortType "0", the same sort that refresh
        // and load-more use.
        shopProductList(shopId, "", "0", "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.ll_store:
                Intent intent1 = new Intent(mContext, StoreInfoActivity.class);
                intent1.putExtra("storeId", shopId);
                startActivity(intent1);
                break;
            case R.id.ll_phone:
                // phone comes from the product-list reply, so a tap before it arrives, or when the
                // shop has no phone, does nothing.
                if (TextUtils.isEmpty(phone)) return;
                CallUtils.call(mContext, phone);
                break;
            case R.id.tv_isCollect:
            // Both labels lead to the same request; the server's reply type, not the tapped label,
            // decides whether the shop ends up collected or cancelled.
            case R.id.tv_yishouchang:
                if (UserUtils.checkLogin(mContext)) {
                    collection(shopId);
                }
                break;
            case R.id.tv_fenxiang:
                // Example: for shopId "12" the link is BASE_URL_SHARE followed by
                // "/shop?shopId=12"; shopName from the last reply is used as the share title.
                String urlShare = NetClass.BASE_URL_SHARE + "/shop?shopId=" + shopId;
                View vv = findViewById(R.id.tv_fenxiang);
                new ShareBar(mContext, vv, shopName, "少花钱,多省钱", urlShare);
                break;
            case R.id.tv_seek:
                // The keyword is stored before paging is reset, so later refreshes and load-mores
                // keep searching the same text.
                seekKeyword = et_seek.getText().toString();
                pageNoIndex = 1;
                shopProductList(shopId, seekKeyword, "0", "1");
                Log.e("nihao", et_seek.getText().toString());
                break;
            default:
                break;
        }
    }

    public void initSystemBar2(Activity activity) {
        // A translucent status bar lets the layout draw beneath it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void shopProductList(String shopId, String keyword, String sortType, String pageNo) {
        Map<String, String> bd1 = new HashMap<>();
        // The uid saved in SPUtils is sent with every page request, along with the shop, keyword,
        // sort and page number.
        bd1.put("uid", SPUtils.get("uid"));
        bd1.put("shopId", shopId);
        bd1.put("keyword", keyword);
        bd1.put("sortType", sortType);
        bd1.put("pageNo", pageNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bd1));
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shopProductList" + "---" + new Gson().toJson(bd1));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "shopProductList", bd1, new SpotsCallBack<Srorebean>(mContext) {
            @Override
            public void onSuccess(Response response, Srorebean info) {
                // Every reply refreshes the header fields, not only the reply for page 1.
                phone = info.getShopTele();
                shopName = info.getShopName();
                tv_shopName.setText(info.getShopName());
                Glide.with(mContext)
                        .load(info.getShopLogo())
                        .apply(new RequestOptions().error(R.mipmap.app_logo_circle_gray).placeholder(R.mipmap.app_logo_circle_gray)).into(im_shopLogo);
                // "0" shows the collect label; any other value shows tv_yishouchang.
                if (info.getIsCollect().equals("0")) {
                    tv_isCollect.setVisibility(View.VISIBLE);
                    tv_yishouchang.setVisibility(View.GONE);
                } else {
                    tv_isCollect.setVisibility(View.GONE);
                    tv_yishouchang.setVisibility(View.VISIBLE);
                }
                // The score arrives as text and is turned into a float with Float.valueOf.
                mr_score.setRating(Float.valueOf(info.getScore()));
                smart.finishRefresh();
                // Updated on every reply, so a changed page count takes effect at the next
                // load-more.
                totalPage = info.getTotalPage();
                // Page 1 replaces the grid and later pages append to it; for example, page 2 with
                // 10 items takes a 10-entry list to 20.
                if (pageNoIndex == 1) {
                    list3.clear();
                }
                // A first-page result for a non-empty keyword always replaces the list.
                if (!keyword.equals("") && pageNo.equals("1")) {
                    list3.clear();
                }
                // Each product is copied into a map under the same keys the item click reads,
                // productId among them.
                for (int i = 0; i < info.getDataList().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("productId", info.getDataList().get(i).getProductId());
                    map.put("coverImage", info.getDataList().get(i).getCoverImage());
                    map.put("productName", info.getDataList().get(i).getProductName());
                    map.put("price", info.getDataList().get(i).getPrice());
                    map.put("originalPrice", info.getDataList().get(i).getOriginalPrice());
                    map.put("couponMoney", info.getDataList().get(i).getCouponMoney());
                    map.put("integral", info.getDataList().get(i).getIntegral());
                    map.put("salesVolume", info.getDataList().get(i).getSalesVolume());
                    list3.add(map);
                }
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh indicator is closed and a failed later page is asked for
                // again on the next load-more; the grid and header keep their current contents.
                smart.finishRefresh();
                // Example: load-more raised pageNoIndex to 3 and the request for "3" failed, so
                // the index drops back to 2; a failure for some other page number leaves the index
                // alone.
                if (pageNoIndex > 1 && pageNoIndex == Integer.parseInt(pageNo)) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });
    }

    /**
     * Posts uid and shopId to collectionOrCancelShop; the reply's type reports the new state, "0"
     * for collected and "1" for cancelled.
     */
    private void collection(String shopId) {
        Map<String, String> bd1 = new HashMap<>();
        bd1.put("uid", SPUtils.get("uid"));
        bd1.put("shopId", shopId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bd1));
        Log.i(TAG, NetClass.BASE_URL_API + "collectionOrCancelShop" + "---" + new Gson().toJson(bd1));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "collectionOrCancelShop", bd1, new SpotsCallBack<Store_collctionbean>(mContext) {
            @Override
            public void onSuccess(Response response, Store_collctionbean info) {
                // A type other than "0" or "1" changes neither label and shows no toast.
                if (info.getType().equals("0")) {
                    showToast("收藏成功");
                    tv_isCollect.setVisibility(View.GONE);
                    tv_yishouchang.setVisibility(View.VISIBLE);
                } else if (info.getType().equals("1")) {
                    showToast("取消成功");
                    tv_isCollect.setVisibility(View.VISIBLE);
                    tv_yishouchang.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
