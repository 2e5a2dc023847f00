/*
 * Shows a paged, sortable list of search results for the keyword and the two type values passed in
 * the launching Intent. init reads those extras, wires the sort tabs and the back button, and
 * requests page 1. getDataList posts the query, and its callback fills allList, which backs the
 * RecyclerView adapter. The sort code Xu, the current page pageNoIndex and totalPage are shared by
 * the refresh and load-more listeners set in onResume, the sort-tab handler onClick and the
 * request callbacks. The callbacks compare each response's page and sort with these fields to drop
 * results that are no longer current.
 */
package com.lx.whsq.home1;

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

public class SouSouJieGuoYunDianActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SouSouJieGuoYunDianActi";
    @BindView(R.id.image1)
    ImageView image1;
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
    /**
     * Looked up with findViewById in init instead of being bound, so these are null until init has
     * run.
     */
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows shown by the list. The adapter is built on it in init and notified after each change;
     * it is cleared when page 1 loads or on pull-to-refresh, and appended to for later pages.
     */
    private List<YunDainSouSouBean.DataListEntity> allList;
    private YunSouSouAdapter yunSouSouAdapter;
    /**
     * Keyword from the Intent extra guanJianZi, sent as the keywords parameter and also shown as
     * the title.
     */
    private String guanJianZi;
    private String yjType;
    private String ejType1;
    /**
     * 1-based page last requested. Load-more raises it, refresh and sort changes reset it to 1,
     * and onError lowers it again when the current page fails.
     */
    private int pageNoIndex = 1;
    private LinearLayout cuiNoData;
    /**
     * Page count from the latest accepted response. It is 0 until then, so a load-more before the
     * first result makes no request.
     */
    private int totalPage;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.sousoujieguoyundian_activity);
        // Must run before init, which reads bound fields such as PaiXu1 and recyclerView.
        ButterKnife.bind(this);
        init();

    }

    /**
     * Sort code sent as sortType. It is 0 for the default tab, 1 or 2 from PaiXu2, 3 or 4 from
     * PaiXu3, and 5 or 6 from PaiXu4.
     */
    private String Xu = "0";//排序
    /**
     * Direction toggles for the three two-way sort tabs. True means the next click sends the odd
     * code (1, 3 or 5), false the even one.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so each call replaces the listener set by the previous resume.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉,刷新时,加载最新的
                // Guards a refresh before init has created the list; the spinner is closed without
                // a request.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // The list is emptied and redrawn at once, then page 1 is requested again with the
                // same sort and keyword.
                allList.clear();
                yunSouSouAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉,加载更多
                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested. At pageNoIndex
                // 3 no request is made and only the indicators are closed.
                if (pageNoIndex < totalPage) {
                    // Raised before the request so the callback treats this page as current;
                    // onError lowers it again if the request fails.
                    pageNoIndex++;
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh indicator as successful after a 2000 ms delay, and closes
                    // the load-more footer at once.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void init() {
        // getStringExtra yields null for an absent extra, and that null goes into the request
        // parameters and the title unchanged.
        guanJianZi = getIntent().getStringExtra("guanJianZi");
        yjType = getIntent().getStringExtra("yjType");
        ejType1 = getIntent().getStringExtra("ejType");

        cuiNoData = findViewById(R.id.CuiNoData);
        ImageView finishBackView = findViewById(R.id.finishBack);
        TextView titleNameView = findViewById(R.id.titleName);
        finishBackView.setVisibility(View.VISIBLE);
        finishBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleNameView.setText(guanJianZi);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // The default sort 0 is shown as selected at start.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        // First request: page 1 with sort 0.
        getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        yunSouSouAdapter = new YunSouSouAdapter(mContext, allList);
        recyclerView.setAdapter(yunSouSouAdapter);
        Log.i(TAG, "init: 云店搜索" + guanJianZi + "--" + yjType + "--" + ejType1);
    }

    /**
     * Posts the query to searchList with a fixed page size of 10. The callback captures pageNo and
     * sortType, so each response can be matched against the page and sort that are current when it
     * arrives.
     */
    private void getDataList(String uid, String yjType, String ejType,
                             String sortType, String pageNo, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("yjType", yjType);
        params.put("ejType", ejType);
        params.put("sortType", sortType);
        params.put("pageNo", pageNo);
        params.put("keywords", keywords);
        params.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList", params,
                new SpotsCallBack<YunDainSouSouBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, YunDainSouSouBean yunDainSouSouBeans) {
                        // The refresh indicator is closed for every response, even one that is
                        // then ignored.
                        smartRefreshLayout.finishRefresh();
                        // A response for a later page or a sort that is no longer current is ignored.
                        if (Integer.parseInt(pageNo) > pageNoIndex || !sortType.equals(Xu)) {
                            return;
                        }
                        // A null list leaves the views, totalPage and the rows unchanged.
                        if (yunDainSouSouBeans.getDataList() != null) {
                            // An empty first page hides the refreshable list and shows the
                            // empty view. Any other page shows the list again.
                            if (yunDainSouSouBeans.getDataList().size() == 0 && "1".equals(pageNo)) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }

                            // Taken from each accepted response, so load-more always checks
                            // against the newest count.
                            totalPage = yunDainSouSouBeans.getTotalPage();
                            // A page-1 response replaces the rows, which covers both a refresh and
                            // a new sort; later pages append. For example, after a sort change
                            // pageNoIndex is 1, so the old sort's rows are dropped here.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(yunDainSouSouBeans.getDataList());
                            yunSouSouAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        // When the page still being asked for fails, pageNoIndex steps back one so
                        // the next load-more asks for it again. For example, a failed page 3 sets
                        // it to 2, and the next load-more requests 3. Page 1 is never lowered.
                        if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex)) && sortType.equals(Xu)) {
                            pageNoIndex--;
                        }
                    }
                });


    }

    /**
     * Handles the four sort tabs. Each sets Xu before requesting page 1, so the callback's
     * sortType check drops any response still arriving for the earlier sort. Each then highlights
     * the chosen tab and greys the other three.
     */
    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The first click on PaiXu2 sends 1, the next sends 2, then 1 again; the icon
                // swaps with each click.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // PaiXu3 alternates the same way between 3 and 4.
                if (isjiageSheng) {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // PaiXu4 alternates the same way between 5 and 6.
                if (isTongban) {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType1, Xu, String.valueOf(pageNoIndex), guanJianZi);

                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            // Any other view makes no request, but pageNoIndex has already been reset to 1.
            default:
                break;
        }

    }
}
