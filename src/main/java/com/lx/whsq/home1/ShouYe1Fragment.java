/*
 * Builds a shopping home screen. init wires the views and starts two requests: one for the home
 * sections (banner, category grid, activity grid, six icon tiles, a headline ticker and a
 * recommendation row) and one for a paged two-column product list. Pull-to-refresh clears the
 * shared lists and asks for both again, and load-more raises pageNoIndex to append the next page.
 * Banner taps route by category to in-app screens or to partner apps: a backend lookup returns a
 * link, which opens in the installed app (through the Alibc or Kepler SDK or a URI) or in an
 * in-app web view. The Alibc authorize flow comes back through onActivityResult, and Kepler
 * progress comes back through mOpenAppAction, which drives a shared loading dialog.
 */
package com.lx.whsq.home1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.bean.RecommendListBean;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuiactivity.PinPaiShanGouActivity;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuiactivity.YuanQuActivity;
import com.lx.whsq.cuiadapter.ActivityAdapter;
import com.lx.whsq.cuiadapter.MultiAdapterCui;
import com.lx.whsq.cuiadapter.ShouYeProductAdapterCui3;
import com.lx.whsq.cuiadapter.WoHui2ListAdapter;
import com.lx.whsq.cuibean.ElmBean;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.cuibean.JingDongShareBean;
import com.lx.whsq.cuibean.PinDDRouterBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.doudou.MyDouDouActivity;
import com.lx.whsq.edmk.ui.adapter.JingXuanAdapter;
import com.lx.whsq.edmk.ui.bean.PDDGoodsListBean;
import com.lx.whsq.home2.FuPinActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.liactivity.StoreActivity;
import com.lx.whsq.newfenlei.KuaJingWoHuiAllActivity;
import com.lx.whsq.rili.LoadingDialog;
import com.lx.whsq.view.ActionDialog;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the headline row and the six tile layouts registered in init. Everything else on
 * the screen is driven by network callbacks and SmartRefreshLayout listeners.
 */
public class ShouYe1Fragment extends BaseFragmentJun implements View.OnClickListener {
    private View popupView;

    private Bitmap qrCode;
    private Bitmap reso;
    /**
     * Page number for boutiquePddList, counted from 1. Refresh resets it to 1, load-more raises
     * it, and a failed later page lowers it again. While it is 1, the success handler clears
     * allList before appending.
     */
    private int pageNoIndex = 1;

    private List<Home1TabeBean1.CategoryListBean> categoryListEntityList;
    private List<Home1TabeBean1.ActivityListBean> activityListEntityList;
    /**
     * Backing list passed to jingXuanAdapter in init. Every change made to it here is followed by
     * notifyDataSetChanged.
     */
    private List<PDDGoodsListBean.DataListEntity> allList;

    private List<RecommendListBean> recommendlistentity;


    private WoHui2ListAdapter woHui2ListAdapter;


    private SmartRefreshLayout smartRefreshLayout;
    private TextView dianView1Tv1, dianView1Tv2, dianView2Tv1, dianView2Tv2, dianView3Tv1, dianView3Tv2, dianView4Tv1, dianView4Tv2, dianView5Tv1, dianView5Tv2;
    private Drawable drawable;
    private ImageView image1, image2, image3, image4, image5, image6;
    private Banner banner;
    /**
     * shortURL holds the last link from doItemCpsUrl, and mobile_url holds the last link from
     * DuoduoRouter. Both are overwritten on each successful lookup.
     */
    private String shortURL, tanchuang_name, tanchuang_moeney, tanchuan_tongban, mobile_url;
    private static final String TAG = "ShouYe1Fragment";
    private Intent intent;
    private TextView tv_testText;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView rv_Activity;
    private VerticalTextview verticalTextview;
    private LinearLayout ziXunView;
    /**
     * Headline titles for verticalTextview and their content URLs. The two lists are index-aligned
     * and are rebuilt from scratch on each index response.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> titleListUrl = new ArrayList<>();
    private ArrayList<Object> NoticeList = new ArrayList<>();
    private int totalPage = 1;
    LoadingDialog dialog;
    /**
     * Banner image URLs. getIndexInfoMethod appends to this list, so onRefresh clears it before
     * asking again; that keeps position i in the banner matching entry i of the newest bannerList.
     */
    List<String> BanString = new ArrayList<>();
    private JingXuanAdapter jingXuanAdapter;
    private String substring;
    /**
     * Set in init from the current hour, then handed as a string extra to the screen opened by
     * dianView1.
     */
    private int viewPagerIndex = 0;
    /**
     * Created in init. mOpenAppAction posts through it, so init must have run before any Kepler
     * status arrives.
     */
    Handler mHandler;
    private ActionDialog actionDialog;
    /**
     * Task returned when Kepler opens a page. It is kept so that cancelling the loading dialog can
     * cancel it, and it is set to null on every status other than 1.
     */
    KelperTask mKelperTask;

