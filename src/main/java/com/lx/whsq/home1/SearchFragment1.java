/*
 * Shows product search results for a keyword, with a search history and a set of hot keywords. The
 * keyword comes from the "key" argument when the view is created, from a CuiSearchEvent posted on
 * EventBus, or from a tapped keyword chip. Each path resets or uses the shared paging state and
 * calls getDataList, which posts to "searchList" and fills the RecyclerView adapter.
 * Pull-to-refresh, load-more and the four sort buttons all go through the same method, passing the
 * current sort code and page number. Responses whose sort code or page no longer match the current
 * state are dropped.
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
import com.lx.whsq.cuiadapter.YunSouSouAdapter;
import com.lx.whsq.cuibean.ReCiBean;
import com.lx.whsq.cuibean.YunDainSouSouBean;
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
 * Implements View.OnClickListener so that one onClick handles the four sort buttons and the
 * history delete button.
 */
public class SearchFragment1 extends Fragment implements View.OnClickListener {
    private static final String TAG = "SearchFragment1";

    /**
     * Keywords shown as history chips in flowlinear. It is only filled when the view is created,
     * from the stored comma-joined history.
     */
    private List<String> flowData = new ArrayList<>();;
    private FlowLiner flowlinear;

    public static Fragment newInstance() {
        return new SearchFragment1();
    }

    /**
     * Container that receives one chip per hot keyword returned by getHowWord.
     */
    private FlowLiner howWord;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout cuiNoData,view0;
    /**
     * Result rows given to yunSouSouAdapter. Every change to this list is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<YunDainSouSouBean.DataListEntity> allList;
    private YunSouSouAdapter yunSouSouAdapter;
    private LinearLayout viewXu;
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
     * Sort code sent as sortType. getDataList's success handler also compares against it to drop
     * pages requested under an earlier sort.
     */
    private String Xu = "0";
    /**
     * Page most recently requested. Refresh, a new keyword and a sort tap set it to 1, load-more
     * raises it, and a failed request lowers it.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest successful response. It stays 0 until one arrives, so load-more
     * requests nothing before the first result.
     */
    private int totalPage;
    /**
     * Static, so every instance of this fragment reads and writes the same current keyword.
     */
    private static String keyWord;
    /**
     * Search history as one comma-joined string. Each new keyword is appended to it, so repeats
     * are kept in the string.
     */
    private String oldSearchStr = "";
    /**
     * Each flag picks which of its button's two sort codes the next tap sends, and flips after the
     * tap. All three start true.
     */
    private boolean isXiaoLiangSheng = true, isjiageSheng = true, isTongban = true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied until
        // the fragment manager attaches the view.
        View view = View.inflate(inflater.getContext(),R.layout.search_fragment, null);
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        cuiNoData = view.findViewById(R.id.CuiNoData);
        view0 = view.findViewById(R.id.View0);
        view.findViewById(R.id.del).setOnClickListener(this);
        howWord = view.findViewById(R.id.howWord);
        flowlinear = view.findViewById(R.id.flowlinear);
        
        // Loads the stored history before building the chips. The empty check avoids splitting an
        // empty string into one blank chip.
        oldSearchStr = SPTool.getSessionValue("SEARCH");
        if (!TextUtils.isEmpty(oldSearchStr)) {
            // Passing the split through a HashSet removes repeated keywords. The chips then follow
            // the set's iteration order, not the order the keywords were searched in.
            List<String> split = Arrays.asList(oldSearchStr.split(","));;
            HashSet<String> hashSet = new HashSet<String>(split);
            flowData = Arrays.asList(hashSet.toArray(new String[0]));
            setUpFlowLinear();
        }
        // Hot keywords are requested on every view creation. Their chips are added to the newly
        // inflated container.
        getHowWord(SPTool.getSessionValue("uid"));
        // The isRegistered check keeps EventBus from throwing when a view is created again for the
        // same fragment instance. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();

        // The scroll listener below casts the layout manager to LinearLayoutManager, so this
        // manager must stay linear.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) );
        yunSouSouAdapter = new YunSouSouAdapter(getActivity(),allList);
        recyclerView.setAdapter(yunSouSouAdapter);

        viewXu = view.findViewById(R.id.ViewXu);
        paiXu1 = view.findViewById(R.id.PaiXu1);
        paiXu2 = view.findViewById(R.id.PaiXu2);
        paiXu3 = view.findViewById(R.id.PaiXu3);
        paiXu4 = view.findViewById(R.id.PaiXu4);
        paiXuTv2 = view.findViewById(R.id.PaiXuTv2);
        paiXuTv3 = view.findViewById(R.id.PaiXuTv3);
        paiXuTv4 = view.findViewById(R.id.PaiXuTv4);
        paiXu2Image = view.findViewById(R.id.PaiXu2Image);
        paiXu3Image = view.findViewById(R.id.PaiXu3Image);
        paiXu4Image = view.findViewById(R.id.PaiXu4Image);

