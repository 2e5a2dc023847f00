/*
 * Builds a storefront page that combines a banner, five menu entries, a grid of special items and
 * a paged two-column goods grid. All of them are filled from a single call to the YD index
 * endpoint. getYunDian asks for the current pageNo. On every successful response it rebuilds the
 * banner, menus and specials, stores the server's page total, and replaces or extends the goods
 * list. Load-more only advances while pageNo is below that total. Menu taps open a zone screen, a
 * message screen, or switch the parent fragment's tab.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.whyd.C2FLiuYanActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDZoneActivity;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.adapter.whyd.YDSpecialAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YunDianBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.ui.view.ADBanner;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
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

public class YD1Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "YD1Fragment";

    private NestedScrollView nsv_box;
    private Banner banner;
    private RecyclerView rv_special, rv_list;
    private SmartRefreshLayout smart;
    private LinearLayout ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5;
    private RoundedImageView riv_menu1, riv_menu2, riv_menu3, riv_menu4, riv_menu5;
    private TextView tv_menu1, tv_menu2, tv_menu3, tv_menu4, tv_menu5;
    private ImageView iv_toTop;

    /**
     * Reused by each menu tap in onClick; each case builds a new Intent before starting it.
     */
    private Intent intent;
    private List<YDGoods> list_ydGoods;
    private YDListAdapter ydListAdapter;
    private List<SQBanner> list_banner;
    /**
     * Replaced by the response's own list object on each success, so the menu taps and icons
     * follow the latest typeList.
     */
    private List<YunDianBean.TypeList> list_type;
    private List<YunDianBean.SpecialList> list_special;
    private YDSpecialAdapter ydSpecialAdapter;
    /**
     * One-based page of goods to request; refresh sets it to 1 and load-more raises it.
     */
    private int pageNo;
    /**
     * Page count reported by the server, overwritten on every successful response.
     */
    private int pageTotal;

    public YD1Fragment() {
        this.list_ydGoods = new ArrayList<>();
        this.list_banner = new ArrayList<>();
        this.list_type = new ArrayList<>();
        this.list_special = new ArrayList<>();
        this.pageNo = 1;
        // Starts at 1, so load-more does nothing until a response reports a larger total.
        this.pageTotal = 1;
    }

    @Override
    protected void initView(View view) {
        iv_toTop = view.findViewById(R.id.iv_toTop);

        nsv_box = view.findViewById(R.id.nsv_box);
        banner = view.findViewById(R.id.banner);
        rv_special = view.findViewById(R.id.rv_special);
        rv_list = view.findViewById(R.id.rv_list);
        smart = view.findViewById(R.id.smart);
        ll_menu1 = view.findViewById(R.id.ll_menu1);
        ll_menu2 = view.findViewById(R.id.ll_menu2);
        ll_menu3 = view.findViewById(R.id.ll_menu3);
        ll_menu4 = view.findViewById(R.id.ll_menu4);
        ll_menu5 = view.findViewById(R.id.ll_menu5);
        riv_menu1 = view.findViewById(R.id.riv_menu1);
        riv_menu2 = view.findViewById(R.id.riv_menu2);
        riv_menu3 = view.findViewById(R.id.riv_menu3);
        riv_menu4 = view.findViewById(R.id.riv_menu4);
        riv_menu5 = view.findViewById(R.id.riv_menu5);
        tv_menu1 = view.findViewById(R.id.tv_menu1);
        tv_menu2 = view.findViewById(R.id.tv_menu2);
        tv_menu3 = view.findViewById(R.id.tv_menu3);
        tv_menu4 = view.findViewById(R.id.tv_menu4);
        tv_menu5 = view.findViewById(R.id.tv_menu5);

        // Listeners and adapters are set up here, because initEvent needs every view found above.
        initEvent();
    }

    @Override
    protected void initEvent() {
        ll_menu1.setOnClickListener(this);
        ll_menu2.setOnClickListener(this);
        ll_menu3.setOnClickListener(this);
        ll_menu4.setOnClickListener(this);
        ll_menu5.setOnClickListener(this);

        // Specials and goods each get their own two-column staggered grid and adapter, backed by
        // the lists declared above.
        rv_special.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ydSpecialAdapter = new YDSpecialAdapter(getContext(), list_special);
        rv_special.setAdapter(ydSpecialAdapter);

        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ydListAdapter = new YDListAdapter(getContext(), list_ydGoods);
        rv_list.setAdapter(ydListAdapter);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getYunDian();
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops at the server's total. Example: with pageTotal 3 and pageNo 3 no request
                // is sent, but the footer below still closes.
                if (pageNo < pageTotal) {
                    pageNo += 1;
                    getYunDian();
                }

                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists from API 23. Below that, the back-to-top button is
        // not toggled by scrolling.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

        iv_toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsv_box.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses pageNo 1 from the constructor.
        getYunDian();
    }

    private void getYunDian() {
        Map<String, String> params = new HashMap<>();
        // pageNo is read when the request is built. The callback below reads it again when the
        // response arrives.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(APIUrls.ForYDIndex + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForYDIndex, params, new SpotsCallBack<YunDianBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YunDianBean bean) {
                smart.finishRefresh();

                // The total must be stored before the next load-more, which compares pageNo
                // against it.
                pageTotal = bean.getTotalPage();

                // The banner list is rebuilt on every successful page, not only page 1, and a new
                // ADBanner is created over it and the banner view.
                if (bean.getBannerList() != null) {
                    list_banner.clear();
                    list_banner.addAll(bean.getBannerList());
                    new ADBanner(getContext(), list_banner, banner);
                }

                if (bean.getTypeList() != null) {
                    list_type = bean.getTypeList();
                    // Only the first five entries are read, one per menu slot, so typeList must
                    // hold at least five items.
                    ImageUtils.load(list_type.get(0).getIcon(), riv_menu1);
                    ImageUtils.load(list_type.get(1).getIcon(), riv_menu2);
                    ImageUtils.load(list_type.get(2).getIcon(), riv_menu3);
                    ImageUtils.load(list_type.get(3).getIcon(), riv_menu4);
                    ImageUtils.load(list_type.get(4).getIcon(), riv_menu5);
                    tv_menu1.setText(list_type.get(0).getTitle());
                    tv_menu2.setText(list_type.get(1).getTitle());
                    tv_menu3.setText(list_type.get(2).getTitle());
                    tv_menu4.setText(list_type.get(3).getTitle());
                    tv_menu5.setText(list_type.get(4).getTitle());
                }

                // Specials are replaced wholesale on each success, so loading page 2 redraws them
                // with the same data the server returns.
                if (bean.getSpecialList() != null) {
                    list_special.clear();
                    list_special.addAll(bean.getSpecialList());
                    ydSpecialAdapter.notifyDataSetChanged();
                }

                if (bean.getDataList() != null) {
                    // Page 1 replaces the goods and later pages append; a null dataList leaves the
                    // goods untouched.
                    if (pageNo == 1) list_ydGoods.clear();

                    list_ydGoods.addAll(bean.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                }
            }

            // Errors leave every list and pageTotal as they were, step pageNo back so the failed
            // page is requested again, and close the refresh header.
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                if (pageNo > 1) pageNo -= 1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yd1;
    }

    @Override
    public void onClick(View v) {
        // Menus 1 and 3 both open YDZoneActivity with zoneType "3" and menu 2 with "1"; each
        // passes the menu's current title text.
        switch (v.getId()) {
            case R.id.ll_menu1:
                intent = new Intent(getActivity(), YDZoneActivity.class);
                intent.putExtra("title", tv_menu1.getText());
                intent.putExtra("zoneType", "3");
                startActivity(intent);
                break;
            case R.id.ll_menu2:
                intent = new Intent(getActivity(), YDZoneActivity.class);
                intent.putExtra("title", tv_menu2.getText());
                intent.putExtra("zoneType", "1");
                startActivity(intent);
                break;
            case R.id.ll_menu3:
                intent = new Intent(getActivity(), YDZoneActivity.class);
                intent.putExtra("title", tv_menu3.getText());
                intent.putExtra("zoneType", "3");
                startActivity(intent);
                break;
            // The parent fragment must be a YDFragment, because it is cast and asked to change to
            // tab 15.
            case R.id.ll_menu4:
                ((YDFragment) getParentFragment()).changeTab(15);
                break;
            case R.id.ll_menu5:
                // Menu 5 opens C2FLiuYanActivity without extras.
                startActivity(new Intent(getActivity(), C2FLiuYanActivity.class));
                break;
        }
    }
}
