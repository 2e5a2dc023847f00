/*
 * Shows the signed-in user's cloud shop sales log, ten rows per page, fetched from
 * ForGetCSSaleLog. Pull-to-refresh restarts at page 1, and load-more appends the next page while
 * one remains. pageNoIndex and totalPage are shared by the listeners and the response callback.
 * The listeners set pageNoIndex before sending a request. onSuccess reads pageNoIndex to choose
 * between replacing and appending rows, and stores totalPage. onError moves pageNoIndex back by
 * one.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.CSSaleLogAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.CSSaleLogBean;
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

/*
* 云店铺销售记录
*
*
* */
public class CSSaleLogActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CSSaleLogActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    CSSaleLogAdapter adapter;
    List<CSSaleLogBean.DataListBean> list = new ArrayList<>();
    /**
     * The 1-based page number last requested; the request callbacks compare it with 1 and with
     * totalPage.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more requests nothing until a response sets the server's page count.
     */
    private int totalPage = 1;
    private LinearLayout CuiNoData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_cssalelog);
        setTopTitle("云店铺销售记录");
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);


    }

    @Override
    protected void initEvent() {

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //参数 pageNo 整型 是 第几页
                pageNoIndex = 1;
                CSSaleLogList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested; at pageNoIndex
                // 3 the test 3 < 3 fails and no request is sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    CSSaleLogList(String.valueOf(pageNoIndex));//按页数进行分页查询
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when its response
                    // arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page, no request is sent; this closes the refresh header after a
                    // 2000 ms delay marked as a success, and the footer is closed at once.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);//recycleview的展示布局模式
        adapter = new CSSaleLogAdapter(this, list);
        recycle.setAdapter(adapter);
        // All four item callbacks are empty, so taps on rows and on their buttons have no effect
        // on this screen.
        adapter.setOnItemClickListener(new CSSaleLogAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int i) {


            }

            @Override
            public void OnLook(int i) {


            }


            @Override
            public void OnZhiFu(int i) {


            }

            @Override
            public void OnQue(int i) {


            }
        });
    }

    @Override
    protected void initData() {
        // pageNoIndex is still 1 here, so the first screen load asks for page 1.
        CSSaleLogList(String.valueOf(pageNoIndex));
    }

    /**
     * 云店铺销售记录
     * 参数类型	是否必填	说明
     * uid	int	是
     * pageNo	int	是	第几页
     * pageSize	int	是	每页条数
     **/
    private void CSSaleLogList(String faheIndex) {
        // Every value is sent as a string: the session user id, the requested page, and a fixed
        // page size of ten rows.
        Map<String, String> map = new HashMap();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", faheIndex);
        map.put("pageSize", "10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i("CSSaleLogActivity", "CSSaleLogActivity:" + NetClass.BASE_URL_API + "ForGetCSSaleLog---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGetCSSaleLog", map, new SpotsCallBack<CSSaleLogBean>(mContext) {
            @Override
            public void onSuccess(Response response, CSSaleLogBean gsbean) {
                // totalPage is overwritten by every response, so the load-more limit follows the
                // latest count the server reports.
                totalPage = gsbean.getTotalPage();
                // Page 1 replaces the rows, while later pages append to them; for example, a page
                // 2 response adds rows eleven to twenty after the first ten.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(gsbean.getDataList());

                adapter.notifyDataSetChanged();
                smart.finishRefresh();
                // When the list holds no rows after a response, the list is hidden and CuiNoData
                // is shown. Nothing in this class switches them back.
                if (list.size()==0){
                    smart. setVisibility(View.GONE);
                    CuiNoData  .setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: if the request for page 3 fails, pageNoIndex goes back to 2, so the
                // next pull-up asks for page 3 again; a failure on page 1 leaves it at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
