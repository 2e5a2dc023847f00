/*
 * Shows a keyword search screen with four sort buttons, a hot-keyword area, a search-history area
 * and a paged result list in a RecyclerView, filled from the searchList endpoint. A search starts
 * from the "key" argument, from a CuiSearchEvent on the EventBus, or from tapping a hot-word or
 * history chip. Each path sets keyWord and asks getDataList for page 1 with the sort code held in
 * Xu. Pull-to-refresh, load-more and sort taps also go through getDataList, sharing pageNoIndex,
 * Xu, size and allList with its callbacks, which drop stale replies and switch between the list
 * and the empty view. History is a comma-joined string kept in oldSearchStr and in session
 * storage. The fragment registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.lx.whsq.home1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.bean.CuiSearchEvent;
import com.lx.whsq.cuiadapter.JingDongYouLickAdapter;
import com.lx.whsq.cuibean.JingDongCainiBean;
import com.lx.whsq.cuibean.ReCiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.SharedPreferencesUtil;
import com.lx.whsq.utils.ViewUtil;
import com.lx.whsq.view.FlowLiner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles the four sort buttons and the history delete button, since the fragment
 * itself is their listener.
 */
public class SearchFragment3 extends Fragment implements View.OnClickListener {

    private static final String TAG = "SearchFragment3";

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;

    private JingDongYouLickAdapter jingDongYouLickAdapter;

    /**
     * Backing list shared with jingDongYouLickAdapter. It is created once in onCreateView and
     * afterwards only cleared and refilled, so the adapter keeps the same instance and
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<JingDongCainiBean.DataListBean> allList;

    private LinearLayout cuiNoData;
    private LinearLayout view0;
    private LinearLayout viewXu;
    /**
     * howWord receives the hot-keyword chips built in getHowWord, and flowlinear the history chips
     * built in setUpFlowLinear.
     */
    private FlowLiner howWord;
    private FlowLiner flowlinear;
    private TextView paiXu1;
    private LinearLayout paiXu2;
    private LinearLayout paiXu3;
    private LinearLayout paiXu4;
    private TextView paiXuTv2;
    private TextView paiXuTv3;
    private TextView paiXuTv4;
    private ImageView paiXu2Image;
    private ImageView paiXu3Image;
    private ImageView paiXu4Image;

    /**
     * Sort code sent as sortType, "0" by default. onClick sets it to one of "0" to "6", and
     * getDataList's success callback compares it with each reply's code to drop replies for a sort
     * no longer chosen.
     */
    private String Xu = "0";
    private String keyWord;
    /**
     * Item count of the last accepted page. Load-more stops when it is below 8, and it stays 0
     * until a first page arrives, so load-more does nothing before then.
     */
    private int size;
    /**
     * 1-based page number of the latest request. Refresh, sort taps and new keywords reset it to
     * 1, load-more raises it, and a failed request lowers it again.
     */
    private int pageNoIndex = 1;
    private List<String> flowData = new ArrayList<>();
    /**
     * History as one comma-joined string, appended to on every search with duplicates included. A
     * keyword that itself contains a comma comes back as several entries when split.
     */
    private String oldSearchStr = "";