        paiXu1.setOnClickListener(this);
        paiXu2.setOnClickListener(this);
        paiXu3.setOnClickListener(this);
        paiXu4.setOnClickListener(this);

        // A null or empty "key" skips both the first search and the history update.
        keyWord = getArguments().getString("key");
        if (keyWord !=null&&!TextUtils.isEmpty(keyWord)){
            // The first search always asks for page 1 under the default sort code "0".
            getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
            if (TextUtils.isEmpty(oldSearchStr)) {
                oldSearchStr = keyWord;
            } else {
                oldSearchStr = oldSearchStr + "," + keyWord;
            }
            // The history string now includes the new keyword and is saved under "SEARCH" through
            // SharedPreferencesUtil. getEventmessage writes the same key through SPTool instead.
            SharedPreferencesUtil.saveData(getActivity(), "SEARCH", oldSearchStr);
        }

        // Drives the back-to-top button. It is hidden while dragging. When scrolling stops it is
        // shown only if the first visible row is not row 0. The settling state leaves it
        // unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: "+firstItemPosition);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                    if (firstItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");

                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");

                    }
                }
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");

                }
            }

        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back to the first row and hides the button straight away, without
                // waiting for the idle state to hide it.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
        return view;
    }


    /**
     * Delivered on the posting thread, so a chip click that posts this event runs this method
     * before the click handler returns. The fragment receives its own posts.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(CuiSearchEvent message) {
        int viewPagerIndex = message.getViewPagerIndex();
        // The keyword replaces the shared static one, so later refreshes and sort taps search this
        // keyword. viewPagerIndex and ejType are only logged.
        keyWord = message.getKeyWord();
        String ejType = message.getEjType();


        
        pageNoIndex = 1;   // a new keyword starts again at its first page
        getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
        Log.i(TAG, "getEventmessage: 接收到"+viewPagerIndex+"--"+keyWord+"--"+ejType);
        // Appends to the history string but leaves flowData and the chips as they are, so the
        // chips still show the history read when the view was created.
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr = keyWord;
        } else {
            oldSearchStr = oldSearchStr + "," + keyWord;
        }
        SPTool.addSessionMap("SEARCH", oldSearchStr);
        // The list is cleared after the page-1 request is sent. The page-1 response clears it
        // again before adding rows, so rows from the old keyword never mix with the new ones.
        if (allList!=null){
            allList.clear();
            yunSouSouAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Both listeners are set again on every resume. Each setter replaces the previous
        // listener, so only one of each is active.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList==null){
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing first and resetting to page 1 means the response replaces the list and
                // any later page still in flight is dropped by the stale check in getDataList.
                allList.clear();
                yunSouSouAdapter.notifyDataSetChanged();
                pageNoIndex =1 ;
                getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested. At pageNoIndex
                // 3 nothing is requested and the footer is closed.
                if (pageNoIndex< totalPage) {
                    pageNoIndex++;
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, not when the response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing more to load, so any pending refresh header is closed after 2000 ms
                    // and marked successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();

                }
            }

        });
        
        
    }

    /**
     * Sends the six search fields plus a fixed pageSize of "10" as a map to "searchList". The
     * callback decides whether the page replaces the list, is appended, or is dropped.
     */
    private void getDataList(String uid, String yjType, String ejType, String sortType, String pageNo, String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("yjType",yjType);
        map.put("ejType",ejType);
        map.put("sortType",sortType);
        map.put("pageNo",pageNo);
        map.put("keywords",keywords);
        map.put("pageSize","10");

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "searchList", map, new SpotsCallBack<YunDainSouSouBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YunDainSouSouBean datas) {
                // The refresh header is closed before the stale check, so it stops even when the
                // page is then dropped.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                    // Example: page 2 is requested under sort "0", then the user taps a sort
                    // button, which sets Xu to "2" and pageNoIndex to 1. When page 2 arrives, its
                    // sortType "0" no longer matches, so it returns here.
                    return;
                }
                // A null data list leaves the list, the visible views and totalPage unchanged.
                if (datas.getDataList()!=null){
                    viewXu.setVisibility(View.VISIBLE);
                    // totalPage is refreshed from every accepted page, so load-more always uses
                    // the latest count.
                    totalPage = datas.getTotalPage();
                    // An empty first page hides both the sort bar and the list and shows the
                    // no-data views.
                    if(datas.getDataList().size()==0 && pageNoIndex==1){
                        // An empty later page skips this branch and keeps the existing rows
                        // visible.
                        viewXu.setVisibility(View.GONE);
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        view0.setVisibility(View.VISIBLE);
                    }else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        view0.setVisibility(View.GONE);
                    }

                    // Page "1" replaces the rows and later pages append. Example: page 1 brings 10
                    // rows and page 2 brings 4, which shows 14.
                    if ("1".equals(pageNo)){
                        allList.clear();
                    }
                    allList.addAll(datas.getDataList());
                    yunSouSouAdapter.notifyDataSetChanged();
                }



            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the results already shown stay visible, and the no-data state only
                // appears when the list is empty.
                smartRefreshLayout.finishRefresh();
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Example: if page 3 fails, the index goes back to 2 and the next
                // load-more retries page 3.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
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
        super.onDestroy();
        // Pairs with the guarded register in onCreateView. The fragment stays subscribed from view
        // creation until it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Fetches hot keywords from "keywordList" and adds one clickable chip per keyword to howWord.
     * A failure is ignored and no chips are added.
     */
    private void getHowWord(String uid) {

        Map<String, String> map = new HashMap<>();
        map.put("uid",uid);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, new Gson().toJson(map));
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "keywordList", map, new SpotsCallBack<ReCiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ReCiBean datas) {
                // The response can arrive after the fragment is detached. getActivity is then null
                // and building views would fail, so the chips are skipped.
                if (getActivity() == null) {
                    return;
                }
                List<String> keywords = datas.getKeywords();
                for (int i = 0; i < keywords.size(); i++) {
                    TextView textView = new TextView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10),ViewUtil.dp2px(getActivity(), 10));
                    textView.setLayoutParams(layoutParams);
                    String str = keywords.get(i);
                    textView.setText(str);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13f);
                    textView.setPadding(ViewUtil.dp2px(getActivity(), 14),ViewUtil.dp2px(getActivity(), 8),ViewUtil.dp2px(getActivity(), 14),ViewUtil.dp2px(getActivity(), 8));
                    textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));//设置颜色
                    textView.setBackgroundResource(R.drawable.search_selector);
                    textView.setFocusable(true);
                    // A tap searches twice. autoRefresh runs onRefresh with the new keyword, and
                    // the posted event reaches getEventmessage, which requests page 1 again and
                    // appends the keyword to the history.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * 隐藏键盘
     */
    public void hideInputMethod() {
        // Uses the activity's decor view token, so the keyboard is closed whichever view in the
        // window holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断键盘是否处于显示状态
        if (imm.isActive()) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        }
    }


    /**
     * Removes all chips and rebuilds one per flowData entry, so calling it twice gives no
     * duplicates. Unlike the hot-keyword chips, these stay on one line and are cut off with an
     * ellipsis at the end.
     */
    private void setUpFlowLinear() {
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10),ViewUtil.dp2px(getActivity(), 10));
            textView.setLayoutParams(layoutParams);
            String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13f);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(ViewUtil.dp2px(getActivity(), 14),ViewUtil.dp2px(getActivity(), 8),ViewUtil.dp2px(getActivity(), 14),ViewUtil.dp2px(getActivity(), 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));//设置颜色
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same double search as the hot-keyword chips: one through the refresh
                    // listener and one through this fragment's own event handler.
                    keyWord = str;
                    smartRefreshLayout.autoRefresh();
                    EventBus.getDefault().post(new CuiSearchEvent(str));
                }
            });
            flowlinear.addView(textView);

        }
    }

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == paiXu1 || v == paiXu2 || v == paiXu3 || v == paiXu4) pageNoIndex = 1;
        // Every sort case sets Xu before calling getDataList, so the response passes the stale
        // check unless another tap changes Xu first.
        switch (v.getId()) {
            case R.id.PaiXu1:
                // The first button always sends "0" and resets no toggle flags, so the other
                // buttons continue their alternation from where they were.
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                paiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The first tap sends "2" with the paixu_zcui icon, the next sends "1" with
                // paixu_ycui, then back to "2".
                if (isXiaoLiangSheng) {

                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // Same alternation as the button above, with codes "4" then "3".
                if (isjiageSheng) {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Same alternation, with codes "6" then "5".
                if (isTongban) {

                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), "2", "0", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            // Clears the stored history, the in-memory string and the chips. pageNoIndex is
            // untouched, because this button is not one of the four sort buttons.
            case R.id.del:
                SPTool.addSessionMap("SEARCH", "");
                oldSearchStr = "";
                flowData = new ArrayList<>();
                flowlinear.removeAllViews();
                break;

        }
    }

}
