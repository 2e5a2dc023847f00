/*
 * Runs a product keyword search screen. Past keywords and server-supplied hot keywords appear as
 * tappable chips, and results are listed page by page in a RecyclerView inside a
 * SmartRefreshLayout. Every search goes through getDataList, which posts the keyword, the sort
 * code held in Xu and the page held in pageNoIndex to the searchList endpoint; its callback
 * decides whether a reply replaces or extends allList and which of the list, empty and sort views
 * are shown. Keywords come from the arguments bundle, from chip taps, or as CuiSearchEvent posts
 * on EventBus, which this fragment is registered for from onCreateView until onDestroy.
 * onCreateView must run before onResume, because the refresh and load-more listeners set there use
 * the views it looks up.
 */
package com.lx.whsq.home1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.bean.CuiSearchEvent;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuiadapter.PDDSouSuoTaoKeListAdapter;
import com.lx.whsq.cuibean.PinDDShareBean;
import com.lx.whsq.cuibean.PinDuoFenLeiListBean;
import com.lx.whsq.cuibean.ReCiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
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
 * 拼多多搜索的页面
 *
 */
public class SearchFragment4 extends Fragment implements View.OnClickListener {

    private static final String TAG = "SearchFragment4";
    private FlowLiner howWord, flowlinear;
    private RecyclerView recyclerView;
    private String keyWord;
    /**
     * viewXu holds the sort bar, while cuiNoData and view0 are shown together in place of
     * smartRefreshLayout whenever the result list ends up empty.
     */
    private LinearLayout viewXu, paiXu2, paiXu3, paiXu4, cuiNoData, view0;
    /**
     * Sort code sent as sortType. It starts at "0" and is replaced by the sort buttons in onClick;
     * replies whose sortType no longer equals it are thrown away.
     */
    private String Xu = "0";
    /**
     * One-based page number of the latest list request. Refresh, a new keyword and a sort tap
     * reset it to 1, load more raises it, and a failed request lowers it again.
     */
    private int pageNoIndex = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView paiXu1, paiXuTv2, paiXuTv3, paiXuTv4, okID;
    private ImageView paiXu2Image, paiXu3Image, paiXu4Image;
    /**
     * mobile_url is the link last returned with a result page and opened by okID; oldSearchStr is
     * the search history joined with commas, for example "a,b,c".
     */
    private String mobile_url, oldSearchStr = "";


    private PDDSouSuoTaoKeListAdapter pddSouSuoTaoKeListAdapter;
    /**
     * Backing list of the adapter, filled in place so the adapter and this fragment always share
     * the same instance.
     */
    private List<PinDuoFenLeiListBean.DataListBean> allList;

    /**
     * Number of items in the last accepted page. Load more only requests another page while it is
     * at least 8.
     */
    private int size;
    /**
     * History keywords shown as chips by setUpFlowLinear.
     */
    private List<String> flowData = new ArrayList<>();

    /**
     * Package name that isAvilible looks for before a link is handed to that app.
     */
    String pinDDName = "com.xunmeng.pinduoduo";

