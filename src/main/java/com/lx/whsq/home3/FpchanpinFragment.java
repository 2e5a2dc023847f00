/*
 * Shows a detail page for the area whose id is read from FuPinXianActivity.xianID: a header image
 * and title, a video with its thumbnail, and a two-column staggered list of items loaded page by
 * page. getDataList posts the area id and page number. Its success callback fills the header,
 * stores title and the URL in content for the web view opened by onClick, records totalPage, and
 * replaces or extends allList. Pull-to-refresh resets pageNoIndex to 1, load-more advances it
 * while below totalPage, and the error callback steps it back, so these fields form the paging
 * state shared by the listeners and the callbacks.
 */
package com.lx.whsq.home3;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.cuiadapter.WoHui2ListAdapter;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.adapter.me.pca.PCAGoodsAdapter;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.home2.FuPinXianActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FpchanpinFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CollegeFragment";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private int position1;
    private LinearLayout CuiNoData,lv_totle;
    LinearLayoutManager layoutManager;
    PCAGoodsAdapter adapter;
    /**
     * Backing list shared with woHui2ListAdapter; callbacks change it in place and then notify the
     * adapter.
     */
    private List<WoHuiBean.DataListEntity> allList =new ArrayList<>();
    private WoHui2ListAdapter woHui2ListAdapter;
    /**
     * One-based page currently requested or last loaded; refresh sets it to 1 and the error
     * callback can step it back.
     */
    private int pageNoIndex=1;
    /**
     * Last page reported by the server; starts at 1, so load-more does nothing until a response
     * arrives.
     */
    private int totalPage=1;
    private ImageView icon;
    private TextView tv1;
    /**
     * Filled from each successful response; until then onClick passes nulls to showWebView.
     */
    private String content,title;
    private LinearLayout ll_view;
    private JZVideoPlayerStandard jzVideoPlayerStandard;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局，并且返回当前的view
        View view = inflater.inflate(R.layout.fragment_fpchanpin, container, false);
        //寻找控件
        initView(view);
        initData();
        //返回view，显示页面
        return view;
    }

    private void initData() {

    }

    private void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        CuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        lv_totle = (LinearLayout) view.findViewById(R.id.lv_totle);
        icon = (ImageView) view.findViewById(R.id.icon);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        // The container uses the id R.id.View, which onClick matches to open the web page.
        ll_view = (LinearLayout) view.findViewById(R.id.View);
        ll_view.setOnClickListener(this);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);

        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to 1 makes the success callback clear allList, so a refresh replaces
                // every page loaded so far instead of appending.
                pageNoIndex = 1;
                getDataList(FuPinXianActivity.xianID,String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");



            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // With totalPage 3, index 2 requests page 3; at index 3 no request is made and
                // only the loading indicator is closed.
                if (pageNoIndex< totalPage) {
                    pageNoIndex++;
                    getDataList(FuPinXianActivity.xianID,String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        //获取数据
        getDataList(FuPinXianActivity.xianID,String.valueOf(pageNoIndex));
        // The adapter wraps allList itself, so rows added by the callback appear after
        // notifyDataSetChanged.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycle.setLayoutManager(staggeredGridLayoutManager);
            woHui2ListAdapter = new WoHui2ListAdapter(getContext(), allList);
            recycle.setAdapter(woHui2ListAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.View:
                // title and content are the values from the latest successful response.
                SystemUtils.showWebView(getContext(),title,content);
                break;
        }
    }


    /**
     * kw is sent as areaId; pageNo is the string form of the page index.
     */
    private void getDataList(String kw,String pageNo) {
        Map<String, String> params=new HashMap<>();
        params.put("areaId",kw);
        params.put("pageNo",pageNo);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody1 = RequestBody.create(JSON,new Gson().toJson(params));
        Log.i(TAG, "扶贫产品信息: "+NetClass.BASE_URL_API+"povertyAlleviationDetail"+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API+"povertyAlleviationDetail",params,new SpotsCallBack<WoHuiBean>(getContext()){
            @Override
            public void onSuccess(Response response, WoHuiBean homeHotData) {
                // Stops the refresh indicator before anything else, so it also ends when the
                // fragment has lost its context.
                smart.finishRefresh();
                title = homeHotData.getTitle();
                String image = homeHotData.getImage();
                // A null context means the fragment is detached; returning here skips all view and
                // list updates, though title is already stored.
                if (getContext() == null) {
                    return;
                }
                Picasso.with(getContext()).load(image).error(R.mipmap.app_logo_circle_gray).into(icon);
                tv1.setText(homeHotData.getTitle());
                jzVideoPlayerStandard.setUp(homeHotData.getVideo(), 0, "");
                String videoImage = homeHotData.getVideoImage();
                Picasso.with(getContext()).load(videoImage).error(R.mipmap.app_logo_circle_gray).into(jzVideoPlayerStandard.thumbImageView);
                content = homeHotData.getUrl();
                Log.e("nihao","终于拿到了");
                // Each response updates the limit used by onLoadMore.
                totalPage = homeHotData.getTotalPage();
                // Page 1 means a first load or a refresh: with three pages shown, a refresh clears
                // them all and then adds only page 1.
                if (pageNoIndex==1){
                    allList.clear();
                }
                allList.addAll(homeHotData.getDataList());
                woHui2ListAdapter.notifyDataSetChanged();
                // An empty list hides the content and shows the no-data view; rows switch them
                // back.
                if (allList.isEmpty()){
                    lv_totle.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    lv_totle.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Rolls back only when the failed page is still the current index, so a later
                // retry asks for it again: if load-more moved the index from 2 to 3 and page 3
                // fails, the index returns to 2. Page 1 is never rolled back, and an older failure
                // does not move an index that has since changed.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }

            }
        });
    }



}
