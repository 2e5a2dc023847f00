/*
 * Shows a paged product list for one category, with three sort tabs, pull-to-refresh and
 * load-more. init reads the category id, the endpoint code and the title from the intent, asks
 * getDataList for page 1 and attaches a Top100Adapter to allList. getDataList posts categoryId,
 * pageNo, the sort code Xu and a page size of 10 to an endpoint chosen by type, and its callback
 * replaces or extends allList. The refresh and load-more handlers set pageNoIndex, and the tab
 * handler sets both pageNoIndex and Xu, before calling getDataList. Its callbacks then compare the
 * page and sort of the request with those fields and drop replies that no longer match.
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

public class FenLeiShopOtherActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv3)//价格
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
     * Category id, sent as categoryId on every request.
     */
    private String nameID;
    /**
     * Intent code that picks the endpoint name in getDataList; it is separate from the sort code
     * Xu.
     */
    private String type;
    private static final String TAG = "FenLeiShopActivity";
    /**
     * Page most recently requested; starts at 1 and goes back to 1 on every refresh and every sort
     * tap.
     */
    private int pageNoIndex = 1;
    /**
     * Sort code sent as the request's "type" field: "0" for the first tab, "1" or "2" for the
     * second and "3" or "4" for the third, alternating on repeated taps.
     */
    private String Xu = "0";
    /**
     * Backing list shared with top100Adapter; it is changed in place, and the adapter shows the
     * changes after notifyDataSetChanged.
     */
    private List<WoHuiBean.DataListEntity> allList;
    private Top100Adapter top100Adapter;
    /**
     * Page count from the last successful reply; because it starts at 1, load-more fetches nothing
     * until a reply has arrived.
     */
    private int totalPage = 1;

    /**
     * Endpoint name appended to NetClass.BASE_URL_API; it keeps its value between calls.
     */
    String cmd = "";


    /**
     * When true, the next tap on the second tab sends "1" and shows paixu_zcui; when false, it
     * sends "2" and shows paixu_ycui. Each tap flips it.
     */
    private boolean isXiaoLiangSheng = true;
    /**
     * Same toggle for the third tab, between "3" and "4".
     */
    private boolean isjiageSheng = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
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

    private void init() {

        String titleName = getIntent().getStringExtra("titleName");
        type = getIntent().getStringExtra("type");
        nameID = getIntent().getStringExtra("NameID");


        ImageView backView = findViewById(R.id.finishBack);
        TextView titleName1 = findViewById(R.id.titleName);

        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName1.setText(titleName);

        getDataList(nameID, Xu, String.valueOf(pageNoIndex));//获取数据


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The first tab starts highlighted because Xu starts as "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));


        allList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(manager);
        top100Adapter = new Top100Adapter(mContext, allList);

        recyclerView.setAdapter(top100Adapter);

    }


    /**
     * Takes the page and sort as arguments rather than reading the fields. The callbacks can then
     * compare the values captured for this request with the fields as they are when the reply
     * arrives.
     */
    private void getDataList(String nameID, String Xu, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", nameID);
        map.put("pageNo", pageNo);
        map.put("type", Xu);

        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));


        // Maps type "4" through "10" to an endpoint; any other value leaves cmd as the previous
        // call set it.
        switch (type) {
            case "4":
                cmd = "findFoodListByCategoryId";
                break;
            case "5":
                cmd = "findYunChaoListByCategoryId";
                break;

            case "6":
                cmd = "tmallProductList";
                break;
            case "7":
                cmd = "taobaoProductList";
                break;
            case "8":
                cmd = "jingdongProductList";
                break;
            case "9":
                cmd = "juhuasuanProductList";
                break;
            case "10":
                cmd = "pinduoduoProductList";
                break;
        }


        Log.i(TAG, "根据二级分类查询商品列表: " + NetClass.BASE_URL_API + cmd + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + cmd, map, new SpotsCallBack<WoHuiBean>(mContext) {

            @Override
            public void onSuccess(Response response, WoHuiBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // Drops stale replies: one for a later page than the current pageNoIndex, or one
                // for a sort that is no longer selected. Example: load-more asks for page 3, then
                // a tab tap resets pageNoIndex to 1; when the page-3 reply arrives, 3 > 1, so it
                // is ignored and not appended to the new sort's list. finishRefresh runs before
                // this check, so the spinner stops either way.
                if (Integer.parseInt(pageNo) > pageNoIndex || !Xu.equals(FenLeiShopOtherActivity.this.Xu)) {
                    return;
                }
                // A reply without dataList changes nothing, not even totalPage.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // Page 1 replaces the list; later pages are appended.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(resultBean.getDataList());
                    top100Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment when that same page fails, so the next pull asks
                // for it again. Example: pageNoIndex is 4 and page 4 fails, so pageNoIndex becomes
                // 3 and the next load-more requests 4. Page 1 is never decremented, and a failure
                // for a page other than the current one changes nothing.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))) {
                    pageNoIndex--;
                }
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on each resume. They read the fields at call time, so they
        // always use the current sort and category.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // With no list there is nothing to reset, so only the refresh animation is
                // stopped.
                if (null == allList) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // Clearing before the request empties the screen at once; onSuccess clears
                    // again because pageNoIndex is 1.
                    allList.clear();
                    top100Adapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches only while pages remain. Example: with totalPage 3 and pageNoIndex 2,
                // page 3 is requested; once pageNoIndex is 3, the else branch only stops the
                // indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Stops the load-more indicator right away, not when the reply arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Each tap sends the chosen Xu for page 1. It colors the chosen label
     * mainColor and the other two mainColor666.
     */
    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // Uses the flag's current value and then flips it, so taps alternate "1", "2",
                // "1"… The flag is not reset when another tab is chosen, so coming back to this
                // tab continues the alternation where it stopped.
                if (isXiaoLiangSheng == true) {
                    Xu = "1";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));

                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }

                break;
            case R.id.PaiXu3:
                if (isjiageSheng == true) {
                    Xu = "3";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex));
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;

        }
    }
}
