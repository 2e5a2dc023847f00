/*
 * Shows a paged list of goods for one category, taken from the launching intent, with four sort
 * columns, pull-to-refresh, load-more and a back-to-top button. Every list load goes through
 * getDataList, which posts the category, page number, sort code and a fixed page size of 10, then
 * appends the returned items to allList, the list the adapter draws. A refresh clears the list,
 * resets pageNoIndex to 1 and fetches again; it runs when pulled by hand, once at the end of init,
 * and after each sort tap. Load-more raises pageNoIndex before fetching. Because pageNoIndex and
 * paiXu are shared fields that can change while a request is in flight, each request remembers its
 * own page and sort, and its response checks them before touching the list.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiadapter.PinDDSanTaoKeListAdapter;
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.PinDDShareBean;
import com.lx.whsq.cuibean.PinDuoFenLeiListBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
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

public class PinDDSanTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FenLeiShopActivity";

    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built on allList; after each change to allList the adapter is told to redraw with
     * notifyDataSetChanged.
     */
    private PinDDSanTaoKeListAdapter pinDDSanTaoKeListAdapter;
    private List<PinDuoFenLeiListBean.DataListBean> allList;

    /**
     * Page number of the next request. It starts at 1, is reset to 1 by each refresh, is raised by
     * load-more, and is lowered again by a failed request while it is above 1.
     */
    private int pageNoIndex = 1;
    private String Xu = "0";
    private Top100Adapter top100Adapter; //Top100 适配器
    private int totalPage = 1;
    /**
     * Sort code sent as sortType. It is 0 for the first column, 1 or 2 for the second, 3 or 4 for
     * the third, and 5 or 6 for the fourth, and it is set in onClick before each refresh.
     */
    String paiXu = "0";
    String pinDDName = "com.xunmeng.pinduoduo";
    /**
     * Read from the intent extra NameID in init and sent as categoryId with every list request.
     */
    String categoryId;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;

    /**
     * Toggle flags for the second, third and fourth sort columns: when true the next tap picks the
     * first of that column's two codes, when false the second, and each tap flips the flag.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private String nameID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and init must come after bind because it uses those fields.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // Kept as a local so both the scroll listener and the button's own click listener below
        // can capture it.
        ImageView xiangShang = findViewById(R.id.xiangShang);

        String titleName = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName1 = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName1.setText(titleName);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // The first column starts marked as chosen, matching the paiXu default of 0.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pinDDSanTaoKeListAdapter = new PinDDSanTaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(pinDDSanTaoKeListAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // The button follows the scroll state: idle at the first item hides it, idle
                // anywhere else shows it, and dragging removes it from the layout. Settling after
                // a fling leaves it as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当recycleView滑动到第一条的时候 隐藏返回顶部的按钮
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {//当recycleView不滑动的时候 设置返回顶部的按钮显示
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//recycleView正在被拖动 不显示返回顶部的按钮
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once rather than waiting for the idle state the smooth
                // scroll ends in.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    //当前无数据列表时直接结束刷新
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing the list and resetting the page before the request makes the reply take
                // the page-1 path. It also lets the check in getDataList drop any older later-page
                // reply that is still in flight.
                allList.clear();
                pinDDSanTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the response. A failed page is rolled back in
                // onError; after an empty page the next load-more asks for the page after it.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // finishLoadMore is called right after the request is sent, so the load-more
                // indicator ends without waiting for the reply.
                smartRefreshLayout.finishLoadMore();
            }
        });

        //默认第一次进入的时候下拉刷新 获取数据
        smartRefreshLayout.autoRefresh();

        pinDDSanTaoKeListAdapter.setOnItemClickListener(new PinDDSanTaoKeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PinDDSanTaoKeListAdapter.ViewName viewName, int postion, String msg, String goodsSign) {

                // Only taps on the view with id View open the detail screen. msg is passed as the
                // shop ID and goodsSign as the goods sign, with type fixed at 2 and an empty
                // invite ID.
                if (view.getId() == R.id.View) {
                    //跳转到商品详情页
                    Intent intent = new Intent(PinDDSanTaoKeFenLeiShopActivity.this, PinDDShopDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("shopID", msg);
                    intent.putExtra("Goods_sign", goodsSign);
                    intent.putExtra("inviteId", "");
                    startActivity(intent);

                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    // 判断APP是否已安装
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the package name of every installed package and checks whether packageName is
        // among them. If the package manager returns null, the list stays empty and the answer is
        // false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);//判断包名是否存在。
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /*
     * 根据分类Id 获取商品列表
     * */
    private void getDataList() {
        // Page and sort are captured when the request is sent, because the fields may change
        // before the reply arrives. Example: page 2 is requested under sort 0, then the user taps
        // the price column, which sets paiXu to 3 and refreshes. When page 2 returns, reqSort 0
        // differs from 3, so it is discarded.
        final String reqPage = pageNoIndex + "";
        final String reqSort = paiXu;
        Map<String, String> map1 = new HashMap<>();
        map1.put("categoryId", categoryId);
        map1.put("pageNo", pageNoIndex + "");
        map1.put("sortType", paiXu);
        map1.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map1));
        String url = NetClass.BASE_URL_API + "pinduoduoProductList";
        Log.i(TAG, "根据二级分类查询商品列表: " + url + "---" + new Gson().toJson(map1));
        // map1 is handed to OkHttpHelper's post together with the callback, which receives the
        // reply parsed into PinDuoFenLeiListBean.
        OkHttpHelper.getInstance().post(mContext, url, map1, new SpotsCallBack<PinDuoFenLeiListBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinDuoFenLeiListBean pinDuoFenLeiListBean) {
                // The refresh indicator is stopped before the staleness check, so a reply that is
                // dropped still ends it.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    return;
                }
                if (pinDuoFenLeiListBean.getDataList() != null) {
                    // A page-1 reply replaces whatever the list holds, so the list starts from
                    // this reply's items; later pages are appended. A null data list leaves the
                    // list untouched.
                    if ("1".equals(reqPage)) {
                        allList.clear();
                    }
                    allList.addAll(pinDuoFenLeiListBean.getDataList());
                    pinDDSanTaoKeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Example: load-more raised the page from 3 to 4 and the request failed, so it
                // goes back to 3 and the next load-more asks for 4 again. Page 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }


    /*
     * 获取拼多多商品推广链接并打开
     * */
    private void getPinDDShareUrl(String goods_id) {
        // Sends the goods ID and the session uid. On success it takes the link of the first
        // returned entry; an empty or null entry list ends the call without opening anything.
        Map<String, String> map1 = new HashMap<>();
        map1.put("productId", goods_id);
        map1.put("uid", SPTool.getSessionValue("uid"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map1));
        String url = NetClass.BASE_URL_API + "getpdditemtgurl";
        Log.i(TAG, "获取拼多多商品推广链接: " + url + "---" + new Gson().toJson(map1));
        OkHttpHelper.getInstance().post(mContext, url, map1, new SpotsCallBack<PinDDShareBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinDDShareBean pinDDShareBean) {
                Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                if (pinDDShareBean.getDataList() == null || pinDDShareBean.getDataList().isEmpty()) {
                    return;
                }
                String we_app_web_view_url = pinDDShareBean.getDataList().get(0).getWe_app_web_view_url();
                // If the package named by pinDDName is installed, the link is parsed into an
                // Intent and started directly; a link that cannot be parsed is logged and nothing
                // opens. Otherwise the link is loaded in LiWebviewtwoActivity.
                if (isAvilible(mContext, pinDDName)) {
                    Intent intent = null;
                    try {
                        intent = Intent.getIntent(we_app_web_view_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PinDDSanTaoKeFenLeiShopActivity.this, LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "拼多多");
                    intent.putExtra("webUrl", we_app_web_view_url);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case sets paiXu, colours its own column's text with mainColor and the other columns
        // with mainColor666, and calls autoRefresh. That refresh clears the list and loads page 1
        // with the new code.
        switch (v.getId()) {
            case R.id.PaiXu1://综合
                // The toggle flags are not reset here, so going back to a toggled column continues
                // with the code it would have picked next.
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2://销量
                // Example: the first tap on this column sends 1 and shows the paixu_ycui arrow,
                // the next sends 2 with paixu_zcui, and the one after that sends 1 again.
                if (isXiaoLiangSheng) {
                    paiXu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    paiXu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu3://价格
                if (isjiageSheng) {
                    paiXu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    paiXu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4:
                // Same alternation as the other toggled columns, here between codes 5 and 6.
                if (isTongban) {
                    paiXu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    paiXu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
        }
    }
}