    public static Fragment newInstance() {
        SearchFragment3 fragment = new SearchFragment3();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against the container.
        View inflate = View.inflate(inflater.getContext(), R.layout.search_fragmentjd, null);
        ImageView XiangShang = inflate.findViewById(R.id.xiangShang);

        View del = inflate.findViewById(R.id.del);
        del.setOnClickListener(this);

        howWord = inflate.findViewById(R.id.howWord);
        flowlinear = inflate.findViewById(R.id.flowlinear);
        // History is split on commas and passed through a HashSet to drop repeats, so "a,b,a"
        // gives two chips, a and b. The set keeps no order, so chips may not appear in the order
        // searched.
        oldSearchStr  = SPTool.getSessionValue("SEARCH");
        if (!TextUtils.isEmpty(oldSearchStr)) {
            List<String> list = Arrays.asList(oldSearchStr.split(","));
            HashSet<String> set = new HashSet<>(list);
            String[] result = set.toArray(new String[0]);
            // Arrays.asList gives a fixed-size list, which is why the delete button replaces
            // flowData with a new ArrayList instead of clearing it.
            flowData = Arrays.asList(result);
            setUpFlowLinear();
        }
        // Hot keywords are fetched once per view creation, and the reply adds its chips to
        // howWord.
        getHowWord(SPTool.getSessionValue("uid"));

        // Guarded because onCreateView can run again while the fragment stays registered until
        // onDestroy, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        smartRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        // allList must exist before the adapter is built and before any getDataList reply, since
        // the callbacks read and fill it.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        jingDongYouLickAdapter = new JingDongYouLickAdapter(getActivity(), allList);
        recyclerView.setAdapter(jingDongYouLickAdapter);
        cuiNoData = inflate.findViewById(R.id.CuiNoData);
        view0 = inflate.findViewById(R.id.View0);
        viewXu = inflate.findViewById(R.id.ViewXu);
        paiXu1 = inflate.findViewById(R.id.PaiXu1);
        paiXu2 = inflate.findViewById(R.id.PaiXu2);
        paiXu3 = inflate.findViewById(R.id.PaiXu3);
        paiXu4 = inflate.findViewById(R.id.PaiXu4);
        paiXuTv2 = inflate.findViewById(R.id.PaiXuTv2);
        paiXuTv3 = inflate.findViewById(R.id.PaiXuTv3);
        paiXuTv4 = inflate.findViewById(R.id.PaiXuTv4);
        paiXu2Image = inflate.findViewById(R.id.PaiXu2Image);
        paiXu3Image = inflate.findViewById(R.id.PaiXu3Image);
        paiXu4Image = inflate.findViewById(R.id.PaiXu4Image);
        paiXu1.setOnClickListener(this);
        paiXu2.setOnClickListener(this);
        paiXu3.setOnClickListener(this);
        paiXu4.setOnClickListener(this);

        Bundle arguments = getArguments();
        // A non-empty "key" starts the first search with the default sort and the fixed type
        // values "2" and "2". It is also appended to the history string, which is saved through
        // SharedPreferencesUtil under "SEARCH". The history chips already built are not redrawn.
        keyWord = arguments.getString("key");

        if (keyWord != null) {
            if (!TextUtils.isEmpty(keyWord)) {
                getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);

                if (TextUtils.isEmpty(oldSearchStr)) {
                    oldSearchStr = keyWord;
                } else {
                    oldSearchStr = oldSearchStr + "," + keyWord;
                }
                SharedPreferencesUtil.saveData(getActivity(), "SEARCH", oldSearchStr);
            }
        }


