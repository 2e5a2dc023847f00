package com.lx.whsq.home1;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.cuiadapter.TaokeTop99Adapter;
import com.lx.whsq.cuibean.TaoSan1Bean;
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
 * Fills a list with shippingList items for priceType "2", ten per page, under a
 * SmartRefreshLayout. onCreateView requests page 1, binds allList to the adapter and registers
 * pull-to-refresh, load-more, scroll tracking and a back-to-top icon. The listeners and the
 * callbacks of getYuan99 share pageNoIndex and allList. Listeners change the counter and trigger
 * requests, a success adds rows (page 1 replaces them), and any failure above page 1 lowers the
 * counter.
 */
public class YuQu3Fragment extends Fragment {
    private static final String TAG = "YuQu3Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Counter of the last page asked for, starting at 1. It is read again inside the callbacks
     * when the reply comes back.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * The adapter displays this very list, so it is only changed in place.
     */
    private List<TaoSan1Bean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private TaokeTop99Adapter taokeTop99Adapter;

    public static Fragment newInstance() {
        return new YuQu3Fragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so container serves only for its Context.
        View view = View.inflate(container.getContext(), R.layout.qu99, null);
        ImageView xiangShang = (ImageView) view.findViewById(R.id.xiangShang);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);

        getYuan99("2",String.valueOf(pageNoIndex));
        allList = new ArrayList<>();
        taokeTop99Adapter = new TaokeTop99Adapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taokeTop99Adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request lets the list show empty until page 1 comes back.
                allList.clear();
                taokeTop99Adapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getYuan99("2",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. counter 1 becomes 2 and page "2" is posted. Its rows are then appended,
                // since the counter is no longer 1.
                pageNoIndex = pageNoIndex + 1;
                getYuan99("2",String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is dismissed without waiting for the reply.
                smartRefreshLayout.finishLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItem = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + visibleItem);
                // State 0 is idle and 1 is dragging. When idle, the icon is visible unless row 0
                // is the first visible row, and it is GONE while dragging.
                if (newState == 0) {
                    if (visibleItem == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == 1) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面置顶
                recyclerView.smoothScrollToPosition(0);
                //置顶后向上图标隐藏
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

        return view;
    }

    /**
     * Posts priceType, pageNo and pageSize 10 to shippingList via OkHttpHelper. The reply is
     * parsed into TaoSan1Bean for the callbacks.
     */
    private void getYuan99(String priceType,String pageNo) {
        Map<String, String> map = new HashMap();
        map.put("priceType", priceType);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shippingList---" + gson.toJson(map));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "shippingList", map, new SpotsCallBack<TaoSan1Bean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoSan1Bean o) {
                // Runs on both paths so a pending refresh spinner is always stopped.
                smartRefreshLayout.finishRefresh();
                if (o.getDataList() != null) {
                    // Checks the live counter, so while it is 1 the returned page replaces the
                    // list.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(o.getDataList());
                    taokeTop99Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Any failure while the counter is above 1 steps it back, whichever page failed.
                // E.g. counter 3 after two load-mores and page 3 fails: the counter becomes 2, so
                // the next load-more asks for 3 again. A failure at counter 1 leaves it at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
