/*
 * Shows the user's paged list of agent products and how many product slots remain, and sends taps
 * to a detail screen or to a replace flow. initData starts two requests: one for the remaining
 * slot count, which hides the add button when that count is zero or less, and one for page one of
 * the list. The list field is the same instance the adapter holds, so each response changes it in
 * place and then notifies the adapter. pageNoIndex and totalPage are read and updated by the
 * refresh, load-more and response handlers to decide whether another page exists. The adapter's
 * change callback first asks the server whether the row may be replaced, then opens the sign
 * screen in change mode.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.NFHGoodsAdapter;
import com.lx.whsq.edmk.ui.bean.NFHCanXHNumBean;
import com.lx.whsq.edmk.ui.bean.NFHGoodsListBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.SignActivity;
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

public class NFHGoodsActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "NFHGoodsActivity";

    private TextView tv_add;
    private TextView tv_canXHNum;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_emptyData;

    LinearLayoutManager layoutManager;
    NFHGoodsAdapter adapter;

    /**
     * Remaining selectable count from the server; it stays 0 until a successful response, and
     * Integer.parseInt throws if the server sends non-numeric text.
     */
    int CanXHNum = 0;

    /**
     * The adapter is built on this exact instance, so it must only be cleared and appended to,
     * never reassigned, or the adapter would keep showing the old rows.
     */
    List<NFHGoodsListBean.DataListBean> list = new ArrayList<>();

    //页码
    private int pageNoIndex = 1;
    //总页数
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_nfhgoods);

        tv_add = findViewById(R.id.tv_add);

        tv_canXHNum = findViewById(R.id.tv_canXHNum);

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);

        ll_emptyData = findViewById(R.id.ll_emptyData);
    }

    @Override
    protected void initEvent() {
        tv_add.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取内容列表
                //每一次刷新的时候，都把页码置为1，进行重新获取第一页
                pageNoIndex = 1;
                // The literal "1" matches the pageNoIndex reset just above, and that reset is what
                // makes the response handler clear the list before adding the new page.
                NFHGoodsAllList("1");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //获取更多的发现列表数据
                //如果页码小于最大页码则执行相关代码
                if (pageNoIndex < totalPage) {
                    //页码++后进行访问下一页
                    pageNoIndex++;
                    // The index is advanced before the request; if the request fails, onError
                    // rolls it back. Example: totalPage 3 and pageNoIndex 1 requests page "2" and
                    // leaves the index at 2.
                    NFHGoodsAllList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more animation ends right away, not when the response arrives; the
                    // appended rows appear later through notifyDataSetChanged.
                    smart.finishLoadMore();
                }else {
                    //如果页码到达了最大，无法再进行加载
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Reached when pageNoIndex is not below totalPage, for example both 1 for a
                    // single page, so no request is made and only the animations are ended.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter receives the shared list, which the response handler fills later.
        adapter = new NFHGoodsAdapter(this,list);
        recycle.setAdapter(adapter);

        //item点击事件
        adapter.setOnItemClickListener(new NFHGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                //按商品来源跳转到对应的详情页
                if (list.get(position).getNFHG_Source().equals("YD")) {
                    Intent intent = new Intent(NFHGoodsActivity.this, Commodity_detailsActivity.class);
                    intent.putExtra("shopID", list.get(position).getNFHG_GoodsID());
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                } else if (list.get(position).getNFHG_Source().equals("ALI")) {
                    Intent intent = new Intent(NFHGoodsActivity.this, OtherShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getNFHG_GoodsID());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                } else if (list.get(position).getNFHG_Source().equals("JD")) {
                    Intent intent = new Intent(NFHGoodsActivity.this, JingDongShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getNFHG_GoodsID());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                } else if (list.get(position).getNFHG_Source().equals("PDD")) {
                    // Only the PDD branch also passes the goods sign, and it passes an empty
                    // inviteId where the other branches pass a single space.
                    Intent intent = new Intent(NFHGoodsActivity.this, PinDDShopDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("shopID", list.get(position).getNFHG_GoodsID());
                    intent.putExtra("Goods_sign", list.get(position).getNFHG_GoodsSign());
                    intent.putExtra("inviteId", "");
                    startActivity(intent);
                }
            }

            @Override
            public void OnClickChange(int position) {
                toChange(position);
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("我的总店");

        // The two requests start one after the other, and neither callback reads what the other
        // one sets.
        GetCanXHNum();
        NFHGoodsAllList(String.valueOf(pageNoIndex));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // Opens the sign screen in add mode; isChange false tells it that no existing entry is
            // being replaced.
            Intent intent = new Intent(this, SignActivity.class);
            intent.putExtra("jumpName","NFH");
            intent.putExtra("isChange",false);
            startActivity(intent);
        }
    }

    //获取当前可选数量
    private void GetCanXHNum() {
        //创建新的map
        Map<String, String> map = new HashMap<>();
        //uid
        map.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForNFHCanXHNum + "---" + new Gson().toJson(map));

        //访问网络
        OkHttpHelper.getInstance()
                .post(mContext, APIUrls.ForNFHCanXHNum, map, new SpotsCallBack<NFHCanXHNumBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, NFHCanXHNumBean resultBean) {
                        // Only result "0" updates the count and label; any other result leaves
                        // both as they were.
                        if (resultBean.result.equals("0")) {
                            CanXHNum = Integer.parseInt(resultBean.getCanXHNum());

                            Log.i(TAG, "onSuccess: "+CanXHNum);
                            // Nothing in this class makes the button visible again, so once it is
                            // hidden it stays hidden while this activity lives.
                            if (CanXHNum <= 0) {
                                tv_add.setVisibility(View.GONE);
                            }

                            // Html.fromHtml renders the server's count string in red inside the
                            // sentence.
                            tv_canXHNum.setText(Html.fromHtml("当前剩余可选代理产品<font color='#E61B1B'>"+resultBean.getCanXHNum()+"</font>款"));
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Ends the pull-to-refresh animation when the count request fails.
                        smart.finishRefresh();
                    }

                });
    }

    //所有列表
    private void NFHGoodsAllList(String pageNo) {
        //创建新的map
        Map<String, String> map = new HashMap<>();
        //uid
        map.put("uid",SPTool.getSessionValue("uid"));
        map.put("pageNo",pageNo);
        // The page size is fixed at 10; totalPage from the response is what limits load-more.
        map.put("pageSize","10");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForGetNFHGoodsAllList + "---" + new Gson().toJson(map));

        //访问网络
        OkHttpHelper.getInstance()
                .post(mContext, APIUrls.ForGetNFHGoodsAllList, map, new SpotsCallBack<NFHGoodsListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, NFHGoodsListBean resultBean) {
                        smart.finishRefresh();
                        totalPage = resultBean.getTotalPage();
                        //第一页，需要首先清除集合，再重新添加
                        if (pageNoIndex == 1) {
                            list.clear();
                        }
                        list.addAll(resultBean.getDataList());
                        adapter.notifyDataSetChanged();

                        // An empty list, not an empty page, hides the refresh layout.
                        if (list.size() == 0) {
                            // Once shown, the empty state is not reversed here, even if a later
                            // load returns rows.
                            smart.setVisibility(View.GONE);
                            ll_emptyData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        smart.finishRefresh();
                        // Rolls back only when the failed page is still the current index.
                        // Example: a request for "3" fails while the index is 3, so it becomes 2
                        // and the next load-more asks for 3 again. If a refresh has reset the
                        // index to 1 in the meantime, the check fails and the index stays at 1.
                        if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                            pageNoIndex--;
                        }
                    }

                });
    }

    //替换
    private void toChange(int position) {
        //创建新的map
        Map<String, String> map = new HashMap<>();
        map.put("source", list.get(position).getNFHG_Source());
        // PDD rows are identified by their goods sign and all other rows by their goods ID, which
        // matches how NFHGoodsAddActivity fills goodssign only for PDD.
        if (list.get(position).getNFHG_Source().equals("PDD")) {
            map.put("goodsid", list.get(position).getNFHG_GoodsSign());
        } else {
            map.put("goodsid", list.get(position).getNFHG_GoodsID());
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, NetClass.BASE_URL_API + "IsMSMChange" + "---" + new Gson().toJson(map));

        //访问网络
        OkHttpHelper.getInstance()
                .post(this, NetClass.BASE_URL_API + "IsMSMChange", map, new SpotsCallBack<ResultBean>(this) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Only result "0" opens the sign screen in change mode, passing the row's
                        // GUID so the later replace request targets that entry.
                        if (resultBean.getResult().equals("0")) {
                            Intent intent = new Intent(NFHGoodsActivity.this, SignActivity.class);
                            intent.putExtra("jumpName", "NFH");
                            intent.putExtra("isChange", true);
                            intent.putExtra("nfhgGUID", list.get(position).getNFHG_GUID());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }

                });
    }
}
