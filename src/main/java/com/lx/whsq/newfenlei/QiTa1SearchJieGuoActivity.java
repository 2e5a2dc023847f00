/*
 * Shows a paged, sortable search result list for the keyword passed in the launching intent. init
 * wires the views and calls autoRefresh, whose refresh listener clears allList, resets to page 1
 * and calls getDataList; load-more raises the page and calls it again. getDataList posts the
 * keyword, sort code Xu and page to searchList and merges the reply into allList, the list the
 * adapter was built with. Sort taps only change Xu and the header look, then go through the same
 * refresh path. requestGeneration ties each reply to the page-1 request it follows, so replies for
 * a replaced list are dropped.
 */
package com.lx.whsq.newfenlei;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiadapter.SouSuoTaoKeListAdapter;
import com.lx.whsq.cuibean.SanSouSuoBean;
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

import org.greenrobot.eventbus.EventBus;

public class QiTa1SearchJieGuoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 1-based page sent as pageNo. Refresh sets it to 1, load-more adds 1 before sending, and a
     * failed later page subtracts 1 so the next load-more asks for the same page again.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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
    /**
     * The adapter is built with this list, and the code only clears it and appends to it before
     * calling notifyDataSetChanged, so it should not be swapped for a new list after init.
     */
    private List<SanSouSuoBean.DataListEntity> allList;
    private String guanJianZi;
    /**
     * Sort code sent as sortType; onClick changes it and then refreshes, so page 1 is fetched
     * again in the new order.
     */
    private String Xu = "0";
    //    0综合（默认）1销量升序，2销量降序，3价格升序，4价格降序，5/6 第四项排序
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * Sent unchanged as yjType with every request; ejType and tjtype come from the intent and are
     * sent as ejType and tj.
     */
    String yjType = "2";
    private String ejType;
    private LinearLayout cuiNoData;
    private String tjtype;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SouSuoTaoKeListAdapter souSuoTaoKeListAdapter;
    private int totalPage;
    private static final String TAG = "ShouYeSearchJieGuoActiv";
    /**
     * Direction toggles, one per sort button. Each tap uses the current value and then flips it,
     * and tapping another button leaves it as is, so returning to a button continues its
     * alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    @BindView(R.id.image1)
    ImageView image1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shouyesearchjieguo_activity);
        // Must follow setContentView: binding looks up the @BindView views under the window, and a
        // missing one throws.
        ButterKnife.bind(this);//绑定ButterKnife
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        NestedScrollView xiangShangNestedScrollView = (NestedScrollView) findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangshang = findViewById(R.id.xiangShang);
        xiangshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queued with post so the scroll runs after work already pending on the view's
                // message queue.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置滚到到顶端
                        xiangShangNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });

        // getStringExtra gives null for an absent extra; the keyword is still used as the title,
        // and all three values are sent as request fields.
        guanJianZi = getIntent().getStringExtra("guanJianZi");
        ejType = getIntent().getStringExtra("ejType");
        tjtype = getIntent().getStringExtra("tjtype");
        Log.i(TAG, "init: 关键字" + guanJianZi);
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(guanJianZi);
        cuiNoData = findViewById(R.id.CuiNoData);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        souSuoTaoKeListAdapter = new SouSuoTaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(souSuoTaoKeListAdapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clears the old rows at once, before the new page-1 request goes out.
                allList.clear();
                souSuoTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError lowers it back if this page
                // fails.
                pageNoIndex++;
                getDataList();//请求网络接口数据
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Ends the footer animation right away, without waiting for the reply.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Fires the refresh listener above, so the first page is loaded by the same path as a
        // pull-down.
        smartRefreshLayout.autoRefresh();//主动调用下拉刷新
    }

    /**
     * Sends one searchList request for pageNoIndex with the current sort and applies the reply.
     * Only page 1 starts a new generation; load-more pages reuse the current one. Example:
     * generation 3 is live, load-more sends page 2 tagged 3, then a sort tap sends page 1 tagged
     * 4; when the page-2 reply arrives it sees 3 != 4 and returns without touching the list.
     */
    private void getDataList() {
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", Xu);
        map.put("pageNo", pageNoIndex + "");
        map.put("keywords", guanJianZi);//搜索关键字
        map.put("pageSize", "10");
        map.put("tj", tjtype);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList", map, new SpotsCallBack<SanSouSuoBean>(mContext) {
            @Override
            public void onSuccess(Response response, SanSouSuoBean sanSouSuoBean) {
                // A reply tagged with an older generation would mix rows into the new list or end
                // the newer refresh early, so it is ignored.
                if (generation != requestGeneration) {
                    return;
                }
                // The refresh header stops whether or not the reply carries data.
                smartRefreshLayout.finishRefresh();
                //不为空
                if (sanSouSuoBean.getDataList() != null) {
                    // pageNoIndex is read when the reply arrives, not when the request was sent.
                    // Page 1 replaces the rows; later pages are appended.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(sanSouSuoBean.getDataList());
                    souSuoTaoKeListAdapter.notifyDataSetChanged();
                    cuiNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                //为空
                else if (pageNoIndex == 1) {
                    // A null dataList on the first page clears the list and shows the empty view.
                    // A later response with data switches them back.
                    allList.clear();
                    souSuoTaoKeListAdapter.notifyDataSetChanged();
                    cuiNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // Only later pages roll back; page 1 stays 1. Example: page 3 fails, pageNoIndex
                // returns to 2, and the next load-more asks for page 3 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Each case sets Xu, shows the tapped label in mainColor and the other labels in
        // mainColor666, then calls autoRefresh so onRefresh clears the list and requests page 1
        // with the new code.
        switch (view.getId()) {
            // Combined order has no direction, so this sets 0 without changing any toggle or arrow
            // image.
            case R.id.PaiXu1://综合
                Xu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2://销量
                // Example: the first sales tap sends 1, the next sends 2, the third sends 1 again.
                // Tapping price in between does not reset this toggle.
                if (isXiaoLiangSheng) {
                    Xu = "1";//销量升序
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";//销量降序
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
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
                    Xu = "3";//价格升序
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";//价格降序
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            // Fourth button: alternates codes 5 and 6 in the same pattern as sales and price, with
            // its own toggle.
            case R.id.PaiXu4:
                if (isTongban) {
                    Xu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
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
