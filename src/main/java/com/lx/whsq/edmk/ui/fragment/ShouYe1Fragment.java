/*
 * Builds a home screen from two POST requests. getIndexInfo fills the banner, a five-column menu
 * grid, a two-column activity grid, a horizontal recommend row, six shortcut icons, a scrolling
 * notice line and an optional popup, while getJingXuan pages a two-column staggered goods list.
 * initData runs both requests, pull-to-refresh reruns both, and load-more fetches only the next
 * goods page. The list fields are the same objects handed to the adapters in initEvent, so each
 * response changes them in place and then notifies the adapter. pageNo and listId are shared by
 * load-more, refresh and the goods callbacks.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.Tao99Activity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoBrandActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoSeckillActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoVideoActivity;
import com.lx.whsq.edmk.ui.adapter.ActivityAdapter;
import com.lx.whsq.edmk.ui.adapter.MenuAdapter;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.ShouYeBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDListBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.ui.view.ADBanner;
import com.lx.whsq.edmk.ui.view.dialog.WHImageDialog;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UnionUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home2.FuPinActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShouYe1Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ShouYe1Fragment";

    private Banner banner;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private RecyclerView rv_menu;
    private RecyclerView rv_recommend;
    private RecyclerView rv_activity;
    private VerticalTextview vtv_note;
    private ImageView iv_seckill;
    private ImageView iv_99free;
    private ImageView iv_helpPoor;
    private ImageView iv_brandBuy;
    private ImageView iv_douCoupon;
    private ImageView iv_tmallHK;
    private LinearLayout ll_seckill;
    private LinearLayout ll_99free;
    private LinearLayout ll_helpPoor;
    private LinearLayout ll_brandBuy;
    private LinearLayout ll_douCoupon;
    private LinearLayout ll_tmallHK;
    private TextView tv_testText;

    private List<SQBanner> list_banner = new ArrayList<>();
    /**
     * list_menu, list_activity, list_recommend and list_pdd are passed to their adapters in
     * initEvent, so they must be cleared and refilled in place; assigning a new list object would
     * leave the adapter showing the old one.
     */
    private List<ShouYeBean.MenuBtn> list_menu = new ArrayList<>();
    private List<ShouYeBean.Activitys> list_activity = new ArrayList<>();
    private List<ShouYeBean.Announcement> list_announcement = new ArrayList<>();
    private List<TaoGoods> list_recommend = new ArrayList<>();
    private List<PDDGoods> list_pdd = new ArrayList<>();

    private MenuAdapter menuAdapter;
    private ActivityAdapter activityAdapter;
    private TaoListAdapter taoListAdapter;
    private PDDListAdapter pddListAdapter;

    /**
     * Page of the goods list to request next; it starts at 1, load-more advances it, and
     * getJingXuan's onError rolls it back, never below 1.
     */
    private int pageNo = 1;
    /**
     * Paging token from the last goods response; getJingXuan leaves it out of the request while it
     * is empty. A refresh resets pageNo but not this value, so later requests carry the last
     * listId the server returned.
     */
    private String listId = "";

    /**
     * Reused by every shortcut in onClick and holds only the most recent Intent.
     */
    private Intent intent;
    /**
     * Popup built from the first activityDialog entry; every successful index response that has
     * such an entry creates and shows a new one.
     */
    private WHImageDialog imageDialog;

    @Override
    protected void initView(View v) {
        banner = v.findViewById(R.id.banner);
        smart = v.findViewById(R.id.smart);
        rv_list = v.findViewById(R.id.rv_list);
        rv_menu = v.findViewById(R.id.rv_menu);
        rv_recommend = v.findViewById(R.id.rv_recommend);
        rv_activity = v.findViewById(R.id.rv_activity);
        vtv_note = v.findViewById(R.id.vtv_note);
        iv_seckill = v.findViewById(R.id.iv_seckill);
        iv_99free = v.findViewById(R.id.iv_99free);
        iv_helpPoor = v.findViewById(R.id.iv_helpPoor);
        iv_brandBuy = v.findViewById(R.id.iv_brandBuy);
        iv_douCoupon = v.findViewById(R.id.iv_douCoupon);
        iv_tmallHK = v.findViewById(R.id.iv_tmallHK);
        ll_seckill = v.findViewById(R.id.ll_seckill);
        ll_99free = v.findViewById(R.id.ll_99free);
        ll_helpPoor = v.findViewById(R.id.ll_helpPoor);
        ll_brandBuy = v.findViewById(R.id.ll_brandBuy);
        ll_douCoupon = v.findViewById(R.id.ll_douCoupon);
        ll_tmallHK = v.findViewById(R.id.ll_tmallHK);
        tv_testText = v.findViewById(R.id.tv_testText);

        // The guest-mode notice is shown with fixed text only when UserUtils.agreeXY() returns
        // false; otherwise it is hidden.
        if (!UserUtils.agreeXY()) {
            tv_testText.setVisibility(View.VISIBLE);
            tv_testText.setText("当前为游客模式");
        } else {
            tv_testText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Only the six LinearLayout wrappers get click handlers, and onClick tells them apart by
        // view id; the ImageViews inside them only display icons from the index response.
        ll_seckill.setOnClickListener(this);
        ll_99free.setOnClickListener(this);
        ll_helpPoor.setOnClickListener(this);
        ll_brandBuy.setOnClickListener(this);
        ll_douCoupon.setOnClickListener(this);
        ll_tmallHK.setOnClickListener(this);

        // The adapters must exist before any response arrives, because both request callbacks call
        // notifyDataSetChanged on them.
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        menuAdapter = new MenuAdapter(getActivity(), list_menu);
        rv_menu.setAdapter(menuAdapter);
        rv_activity.setLayoutManager(new GridLayoutManager(getContext(), 2));
        activityAdapter = new ActivityAdapter(getActivity(), list_activity);
        rv_activity.setAdapter(activityAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_recommend.setLayoutManager(linearLayoutManager);
        taoListAdapter = new TaoListAdapter(getActivity(), list_recommend, EnumLayoutType.TYPE_FIXED_VALUE);
        rv_recommend.setAdapter(taoListAdapter);

        // Two vertical columns of varying height for the paged goods list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(staggeredGridLayoutManager);
        pddListAdapter = new PDDListAdapter(getActivity(), list_pdd);
        rv_list.setAdapter(pddListAdapter);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getJingXuan's onSuccess clear list_pdd before adding, so a
                // refresh replaces the goods instead of appending to them.
                pageNo = 1;
                initData();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request and stepped back if it fails, so the
                // next load-more asks for the same page again.
                ++pageNo;
                getJingXuan();
                smart.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        // The two requests run independently, and each calls finishRefresh on success or error, so
        // whichever returns first ends the refresh animation.
        getIndexInfo();
        getJingXuan();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouye1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice scroller is started on resume and stopped on pause, so it animates only while
        // the fragment is active; any exception from either call is swallowed so the lifecycle
        // method still completes.
        try {
            vtv_note.startAutoScroll();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            vtv_note.stopAutoScroll();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the home content for the stored uid with type "app" and spreads the response over
     * the views; it does not touch the goods list, pageNo or listId.
     */
    private void getIndexInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("type", "app");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestbody = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForAppIndex + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForAppIndex, map, new SpotsCallBack<ShouYeBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShouYeBean data) {
                smart.finishRefresh();
                // A null banner list keeps the old banner; otherwise a new ADBanner is built over
                // the Banner view with the refreshed items.
                if (data.getBannerList() != null) {
                    list_banner.clear();
                    list_banner.addAll(data.getBannerList());
                    new ADBanner(getContext(), list_banner, banner);
                }
                // For the menu, activity, announcement and recommend sections, an empty list from
                // the server leaves the items already shown in place; only a non-empty list
                // replaces them.
                if (data.getCategoryList().size() > 0) {
                    list_menu.clear();
                    list_menu.addAll(data.getCategoryList());
                    menuAdapter.notifyDataSetChanged();
                }
                if (data.getActivityList().size() > 0) {
                    list_activity.clear();
                    list_activity.addAll(data.getActivityList());
                    activityAdapter.notifyDataSetChanged();
                }
                if (data.getActivityDialog().size() > 0) {
                    // Only the first activityDialog entry is used, and only when it is non-null.
                    ShouYeBean.Activitys activitys = data.getActivityDialog().get(0);
                    if (activitys != null) {
                        String image = activitys.getImage();
                        String type = activitys.getType();
                        String actId = activitys.getActid();
                        String linkUrl = activitys.getLink();

                        imageDialog = new WHImageDialog(mContext, image);
                        imageDialog.setOnClickListener(new WHImageDialog.OnClickListener() {
                            @Override
                            public void onImageClick() {
                                // A click on the popup image does nothing unless
                                // UserUtils.checkLogin passes. After that, type picks the route:
                                // "0" with an empty actid goes to taoLaunch with the link, "0"
                                // with an actid goes to taoGenSceneUrl, "1" goes to jdGenUrl, "2"
                                // goes to pddGenSceneUrl, and any other value shows an error
                                // toast.
                                if (UserUtils.checkLogin(mContext)) {
                                    if ("0".equals(type)) {
                                        if (!TextUtils.isEmpty(actId)) {
                                            UnionUtils.taoGenSceneUrl(mContext, actId);
                                        } else {
                                            UnionUtils.taoLaunch(mContext, linkUrl);
                                        }
                                    } else if ("1".equals(type)) {
                                        //京东
                                        UnionUtils.jdGenUrl(mContext, linkUrl);
                                    } else if ("2".equals(type)) {
                                        //拼多多
                                        UnionUtils.pddGenSceneUrl(mContext, linkUrl);
                                    } else {
                                        ToastUtils.show(mContext, "activityDialog信息错误", Toast.LENGTH_LONG);
                                    }
                                }
                            }
                        });
                        // Neither the back key nor a tap outside closes the popup.
                        imageDialog.setCanceledOnTouchOutside(false);
                        imageDialog.setCancelable(false);
                        imageDialog.show();
                        // lightOff below dims the activity when the popup appears, and this
                        // listener calls lightOn when the popup is dismissed, which keeps the two
                        // calls paired.
                        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                SystemUtils.lightOn(getActivity());
                            }
                        });
                        SystemUtils.lightOff(getActivity());
                    }
                }
                // All six shortcut icons are reloaded from every successful response, with no
                // empty check.
                ImageUtils.load(data.getMsIcon(), iv_seckill);
                ImageUtils.load(data.getByIcon(), iv_99free);
                ImageUtils.load(data.getSgIcon(), iv_brandBuy);
                ImageUtils.load(data.getDqIcon(), iv_douCoupon);
                ImageUtils.load(data.getYxIcon(), iv_tmallHK);
                ImageUtils.load(data.getFpIcon(), iv_helpPoor);
                if (data.getAnnouncementList().size() > 0) {
                    list_announcement.clear();
                    list_announcement = data.getAnnouncementList();
                    // Titles are copied in the same order as list_announcement, so the position
                    // passed to onItemClick indexes the matching announcement; for example,
                    // clicking the third title opens the contentUrl of list_announcement.get(2).
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < list_announcement.size(); ++i) {
                        list.add(list_announcement.get(i).getTitle());
                    }
                    vtv_note.setTextList(list);
                    vtv_note.setText(14, 5, Color.DKGRAY);
                    vtv_note.setTextStillTime(3000);
                    vtv_note.setAnimTime(300);
                    vtv_note.startAutoScroll();
                    vtv_note.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A local Intent, separate from the intent field that onClick reuses.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra(
                                    "webUrl",
                                    list_announcement.get(position).getContentUrl());
                            startActivity(intent);
                        }
                    });
                }
                if (data.getRecommendList().size() > 0) {
                    list_recommend.clear();
                    list_recommend.addAll(data.getRecommendList());
                    taoListAdapter.notifyDataSetChanged();
                }
            }

            // On failure only the refresh is ended, and every section keeps what it showed before.
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * Requests ten goods for the current pageNo and adds listId once a response has supplied one;
     * for example, after the first page and one load-more, the next load-more sends pageNo "3" and
     * pageSize "10".
     */
    private void getJingXuan() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(listId)) {
            map.put("listId", listId);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestbody = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForJingXuanList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForJingXuanList, map, new SpotsCallBack<PDDListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PDDListBean data) {
                smart.finishRefresh();
                // A null data list changes nothing, not even listId; otherwise listId is updated
                // before the items are added.
                if (data.getDataList() != null) {
                    listId = data.getListId();
                    // Page 1 replaces the list and any later page appends to it; for example,
                    // after a refresh the items of page 1 replace everything shown, and the next
                    // load-more adds page 2 after them.
                    if (pageNo == 1) {
                        list_pdd.clear();
                    }
                    list_pdd.addAll(data.getDataList());
                    pddListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Rolls back the page that onLoadMore advanced, so a failed pageNo 3 returns to 2
                // and the next load-more asks for 3 again; a failure on page 1 leaves it at 1.
                if (pageNo > 1) {
                    --pageNo;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each wrapper opens its own activity. Only ll_tmallHK adds extras: a fixed title under
        // "title" and the ENUM_TMALL_HK code under "source".
        switch (v.getId()) {
            case R.id.ll_seckill:
                intent = new Intent(getActivity(), TaoSeckillActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_99free:
                intent = new Intent(getActivity(), Tao99Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_helpPoor:
                intent = new Intent(getActivity(), FuPinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_brandBuy:
                intent = new Intent(getActivity(), TaoBrandActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_douCoupon:
                intent = new Intent(getActivity(), TaoVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tmallHK:
                intent = new Intent(getActivity(), TaoActivity.class);
                intent.putExtra("title", "跨境优选");
                intent.putExtra("source", EnumSource.ENUM_TMALL_HK.getCode());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
