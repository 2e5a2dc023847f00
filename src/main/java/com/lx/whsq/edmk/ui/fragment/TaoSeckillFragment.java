/*
 * Shows one hour slot of a seckill goods list in a single column, with pull-to-refresh, paging and
 * a back-to-top button. The hour comes from the "tabHour" argument and is turned into an hourType
 * range string once the view exists. getList sends that range with the current pageNo and page
 * size 10. Its callback replaces or extends the shared list, which the TaoListAdapter reads
 * directly. Refresh resets pageNo to 1, and load-more raises it by one.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumButtonAction;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.utils.LogUtils;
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

public class TaoSeckillFragment extends Fragment {

    private NestedScrollView nsv_box;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private ImageView iv_toTop;

    /**
     * Hour the slot starts at, read from the "tabHour" argument; the adapter also receives it.
     */
    private int tabHour;
    /**
     * Range string sent as "hourType"; it stays "" when tabHour matches none of the five known
     * hours.
     */
    private String hourType;
    private List<TaoGoods> list;
    private TaoListAdapter adapter;
    /**
     * One-based page sent with each request; onError steps it back after a failed later page.
     */
    private int pageNo;

    public TaoSeckillFragment() {
        this.tabHour = 0;
        this.hourType = "";
        this.list = new ArrayList<>();
        this.pageNo = 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tao_seckill, container, false);
        nsv_box = view.findViewById(R.id.nsv_box);
        smart = view.findViewById(R.id.smart);
        rv_list = view.findViewById(R.id.rv_list);
        iv_toTop = view.findViewById(R.id.iv_toTop);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabHour = getArguments().getInt("tabHour");
        // The tabHour-to-range table is exact: 12 gives "12-15", but 11 or 13 match no branch and
        // leave hourType as "".
        if (tabHour == 0) {
            hourType = "0-10";
        } else if (tabHour == 10) {
            hourType = "10-12";
        } else if (tabHour == 12) {
            hourType = "12-15";
        } else if (tabHour == 15) {
            hourType = "15-20";
        } else if (tabHour == 20) {
            hourType = "20-23";
        }

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter gets a horizontal button layout and the seckill button action, unlike the
        // two-argument form used by the grid pages.
        adapter = new TaoListAdapter(getContext(), list, EnumLayoutType.TYPE_HORIZONTAL_BUTTON, EnumButtonAction.ACTION_TAO_SECKILL, tabHour);
        rv_list.setAdapter(adapter);
        adapter.setOnButtonClickListener(new TaoListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                Intent intent = new Intent(getContext(), TaoDetailActivity.class);
                // The position indexes the same list the adapter draws from, so it stays valid
                // only while the list is not changed between binding and click.
                intent.putExtra("taoId", list.get(position).getGoodsId());
                getContext().startActivity(intent);
            }
        });

        // The first load starts here, before the listeners are set. hourType must already be set
        // above, because getList reads it.
        getList();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances without a bound. A failed page steps pageNo back in onError.
                pageNo += 1;
                getList();
                // The footer closes as soon as the request is sent, without waiting for its
                // response.
                smart.finishLoadMore();
            }
        });


        // View.setOnScrollChangeListener exists from API 23. Below that, the button keeps whatever
        // visibility the layout gives it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button shows once the scroll passes 500 pixels down, and hides again at
                    // 500 or less.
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

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("hourType", hourType);
        // Kept as a final local so the callback sees this request's page even if pageNo changes
        // before the response arrives. Example: a refresh asks for 1 and clears the list; a
        // load-more asks for 2 and appends.
        final int requestPage = pageNo;
        params.put("pageNo", requestPage + "");
        params.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(APIUrls.ForTaoSecKillList + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForTaoSecKillList, params, new SpotsCallBack<TaoListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoListBean bean) {
                // The refresh header closes on success and on error alike, so a pull always ends.
                smart.finishRefresh();

                if (bean.getDataList() != null) {
                    // A null dataList changes nothing. The page this request asked for decides:
                    // page 1 replaces the list, and other pages append.
                    if (requestPage == 1) list.clear();

                    list.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the refresh header is closed and a failed later page steps pageNo back.
                smart.finishRefresh();
                if (pageNo > 1) pageNo -= 1;
            }
        });
    }
}
