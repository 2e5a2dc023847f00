/*
 * Shows a paged list of products for one category, fetched from the jingdongProductList endpoint,
 * with four sort buttons, pull-to-refresh and load-more. initView binds the views, and init reads
 * the titleName and NameID extras, shows the title and requests page 1 with sort "0". Each later
 * request goes through getDataList, driven by a sort-button tap, a refresh or a load-more.
 * pageNoIndex and Xu are shared between those triggers and the response callback, which reads them
 * to drop replies that no longer match the current sort or page. allList is the same list instance
 * the adapter draws from, so it is changed in place and then followed by notifyDataSetChanged.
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

public class JingDongTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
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
     * Read from the "titleName" extra, shown as the screen title and sent as "name" in every
     * request.
     */
    private String titleName1;
    /**
     * Read from the "NameID" extra and sent as "categoryId" in every request.
     */
    private String nameID;
    /**
     * Pages are 1-based. A successful response for page 1 replaces allList instead of appending
     * to it.
     */
    private int pageNoIndex = 1;
    // sortType sent to the server ("0" to "6")
    private String Xu = "0";
    private int totalPage = 1;
    private Top100Adapter top100Adapter;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * Direction of the next tap on PaiXu2: true sends sort "1", false sends "2". Each tap flips
     * it.
     */
    private boolean isXiaoLiangSheng = true;
    /**
     * Same toggle for PaiXu3, choosing between "3" and "4".
     */
    private boolean isjiageSheng = true;
    /**
     * Same toggle for PaiXu4, choosing between "5" and "6".
     */
    private boolean isTongban = true;

    /**
     * Passed by reference to taoKeListAdapter, so it must be cleared and filled in place rather
     * than reassigned, or the adapter would keep drawing the old list.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    private TaoKeListAdapter taoKeListAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in the
        // window's view tree, and init uses those bound fields.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        titleName1 = getIntent().getStringExtra("titleName");
        nameID = getIntent().getStringExtra("NameID");
        ImageView finishBackView = findViewById(R.id.finishBack);
        TextView titleNameView = findViewById(R.id.titleName);
        finishBackView.setVisibility(View.VISIBLE);
        finishBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleNameView.setText(titleName1);
        getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // PaiXu1 starts highlighted because the first request uses sort "0", which belongs to that
        // button.
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // The fourth sort button is not a bound field, so it is looked up here by id.
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);
    }

    /**
     * Sends the category, name, page number, sort type and a fixed page size of 10 as the posted
     * map, with all values as strings. sortType and pageNo are captured by the callback, which
     * compares them with the current Xu and pageNoIndex when the reply arrives.
     */
    private void getDataList(String categoryId, String sortType, String pageNo, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("name", name);
        map.put("pageNo", pageNo);
        map.put("sortType", sortType);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "京东: " + NetClass.BASE_URL_API + "jingdongProductList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "jingdongProductList", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // The refresh spinner is stopped before the staleness check, so it also closes
                // when the reply is dropped.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                    return;
                }
                if (taoKeOnlyDataBean.getDataList() != null) {
                    // For example, after a sort tap the old rows stay on screen until the new
                    // page-1 reply arrives, and only then are they cleared and replaced. A reply
                    // for page 2 or later is appended.
                    if ("1".equals(pageNo)) {
                        allList.clear();
                    }
                    allList.addAll(taoKeOnlyDataBean.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Any failure stops the spinner and undoes the load-more increment, never going
                // below 1. For example, on page 2 a load-more asks for page 3; if that fails,
                // pageNoIndex goes back to 2, so the next load-more asks for page 3 again.
                smartRefreshLayout.finishRefresh();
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

    /**
     * Both listeners are set again on every resume, replacing the ones set before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If the list has not been created yet, the spinner is stopped and no request is
                // sent.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // The list is emptied at once, so the old rows disappear before page 1 comes back,
                // and the page number goes back to 1. That makes any later-page reply still in
                // flight count as stale.
                allList.clear();
                taoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. It goes back down if that
                // request fails, and stays up if it returns no dataList.
                pageNoIndex = pageNoIndex + 1;
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The footer is closed as soon as the request is sent, not when its reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every sort button sets Xu, requests page 1, colours its own label
        // mainColor and sets the other three to mainColor666.
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        switch (view.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The toggle flags keep their state when another button is chosen. For example,
                // tap PaiXu2 (sort "1"), then PaiXu1 (sort "0"), then PaiXu2 again: that sends
                // "2", not "1", and shows the paixu_zcui icon.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                if (isjiageSheng) {
                    Xu = "3";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                if (isTongban) {
                    Xu = "5";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
        }
    }


}
