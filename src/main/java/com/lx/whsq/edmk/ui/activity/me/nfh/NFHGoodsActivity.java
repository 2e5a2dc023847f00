/*
 * Shows the user's chosen promotion goods as a paged list with pull-to-refresh and load-more, plus
 * how many more goods may be added. initData requests the remaining quota, which hides the add
 * button at zero or below, and the first page of goods. pageNoIndex and totalPage are shared
 * between the refresh listeners and the list callback, which use them to decide whether a response
 * replaces or extends the list. Tapping a row opens the detail screen for its source. The change
 * action first asks the server whether the item is currently listed, and only then opens the
 * picker in change mode with the row's GUID.
 */
package com.lx.whsq.edmk.ui.activity.me.nfh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.adapter.me.nfh.NFHGoodsAdapter;
import com.lx.whsq.edmk.ui.bean.me.GoodsIsOnBean;
import com.lx.whsq.edmk.ui.bean.me.nfh.NFHCanXHNumBean;
import com.lx.whsq.edmk.ui.bean.me.nfh.NFHGoodsListBean;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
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

public class NFHGoodsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NFHGoodsActivity";
    private TextView tv_add;
    private TextView tv_canXHNum;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_emptyData;

    NFHGoodsAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Remaining number of goods that may be added, parsed from the quota response; at zero or
     * below the add button is hidden.
     */
    int CanXHNum = 0;
    /**
     * The list handed to the adapter; it is only cleared and appended to, never reassigned.
     */
    List<NFHGoodsListBean.DataListBean>list = new ArrayList<>();

    //分页
    private int pageNoIndex = 1; //当前第一页
    /**
     * Replaced by each page response; load-more requests the next page only while pageNoIndex is
     * below it.
     */
    private int totalPage = 1; //总页数

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_nfhgoods);
        // The title bar's right text opens the signed agreement page, wired in initEvent.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("已签约协议");

        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_canXHNum = (TextView) findViewById(R.id.tv_canXHNum);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        ll_emptyData = (LinearLayout) findViewById(R.id.ll_emptyData);
    }

    @Override
    protected void initEvent() {
        tv_add.setOnClickListener(this);
        rightText.setOnClickListener(v-> SystemUtils.showWebView(mContext,"购买“商城网店销售订单智能分润系统”软件协议",
                Constants.APP_AGREEMENT_URL_APPLY_NFH));

        //设置刷新事件
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so the success callback sees page 1 and clears the list
                // instead of appending.
                pageNoIndex = 1;
                NFHGoodsAllList("1");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smart.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, a pull requests page 3. At
                // pageNoIndex 3 nothing is requested and the footer is just closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    NFHGoodsAllList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer closes as soon as the request is sent, not when it returns.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no further page, this still ends any running refresh after 2000 ms and
                    // closes the load-more footer.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new NFHGoodsAdapter(this,list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new NFHGoodsAdapter.OnItemClickListener() {
            // The row's source picks the detail screen. YD, ALI and JD pass the goods ID under
            // their own extra key, PDD passes the goods sign, and any other source opens nothing.
            @Override
            public void OnItemClickListener(int position) {

                //商品详情
                if (list.get(position).getNFHG_Source().equals("YD")) {
                    Intent intent = new Intent(NFHGoodsActivity.this, YDDetailActivity.class);
                    intent.putExtra("ydId", list.get(position).getNFHG_GoodsID());
                    startActivity(intent);

                }else if (list.get(position).getNFHG_Source().equals("ALI")) { //淘宝
                    Intent intent = new Intent(NFHGoodsActivity.this, TaoDetailActivity.class);
                    intent.putExtra("taoId", list.get(position).getNFHG_GoodsID());
                    startActivity(intent);

                }else if (list.get(position).getNFHG_Source().equals("JD")) { //京东
                    Intent intent = new Intent(NFHGoodsActivity.this, JDDetailActivity.class);
                    intent.putExtra("jdId", list.get(position).getNFHG_GoodsID());
                    startActivity(intent);

                }else if (list.get(position).getNFHG_Source().equals("PDD")) { //拼多多
                    Intent intent = new Intent(NFHGoodsActivity.this, PDDDetailActivity.class);
                    intent.putExtra("pddSign", list.get(position).getNFHG_GoodsSign());
                    startActivity(intent);
                }
            }

            @Override
            public void OnClickChange(int position) {

                // A change is not started here; toChange opens the picker only after the server
                // reports the item as not listed.
                toChange(position);

            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("我的总店");

        //获取可选择推广的商品数量
        GetCanXHNum();
        //商品列表带分页
        NFHGoodsAllList(String.valueOf(pageNoIndex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                    // isChange false opens the picker to add an item, while toChange sends true
                    // along with the row's GUID.
                    Intent intent = new Intent(this, PickMainActivity.class);
                    intent.putExtra("jumpName", "NFH");
                    intent.putExtra("isChange",false);
                    startActivity(intent);
                break;
        }
    }

    /**
     * 查询可新增的商品数量
     * */
    private void GetCanXHNum(){
        Map<String,String>map=new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForNFHCanXHNum+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForNFHCanXHNum
                , map, new SpotsCallBack<NFHCanXHNumBean>(mContext) {
            @Override
            public void onSuccess(Response response, NFHCanXHNumBean bean) {

                // Only result "0" updates the quota; any other result leaves CanXHNum and the
                // label unchanged.
                if (bean.result.equals("0")) {
                    CanXHNum =Integer.parseInt(bean.getCanXHNum());
                    Log.i(TAG, "onSuccess: "+CanXHNum);

                    // The add button is only ever hidden, never shown again, within this screen.
                    if (CanXHNum<=0){
                        tv_add.setVisibility(View.GONE);
                    }
                    // Html.fromHtml renders the count in red inside the sentence, so a count of 3
                    // shows the 3 highlighted.
                    tv_canXHNum.setText(Html.fromHtml("当前剩余可选择推广的产品<font color='#E61B1B'>"+bean.getCanXHNum()+"</font>款"));

                }

            }

            /*
             * 错误处理
             * */
            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed quota request still ends any running refresh animation.
                smart.finishRefresh();
            }
        });
    }

    /**
     * 商品列表
     * */
    private void NFHGoodsAllList(String pageNo){
        Map<String,String>map=new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo",pageNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForGetNFHGoodsAllList+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForGetNFHGoodsAllList
                , map, new SpotsCallBack<NFHGoodsListBean>(mContext) {
            @Override
            public void onSuccess(Response response, NFHGoodsListBean bean) {
                // Ends the pull-to-refresh animation for both first-page and later-page responses.
                smart.finishRefresh();
                //分页总页数
                totalPage = bean.getTotalPage();

                //判断加载方式
                if (pageNoIndex == 1) {
                    // The check reads pageNoIndex when the response arrives, not the pageNo this
                    // request sent. Page 1 replaces the list and any later page appends to it.
                    list.clear();
                }

                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();

                // An empty list hides the refresh layout and shows the empty-data view instead.
                if (list.size() == 0) {
                    // Once switched, the list and the empty view are not swapped back by later
                    // responses.
                    smart.setVisibility(View.GONE);
                    ll_emptyData.setVisibility(View.VISIBLE);
                }

            }

            /*
             * 错误处理
             * */
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Rolls back a failed load-more so the next pull retries it: pageNoIndex 3 with
                // pageNo "3" returns to 2. A failure for a different page, or for page 1, leaves
                // it unchanged.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 更换商品前查询该商品是否正在上架中
     * */
    private void toChange(int position){
        Map<String,String>map=new HashMap<>();
        // PDD goods are identified by their goods sign and other sources by goods ID, the same
        // keys the detail screens receive.
        map.put("source",list.get(position).getNFHG_Source());
        if (list.get(position).getNFHG_Source().equals("PDD")) {
            map.put("goodsId", list.get(position).getNFHG_GoodsSign());
        }else {
            map.put("goodsId", list.get(position).getNFHG_GoodsID());
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForGoodsIsOn+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, APIUrls.ForGoodsIsOn
                , map, new SpotsCallBack<GoodsIsOnBean>(this) {
            @Override
            public void onSuccess(Response response, GoodsIsOnBean bean) {

                // Only state "0", meaning not listed, lets the change proceed; a result other than
                // "0" shows nothing.
                if (bean.getResult().equals("0")) {
                    //未上架状态，可正常更换
                    if ("0".equals(bean.getState())) {

                        // position is read again when the response arrives, so it refers to
                        // whatever row is at that index then.
                        Intent intent = new Intent(NFHGoodsActivity.this, PickMainActivity.class);
                        intent.putExtra("jumpName","NFH");
                        intent.putExtra("isChange",true);
                        intent.putExtra("nfhgGUID",list.get(position).getNFHG_GUID()); //传更换的GUID
                        startActivity(intent);
                    }else {
                        ToastUtils.show(mContext, "该商品正在上架中，不可更换！");
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
