/*
 * Shows a paged list of credit card order records inside a pull-to-refresh layout. init finds the
 * views, sends the first page request, and attaches an adapter over allList. onResume installs
 * refresh and load-more listeners that change pageNoIndex and call getXinyongKa again. A
 * successful response with a data list records totalPage, clears allList for page 1, appends the
 * page, and switches between the list and a no-data view. pageNoIndex, totalPage and allList are
 * shared between these listeners and the network callbacks.
 */
package com.lx.whsq.kehuorder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Card_recordbean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AllXinYongKaFragment extends BaseFragment {
    private static final String TAG = "AllXinYongKaFragment";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based index of the most recently requested page.
     */
    private int pageNoIndex = 1;

    /**
     * Taken from the last successful response and 0 before any response. A load more before the
     * first reply therefore takes the no-more-pages branch, since 1 < 0 is false.
     */
    private int totalPage;
    /**
     * This is the same list instance the adapter holds, so edits made here appear once
     * notifyDataSetChanged runs.
     */
    private List<Card_recordbean.DataListBean> allList;
    private XinYongKaAdapter xinYongKaAdapter;
    private LinearLayout cuiNoData;

    @Override
    public void init(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);


        NestedScrollView xiangShangNestedScrollView = (NestedScrollView) view.findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = (ImageView) view.findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post runs the scroll from the view's message queue, after any pending layout.
                // FOCUS_UP scrolls to the top of the content.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });


        // Requests with the session uid, type "1", the current page and a page size of "10".
        getXinyongKa(SPTool.getSessionValue("uid"), "1", pageNoIndex + "", "10");

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xinYongKaAdapter = new XinYongKaAdapter(getActivity(), allList);
        recyclerView.setAdapter(xinYongKaAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting listeners on each onResume replaces the earlier ones instead of adding more.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear allList before it appends the fresh first
                // page.
                pageNoIndex = 1;
                getXinyongKa(SPTool.getSessionValue("uid"), "1", pageNoIndex + "", "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, a load more at page 2 requests page 3. At page 3 it takes the
                // else branch and sends no request.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getXinyongKa(SPTool.getSessionValue("uid"), "1", pageNoIndex + "", "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Finishes the refresh as successful after a 2000 ms delay, then ends the
                    // load-more indicator.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.allxinyongka_fragment;
    }

    /**
     * All parameters are sent as strings in a form post to the creditCardOrderList endpoint under
     * NetClass.BASE_URL_API. Results arrive later in the callback, which acts on whatever
     * pageNoIndex holds at that time.
     */
    private void getXinyongKa(String uid, String type, String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "creditCardOrderList", params, new SpotsCallBack<Card_recordbean>(getActivity()) {
            @Override
            public void onSuccess(Response response, Card_recordbean card_recordbean) {
                // Stops the refresh indicator first, whatever the body contains.
                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the list, totalPage and visibility unchanged. An empty
                // first page hides the refresh layout and shows the no-data view.
                if (card_recordbean.getDataList() != null) {
                    if (card_recordbean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // This value sets the upper bound that onLoadMore checks before requesting
                    // another page.
                    totalPage = card_recordbean.getTotalPage();

                    // Page 1 replaces the list, and later pages are appended to it.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }

                    allList.addAll(card_recordbean.getDataList());

                    // A full notify is used because the list may have been cleared and refilled.
                    xinYongKaAdapter.notifyDataSetChanged();


                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error this stops the refresh indicator. The list is left as it is, and a
                // failed later page is stepped back so the next load more asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
}
