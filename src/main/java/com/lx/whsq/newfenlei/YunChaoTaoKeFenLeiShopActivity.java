/*
 * Shows a paged, sortable list of products for one category, fetched from the
 * findYunChaoListByCategoryId endpoint using the category id and title passed in the launching
 * Intent. All loading goes through the SmartRefreshLayout. Pull-to-refresh and every sort-button
 * click (through autoRefresh) reset to page 1 and call getDataList, while load-more raises
 * pageNoIndex and calls it again. getDataList posts the shared fields pageNoIndex, paiXu,
 * categoryId and titleName1, then merges the reply into allList, the list the TaoKeListAdapter was
 * given. A generation counter drops replies that a newer page-1 request has superseded, and a
 * floating button scrolls back to the top and shows or hides itself as scrolling stops.
 */
package com.lx.whsq.newfenlei;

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
import com.lx.whsq.cuiadapter.TaoKeListAdapter;
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.TaoKeOnlyDataBean;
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

public class YunChaoTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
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
    private Top100Adapter top100Adapter;
    /**
     * Page that getDataList asks for next, where 1 means a fresh list. Load-more raises it,
     * refresh resets it to 1, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    private String Xu = "0";
    private int totalPage = 1;
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    /**
     * Sort code sent as sortType. It is "0" for PaiXu1, "1"/"2" for PaiXu2, "3"/"4" for PaiXu3 and
     * "5"/"6" for PaiXu4, and the button's toggle flag picks which code of the pair is sent.
     */
    String paiXu = "0";
    private String titleName1;
    /**
     * Toggle flags, one per two-way sort button, all starting true. A true flag sends the first
     * code of its pair and turns false, so repeated clicks on one button alternate, e.g. "1", "2",
     * "1". Each flag keeps its value while the other buttons are used.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private String nameID;
    private TaoKeListAdapter taoKeListAdapter;
    private LinearLayout cuiNoData;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    /**
     * Category id from the Intent extra "NameID", sent as categoryId on every request.
     */
    String categoryId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void initEvent() {

    }

    /**
     * Reads the Intent extras, wires views and listeners, then starts the first load with
     * autoRefresh. allList and the adapter must exist before that call, because the refresh it
     * triggers clears and fills them.
     */
    private void init() {
        cuiNoData = findViewById(R.id.CuiNoData);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        // Used both as the screen title and as the "name" request parameter.
        titleName1 = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView finishBack1 = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        finishBack1.setText(titleName1);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The default sort (paiXu "0") starts highlighted to match.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // The fourth sort button's views are looked up here, not through the ButterKnife binding.
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given allList itself; from here on the code only mutates that list and
        // calls notifyDataSetChanged.
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // Rows are cleared at once and loading restarts from page 1. The refresh
                    // spinner stays until a current reply, success or error, calls finishRefresh.
                    allList.clear();
                    taoKeListAdapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList();
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request goes out, and onError steps it back on
                // failure. The load-more indicator is closed right away, not when the reply
                // arrives.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Triggers onRefresh, which makes the first request.
        smartRefreshLayout.autoRefresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the LinearLayoutManager set above.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // Only idle and dragging are handled, so settling leaves the button as it was.
                // Example: a fling that stops with row 12 on top shows the button, and one that
                // stops at row 0 hides it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        if (firstVisibleItemPosition == 0) {
                            xiangShang.setVisibility(View.INVISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行111");
                        } else {
                            xiangShang.setVisibility(View.VISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行222");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        xiangShang.setVisibility(View.GONE);
                        Log.i(TAG, "onScrollStateChanged: 执行3333");
                        break;
                }
            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden at once rather than waiting for the scroll to reach idle.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Posts one page request built from the current fields. Only page-1 calls start a new
     * generation, so a load-more shares the generation of the list it extends and is dropped as
     * well once a newer refresh has begun.
     */
    private void getDataList() {
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        // Captured per request so the callbacks can compare it with the field when the reply comes
        // back.
        final int generation = requestGeneration;
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("name", titleName1);
        params.put("pageNo", pageNoIndex + "");
        params.put("sortType", paiXu);
        // Fixed page size of 10 items.
        params.put("pageSize", 10 + "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "云超: " + NetClass.BASE_URL_API + "findYunChaoListByCategoryId" + "---" + new Gson().toJson(params));
        // The callbacks below run later and read pageNoIndex as it is then, not as it was when the
        // request was sent.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findYunChaoListByCategoryId",
                params, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, TaoKeOnlyDataBean taoKeDataBean) {
                        // Example: two quick sort clicks start generations 5 and 6. If the reply
                        // for 5 arrives after 6 was sent, it is ignored, so its rows never mix
                        // with the new order.
                        if (generation != requestGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        // A null dataList on the first page hides the whole list and shows the no-data
                        // view. An empty list still shows the list view.
                        if (taoKeDataBean.getDataList() != null) {
                            cuiNoData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows and later pages append. Example: a page-2
                            // reply with 10 items grows 10 rows to 20.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(taoKeDataBean.getDataList());
                            taoKeListAdapter.notifyDataSetChanged();
                        } else if (pageNoIndex == 1) {
                            cuiNoData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        // Example: page 3 fails, pageNoIndex drops to 2, and the next load-more
                        // asks for page 3 again. Page 1 is never lowered.
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each sort button sets paiXu, colours its own label mainColor and the other three
     * mainColor666, then calls autoRefresh so onRefresh reloads from page 1 with the new sortType.
     * PaiXu1 has one code, and the other three alternate between two codes and swap their arrow
     * image each time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PaiXu1:
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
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
