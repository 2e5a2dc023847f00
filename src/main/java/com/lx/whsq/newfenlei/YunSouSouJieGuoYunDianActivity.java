/*
 * Shows a paged, sortable list of search results for a keyword and two category values passed in
 * the launching Intent. Every path that loads data goes through the refresh layout: the first load
 * and each sort-bar tap call autoRefresh, whose listener clears the list, resets to page 1 and
 * calls getDataList, while load-more fetches the next page until totalPage is reached. getDataList
 * posts the keyword, categories, sort code and page number to searchList, and its reply appends
 * into the list the adapter already holds. A generation counter, raised on each page-1 request,
 * makes replies from requests started before the latest refresh do nothing. ButterKnife fills the
 * annotated views in initView, before init runs.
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
import com.lx.whsq.cuiadapter.YunSouSouAdapter;
import com.lx.whsq.cuibean.YunDainSouSouBean;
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

public class YunSouSouJieGuoYunDianActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SouSouJieGuoYunDianActi";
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
    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Page to request next; 1-based, raised by load-more and rolled back by one when a page after
     * the first fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Page count from the latest accepted reply; stays 0 until one arrives, so load-more fetches
     * nothing before then.
     */
    private int totalPage;
    /**
     * Sort code sent as sortType: "0" for PaiXu1, "1"/"2" for PaiXu2, "3"/"4" for PaiXu3 and
     * "5"/"6" for PaiXu4.
     */
    private String Xu = "0";
    /**
     * Each flag picks which of its button's two codes the next tap sends, and is kept when another
     * button is tapped.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private String guanJianZi;   //关键字
    private String yjType;  //一级
    private String ejType1;   //二级
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
   private LinearLayout  cuiNoData;

    private YunSouSouAdapter yunSouSouAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding to it and calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<YunDainSouSouBean.DataListEntity> allList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.sousoujieguoyundian_activity);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        final NestedScrollView nsv = (NestedScrollView) findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = (ImageView) findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting runs the scroll after any pending layout on the view's queue, so it
                // scrolls the laid-out content to the top.
                nsv.post(new Runnable() {
                    @Override
                    public void run() {
                        nsv.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });

        // These extras may be null; they are sent to the server as they are, and the keyword is
        // also the title.
        guanJianZi = getIntent().getStringExtra("guanJianZi");
        yjType = getIntent().getStringExtra("yjType");
        ejType1 = getIntent().getStringExtra("ejType");


        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(guanJianZi);
        cuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // Starts with the first sort label highlighted to match the default sort code "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        yunSouSouAdapter = new YunSouSouAdapter(mContext, allList);
        recyclerView.setAdapter(yunSouSouAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // On refresh, page 1 is fetched again after the list is emptied, so the old rows
                // vanish before the new ones arrive.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    allList.clear();
                    yunSouSouAdapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList();
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only fetches while pages remain: with totalPage 3, pages 2 and 3 load, then a
                // third swipe takes the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList();
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right away, without waiting for the reply.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        // Triggers the refresh listener above, which makes the first request.
        smartRefreshLayout.autoRefresh();
        Log.i(TAG, "init: 云店搜索" + guanJianZi + "--" + yjType + "--" + ejType1);

    }


    /**
     * Builds the query from the current keyword, categories, sort code and page, and posts it; the
     * reply either fills or appends to allList, or is dropped when a newer page-1 request has
     * started since.
     */
    private void getDataList() {
        // Only page-1 requests start a new generation; later pages keep it, so they stay tied to
        // the list they extend.
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        // Captured now so the callback can tell whether a refresh happened while this request was
        // in flight.
        final int generation = requestGeneration;
        final Map<String, String> params = new HashMap();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("yjType", yjType);
        params.put("ejType", ejType1);
        params.put("sortType", Xu);  //排序
        params.put("pageNo", "" + pageNoIndex);
        params.put("keywords", guanJianZi);
        // Ten rows per page; totalPage from the server is what stops paging.
        params.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList",
                params, new SpotsCallBack<YunDainSouSouBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, YunDainSouSouBean yunDainSouSouBean) {
                        // Example: generation is 3 and page 2 is loading; a sort tap starts a
                        // page-1 request, making it 4; the page-2 reply still holds 3 and returns
                        // here without touching the list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Closes the pull-to-refresh spinner opened by autoRefresh or a swipe.
                        smartRefreshLayout.finishRefresh();
                        if (yunDainSouSouBean.getDataList() != null) {
                            // An empty first page swaps the list for the no-data view.
                            if(yunDainSouSouBean.getDataList().size()==0 && pageNoIndex == 1){
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // Taken from each accepted reply, so a new sort or refresh can change
                            // how far load-more goes.
                            totalPage = yunDainSouSouBean.getTotalPage();
                            // Clears again here because the list may have gained rows between the
                            // refresh and this reply.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            // Later pages are appended after earlier ones; a null data list leaves
                            // the list, page count and visibility unchanged.
                            allList.addAll(yunDainSouSouBean.getDataList());
                            yunSouSouAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Replies from an older generation must not change the spinner or page
                        // index of the current list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        // Steps back so the next load-more asks for the same page again; page 1 is
                        // never lowered below 1.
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
    public void onClick(View v) {
        // Each branch sets the sort code, highlights the tapped label in mainColor and greys the
        // other three, then refreshes so the list reloads from page 1 in the new order.
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // Example: the first tap here sends "1" and shows the paixu_zcui arrow, the next
                // sends "2" with paixu_ycui; tapping PaiXu3 in between leaves this flag, so the
                // third PaiXu2 tap sends "1" again.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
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
                    Xu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4:
                // Works like PaiXu2 and PaiXu3, but with codes "5" and "6"; these views come from
                // findViewById in init rather than from binding.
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
        }
    }
}