    @Override
    public void init(View v) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        System.out.println(df.format(date));
        Log.i(TAG, "init: " + df.format(date));
        Log.i(TAG, "init: " + df.format(date).length());
        // With the pattern above, characters 11 and 12 are the two hour digits. For example, a
        // time whose HH part is 13 gives the substring "13".
        String format = df.format(date);
        substring = format.substring(11, 13);
        Log.i(TAG, "init: " + format.substring(11, 13));

        // HH runs from 00 to 23, so i stays in that range. Hours 10–11 map to 1, 12–14 to 2, 15–19
        // to 3 and 20–23 to 4; for example, i = 13 gives 2. Hours 0–9 fall through every branch
        // and leave viewPagerIndex at its initial 0.
        int i = Integer.parseInt(substring);
        Log.i(TAG, "init: 截取的时间" + i);
        if (i >= 10 && i < 12) {
            viewPagerIndex = 1;
        } else if (i >= 12 && i < 15) {
            viewPagerIndex = 2;
        } else if (i >= 15 && i < 20) {
            viewPagerIndex = 3;
        } else if (i >= 20 && i < 24) {
            viewPagerIndex = 4;
        } else if (i >= 24 && i < 10) {
            viewPagerIndex = 0;
        }

        mHandler = new Handler();
        NestedScrollView xiangShangNestedScrollView = v.findViewById(R.id.xiangShangNestedScrollView);


