/*
 * Shows a list of entries from the pinduoduoWHPush endpoint, loaded page by page and sortable by a
 * default order or by sales, after-coupon price or commission. Each of the last three sorts
 * switches between two directions on repeated taps. Each sort tap sets sortType and a direction
 * flag, recolors the headers and asks for page 1. Refresh puts the sort back to default and clears
 * the list_id first. Each reply carries a list_id that the next request sends back. A reply for a
 * sort that is no longer chosen is dropped, and so is a later page arriving after paging went back
 * to 1. The reply's link also drives an authorization bar that opens it in the installed app or a
 * web page.
 */
package com.lx.whsq.home3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.adapter.hpyx.HPYXPddWHPushAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.libean.HPYXPddWHPushBean;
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

public class PddWHPushFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PddWHPushFragment";
    private int pageIndex = 1;    //数据页码
    private int totalPage = 1; //总页码
    /**
     * Empty for a fresh list; each successful reply replaces it with the reply's list_id, which
     * the next request sends back. Refresh empties it before asking for page 1.
     */
    private String pddListId = ""; //拼多多上拉加载需要的list_id
    /**
     * Read when a request is built and copied into reqSort there, so the reply can be checked
     * against the sort chosen by then.
     */
    private String sortType = "0"; //排序类型 0默认 5、6销量 9、10券后 13、14佣金
    private List<HPYXPddWHPushBean.DataListEntity> itemList = new ArrayList<HPYXPddWHPushBean.DataListEntity>();
    private RecyclerView recycle;//分类列表
    private SmartRefreshLayout smart;

    private LinearLayout ll_sort2;//销量排序盒子
    private LinearLayout ll_sort3;//券后排序盒子
    private LinearLayout ll_sort4;//佣金排序盒子
    private TextView tv_sort1; //综合排序 默认/利润
    private TextView tv_sort2; //销量排序
    private TextView tv_sort3; //券后排序
    private TextView tv_sort4; //佣金排序
    private ImageView iv_sort2; //销量排序图标
    private ImageView iv_sort3; //券后排序图标
    private ImageView iv_sort4; //佣金排序图标
    /**
     * While true, the next sales tap picks 5; each tap flips it, so taps go 5, 6, 5. The two flags
     * below do the same for 9/10 and 13/14.
     */
    private boolean sort2IsAsc = true;//销量是升序
    private boolean sort3IsAsc = true;//券价是升序
    private boolean sort4IsAsc = true;//佣金是升序

    private LinearLayout ll_toPddAuthor; //去拼多多授权
    private TextView tv_toPddAuthor; //去拼多多授权
    /**
     * Null until a reply with a data list arrives.
     */
    private String mobileUrl; //拼多多授权跳转链接

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
//        绑定并获取该Fragment中的布局
        View view = inflater.inflate(R.layout.fragment_hpyx_whpush, container, false);
        // The request is sent before initView runs, while its callback uses adapter, smart and
        // ll_toPddAuthor, which initView sets.
        getPddWHPushList(1);
        initView(view);
        return view;
    }

    LinearLayoutManager layoutManager;
    HPYXPddWHPushAdapter adapter;

    private void initView(View view) {

        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        ll_sort2 = view.findViewById(R.id.ll_sort2);
        ll_sort3 = view.findViewById(R.id.ll_sort3);
        ll_sort4 = view.findViewById(R.id.ll_sort4);
        tv_sort1 = view.findViewById(R.id.tv_sort1);
        tv_sort2 = view.findViewById(R.id.tv_sort2);
        tv_sort3 = view.findViewById(R.id.tv_sort3);
        tv_sort4 = view.findViewById(R.id.tv_sort4);
        iv_sort2 = view.findViewById(R.id.iv_sort2);
        iv_sort3 = view.findViewById(R.id.iv_sort3);
        iv_sort4 = view.findViewById(R.id.iv_sort4);
        ll_toPddAuthor = view.findViewById(R.id.ll_toPddAuthor);
        tv_toPddAuthor = view.findViewById(R.id.tv_toPddAuthor);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh returns to a default first page: the list_id is cleared, paging is reset
                // and the sort headers are put back before page 1 is asked for.
                pddListId = "";
                pageIndex = 1;
                initSortBox(); //初始化排序
                getPddWHPushList(1);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: " + pageIndex);
                // Example: with totalPage 4, pageIndex 4 takes the else branch and only closes the
                // indicators; pageIndex 3 moves to 4 and asks for page 4 with the stored list_id.
                if (pageIndex < totalPage) {
                    pageIndex += 1;
                    getPddWHPushList(pageIndex);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new HPYXPddWHPushAdapter(getContext(), itemList);
        recycle.setAdapter(adapter);
        //监听点击事件
        tv_sort1.setOnClickListener(this);
        ll_sort2.setOnClickListener(this);
        ll_sort3.setOnClickListener(this);
        ll_sort4.setOnClickListener(this);
        tv_toPddAuthor.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /***
     * 拼多多相关接口
     */
    private void getPddWHPushList(int page) {
        // Every page 1 request resets paging here, including those from sort taps, which also lets
        // the check in onSuccess drop any later page still in flight.
        if (page == 1) {
            pageIndex = 1;
        }
        // Example: the user taps sales (5) and then taps price (9) before that reply comes; the
        // sales reply finds "5" against "9" and is dropped, so only the price list is shown.
        final String reqSort = sortType;
        String uid = SPTool.getSessionValue("uid");
        Map<String, String> map2 = new HashMap<>();
        map2.put("pageNo", String.valueOf(page));
        map2.put("pageSize", "10");
        map2.put("list_id", pddListId);
        map2.put("sortType", sortType);
        if (!"".equals(uid)) {
            map2.put("uid", uid);
        }
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(MEDIA_TYPE, new Gson().toJson(map2));
        Log.i(TAG, "ForPinduoduoWHPush: " + NetClass.BASE_URL_API + "pinduoduoWHPush---" + new Gson().toJson(map2));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "pinduoduoWHPush", map2, new SpotsCallBack<HPYXPddWHPushBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HPYXPddWHPushBean info) {
                Log.e(TAG, "onSuccess: " + new Gson().toJson(info));
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageIndex == 1 && page != 1)) {
                    return;
                }
                if (info.getDataList() != null) {
                    totalPage = info.getTotalPage();
                    // Page 1 replaces the rows; later pages are appended to itemList, which the
                    // adapter shares.
                    if (page == 1) {
                        pddListId = "";
                        itemList.clear();
                    }
                    // The reply's list_id always replaces the stored one, so the next load-more
                    // continues this same list.
                    pddListId = info.getList_id();
                    itemList.addAll(info.getDataList());
                    mobileUrl = info.getMobile_url();
                    Log.i(TAG, "onSuccess: " + mobileUrl);
                    // The bar is only made visible here; nothing in this class hides it again.
                    if (!mobileUrl.equals("")) {
                        ll_toPddAuthor.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    Log.i(TAG, "onSuccessitemList: " + itemList.toString());
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Example: a load-more for page 2 fails while pageIndex is still 2, so pageIndex
                // goes back to 1 and the next load-more retries page 2; a page 1 failure changes
                // nothing.
                if (page > 1 && page == pageIndex) {
                    pageIndex = page - 1;
                }
                smart.finishRefresh();
            }
        });
    }


    /**
     * Package name that isAvilible looks for before the link is opened in the app.
     */
    String pinDDName = "com.xunmeng.pinduoduo";

    // 判断用户是否安装了指定包名的应用
    public static boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and checks whether packageName is among them; a
        // null package list gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort1://默认综合
                // Default order; the direction flags are left as they are, so each other header
                // keeps its own alternation.
                sortType = "0";
                getPddWHPushList(1);
                tv_sort1.setTextColor(getResources().getColor(R.color.mainColor));
                tv_sort2.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort3.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.ll_sort2: //销量
                //5销量顺序 6：销量倒序
                if (sort2IsAsc) {
                    sortType = "5";
                    sort2IsAsc = false;
                    iv_sort2.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "6";
                    sort2IsAsc = true;
                    iv_sort2.setImageResource(R.drawable.paixu_zcui);
                }
                // Page 1 resets pageIndex at once, but itemList keeps its old rows until the new
                // reply arrives.
                getPddWHPushList(1);
                // The chosen header gets mainColor and the other three get mainColor666; every
                // sort case follows this pattern.
                tv_sort1.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort2.setTextColor(getResources().getColor(R.color.mainColor));
                tv_sort3.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.ll_sort3: //券后
                //9价格顺序 10价格倒序
                if (sort3IsAsc) {
                    sortType = "9";
                    sort3IsAsc = false;
                    iv_sort3.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "10";
                    sort3IsAsc = true;
                    iv_sort3.setImageResource(R.drawable.paixu_zcui);
                }
                getPddWHPushList(1);
                tv_sort1.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort2.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort3.setTextColor(getResources().getColor(R.color.mainColor));
                tv_sort4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.ll_sort4: //收益
                //13顺序 14倒序
                if (sort4IsAsc) {
                    sortType = "13";
                    sort4IsAsc = false;
                    iv_sort4.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "14";
                    sort4IsAsc = true;
                    iv_sort4.setImageResource(R.drawable.paixu_zcui);
                }
                getPddWHPushList(1);
                tv_sort1.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort2.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort3.setTextColor(getResources().getColor(R.color.mainColor666));
                tv_sort4.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.tv_toPddAuthor:
                // With an empty link the tap does nothing.
                if (mobileUrl.equals("")) {
                    return;
                }
                Boolean isHasPDD = isAvilible(getContext(), pinDDName);
                if (isHasPDD) {
                    Log.e(TAG, "onClick:    拼多多" + mobileUrl);
                    // The web address prefix is swapped for the app's own scheme so that
                    // ACTION_VIEW opens the app; a link with any other prefix is passed on
                    // unchanged.
                    String s = mobileUrl.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                    Log.e(TAG, "appUrl" + s);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                    startActivity(intent);
                } else {
                    // Without the app, the unchanged link opens in an in-app web page under a
                    // fixed title.
                    Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "拼多多");
                    intent.putExtra("webUrl", mobileUrl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Puts sortType, the three direction flags, the icons and the header colors back to their
     * starting state without sending a request; onRefresh asks for page 1 right after calling it.
     */
    private void initSortBox() {
        sortType = "0";
        sort2IsAsc = true; //销量初始顺序
        sort3IsAsc = true; //券后初始顺序
        sort4IsAsc = true; //收益初始顺序
        iv_sort2.setImageResource(R.drawable.paixu_ycui);
        iv_sort3.setImageResource(R.drawable.paixu_ycui);
        iv_sort4.setImageResource(R.drawable.paixu_ycui);
        tv_sort1.setTextColor(getResources().getColor(R.color.mainColor));
        tv_sort2.setTextColor(getResources().getColor(R.color.mainColor666));
        tv_sort3.setTextColor(getResources().getColor(R.color.mainColor666));
        tv_sort4.setTextColor(getResources().getColor(R.color.mainColor666));
    }
}