        // Drives the back-to-top button. It is hidden while the user drags. Once scrolling stops
        // it is shown unless the first visible row is row 0. The settling state after a fling
        // changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取当前显示的第一个Item的位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView停止滚动
                    if (firstVisibleItemPosition == 0) {
                        XiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        XiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    XiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }

        });
        // Scrolls smoothly back to row 0 and hides the button at once, without waiting for the
        // idle state.
        XiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                XiangShang.setVisibility(View.INVISIBLE);
            }
        });
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With POSTING the handler runs on the thread that posted the event, with no thread switch.
     * The chips in this fragment post from click handlers, so those calls arrive on the main
     * thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(CuiSearchEvent messageBean) {
        // viewPagerIndex and the ejType value are only logged. Every event is handled, and the
        // request always sends "2" for both type fields.
        int viewPagerIndex = messageBean.getViewPagerIndex();
        keyWord = messageBean.getKeyWord();
        String searchType = messageBean.getEjType();
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr = keyWord;
        } else {
            oldSearchStr = oldSearchStr + "," + keyWord;
        }
        // The list is emptied at once, so old results do not stay on screen while the new
        // keyword's first page loads.
        if (allList != null) {
            allList.clear();
            jingDongYouLickAdapter.notifyDataSetChanged();
        }
        // The sort code is reused as it stands, so a new keyword keeps the currently chosen sort.
        SPTool.addSessionMap("SEARCH", oldSearchStr);
        pageNoIndex = 1;   // a new keyword starts again at its first page
        getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
        Log.i(TAG, "getEventmessage: 接收到" + viewPagerIndex + "--" + keyWord + "--" + searchType);

    }

    /**
     * Requests one page of 10 results for a keyword and sort code and merges the reply into
     * allList. The callbacks capture sortType and pageNo, so each reply is judged by what it asked
     * for, against the current Xu and pageNoIndex.
     */
    private void getDataList(String userId, String yjtype, String ejtype, String sortType, String pageNo, String keyWord) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("yjType", yjtype);
        map.put("ejType", ejtype);
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);
        map.put("keywords", keyWord);
        // Page size is fixed at 10, while load-more treats a page of fewer than 8 items as the
        // last one.
        map.put("pageSize", "10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList---" + new Gson().toJson(map));
        // The map is what goes to OkHttpHelper.post, and the callback receives the reply as a
        // JingDongCainiBean.
        OkHttpHelper.getInstance().post(getActivity(),
                NetClass.BASE_URL_API + "searchList",
                map,
                new SpotsCallBack<JingDongCainiBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, JingDongCainiBean jingDongCainiBean) {
                        // Ends the refresh spinner before the stale check, so a dropped reply
                        // still ends a pull-to-refresh.
                        smartRefreshLayout.finishRefresh();
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                            // Example: on page 3 with Xu "0", the user taps PaiXu2, so Xu becomes
                            // "2" and pageNoIndex 1. The page-3 reply still carries sortType "0"
                            // and is dropped. After a pull-to-refresh on the same sort, a late
                            // page-2 reply fails the second test instead.
                            return;
                        }
                        // A null list leaves the views as they are. A page of zero items is still
                        // accepted, so size becomes 0 and load-more stops.
                        if (jingDongCainiBean.getDataList() != null) {
                            viewXu.setVisibility(View.VISIBLE);
                            view0.setVisibility(View.GONE);
                            cuiNoData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages are appended. The clear
                            // here is also what removes the old results after a sort tap, since
                            // sort taps do not clear allList.
                            if ("1".equals(pageNo)) {
                                allList.clear();
                            }
                            allList.addAll(jingDongCainiBean.getDataList());
                            jingDongYouLickAdapter.notifyDataSetChanged();
                            size = jingDongCainiBean.getDataList().size();
                        }
                        // Covers both an empty merged list and an empty list with a null reply.
                        // Once the refresh layout is hidden here, it comes back only when a later
                        // reply carries a list.
                        if (allList.size() == 0) {
                            view0.setVisibility(View.VISIBLE);
                            cuiNoData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            view0.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again. If page 3 fails, pageNoIndex goes from 3 to 2, and the next
                        // load-more requests 3.
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                        // Results already shown stay after a failure. The no-data view appears
                        // only when nothing is loaded.
                        if (allList.size() == 0) {
                            cuiNoData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            view0.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume, replacing the earlier ones. They read the
        // fields when called, so they always use the current keyword and sort.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // Pull-to-refresh empties the list, goes back to page 1 and repeats the search
                    // with the current keyword and sort. autoRefresh from a chip tap also ends up
                    // here.
                    allList.clear();
                    jingDongYouLickAdapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上一页不足 8 条时视为已无更多数据
                if (size < 8) {
                    // finishRefresh(60, true) ends any refresh as successful after 60 ms, and
                    // finishLoadMore closes the load-more spinner. A last page of 7 items leaves
                    // size at 7, so no further request is made.
                    smartRefreshLayout.finishRefresh(60, true);
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The page number rises before the request, so the stale check in the callback
                // sees the new page.
                pageNoIndex++;
                getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The spinner closes right after sending, without waiting for the reply. The items
                // appear when onSuccess adds them.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Per-button toggles. Each tap sends one code of the pair and flips the flag, so the next tap
     * sends the other. The flags survive while another sort is chosen, so the taps PaiXu2, PaiXu1,
     * PaiXu2 make the third tap send "1", not "2".
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == paiXu1 || v == paiXu2 || v == paiXu3 || v == paiXu4) pageNoIndex = 1;
        // The delete button also comes through here, but it leaves pageNoIndex and the results as
        // they are.
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                // Sort taps request page 1 and do not clear allList first.
                getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                // The chosen button's text takes mainColor and the other three take mainColor666.
                // The arrow images of the other buttons keep their last state.
                paiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                if (isXiaoLiangSheng) {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    // paixu_zcui marks the first code of the pair and paixu_ycui the second, so
                    // the image shows which of the two was just sent.
                    paiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // Alternates "4" and "3" in the same way, starting with "4".
                if (isjiageSheng) {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Alternates "6" and "5" in the same way, starting with "6".
                if (isTongban) {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), "2", "2", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            // Clears the history in the session map, in memory and on screen. The hot keywords and
            // results stay.
            case R.id.del:
                SPTool.addSessionMap("SEARCH", "");
                oldSearchStr = "";
                flowData = new ArrayList<>();
                flowlinear.removeAllViews();
                break;
        }

    }

    /**
     * Fetches the hot keywords for the user and adds one chip per keyword to howWord. On error
     * nothing happens, so the area stays empty.
     */
    private void getHowWord(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "keywordList", map,
                new SpotsCallBack<ReCiBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, ReCiBean reCiBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Chips are added without clearing howWord first, so every successful
                        // reply adds its chips after those already there.
                        List<String> keywords = reCiBean.getKeywords();
                        for (int i = 0; i < keywords.size(); i++) {
                            TextView textView = new TextView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
                            textView.setLayoutParams(layoutParams);
                            String str = keywords.get(i);
                            textView.setText(str);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13);
                            textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
                            // getResources() and getActivity() need the fragment to still be
                            // attached, so a reply that arrives after it left returns above.
                            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
                            textView.setBackgroundResource(R.drawable.search_selector);
                            textView.setFocusable(true); // 设置 TextView 可以获取焦点
                            // 设置 TextView 的点击效果
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//热词搜索
                                    // A tap sets the keyword, starts a pull-to-refresh that
                                    // requests page 1, and posts a CuiSearchEvent that this
                                    // fragment also receives. That handler adds the keyword to the
                                    // history and requests page 1 again. Each page-1 reply clears
                                    // allList before adding, so the last one to arrive decides the
                                    // list.
                                    keyWord = str;
                                    smartRefreshLayout.autoRefresh();
                                    EventBus.getDefault().post(new CuiSearchEvent(str));
                                }
                            });
                            howWord.addView(textView);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }

    /**
     * Hides the soft keyboard for the activity's window through the decor view's token, only when
     * the input method manager reports it is active. getActivity() is used directly, so the
     * fragment must be attached.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Rebuilds the history chips from flowData. Removing all views first keeps a rebuild from
     * adding duplicates.
     */
    private void setUpFlowLinear() {
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
            textView.setLayoutParams(layoutParams);
            String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // History chips stay on one line and are cut with an ellipsis at the end, unlike
            // hot-word chips, which may wrap.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true); // 设置 TextView 可以获取焦点
            // 设置 TextView 的点击效果
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//历史搜索
                    // Works like a hot-word tap. The entry is appended to the history string
                    // again, but the chips are only rebuilt from history the next time
                    // onCreateView runs.
                    keyWord = str;
                    smartRefreshLayout.autoRefresh();
                    EventBus.getDefault().post(new CuiSearchEvent(str));

                }
            });
            flowlinear.addView(textView);
        }
    }


}