        ImageView xiangShang = v.findViewById(R.id.xiangShang);

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the scroll puts it on the message queue, so it runs after the current
                // click handling and any layout already queued, not in the middle of them.
                xiangShangNestedScrollView.post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smartRefreshLayout);
        banner = v.findViewById(R.id.banner);
        recyclerView1 = v.findViewById(R.id.recyclerView1);
        recyclerView2 = v.findViewById(R.id.recyclerView2);
        recyclerView3 = v.findViewById(R.id.recyclerView3);
        rv_Activity = v.findViewById(R.id.rv_Activity);
        verticalTextview = (VerticalTextview) v.findViewById(R.id.VerticalTextview);
        ziXunView = v.findViewById(R.id.ZiXunView);

        image1 = v.findViewById(R.id.image1);
        image2 = v.findViewById(R.id.image2);
        image3 = v.findViewById(R.id.image3);
        image4 = v.findViewById(R.id.image4);
        image5 = v.findViewById(R.id.image5);
        image6 = v.findViewById(R.id.image6);

        LinearLayout dengView1 = v.findViewById(R.id.dianView1);
        LinearLayout dengView2 = v.findViewById(R.id.dianView2);
        LinearLayout dengView3 = v.findViewById(R.id.dianView3);
        LinearLayout dengView4 = v.findViewById(R.id.dianView4);
        LinearLayout dengView5 = v.findViewById(R.id.dianView5);
        LinearLayout dengView6 = v.findViewById(R.id.dianView6);

        // dateToStamp declares ParseException, hence the try. A parse failure is only printed and
        // init carries on.
        try {
            getTodayTime();
            dateToStamp("2020-12-12 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dianView1Tv1 = v.findViewById(R.id.dianView1Tv1);
        dianView1Tv2 = v.findViewById(R.id.dianView1Tv2);
        dianView2Tv1 = v.findViewById(R.id.dianView2Tv1);
        dianView2Tv2 = v.findViewById(R.id.dianView2Tv2);

        dianView3Tv1 = v.findViewById(R.id.dianView3Tv1);
        dianView3Tv2 = v.findViewById(R.id.dianView3Tv2);

        dianView4Tv1 = v.findViewById(R.id.dianView4Tv1);
        dianView4Tv2 = v.findViewById(R.id.dianView4Tv2);

        dianView5Tv1 = v.findViewById(R.id.dianView5Tv1);
        dianView5Tv2 = v.findViewById(R.id.dianView5Tv2);

        tv_testText = v.findViewById(R.id.tv_testText);

        // The fragment itself is the listener for these seven views, and onClick tells them apart
        // by view id.
        ziXunView.setOnClickListener(this);
        dengView1.setOnClickListener(this);
        dengView2.setOnClickListener(this);
        dengView3.setOnClickListener(this);
        dengView4.setOnClickListener(this);
        dengView5.setOnClickListener(this);
        dengView6.setOnClickListener(this);


        // Starts the home-section request for the session uid. Its success handler appends to the
        // lists created just below, so those lists must exist by the time the response is handled.
        getIndexInfoMethod(SPTool.getSessionValue("uid"));


        // pageNoIndex is still 1 here, so this asks for the first page, and the success handler
        // clears allList before adding to it.
        getHomeJingXuan(String.valueOf(pageNoIndex));

        categoryListEntityList = new ArrayList<>();
        recommendlistentity = new ArrayList<>();
        activityListEntityList = new ArrayList<>();
        allList = new ArrayList<>();
        jingXuanAdapter = new JingXuanAdapter(getActivity(), allList);
        // Two columns stacked vertically; items of uneven height stay in their own column instead
        // of being aligned row by row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(staggeredGridLayoutManager);
        recyclerView3.setAdapter(jingXuanAdapter);


        // Buffer reused by the logging call below. findFirstVisibleItemPositions fills one slot
        // per span, and its length of 2 matches the two spans set above.
        int[] arr= new int[2];
        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //StaggeredGridLayoutManager方式

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null makes the layout manager allocate a fresh array. Index 0 is the
                // first visible adapter position in the first span.
                int findFirstVisibleItemPosition =    layoutManager.findFirstVisibleItemPositions(null)[0];

                Log.e( "onScrollStateChanged",""+ layoutManager.findFirstVisibleItemPositions(arr)[0]);
                Log.i(TAG, "onScrollStateChanged: "+findFirstVisibleItemPosition);
                // The back-to-top button is shown once scrolling comes to rest and hidden while
                // the user drags. The settling state of a fling matches neither branch and leaves
                // the button as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (findFirstVisibleItemPosition == 0) {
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


        // A View keeps a single click listener, so this one replaces the listener set earlier in
        // init. A tap now scrolls to the top and also hides the button until the next idle scroll
        // state shows it again.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangShangNestedScrollView.post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();

        // Any exception from the ticker is swallowed, so the listener registration that follows
        // still runs.
        try {
            verticalTextview.startAutoScroll();
        } catch (Exception e) {
        }

        // Both gesture listeners are registered here rather than in init, so pull-to-refresh and
        // load-more only respond once the fragment has resumed.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clears the lists that getIndexInfoMethod appends to before calling it again.
                // Without clearing BanString, the banner would show old and new images together
                // and tap positions would point into the wrong entries.
                categoryListEntityList.clear();
                activityListEntityList.clear();
                BanString.clear();
                getIndexInfoMethod(SPTool.getSessionValue("uid"));
                // allList is emptied and the adapter notified right away, so the grid goes blank
                // at once instead of showing old rows until page 1 arrives.
                allList.clear();
                jingXuanAdapter.notifyDataSetChanged();
                // The page must be reset before the request. The success handler clears allList
                // only when pageNoIndex is 1, and the error handler only steps back when the page
                // is above 1.
                pageNoIndex = 1;
                getHomeJingXuan(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both indicators are closed right away instead of when the response arrives;
                // finishRefresh is given a 2000 ms delay and a success flag.
                smartRefreshLayout.finishRefresh(2000, true);
                smartRefreshLayout.finishLoadMore();
                // The page number advances before the request. For example, after pages 1 and 2
                // this asks for page 3; if that fails, onError steps back to 2, so the next
                // load-more asks for page 3 again.
                pageNoIndex += 1;
                getHomeJingXuan(String.valueOf(pageNoIndex));

                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private LinearLayout ll_sell_item;
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    /**
     * Today's date as yyyy-MM-dd, set by isTodayFirstLogin and compared there with the stored
     * LoginTime string.
     */
    private String todayTime;
    private TranslateAnimation animation;

    /**
     * Shows the full-screen popup at most once per calendar day by comparing the stored LoginTime
     * text with today's formatted date. The first call on a new day shows the popup and stores
     * today; later calls that day only show a toast.
     */
    private void isTodayFirstLogin() {
        //获取上一次登陆的时间
        String lastDate = SPTool.getSessionValue("LoginTime");
        // An empty stored value is replaced with a fixed earlier date, but the local lastDate
        // keeps the empty string. The very first call therefore still differs from today and shows
        // the popup.
        if (lastDate.equals("")) {
            SPTool.addSessionMap("LoginTime", "2020-05-02");
        }
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        todayTime = date;

        //判断是否是同一天
        if (lastDate.equals(todayTime)) {
            Toast.makeText(getContext(), "不是当日首次登陆", Toast.LENGTH_SHORT).show();
            Log.e("Time", lastDate);
        } else {
            Toast.makeText(getContext(), "当日首次登陆", Toast.LENGTH_SHORT).show();
            Log.e("date", lastDate);
            Log.e("todayDate", todayTime);
            // state must run first, because it creates popupWindow and ll_sell_item, which the
            // next lines animate and show.
            state();
            //设置动画
            Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in);
            ll_sell_item.startAnimation(animationIn);//显示
            // The popup is anchored to banner, so it can only be shown once the banner is attached
            // to a window.
            popupWindow.showAtLocation(banner, Gravity.CENTER, 0, 0);
            //将今日数据期存入
            SPTool.addSessionMap("LoginTime", todayTime);
        }
    }

    /**
     * Builds a new full-screen, focusable PopupWindow from the shouyetanchuang layout on every
     * call, replacing the previous fields. It does not show the window; isTodayFirstLogin does
     * that.
     */
    public void state() {
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.shouyetanchuang, null);
        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the window a non-null background is what lets setOutsideTouchable dismiss it on
        // older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        //点击popWindow消失
        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);
        // Tapping the ll_sell area inside the popup closes the window.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: the ticker stops scrolling while the fragment is paused, and any
        // exception is ignored.
        try {
            verticalTextview.stopAutoScroll();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the LoadingDialog once and reuses it afterwards. Its cancel listener reads
     * mKelperTask at the moment of cancelling, so it always cancels whichever Kepler task is
     * current.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(getContext());
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * The null check allows this to be called before any dialog exists, for example when the first
     * Kepler status is not 1.
     */
    private void dialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the home sections for the user id and stores relationId. Each call appends to
     * BanString, the category and activity lists and the recommendation list, and replaces the
     * headline lists.
     */
    private void getIndexInfoMethod(String UId) {


        // Form fields for indexInfo: the caller's uid and a fixed client type.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", UId);
        stringObjectMap.put("type", "app");


        Log.i(TAG, "首页信息: " + NetClass.BASE_URL_API + "indexInfo" + "---" + new Gson().toJson(stringObjectMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "indexInfo", stringObjectMap, new SpotsCallBack<Home1TabeBean1>(getActivity()) {
            @Override
            public void onSuccess(Response response, Home1TabeBean1 home1TabeBean) {
                // The refresh indicator is closed on success and on error alike.
                smartRefreshLayout.finishRefresh();
                // relationId is stored before the getActivity check, so the session learns it even
                // if the fragment has detached. An empty value leaves earlier session values
                // untouched. Banner category 6 reads CuirelationId to choose between logging in
                // and fetching a link.
                String relationId = home1TabeBean.getRelationId();
                Log.e("nihao", "为什么还是不到"+relationId);
                if (!TextUtils.isEmpty(relationId)){
                    SPTool.addSessionMap("CuirelationId", relationId);
                    SPTool.addSessionMap("isBindTB",true);
                }

                if (getActivity() == null) {
                    return;
                }
                List<Home1TabeBean1.BannerListBean> bannerList = home1TabeBean.getBannerList();
                // Appends one image URL per banner entry, in order. Position i in the banner
                // therefore matches bannerList.get(i) as long as BanString was empty beforehand.
                for (int i = 0; i < bannerList.size(); i++) {
                    BanString.add(bannerList.get(i).getImage());
                }
                //设置banner样式
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //设置轮播时间
                banner.setDelayTime(5000);
                //设置是否自动轮播（不设置则默认自动）
                banner.isAutoPlay(true);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //设置图片路径(可网络)
                banner.setImages(BanString).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The category strings "1" to "8" pick the target, and any other value
                        // does nothing. Every branch reads its fields from the bannerList entry at
                        // the tapped position.
                        switch (bannerList.get(position).getCategory()) {
                            case "1"://文本
                                intent = new Intent(getActivity(), CuiWebViewActivity.class);
                                intent.putExtra("webTitle", "资讯信息");
                                intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                startActivity(intent);
                                break;

                            case "2"://商品
                                String productId = bannerList.get(position).getProductId();
                                intent = new Intent(getActivity(), Commodity_detailsActivity.class);
                                intent.putExtra("shopID", productId);
                                startActivity(intent);
                                break;

                            case "3"://店铺
                                String storeId = bannerList.get(position).getStoreId();
                                intent = new Intent(getActivity(), StoreActivity.class);
                                intent.putExtra("shopId", storeId);
                                startActivity(intent);

                                break;

                            case "4"://第三方链接
                                String thirdLink = bannerList.get(position).getThirdLink();
                                intent = new Intent(getActivity(), CuiWebViewActivity.class);
                                intent.putExtra("webTitle", "资讯信息");
                                intent.putExtra("webUrl", thirdLink);
                                startActivity(intent);
                                break;

                            case "5"://类别
                                String productCategoryId = bannerList.get(position).getProductCategoryId();
                                String categoryName = bannerList.get(position).getproductCategoryName();
                                intent = new Intent(getActivity(), FenLeiShopActivity.class);
                                intent.putExtra("titleName", categoryName);
                                intent.putExtra("NameID", productCategoryId);
                                startActivity(intent);

                                break;

                            case "6"://淘宝
                                // An empty CuirelationId sends the user through loginTaoBao, whose
                                // result returns to onActivityResult under request code 666.
                                // Otherwise the banner's third link goes to getHd as the promotion
                                // scene id.
                                if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {
                                    //先去绑定
                                    loginTaoBao();
                                } else {
                                    //有渠道号，就直接绑定
                                    String thirdLinkTB = bannerList.get(position).getThirdLink();
                                    getHd(SPTool.getSessionValue("uid"), thirdLinkTB);

                                }
                                break;


                            case "7"://京东
                                String thirdLinkJD = bannerList.get(position).getThirdLink();
                                // If the package named in JingDongName is installed, the backend
                                // is asked for a short link that Kepler opens. Otherwise the raw
                                // third link loads in the in-app web view with no lookup at all.
                                if (isAvilible(getContext(), JingDongName)) {
                                    getDongDongQuanUrl(SPTool.getSessionValue("uid"), thirdLinkJD);
                                } else {
                                    Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                                    intent.putExtra("webTitle", "京东");
                                    intent.putExtra("webUrl", thirdLinkJD);
                                    getActivity().startActivity(intent);
                                }
                                break;

                            case "8"://拼多多
                                String thirdLinkPDD = bannerList.get(position).getThirdLink();
                                // Here the choice between app and web view is made only after the
                                // lookup's response arrives.
                                getPinDDShareUrl(thirdLinkPDD);
                                break;

                        }
                    }
                }).start();

                List<Home1TabeBean1.CategoryListBean> categoryList = home1TabeBean.getCategoryList();
                Log.e(TAG, "onSuccess: 中间TAB" + home1TabeBean);
                // Appended to categoryListEntityList, which onRefresh clears. The grid adapter is
                // built from this response's own list, so the grid shows only the latest
                // categories.
                categoryListEntityList.addAll(categoryList);
                // A new five-column layout manager and a new adapter are set on every response
                // rather than updating an existing adapter.
                recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 5));
                MultiAdapterCui homeTabAdapter = new MultiAdapterCui(getActivity(), categoryList);
                recyclerView1.setAdapter(homeTabAdapter);


                List<Home1TabeBean1.ActivityListBean> activityList = home1TabeBean.getActivityList();
                Log.e(TAG, "onSuccess: 双十一活动" + home1TabeBean);
                activityListEntityList.addAll(activityList);

                // Same pattern for the activity grid, two columns wide.
                rv_Activity.setLayoutManager(new GridLayoutManager(getContext(), 2));
                ActivityAdapter activityAdapter = new ActivityAdapter(getActivity(), activityList);
                rv_Activity.setAdapter(activityAdapter);


                String msIcon = home1TabeBean.getMsIcon();
                String byIcon = home1TabeBean.getByIcon();
                String sgIcon = home1TabeBean.getSgIcon();
                String dqIcon = home1TabeBean.getDqIcon();
                String yxIcon = home1TabeBean.getYxIcon();
                String fpIcon = home1TabeBean.getFpIcon();

                // Each of the six tiles falls back to the bundled logo when its icon URL is null
                // or empty. NO_CACHE skips the memory cache, so a changed image behind the same
                // URL is fetched again, and fit() waits for the ImageView's size before resizing.
                if (TextUtils.isEmpty(msIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image1);
                } else {
                    Picasso.with(getActivity())
                            .load(msIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image1);
                }

                if (TextUtils.isEmpty(byIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image2);
                } else {
                    Picasso.with(getActivity())
                            .load(byIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image2);
                }

                if (TextUtils.isEmpty(sgIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image3);
                } else {
                    Picasso.with(getActivity())
                            .load(sgIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image3);
                }

                if (TextUtils.isEmpty(dqIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image4);
                } else {
                    Picasso.with(getActivity())
                            .load(dqIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image4);
                }

                if (TextUtils.isEmpty(yxIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image5);
                } else {
                    Picasso.with(getActivity())
                            .load(yxIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image5);
                }

                if (TextUtils.isEmpty(fpIcon)) {
                    Picasso.with(getActivity())
                            .load(R.mipmap.huilogologo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image6);
                } else {
                    Picasso.with(getActivity())
                            .load(fpIcon)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).fit()
                            .into(image6);
                }
                List<Home1TabeBean1.AnnouncementListBean> announcementList = home1TabeBean.getAnnouncementList();
                Log.i(TAG, "onSuccess: 中间TAB----我惠头条" + announcementList.size());
                // Both lists are cleared first, so the ticker only ever shows the newest
                // headlines, with one title and one URL per announcement.
                titleList.clear();
                titleListUrl.clear();
                NoticeList.clear();
                for (int i = 0; i < announcementList.size(); i++) {
                    titleList.add(announcementList.get(i).getTitle());
                    titleListUrl.add(announcementList.get(i).getContentUrl());
                    NoticeList.addAll(announcementList);
                }


                // recommendList is serialized with fastjson and reparsed with Gson so its shape
                // can be checked. Only a JSON array becomes beans; anything else leaves
                // recyclerView2 showing whatever it had before.
                JsonElement resultData = new JsonParser().parse(JSON.toJSONString(home1TabeBean.recommendList));
                //梳理数据格式
                if (resultData.isJsonArray()) {
                    // performTransform serializes the element again and maps each array entry to
                    // one RecommendListBean.
                    List<RecommendListBean> recommendListBeans = performTransform(resultData, RecommendListBean.class);
                    recommendlistentity.addAll(recommendListBeans);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView2.setLayoutManager(linearLayoutManager);
                    ShouYeProductAdapterCui3 shouYeProductAdapterCui3 = new ShouYeProductAdapterCui3(getActivity(), recommendListBeans);
                    recyclerView2.setAdapter(shouYeProductAdapterCui3);
                } else {
                    Log.i(TAG, "onSuccess: 走这里了");
                }

                // Ticker setup is posted to the main thread. getActivity() is non-null here,
                // because a detached fragment returned earlier in this handler.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        verticalTextview.setTextList(titleList);
                        //设置字体颜色

                        verticalTextview.setText(14, 5, Color.DKGRAY);
                        //设置停留时长间隔
                        verticalTextview.setTextStillTime(3000);
                        //设置滚动动画时间间隔
                        verticalTextview.setAnimTime(300);
                        // Scrolling starts immediately; onResume and onPause later restart and
                        // stop it.
                        verticalTextview.startAutoScroll();

                        verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Every headline opens the same screen, and the tapped position is
                                // not passed on.
                                startActivity(new Intent(getActivity(), ZiXunActivity.class));

                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure only the refresh indicator is closed, and the views keep what they
                // were already showing.
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Given to AlibcShowParams as the back URL when openByUrl hands a link to the app.
     */
    String backUrl = "alisdk://";
    /**
     * Package names passed to isAvilible before choosing between an installed app and the in-app
     * web view.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String taoBaoName = "com.taobao.taobao";
    String JingDongName = "com.jingdong.app.mall";

    //获取拼多多分享链接
    private void getPinDDShareUrl(String url) {
        // Sends the uid, a fixed resource type and the banner's third link to DuoduoRouter.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", SPTool.getSessionValue("uid"));
        stringObjectMap.put("resource_type", "39998");
        stringObjectMap.put("url", url);


        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectMap));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "DuoduoRouter" + "---" + new Gson().toJson(stringObjectMap));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "DuoduoRouter", stringObjectMap, new SpotsCallBack<PinDDRouterBean>(getContext()) {


            @Override
            public void onSuccess(Response response, PinDDRouterBean pinDDRouterBean) {

                Log.i(TAG, "onSuccess: Http请求成功");

                // The link is read through four nested getters, and mobile_url keeps it after the
                // callback ends.
                mobile_url = pinDDRouterBean.getData().getResource_url_response().getSingle_url_list().getUrl();

                // Installation is checked at response time, using the package name in pinDDName.
                if (isAvilible(getContext(), pinDDName)) {
                    Log.i(TAG, "onClick:    拼多多" + mobile_url);

                    // Swaps the web-page prefix for the app's own URI scheme, so ACTION_VIEW is
                    // handled by the installed app. A URL without that prefix is left unchanged by
                    // replace and is still handed to ACTION_VIEW.
                    String appUrl = mobile_url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                    Log.e(TAG, "appUrl" + appUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appUrl));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "拼多多");
                    intent.putExtra("webUrl", mobile_url);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
            }
        });
    }

    //京东优惠券
    private void getDongDongQuanUrl(String uid, String materialId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", uid);
        stringObjectMap.put("materialId", materialId);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectMap));
        Log.i(TAG, "京东获取商品推广链接: " + NetClass.BASE_URL_API + "doItemCpsUrl" + "---" + new Gson().toJson(stringObjectMap));
        // Posts the uid and the banner link as materialId. The response's short URL is stored in
        // shortURL and opened below.
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "doItemCpsUrl", stringObjectMap, new SpotsCallBack<JingDongShareBean>(getContext()) {

            @Override
            public void onSuccess(Response response, JingDongShareBean jingDongShareBean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                shortURL = jingDongShareBean.getData().getShortURL();

                // Installation is checked again when the response arrives. The task returned by
                // Kepler is kept in mKelperTask so the loading dialog's cancel can stop it, and
                // progress is reported to mOpenAppAction.
                if (isAvilible(getContext(), JingDongName)) {

                    // 使用url打开H5页面
                    mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(getContext(),
                            shortURL,
                            mKeplerAttachParameter,
                            mOpenAppAction);
                } else {
                    Intent intent = new Intent(getActivity(), LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "京东");
                    intent.putExtra("webUrl", shortURL);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }


    /**
     * Two paths reach the same authorize screen. With an existing Alibc session it opens at once;
     * otherwise it opens only after showLogin succeeds. Both paths use request code 666, which
     * onActivityResult matches.
     */
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Log.e(TAG, "淘宝已经登录");
            Intent intent = new Intent(getActivity(), QuDaoWebActivity.class);
            intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://app.example/&state=1212");

            startActivityForResult(intent, 666);
        } else {
            // A login failure is only logged, so the user stays on this screen and nothing is
            // bound.
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    //登录成功
                    Log.e(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + nickName);
                    Intent intent = new Intent(getActivity(), QuDaoWebActivity.class);
                    intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://app.example/&state=1212");
                    startActivityForResult(intent, 666);


                    JSONObject jsonObject1 = new JSONObject();
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject1.put("status", true);
                        jsonObject1.put("msg", "登录成功-----");

                        jsonObject2.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                        jsonObject1.put("data", jsonObject2);

                        Log.e(TAG, "onSuccess: 授权的Token " + AlibcLogin.getInstance().getSession().topAccessToken);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);
                    //登录失败
                }
            });
        }

    }


    /**
     * 获取淘宝活动链接
     */
    private void getHd(String UId, String activityId) {
        // Sends the uid and the banner's third link as promotion_scene_id to getHdongUrl.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", UId);
        stringObjectMap.put("promotion_scene_id", activityId);


        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringObjectMap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getHdongUrl" + "---" + new Gson().toJson(stringObjectMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "getHdongUrl", stringObjectMap, new SpotsCallBack<ElmBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ElmBean bean) {
                // A status of "0" opens the returned link, "1" starts the login and authorize
                // flow, and any other value shows a generic toast.
                String status = bean.getStatus();
                Log.e("nihao", status);
                if (status.equals("0")) {
                    String url = bean.gethDongUrl();
                    // When the app named in taoBaoName is installed, the link goes to the Alibc
                    // SDK through openByUrl; otherwise it loads in the in-app web view.
                    if (isAvilible(getActivity(), taoBaoName)) {
                        openByUrl(url);
                    } else {
                        Intent intent = new Intent(getActivity(), LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "淘宝");
                        intent.putExtra("webUrl", url);
                        getActivity().startActivity(intent);
                    }
                } else if (status.equals("1")) {
                    //去授权
                    loginTaoBao();
                } else {

                    ToastFactory.getToast(getActivity(), "其他错误").show();
                }
            }

            // Request failures are ignored, so the banner tap simply has no visible effect.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Opens the URL through AlibcTrade in native mode, with backUrl as the return link and a pid
     * set on the taoke params. Both result callbacks only log the outcome.
     */
    private void openByUrl(String url) {
        //重要说明:

        //如果是从外部拉起手淘请将openType设置为OpenType.Native;

        //如果from是myCps,请将openType设置为OpenType.Native;

        //如果想用code授权,请将openType设置为OpenType.Auth;

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backUrl);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("mm_YOUR_PID");

        Map<String, String> trackParams = new HashMap<>();
        // The page is given fresh WebViewClient and WebChromeClient instances and an empty
        // tracking map.
        AlibcTrade.openByUrl(getActivity(), "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");

            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);

            }
        });
    }

    /**
     * 判断app是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and tests for an exact match. A null package list
        // counts as nothing installed, so the result is false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Describes List<clazz> at run time. Gson needs this to build a typed list because generic
     * arguments are erased; the owner is null because List is a top-level type.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    /**
     * Parses a JSON array string into a List of classOfT; for example, an array of two objects
     * with RecommendListBean.class gives two beans.
     */
    public static <T> List<T> jsonToList(String json, Class<T> classOfT) {
        Type type = new ParameterizedTypeImpl(classOfT);
        List<T> list = new Gson().fromJson(json, type);
        return list;
    }

    /**
     * Same conversion starting from an element that is already parsed, which avoids parsing the
     * text a second time.
     */
    public static <T> List<T> jsonToList(JsonElement json, Class<T> classOfT) {
        Type type = new ParameterizedTypeImpl(classOfT);
        List<T> list = new Gson().fromJson(json, type);
        return list;
    }

    /**
     * Round-trips any object through Gson to get a JsonElement. An object or primitive becomes a
     * one-element list and an array gives one element per entry. JSON null, for example from a
     * null argument, returns null rather than an empty list.
     */
    public static <T> List<T> performTransform(Object object, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        String s = gson.toJson(object);
        JsonElement jsonElement = new JsonParser().parse(s);
        //如果是对象
        if (jsonElement.isJsonObject()) {
            list.add(gson.fromJson(jsonElement, clazz));
        } else if (jsonElement.isJsonArray()) {
            list.addAll(jsonToList(jsonElement, clazz));
        } else if (jsonElement.isJsonPrimitive()) {
            list.add(gson.fromJson(jsonElement, clazz));
        } else {
            return null;
        }
        return list;
    }


    @Override
    protected int getLayoutId() {
        // Layout resource id supplied to BaseFragmentJun through this override.
        return R.layout.shouye1fragment_layout;
    }


    /**
     * Opens a full-screen viewer over the banner images, starting at position. BanString is copied
     * into a List<Object> because that is the type the viewer call takes.
     */
    private void showImage(ImageView imageView, int position) {
        //大图显示
        List<Object> stringS = new ArrayList<>();
        stringS.addAll(BanString);
        new XPopup.Builder(getActivity()).asImageViewer(imageView, position, stringS, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Every page maps back to the same imageView as its source view for the viewer's
                // open and close transition.
                popupView.updateSrcView(imageView);
            }
        }, new ImageLoader()).show();
    }

    //集成XPop弹窗图片加载器
    class ImageLoader implements XPopupImageLoader {
        /**
         * Loads with the logo as placeholder while Glide fetches the image at its original size.
         */
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，可以用Glide的override方法。
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Blocks the calling thread until Glide finishes the download, and returns null if the
            // download or the wait throws.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Requests one page of 10 items. mPageNo must equal pageNoIndex, because the callbacks decide
     * clearing and rollback from the field, not from this argument.
     */
    private void getHomeJingXuan(String mPageNo) {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mPageNo);
        map.put("pageSize", "10");

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "首页精品专区列表: " + NetClass.BASE_URL_API + "boutiquePddList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "boutiquePddList", map, new SpotsCallBack<PDDGoodsListBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, PDDGoodsListBean pddGoodsListBean) {

                smartRefreshLayout.finishRefresh();
                Log.i(TAG, "onSuccess: " + pddGoodsListBean.getDataList());
                // A null list changes nothing. Page 1 replaces allList and later pages append to
                // it; for example, a refresh followed by two full load-more pages leaves 30 items.
                if (pddGoodsListBean.getDataList() != null) {
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(pddGoodsListBean.getDataList());
                    jingXuanAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Steps back so the next load-more asks for the same page again. Page 1 is never
                // lowered below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids without a case do nothing.
        switch (v.getId()) {
            case R.id.fenlei:
                startActivity(new Intent(getActivity(), FenLeiActivity.class));
                break;
            case R.id.ZiXunView:
                startActivity(new Intent(getActivity(), ZiXunActivity.class));
                break;
            case R.id.dianView1:
                intent = new Intent(getActivity(), XianShiMiaoShaActivity.class);
                // Sent as a string, for example "2" when init ran between 12:00 and 14:59.
                intent.putExtra("viewPagerIndex", "" + viewPagerIndex);
                startActivity(intent);
                break;
            case R.id.dianView2:
                intent = new Intent(getActivity(), YuanQuActivity.class);
                startActivity(intent);
                break;
            case R.id.dianView3:
                intent = new Intent(getActivity(), PinPaiShanGouActivity.class);
                startActivity(intent);
                break;
            case R.id.dianView4:
                intent = new Intent(getActivity(), MyDouDouActivity.class);
                startActivity(intent);
                break;
            case R.id.dianView5:
                intent = new Intent(getActivity(), KuaJingWoHuiAllActivity.class);
                intent.putExtra("TitleName", "跨境优选");
                intent.putExtra("TitleNameType", "0");
                startActivity(intent);
                break;
            case R.id.dianView6:
                intent = new Intent(getActivity(), FuPinActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the authorize screen started with 666 returns result code 888. The Alibc
        // session is logged out first, whatever the note says.
        if (resultCode == 888 && requestCode == 666) {
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    Log.e(TAG, "淘宝已经退出");
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
            // Precondition: for result 888 the returning screen must attach an Intent carrying
            // these extras, since data and note are used without null checks.
            String wohui_phone = data.getStringExtra("wohui_phone");
            String note = data.getStringExtra("resultNote");


            // Only two notes are handled. The duplicate-binding note opens a dialog naming the
            // phone number the account is already bound to, and the real-name note shows a toast;
            // any other note shows nothing.
            if (note.equals("重复绑定")) {
                actionDialog = new ActionDialog(getContext(), "温馨提示", "重复绑定。此淘宝账号已经和我惠账号" + wohui_phone + "绑定，请更换其他淘宝账号", "确定", false);
                // Both buttons only close the dialog.
                actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        actionDialog.dismiss();
                    }
                });
                actionDialog.show();

            } else if (note.equals("请补充支付宝实名认证信息")) {
                ToastFactory.getToast(getContext(), "请补充支付宝实名认证信息").show();
            }
        }
    }


    /**
     * Parses text in yyyy-MM-dd HH:mm:ss in the default time zone and returns epoch milliseconds.
     * Text that does not match the pattern throws ParseException.
     */
    public long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    /**
     * Returns the current instant in epoch milliseconds, not the start of the current day.
     */
    public static long getTodayTime() {
        Date date = new Date();
        return date.getTime();
    }


    /**
     * Default attach parameters, passed with every Kepler page open.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    //方法回调接口
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        // Each status is posted to mHandler, so the dialog and toast calls run on the thread that
        // created it in init.
        @Override
        public void onStatus(final int status, final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 1 shows the loading dialog. Any other value drops mKelperTask and
                    // hides the dialog, so a later cancel cannot reach a finished task.
                    if (status == 1) {
                        dialogShow();
                    } else {
                        mKelperTask = null;
                        dialogDiss();
                    }
                    // Statuses 2, 3, 4 and -1100 also show a toast with the code. For 3, 4 and
                    // -1100 the toast includes the URL so it can be opened by hand, and status 0
                    // shows nothing.
                    if (status == 3) {
                        Toast.makeText(getContext(), "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 4) {
                        Toast.makeText(getContext(), "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 2) {

                        Toast.makeText(getContext(), "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {

                    } else if (status == -1100) {
                        Toast.makeText(getContext(), ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + url, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

}
