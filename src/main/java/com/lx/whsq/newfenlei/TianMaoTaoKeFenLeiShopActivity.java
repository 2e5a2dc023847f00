/*
 * Shows one category's products, fetched page by page from the tmallProductList endpoint and shown
 * in a RecyclerView through TaoKeListAdapter. The category id and title come from the launching
 * intent's "NameID" and "titleName" extras, which init reads once. The first load, pull-to-refresh
 * and every sort-tab tap all go through autoRefresh, whose listener resets pageNoIndex to 1 and
 * calls getDataList; load-more raises pageNoIndex and calls it too. getDataList sends the
 * category, title, page, current paiXu sort code and a page size of 10. Its callback either
 * replaces or extends allList, which the adapter shares by reference.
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

public class TianMaoTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = TianMaoTaoKeFenLeiShopActivity.class.getSimpleName();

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
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private String titleName1;
    private Top100Adapter top100Adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page the next getDataList call asks for. It starts at 1, is set back to 1 on every refresh,
     * is raised by load-more and is lowered again when a request fails.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * Raised by every page-1 request. A reply whose value differs belongs to an older list and
     * is ignored.
     */
    private int requestGeneration;
    /**
     * The same list instance is handed to taoKeListAdapter, so it is cleared and refilled in
     * place, never replaced. The adapter only redraws after notifyDataSetChanged.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    private TaoKeListAdapter taoKeListAdapter;


    /**
     * The ButterKnife fields must be bound before init runs, because init uses them at once.
     */
    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Set from the "NameID" extra in init and sent as categoryId with every request.
     * getStringExtra gives null if the extra is absent.
     */
    String categoryId;

    private void init() {
        ImageView xiangShang = findViewById(R.id.xiangShang);
        titleName1 = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        //展示标题
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TianMaoTaoKeFenLeiShopActivity.this.finish();
            }
        });
        titleName.setText(titleName1);


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        // The fourth sort tab is looked up by hand rather than through @BindView, so these fields
        // are only set once init has run.
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        // The list must exist before the adapter is built, since the adapter keeps this exact
        // instance.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext,allList);
        recyclerView.setAdapter(taoKeListAdapter);


        // Every refresh restarts from page 1, including the ones fired by autoRefresh from the
        // sort tabs. The old rows stay on screen until the page-1 reply clears them.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新实现
                if(allList == null){
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                pageNoIndex = 1;
                getDataList();

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        // The page is raised before the call so that getDataList requests the next one. The
        // load-more indicator is closed right away, not when the reply arrives.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载实现
                pageNoIndex++;
                getDataList();

                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Shows the refresh header and fires onRefresh, which makes the first page-1 request.
        smartRefreshLayout.autoRefresh();

        // The back-to-top button is hidden while dragging. Once scrolling stops, it shows unless
        // the first visible row is position 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstItemPosition);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断在第一位即执行隐藏
                    if (firstItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                }
                //拖动时隐藏
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        //返回顶部
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);

                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Posts one page request and merges the reply into allList. requestPage and generation are
     * captured at send time, so the callback knows which page it answers and whether a newer
     * page-1 request has superseded it. Example: generation is 3 and page 2 is in flight. A
     * pull-to-refresh raises it to 4, so when the page-2 reply arrives, 3 != 4 and it is dropped
     * instead of being appended to the fresh list.
     */
    private void getDataList() {
        final int requestPage = pageNoIndex;
        if (requestPage == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);//列表id
        map.put("name", titleName1);//名称
        map.put("pageNo", pageNoIndex + "");//页
        // paiXu holds the code set by the last sort tab tapped, and is "0" until one is tapped.
        map.put("sortType", paiXu);//排序
        map.put("pageSize", "10");//条数

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "天猫: " + NetClass.BASE_URL_API + "tmallProductList---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "tmallProductList", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKesearchBean) {
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                if (taoKesearchBean.getDataList() != null) {
                    // Only a page-1 reply replaces the list; later pages append. A reply whose
                    // dataList is null leaves the list and adapter untouched.
                    if (requestPage == 1) {
                        allList.clear();
                    }
                    allList.addAll(taoKesearchBean.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment so the next pull asks for the same page again.
                // For example, a failed page 3 sets pageNoIndex back to 2, and the next load-more
                // requests 3.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    String paiXu = "0";
    /**
     * Each flag picks which of its tab's two codes the next tap sends, and it flips after use.
     * Repeated taps on PaiXu2 therefore send "1", "2", "1" and so on. Choosing another tab does
     * not reset a flag.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each branch sets paiXu, colours the tapped tab mainColor and the other three mainColor666,
     * then calls autoRefresh so the list reloads from page 1 with the new code.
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
                // On the first tap this tab sends "1" with the paixu_ycui icon; the next tap sends
                // "2" with paixu_zcui, and so on alternately.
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
                // Same alternation as PaiXu2, with codes "3" and "4".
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
                // Same alternation, with codes "5" and "6", on the views init looked up by hand.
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