    public static Fragment newInstance() {
        SearchFragment4 fragment = new SearchFragment4();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout params from the root of the layout
        // file are not applied against the container.
        View inflate = View.inflate(inflater.getContext(), R.layout.search_fragmentpdd, null);

        final ImageView xiangShang = inflate.findViewById(R.id.xiangShang);
        inflate.findViewById(R.id.del).setOnClickListener(this);
        howWord = inflate.findViewById(R.id.howWord);
        flowlinear = inflate.findViewById(R.id.flowlinear);
        okID = inflate.findViewById(R.id.okID);
        // History is read from the session store under "SEARCH" as a comma-separated string and
        // shown at once if present.
        oldSearchStr = SPTool.getSessionValue("SEARCH");
        if (!TextUtils.isEmpty(oldSearchStr)) {
            List<String> oldSearchList = Arrays.asList(oldSearchStr.split(","));
            // Passing the split history through a HashSet drops repeated keywords, but chip order
            // then follows the set and not the order of entry; "a,b,a" gives two chips, a and b,
            // in set order.
            HashSet<String> hashSet = new HashSet<String>(oldSearchList);
            String[] result = hashSet.toArray(new String[0]);
            flowData = Arrays.asList(result);
            setUpFlowLinear();
        }
        // Hot keywords are fetched once per view creation; getHowWord appends their chips to
        // howWord.
        getHowWord(SPTool.getSessionValue("uid"));
        // The check keeps a second registration from throwing when the view is created again while
        // the fragment lives on; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }

        smartRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        pddSouSuoTaoKeListAdapter = new PDDSouSuoTaoKeListAdapter(getActivity(), allList);
        recyclerView.setAdapter(pddSouSuoTaoKeListAdapter);
        // Only taps on the view with id R.id.View open a product. Without a uid in the session the
        // user is sent to LoginActivity instead, otherwise the goods id and sign go to the detail
        // screen with type "2".
        pddSouSuoTaoKeListAdapter.setOnItemClickListener(new PDDSouSuoTaoKeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PDDSouSuoTaoKeListAdapter.ViewName viewName, int position, String goodsId, String goodsSign) {
                if (view.getId() == R.id.View) {
                    if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                        ToastFactory.getToast(getActivity(), "请先登录").show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), PinDDShopDetailActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("shopID", goodsId);
                        intent.putExtra("Goods_sign", goodsSign);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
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
        okID.setOnClickListener(this);
        // The starting keyword comes from the arguments bundle under "key"; when it is null or
        // empty no request is made and history is left as it is.
        keyWord = getArguments().getString("key");

        if (keyWord != null && !TextUtils.isEmpty(keyWord)) {
            // First search uses page 1 and sort code "0"; the two fixed codes "2" and "3" go out
            // as yjType and ejType, the same as in every other call here.
            getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);

            // The keyword is appended even if already present, so history "a,b" with keyword "c"
            // becomes "a,b,c", and a repeat only collapses when it is read back through the
            // HashSet.
            if (TextUtils.isEmpty(oldSearchStr) == true) {
                oldSearchStr = keyWord;
            } else {
                oldSearchStr = oldSearchStr + "," + keyWord;
            }
            SharedPreferencesUtil.saveData(getActivity(), "SEARCH", oldSearchStr);
        }


        // Back-to-top button logic: when scrolling stops it is hidden if the first visible row is
        // 0 and shown otherwise, and while the user drags it is GONE, so it takes no layout space
        // during the drag.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滑动
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖拽滑动
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Smooth scroll to the top, then hide the button right away instead of waiting for
                // the idle scroll state.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on every resume; each call replaces the previous listener, so
        // only one of each is active.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Pull-to-refresh empties the visible list at once, then asks again for page 1
                // with the current keyword and sort.
                allList.clear();
                pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A last page shorter than 8 items is taken as the end of the results, so no
                // request is sent. With pageSize 10, a reply of 6 items leaves size at 6 and every
                // later load-more just closes the footer.
                if (size < 8) {
                    smartRefreshLayout.finishRefresh(60, true);
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The page number is raised before the request; if it fails, onError in
                // getDataList lowers it, so the next load-more asks for the same page again, for
                // example 3 then back to 2 then 3.
                pageNoIndex++;
                getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The footer is closed as soon as the request is sent, not when its reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    //todo 获取拼多多商品链接
    private void getPinDDShareUrl(String productId) {
        // Posts productId and the session uid to getpdditemtgurl; only the first entry of the
        // reply list is used.
        Map<String, String> map = new HashMap();
        map.put("productId", productId);
        map.put("uid", SPTool.getSessionValue("uid"));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "getpdditemtgurl" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(getActivity(), NetClass.BASE_URL_API + "getpdditemtgurl", map,
                        new SpotsCallBack<PinDDShareBean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, PinDDShareBean shareBean) {
                                Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                                //todo 首先获取链接 然后开启拼多多APP 根据链接 去打开某个商品
                                if (shareBean.getDataList() == null || shareBean.getDataList().isEmpty()) {
                                    return;
                                }
                                String shareUrl = shareBean.getDataList().get(0).getMobile_url();
                                // When the app with package pinDDName is installed, the link is
                                // parsed into an Intent and started; a parse failure is logged and
                                // nothing is opened. Otherwise a toast is shown and the store page
                                // for that package is opened.
                                if (isAvilible(getActivity(), pinDDName)) {
                                    Intent intent = null;
                                    try {

                                        intent = Intent.getIntent(shareUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    startActivity(intent);
                                } else {
                                    ToastFactory.getToast(getActivity(), "请先下载拼多多APP").show();
                                    Uri uri = Uri.parse("market://details?id=" + "com.xunmeng.pinduoduo");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
                            }

                        });
    }

    /**
     * 判断手机内是否下载对应APP
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list and checks membership; a null
            // package list leaves the list empty, so the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * POSTING mode runs this handler on the thread that posted, so a chip tap on the main thread
     * makes its UI work run on the main thread too.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(CuiSearchEvent cuiSearchEvent) {
        String ejType;
        int viewPagerIndex = cuiSearchEvent.getViewPagerIndex();
        keyWord = cuiSearchEvent.getKeyWord();
        ejType = cuiSearchEvent.getEjType();

        // The new keyword is added to the comma-joined history and saved to the session store
        // under "SEARCH", but the history chips are not rebuilt here.
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr = keyWord;
        } else {
            oldSearchStr = oldSearchStr + "," + keyWord;
        }
        // Clearing before the request removes the previous keyword's results at once, rather than
        // leaving them until the reply arrives.
        if (allList != null) {
            allList.clear();
            pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
        }
        SPTool.addSessionMap("SEARCH", oldSearchStr);

        pageNoIndex = 1;   // a new keyword starts again at its first page
        getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
        Log.i(TAG, "getEventmessage: 接收到" + viewPagerIndex + "--" + keyWord + "--" + ejType);
    }


    //todo 搜索列表（京东，拼多多没写）
    private void getDataList(String uid, String yjType, String ejType, String sortType, String pageNo, String goods_name) {

        // The map is posted as the request parameters by OkHttpHelper with a fixed page size of
        // 10. sortType and pageNo are captured by the callback so a reply can be matched to the
        // state at send time.
        Map<String, String> map = new HashMap();
        map.put("uid", uid);
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);
        map.put("keywords", goods_name);
        map.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(getActivity(), NetClass.BASE_URL_API + "searchList", map,
                        new SpotsCallBack<PinDuoFenLeiListBean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, PinDuoFenLeiListBean listBean) {
                                // The refresh header is closed first, so it also stops when the
                                // reply is then dropped as stale.
                                smartRefreshLayout.finishRefresh();
                                // A page for a sort that is no longer chosen, or a later page
                                // arriving after the list went back to page 1, is dropped.
                                if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                                    return;
                                }
                                // okID is hidden for each accepted reply and shown again below
                                // only if this reply carries a non-empty link.
                                okID.setVisibility(View.GONE);
                                if (listBean.getDataList() != null) {
                                    viewXu.setVisibility(View.VISIBLE);
                                    view0.setVisibility(View.GONE);
                                    cuiNoData.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    // A page-1 reply replaces the list rather than extending it.
                                    // When a chip tap sends page 1 both through autoRefresh and
                                    // through the event handler, each reply clears first, so the
                                    // list holds one copy of the page, not two.
                                    if ("1".equals(pageNo)) {
                                        allList.clear();
                                    }
                                    // size records this page's count for the load-more check, even
                                    // when it is 0.
                                    size = listBean.getDataList().size();
                                    allList.addAll(listBean.getDataList());
                                    pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                                }
                                // An empty list after merging, including a null reply list with
                                // nothing shown yet, swaps the refresh layout for the no-data
                                // views.
                                if (allList.size() == 0) {
                                    view0.setVisibility(View.VISIBLE);
                                    cuiNoData.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    view0.setVisibility(View.VISIBLE);
                                }
                                // A non-empty link from the reply is kept for the okID button; an
                                // empty one leaves the button hidden and keeps the previous link.
                                if (!listBean.getMobile_url().equals("")) {
                                    mobile_url = listBean.getMobile_url();
                                    okID.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                smartRefreshLayout.finishRefresh();
                                // Undo the load-more increment so the failed page is requested
                                // again next time; page 1 is never lowered.
                                if (pageNoIndex > 1) {
                                    pageNoIndex--;
                                }
                                // A failure with nothing on screen shows the no-data views, while
                                // a failure during paging keeps the rows already loaded.
                                if (allList.size() == 0) {
                                    cuiNoData.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    view0.setVisibility(View.VISIBLE);
                                }
                            }

                        });
    }


    /**
     * Posts the uid to keywordList and builds one chip per returned keyword inside howWord;
     * failures are ignored and no chips are added.
     */
    private void getHowWord(String uid) {
        Map<String, String> map = new HashMap();
        map.put("uid", uid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(getActivity(), NetClass.BASE_URL_API + "keywordList", map,
                        new SpotsCallBack<ReCiBean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, ReCiBean reCiBean) {
                                // Chips need a Context, so a reply that arrives after the fragment
                                // is detached is skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                List<String> list = reCiBean.getKeywords();
                                // Chips are appended without removing earlier ones, unlike
                                // setUpFlowLinear, which clears its container first.
                                for (int i = 0; i < list.size(); i++) {
                                    final TextView textView = new TextView(getActivity());
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
                                    textView.setLayoutParams(layoutParams);
                                    final String str = list.get(i);
                                    textView.setText(str);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(13);
                                    textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
                                    textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
                                    textView.setBackgroundResource(R.drawable.search_selector);
                                    textView.setFocusable(true);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A tap searches twice over: autoRefresh makes the
                                            // refresh header drive onRefresh for page 1, and the
                                            // posted event reaches getEventmessage here, which
                                            // also records the keyword in history and reloads page
                                            // 1.
                                            keyWord = str;
                                            smartRefreshLayout.autoRefresh();
                                            //todo EventBus发送数据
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
     * Hides the soft keyboard using the window token of the activity's decor view; it needs the
     * fragment to be attached and does nothing when the input method is not active.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the history chips from flowData, clearing the container first so repeated calls do
     * not stack chips.
     */
    private void setUpFlowLinear() {
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            final TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtil.dp2px(getActivity(), 10), ViewUtil.dp2px(getActivity(), 10));
            textView.setLayoutParams(layoutParams);
            final String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // History chips stay on one line and long keywords are cut with an ellipsis at the
            // end.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8), ViewUtil.dp2px(getActivity(), 14), ViewUtil.dp2px(getActivity(), 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same tap behaviour as a hot-keyword chip: set the keyword, trigger a refresh
                    // and post a CuiSearchEvent.
                    keyWord = str;
                    smartRefreshLayout.autoRefresh();
                    //todo EventBus发送数据
                    EventBus.getDefault().post(new CuiSearchEvent(str));
                }
            });
            flowlinear.addView(textView);
        }
    }

    /**
     * Each flag picks which of two sort codes the next tap on its button sends, and it flips after
     * every tap. The flags are not reset when another sort is chosen, so coming back to a button
     * carries on its toggle.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == paiXu1 || view == paiXu2 || view == paiXu3 || view == paiXu4) pageNoIndex = 1;
        // Xu is set before each request so that replies for the sort that was just replaced fail
        // the sortType check and are dropped. The list is not cleared here; the page-1 reply
        // replaces it.
        switch (view.getId()) {
            //todo 综合
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                paiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            //todo 销量
            case R.id.PaiXu2:
                // Toggle example: the first tap sends code "2" and shows the paixu_zcui arrow, the
                // second sends "1" with paixu_ycui, and the third sends "2" again.
                if (isXiaoLiangSheng == true) {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            //todo 价格
            case R.id.PaiXu3:
                // Same toggle with codes "4" then "3".
                if (isjiageSheng == true) {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }

                break;
            //todo 同绑
            case R.id.PaiXu4:
                // Same toggle with codes "6" then "5".
                if (isTongban == true) {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), "2", "3", Xu, String.valueOf(pageNoIndex), keyWord);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    paiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }

                break;
            //删除记录
            case R.id.del:
                // Clears history in the session store, in memory and on screen; hot-keyword chips
                // are kept.
                SPTool.addSessionMap("SEARCH", "");
                oldSearchStr = "";
                flowData = new ArrayList<>();
                flowlinear.removeAllViews();
                break;
            case R.id.okID:
                // Works only after a reply has supplied a non-empty link. If the app is installed,
                // the web prefix of the link is swapped for the app's own scheme prefix and opened
                // with ACTION_VIEW; a link without that prefix is opened unchanged. Otherwise the
                // link opens in LiWebviewtwoActivity.
                if (!mobile_url.equals("")) {
                    if (isAvilible(getContext(), pinDDName)) {
                        Log.e(TAG, "onClick: " + "   拼多多" + mobile_url);
                        String str = mobile_url;
                        str = str.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");

                        Log.e(TAG, "appUrl" + str);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(str);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "拼多多");
                        intent.putExtra("webUrl", mobile_url);
                        startActivity(intent);

                    }
                }
                break;
        }

    }


}
