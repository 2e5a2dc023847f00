/*
 * Shows one category's products: a five-column grid of subcategories on top and a two-column
 * staggered product list below, loaded page by page from the server. init wires the views,
 * requests the subcategories and page 1 with sort code "0", and installs the refresh, load-more
 * and scroll listeners. The current page (pageNoIndex) and sort code (Xu) are shared state. The
 * sort buttons in onClick and the refresh and load-more listeners change them before calling
 * getDataList, whose callbacks compare each response against them. allList is the single list
 * behind the product adapter: page 1 replaces its contents and later pages append to it.
 */
package com.lx.whsq.home1;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.ShouYeOtherLeiAdapter3;
import com.lx.whsq.cuiadapter.ShouYeOthoeAdapterCui;
import com.lx.whsq.cuibean.FenLeiBean;
import com.lx.whsq.cuibean.TaoKeErBean;
import com.lx.whsq.cuibean.TaoKeOnlyDataBean;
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

/**
 * 分类fragment
 */

public class ShouYe3OtherFragment extends BaseFragmentJun implements View.OnClickListener {
    private static final String TAG = "ShouYe3OtherFragment";

    private RecyclerView topRecyclerView;
    private RecyclerView bottomRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private ShouYeOtherLeiAdapter3 shouYeOtherLeiAdapter;
    /**
     * Page currently shown or being requested, counted from 1. Load-more raises it before sending
     * the request, and getDataList's error path lowers it again if that page fails.
     */
    private int pageNoIndex = 1;
    /**
     * Sort code sent as sortType: "0" from PaiXu1, "1"/"2" from PaiXu2, "3"/"4" from PaiXu3,
     * "5"/"6" from PaiXu4. getDataList ignores any response whose sortType no longer equals this
     * value.
     */
    private String Xu = "0";
    private int totalPage = 1;
    private TextView PaiXu1;
    private LinearLayout PaiXu2;
    private TextView PaiXuTv2;
    private ImageView PaiXu2Image;
    private LinearLayout PaiXu3;
    private TextView PaiXuTv3;
    private ImageView PaiXu3Image;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * Each flag decides which code the next tap on its own button sends. When true, the tap sends
     * the lower code ("1", "3" or "5") and sets the flag to false; when false, it sends the higher
     * code and sets it back to true.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    /**
     * Backing list handed to the product adapter. It is edited in place and each change is
     * followed by notifyDataSetChanged, rather than the list being replaced.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    private List<WoHuiBean.CategoryListEntity> categoryListEntityList;
    private String thirdid;
    private LinearLayout viewXu;
    FenLeiBean.DataListEntity fenLeiBean;

    @Override
    protected int getLayoutId() {
        return R.layout.shouye3otherfragment_layout;
    }

    @Override
    public void init(View view) {
        NestedScrollView xiangShangNestedScrollView = view.findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        // Scroll-to-top button: scrolls the outer NestedScrollView to its top.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post queues the scroll on the view's message queue, so it runs after work
                // already queued there, such as a pending layout.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        topRecyclerView = view.findViewById(R.id.top);
        bottomRecyclerView = view.findViewById(R.id.bottom);
        viewXu = view.findViewById(R.id.ViewXu);


        PaiXu1 = view.findViewById(R.id.PaiXu1);
        PaiXu2 = view.findViewById(R.id.PaiXu2);
        PaiXuTv2 = view.findViewById(R.id.PaiXuTv2);
        PaiXu2Image = view.findViewById(R.id.PaiXu2Image);

        PaiXu3 = view.findViewById(R.id.PaiXu3);
        PaiXuTv3 = view.findViewById(R.id.PaiXuTv3);
        PaiXu3Image = view.findViewById(R.id.PaiXu3Image);

        paiXu4 = view.findViewById(R.id.PaiXu4);
        paiXuTv4 = view.findViewById(R.id.PaiXuTv4);
        paiXu4Image = view.findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this::onClick);


        viewXu.setVisibility(View.GONE);

        viewXu.setVisibility(View.VISIBLE);

        // The fragment must be created with an arguments bundle; without one, getArguments()
        // returns null and this line throws a NullPointerException.
        thirdid = getArguments().getString("thirdid");
        // The subcategory grid is requested only here; pull-to-refresh reloads products but not
        // this grid.
        getEjList(thirdid);
        PaiXu1.setOnClickListener(this::onClick);
        PaiXu2.setOnClickListener(this::onClick);
        PaiXu3.setOnClickListener(this::onClick);
        categoryListEntityList = new ArrayList<>();

        // The success callback writes to allList and the adapter, which are assigned only below.
        // This order therefore depends on the response being delivered after init has returned.
        getDataList(thirdid, Xu, String.valueOf(pageNoIndex));

        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        allList = new ArrayList<>();

        // Two spans; arr in the scroll listener is sized to match this count.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        bottomRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        shouYeOtherLeiAdapter = new ShouYeOtherLeiAdapter3(getActivity(), allList);
        bottomRecyclerView.setAdapter(shouYeOtherLeiAdapter);

        //刷新和加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied on screen at once, so it stays blank until page 1 of the
                // current sort arrives. If that request fails, it stays empty.
                allList.clear();
                shouYeOtherLeiAdapter.notifyDataSetChanged();
                categoryListEntityList.clear();
                pageNoIndex = 1;
                getDataList(thirdid, Xu, String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, at page 2 this asks for
                // "3"; if that fails, onError brings pageNoIndex back to 2, so the next pull asks
                // for "3" again.
                pageNoIndex++;

                getDataList(thirdid, Xu, String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed immediately rather than when the page arrives;
                // only finishRefresh is tied to the responses.
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Length 2 matches the two spans, because findFirstVisibleItemPositions needs an array at
        // least as long as the span count.
        final int[] arr = new int[2];
        bottomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Reads the first visible position of the first span (index 0 of the per-span
                // array) for logging and the branch below.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                //第一个可见位置，正序是 arr[0]，反序是 arr[arr.length-1]
                int index = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                Log.e("onScrollStateChanged", "" + staggeredGridLayoutManager.findFirstVisibleItemPositions(arr)[0]);
                Log.i(TAG, "onScrollStateChanged: " + index);
                // When scrolling stops, the button is shown whatever the first visible position
                // is. While the finger is dragging it is hidden, and the settling state leaves it
                // as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {


                    if (index == 0) {
                        xiangShang.setVisibility(View.VISIBLE);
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

        // This replaces the listener set at the start of init, so a tap now scrolls to the top and
        // then hides the button. It shows again when a later scroll comes to rest.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }


    /**
     * Requests the subcategories of categoryId and, on success, installs a new five-column grid
     * adapter over the returned list. On failure it only stops the refresh spinner, leaving the
     * grid as it was.
     */
    private void getEjList(String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findAmoyEjCategory" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "findAmoyEjCategory", map, new SpotsCallBack<TaoKeErBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoKeErBean taoKeErBean) {
                List<TaoKeErBean.DataListEntity> dataList = taoKeErBean.getDataList();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
                topRecyclerView.setLayoutManager(gridLayoutManager);
                ShouYeOthoeAdapterCui shouYeOtherLeiAdapterCui = new ShouYeOthoeAdapterCui(getActivity(), dataList);
                topRecyclerView.setAdapter(shouYeOtherLeiAdapterCui);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                Log.e(TAG, "onError: http网络请求失败--------0000000000000");
            }
        });
    }

    /**
     * Requests one page of products for thirdId in sortType order. For example, after sort "1"
     * asks for page 2, tapping PaiXu3 sets Xu to "3" and the page to 1. When the page-2 reply then
     * arrives, it fails both checks in onSuccess and is dropped.
     */
    private void getDataList(String thirdId, String sortType, String pageNo) {


        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sortType", sortType);
        map.put("categoryId", thirdId);
        // Every page is requested with a fixed size of 10, and all parameters are sent as strings.
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findAmoyProductListByCategory" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "findAmoyProductListByCategory", map, new SpotsCallBack<TaoKeOnlyDataBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // The spinner is stopped before the stale check, so a response that gets dropped
                // still ends a pull-to-refresh.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                    return;
                }
                if (taoKeOnlyDataBean.getDataList() != null) {
                    // Page 1 replaces the list, which is how a sort tap clears the previous sort's
                    // items, since onClick does not clear them itself. Later pages are appended. A
                    // null dataList leaves the list unchanged, even on page 1.
                    if ("1".equals(pageNo)) {
                        allList.clear();
                    }
                    allList.addAll(taoKeOnlyDataBean.getDataList());
                }
                shouYeOtherLeiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // The page is rolled back only if the failed request is still the current one and
                // beyond page 1. For example, if page 3 fails while pageNoIndex is 3, it drops to
                // 2. If a sort tap has already reset the index to 1, nothing changes.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.PaiXu1:
                pageNoIndex = 1;
                Xu = "0";
                getDataList(thirdid, Xu, String.valueOf(pageNoIndex));


                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                break;

            case R.id.PaiXu2:
                pageNoIndex = 1;
                // The three direction flags are independent and are not reset when another button
                // is chosen. For example, tapping PaiXu2 sends "1", then PaiXu3 sends "3", then
                // PaiXu2 again sends "2".
                if (isXiaoLiangSheng)

                {
                    Xu = "1";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));


                    // paixu_ycui is shown with the lower code of the pair and paixu_zcui with the
                    // higher code. The other buttons keep whatever icon they last had.
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else


                {


                    Xu = "2";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));


                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));


                    isXiaoLiangSheng = true;
                }
                break;


            // Same toggle as PaiXu2, using codes "3" and "4" and the flag isjiageSheng.
            case R.id.PaiXu3:
                pageNoIndex = 1;
                if (isjiageSheng)

                {
                    Xu = "3";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));


                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else

                {
                    Xu = "4";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));

                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);

                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));


                    isjiageSheng = true;
                }
                break;


            // Same toggle as PaiXu2, using codes "5" and "6" and the flag isTongban.
            case R.id.PaiXu4:
                pageNoIndex = 1;
                if (isTongban)

                {
                    Xu = "5";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));


                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else

                {
                    Xu = "6";
                    getDataList(thirdid, Xu, String.valueOf(pageNoIndex));

                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isTongban = true;
                }
                break;
            // Taps from any other view change nothing.
            default:
                break;
        }


    }


}
