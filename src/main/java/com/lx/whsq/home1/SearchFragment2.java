/*
 * Shows a keyword search result list with a sort bar, paged loading, a search-history strip and a
 * hot-keyword strip, all fed by a single fetch method. A keyword comes from the fragment
 * arguments, from a CuiSearchEvent, or from tapping a history or hot tag, and each path goes back
 * to page 1 and calls getDataList with the current sort value Xu. getDataList posts to the
 * searchList endpoint, and its callback merges the page into allList, the list given to the
 * adapter, and switches between the list and the no-data views. The fields keyWord, Xu,
 * pageNoIndex and size are shared by the refresh, load-more, sort and event handlers, so each
 * request is built from whatever the last handler left there. EventBus registration happens in
 * onCreateView and is undone in onDestroy.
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
import com.lx.whsq.cuiadapter.SouSuoTaoKeListAdapter;
import com.lx.whsq.cuibean.ReCiBean;
import com.lx.whsq.cuibean.SanSouSuoBean;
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

public class SearchFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Built in onCreateView over allList, and notified after each change made to that list.
     */
    private SouSuoTaoKeListAdapter souSuoTaoKeListAdapter;
    private RecyclerView recyclerView;
    private LinearLayout cuiNoData, view0, viewXu;
    /**
     * Sort value sent as sortType in every list request. "0" matches the first sort option, and
     * onClick sets it to a value from "0" to "6". The success callback compares it with the
     * request's sortType to discard pages of an earlier sort.
     */
    private String Xu = "0";
    private TextView paiXu1, paiXuTv2, paiXuTv3, paiXuTv4;
    private LinearLayout paiXu2, paiXu3, paiXu4;
    private ImageView paiXu2Image, paiXu3Image, paiXu4Image;
    private List<SanSouSuoBean.DataListEntity> allList;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * pageNoIndex is the number of the last requested page and starts at 1. size is the item count
     * of the last page received, and load-more stops when it is below 8.
     */
    private int pageNoIndex = 1, size;
    private static final String TAG = "SearchFragment2";
    private String keyWord;
    private FlowLiner howWord, flowlinear;
    /**
     * Distinct history entries shown as tags in flowlinear.
     */
    private List<String> flowData = new ArrayList<>();
    /**
     * Search history as one comma-joined string. New keywords are appended to it and the del
     * button empties it.
     */
    private String oldSearchStr = "";
    /**
     * Each flag picks which of its two sort values the next tap on its sort option sends. The flag
     * flips after every tap.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;


    public static Fragment newInstance() {
        Fragment fragment = new SearchFragment2();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container's layout params are not applied
        // to the root.
        View searchFragment1 = View.inflate(inflater.getContext(), R.layout.search_fragment, null);
        final ImageView xiangShang = searchFragment1.findViewById(R.id.xiangShang);
        View del = searchFragment1.findViewById(R.id.del);
        del.setOnClickListener(this);
        howWord = searchFragment1.findViewById(R.id.howWord);
        flowlinear = searchFragment1.findViewById(R.id.flowlinear);
        // Reads the saved history. When it is non-empty, splitting it and passing it through a
        // HashSet drops repeats, so "a,b,a" gives two tags, a and b, in the set's iteration order
        // rather than search order.
        oldSearchStr = SPTool.getSessionValue("SEARCH");
        if (!TextUtils.isEmpty(oldSearchStr)) {
            List<String> strings = Arrays.asList(oldSearchStr.split(","));
            HashSet<String> hashSet = new HashSet<>(strings);
            Object[] objects = hashSet.toArray();
            String[] names = Arrays.copyOf(objects, objects.length, String[].class);
            flowData = Arrays.asList(names);
            setUpFlowLinear();
        }

        // Fills the hot-keyword strip asynchronously; the tags appear when the response comes
        // back.
        getHowWord(SPTool.getSessionValue("uid"));
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        smartRefreshLayout = searchFragment1.findViewById(R.id.smartRefreshLayout);
        recyclerView = searchFragment1.findViewById(R.id.recyclerView);
        // allList must exist before the adapter is built on it and before any request callback
        // adds to it.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        souSuoTaoKeListAdapter = new SouSuoTaoKeListAdapter(getActivity(), allList);
        recyclerView.setAdapter(souSuoTaoKeListAdapter);
        cuiNoData = searchFragment1.findViewById(R.id.CuiNoData);

        //子类排序
        view0 = searchFragment1.findViewById(R.id.View0);
        viewXu = searchFragment1.findViewById(R.id.ViewXu);
        paiXu1 = searchFragment1.findViewById(R.id.PaiXu1);
        paiXu2 = searchFragment1.findViewById(R.id.PaiXu2);
        paiXu3 = searchFragment1.findViewById(R.id.PaiXu3);
        paiXu4 = searchFragment1.findViewById(R.id.PaiXu4);

        paiXuTv2 = searchFragment1.findViewById(R.id.PaiXuTv2);
        paiXuTv3 = searchFragment1.findViewById(R.id.PaiXuTv3);
        paiXuTv4 = searchFragment1.findViewById(R.id.PaiXuTv4);

        paiXu2Image = searchFragment1.findViewById(R.id.PaiXu2Image);
        paiXu3Image = searchFragment1.findViewById(R.id.PaiXu3Image);
        paiXu4Image = searchFragment1.findViewById(R.id.PaiXu4Image);

        //子类排序
        paiXu1.setOnClickListener(this);
        paiXu2.setOnClickListener(this);
        paiXu3.setOnClickListener(this);
        paiXu4.setOnClickListener(this);
        // A null or empty "key" argument sends no request here. The list then stays empty until an
        // event, a refresh or a tag tap sets keyWord.
        keyWord = getArguments().getString("key");
        if (keyWord != null) {
            if (!TextUtils.isEmpty(keyWord)) {
                //获取数据
                getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                // The first keyword starts the history string; later ones are added after a comma.
                if (TextUtils.isEmpty(oldSearchStr)) {
                    oldSearchStr = keyWord;
                } else {
                    oldSearchStr = oldSearchStr + "," + keyWord;
                }
                SharedPreferencesUtil.saveData(getActivity(), "SEARCH", oldSearchStr);

            }
        }
        //设置滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + position);
                // Only an idle list decides visibility: at row 0 the button is made invisible,
                // otherwise visible. Dragging hides it with GONE until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断当前位置是否在首位，是/否显示隐藏向上按钮
                    if (position == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //隐藏向上按钮
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        //设置向上按钮点击监听，点击回到顶部
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
        return searchFragment1;
    }

    /**
     * Runs on the posting thread. Tag taps in this fragment post this event too, so those taps
     * also reach this method.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(CuiSearchEvent event) {
        // viewPagerIndex and ejType are only logged here; the request always uses ejType "1".
        int viewPagerIndex = event.getViewPagerIndex();
        keyWord = event.getKeyWord();
        String ejType = event.getEjType();
        Log.i(TAG, "getEventmessage: 接收到" + viewPagerIndex + "--" + keyWord + "--" + ejType);
        // The keyword is appended even if it is already in the history. Repeats are only removed
        // when the history is read back in onCreateView.
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr = keyWord;
        } else {
            oldSearchStr = oldSearchStr + "," + keyWord;
        }
        SPTool.addSessionMap("SEARCH", oldSearchStr);
        // Clearing the rows first keeps results of the previous keyword off screen while the new
        // page loads.
        if (allList != null) {
            allList.clear();
            souSuoTaoKeListAdapter.notifyDataSetChanged();
        }
        // The current sort (Xu) is kept.
        pageNoIndex = 1;   // a new keyword starts again at its first page
        getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
    }


    /**
     * Both listeners are set again on every resume and replace the ones set before, so they always
     * capture this fragment's fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A null list means the view was never built, so the spinner is just stopped.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // A refresh empties the list and reloads page 1 of the current keyword with the
                // current sort.
                allList.clear();
                souSuoTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A last page with fewer than 8 items is taken as the end. For example, a page of
                // 5 sets size to 5, so the next pull-up only closes the loaders and sends no
                // request.
                if (size < 8) {
                    smartRefreshLayout.finishRefresh(60, true);
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The page counter moves forward before the request. onError moves it back if the
                // request fails.
                pageNoIndex++;
                getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The loader is closed right after sending, not when the page arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Builds the request from the given values plus a fixed pageSize of "10". Callers pass pageNo
     * as the text form of pageNoIndex.
     */
    private void getDataList(String uid, String yjType, String ejType, String sortType, String pageNo, String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);
        map.put("keywords", keywords);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(map));
        // The helper posts the map and parses the reply into SanSouSuoBean before calling
        // onSuccess or onError.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "searchList", map, new SpotsCallBack<SanSouSuoBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, SanSouSuoBean sanSouSuoBean) {
                // The spinner is stopped before the stale check, so a dropped response still ends
                // the refresh.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                    return;
                }
                // A non-null result always shows the sort bar first. An empty first page then
                // hides it again.
                if (sanSouSuoBean.getDataList() != null) {
                    viewXu.setVisibility(View.VISIBLE);
                    // An empty first page hides the sort bar and the list and shows the no-data view.
                    if (sanSouSuoBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        viewXu.setVisibility(View.GONE);
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        view0.setVisibility(View.VISIBLE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        view0.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list only when its response arrives. After a sort tap,
                    // the old rows stay visible until the new ones come in.
                    if ("1".equals(pageNo)) {
                        allList.clear();
                    }
                    // size records this page's count for the next load-more check.
                    size = sanSouSuoBean.getDataList().size();
                    allList.addAll(sanSouSuoBean.getDataList());
                    souSuoTaoKeListAdapter.notifyDataSetChanged();
                } else if (allList.size() == 0) {
                    cuiNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    view0.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed page moves the counter back so the next pull-up asks for the same page.
                // For example, if page 3 fails, pageNoIndex goes from 3 to 2 and the next
                // load-more requests 3 again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                // The no-data view is shown only when there are no rows to keep on screen.
                if (allList.size() == 0) {
                    cuiNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    view0.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the registration made in onCreateView, so events are no longer delivered to this
        // fragment.
        super.onDestroy();
        //EventBus解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取热门关键词
     */
    private void getHowWord(String uid) {
        // Sends only the uid; the response's keyword list becomes one tag per entry in howWord.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "keywordList", map, new SpotsCallBack<ReCiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ReCiBean reCiBean) {
                // The callback can arrive after the fragment has left its activity. Creating views
                // then needs a context, so it returns early.
                if (getActivity() == null) {
                    return;
                }
                List<String> keywords = reCiBean.getKeywords();
                // Tags are added to any already in howWord; nothing is removed first.
                for (int i = 0; i < keywords.size(); i++) {
                    TextView textView = new TextView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
                    textView.setLayoutParams(layoutParams);
                    String s1 = keywords.get(i);
                    textView.setText(s1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13);
                    textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
                    textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
                    textView.setBackgroundResource(R.drawable.search_selector);
                    textView.setFocusable(true);
                    // Sets keyWord and starts a refresh, which reloads page 1 through the listener
                    // set in onResume. The posted event then also reaches getEventmessage here,
                    // which adds the keyword to the history.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            keyWord = s1;
                            smartRefreshLayout.autoRefresh();
                            EventBus.getDefault().post(new CuiSearchEvent(s1));//将搜索关键词post出去
                        }
                    });
                    howWord.addView(textView);
                }
            }

            // On failure the hot-keyword strip is left empty.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 实现搜索列表隐藏软键盘的逻辑
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void setUpFlowLinear() {
        // Removing old tags first lets this run again without duplicates.
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
            textView.setLayoutParams(layoutParams);
            String s = flowData.get(i);
            textView.setText(s);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // Unlike hot tags, history tags are kept to one line and end in an ellipsis when long.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            // Same as a hot tag tap: set keyWord, refresh to page 1, and post the keyword as an
            // event.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    keyWord = s;
                    smartRefreshLayout.autoRefresh();
                    EventBus.getDefault().post(new CuiSearchEvent(s));//将搜索关键词post出去
                }
            });
            flowlinear.addView(textView);
        }
    }


    /**
     * Handles the four sort options and the history delete button, matched by view id.
     */
    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == paiXu1 || view == paiXu2 || view == paiXu3 || view == paiXu4) pageNoIndex = 1;
        // The request is sent before the colors change; its page-1 response replaces the list when
        // it arrives.
        switch (view.getId()) {
            case R.id.PaiXu1:
                // The first option has a single value, "0", and resets none of the toggle flags.
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                paiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The first tap on this option sends "2" and flips the flag to false, and the next
                // tap sends "1" and flips it back. Tapping other options leaves this flag as it
                // was, so coming back continues the alternation.
                if (isXiaoLiangSheng) {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    // The arrow image follows the value sent: paixu_zcui with "2" and paixu_ycui
                    // with "1".
                    paiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // Same alternation for the third option: "4" first, then "3", with the same pair
                // of arrow images.
                if (isjiageSheng) {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Same alternation for the fourth option: "6" first, then "5".
                if (isTongban) {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), "2", "1", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            // Clears the session history, the in-memory string and the tag strip. Rows already
            // shown and the page counter are left unchanged.
            case R.id.del:
                SPTool.addSessionMap("SEARCH", "");
                oldSearchStr = "";
                flowData = new ArrayList<>();
                flowlinear.removeAllViews();
                break;
        }
    }
}
