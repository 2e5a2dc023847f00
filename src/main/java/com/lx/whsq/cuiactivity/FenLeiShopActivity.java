/*
 * Shows a paged product list for one category, taken from the "NameID" intent extra, with four
 * sort buttons above it. Every full reload goes through the refresh layout: autoRefresh, whether
 * from startup or a sort tap, triggers onRefresh, which clears the list, resets to page 1, bumps
 * refreshGeneration and calls getDataList. Load-more calls getDataList with the next page number
 * while pages remain. Each request captures its page and generation, so a response from an older
 * reload is dropped and a failed later page can be stepped back.
 */
package com.lx.whsq.cuiactivity;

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
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.cuinet.NetClass;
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

public class FenLeiShopActivity extends BaseActivity implements View.OnClickListener {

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
     * 1-based number of the last page requested; refresh resets it to 1, load-more raises it, and
     * a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Raised on each pull-to-refresh; responses tagged with an older value are discarded, so
     * results from a previous sort never reach the new list.
     */
    private int refreshGeneration = 0;
    private String Xu = "0";
    /**
     * Updated from each successful non-null response; starting at 1 means load-more cannot advance
     * until the first page has arrived.
     */
    private int totalPage = 1;
    /**
     * Sort code sent as both "type" and "sortType": "0" by default, "1" to "6" from the other
     * buttons.
     */
    String paiXu = "0";
    /**
     * Each flag picks which of its button's two codes the next tap sends; the flags are
     * independent, so returning to a button continues its own alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    private LinearLayout cuiNoData;

    private String nameID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }

    private static final String TAG = "FenLeiShopActivity";
    /**
     * Rows shown by the adapter; the code only clears and appends to this one instance, each time
     * followed by notifyDataSetChanged.
     */
    private List<WoHuiBean.DataListEntity> allList;
    private Top100Adapter top100Adapter;
    String categoryId;

    private void init() {
        final ImageView xiangShang = findViewById(R.id.xiangShang);
        //上个页面传过来的状态栏标题
        String stringExtra = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(stringExtra);

        cuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // Starts with the default button highlighted, matching paiXu "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // The fourth sort button is looked up here rather than bound, and shares the activity's
        // onClick.
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        allList = new ArrayList<>();
        // Must stay a LinearLayoutManager, because the scroll listener casts to it to find the
        // first visible row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        top100Adapter = new Top100Adapter(mContext, allList);
        recyclerView.setAdapter(top100Adapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the visible list at once and restarts from page 1; bumping the generation
                // first makes any in-flight reply (for example page 2 of the old sort, sent under
                // generation 3 while the new one is 4) be ignored.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                } else {
                    allList.clear();
                    top100Adapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    refreshGeneration++;
                    getDataList();
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Advances only while pages remain: with totalPage 3, pages 2 and 3 are fetched
                // and a third pull at pageNoIndex 3 takes the else branch. The load-more indicator
                // is stopped as soon as the request is sent, not when it answers.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList();
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No further page exists, so both indicators are closed without a request.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // Starts the first load via onRefresh; sort taps reuse this same path.
        smartRefreshLayout.autoRefresh();

        // 停止滚动时在首项以外显示向上按钮，拖动时隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // Idle at the top hides the button, idle elsewhere shows it, dragging removes it,
                // and settling leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        //向上按钮
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void getDataList() {
        //根据二级分类查询商品列表
        Map<String, String> map = new HashMap<>();
        // Page size is fixed at 10, and pageNo is sent as a string.
        map.put("categoryId", categoryId);
        map.put("pageNo", "" + pageNoIndex);
        map.put("type", paiXu);
        map.put("sortType", paiXu);
        map.put("pageSize", "10");
        // Page and generation are copied at send time because the fields may change before the
        // reply arrives.
        final int requestPage = pageNoIndex;
        final int requestGeneration = refreshGeneration;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new
                Gson().toJson(map));
        Log.i(TAG, "根据二级分类查询商品列表: " + NetClass.BASE_URL_API + "findProductByEjCategory---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findProductByEjCategory", map, new
                SpotsCallBack<WoHuiBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, WoHuiBean userBeanList) {
                        // A reply from before the latest refresh changes nothing, not even the
                        // refresh indicator; the newer request stops that itself.
                        if (requestGeneration != refreshGeneration) {
                            return;
                        }
                        // Stops the pull indicator for any accepted reply, including later pages.
                        smartRefreshLayout.finishRefresh();

                        // A null data list leaves the rows, the visibility and totalPage as they
                        // were.
                        if (userBeanList.getDataList() != null) {

                            // An empty first page shows the no-data view and hides the refresh
                            // layout. Any other page shows the list again.
                            if (userBeanList.getDataList().size() == 0 && requestPage == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }

                            totalPage = userBeanList.getTotalPage();
                            // A first page replaces whatever the list holds; later pages are
                            // appended in the order their replies arrive.
                            if (requestPage == 1) {
                                allList.clear();
                            }
                            allList.addAll(userBeanList.getDataList());
                            top100Adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // The refresh indicator is stopped and a failed later page is stepped
                        // back so it can be requested again; the list is left as it was.
                        if (requestGeneration != refreshGeneration) {
                            return;
                        }
                        // Steps back only if no newer page was requested meanwhile: page 3 failing
                        // while pageNoIndex is 3 sets it to 2, so the next load-more asks for 3
                        // again. Page 1 is never stepped back.
                        if (requestPage > 1 && requestPage == pageNoIndex) {
                            pageNoIndex--;
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                });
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

    @Override
    public void onClick(View clickText) {
        // Each case sets the sort code, highlights its own label and greys the other three, then
        // autoRefresh reloads page 1 through onRefresh with the new code.
        switch (clickText.getId()) {
            case R.id.PaiXu1:
                // Leaves the other buttons' arrow images and direction flags as they were.
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;

            case R.id.PaiXu2:
                // 每次点击切换排序方向
                if (isXiaoLiangSheng) {
                    paiXu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    paiXu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;

            case R.id.PaiXu3:
                // Same alternation for this button, with codes "3" then "4".
                if (isjiageSheng) {

                    paiXu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;

                } else {

                    paiXu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;

            case R.id.PaiXu4:
                // Same alternation for this button, with codes "5" then "6".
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

            default:
                break;
        }
    }
}
