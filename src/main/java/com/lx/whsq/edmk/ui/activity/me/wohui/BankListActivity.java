/*
 * Shows the user's bank cards in a RecyclerView inside a SmartRefreshLayout, with a button that
 * opens BankAddActivity. myHuiyuanList posts the stored uid to ForUserBankList and fills the
 * shared list field that the adapter displays. It runs from initData, onResume, pull-to-refresh
 * and load-more. Tapping an item asks for confirmation; deleteBank then posts that card's UB_GUID
 * to ForUserBankDelete and reloads the list on success.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.BanklistAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.BankListbean;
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

public class BankListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RecordActivity";
    //适配器
    BanklistAdapter adapter;
    //声明适配器要展示的数据
    List<BankListbean.DataListBean> list = new ArrayList<>();
    //声明线性布局管理器
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout lv_addbank;
    /**
     * No code in this class changes pageNoIndex, so it stays 1. Every successful load therefore
     * clears list before adding the response, which makes each load a full replacement rather than
     * an appended page.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private String bankguid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_banklist);
        setTopTitle("银行卡列表");

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        lv_addbank = findViewById(R.id.lv_addbank);
        lv_addbank.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh reloads the whole list; the spinner is ended in the request callbacks.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myHuiyuanList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myHuiyuanList();
                // Load-more is marked finished right after the request is sent, not when it
                // returns, so the footer closes before data arrives.
                smart.finishLoadMore();
            }
        });
        //设置此RecyclerView数据的展示形式
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        //把展示的数据给适配器
        adapter = new BanklistAdapter(this, list);
        // The adapter holds this same list instance. Later clear and addAll calls followed by
        // notifyDataSetChanged show the new data; assigning a new list object to the field would
        // leave the adapter showing the old one.
        recycle.setAdapter(adapter);
        //为适配器设定item点击事件
        adapter.setOnItemClickListener(new BanklistAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // The title is empty; the right button confirms the delete, and the left handler
                // does nothing.
                WHCommonDialog dialog = new WHCommonDialog(mContext, "", "您确定要删除银行卡么？", "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {

                    @Override
                    public void onClickBtnL() {
                    }

                    @Override
                    public void onClickBtnR() {
                        // The card is looked up by the tapped position at the moment the confirm
                        // button is pressed.
                        deleteBank(list.get(firstPosition).getUB_GUID());
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        myHuiyuanList();
    }

    /**
     * 银行列表
     */
    private void myHuiyuanList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankList", map, new SpotsCallBack<BankListbean>(mContext) {
            @Override
            public void onSuccess(Response response, BankListbean bean) {
                // Clearing before addAll stops a reload from duplicating cards that are already
                // shown.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
                // The refresh spinner is ended in both the success and error callbacks, so a
                // failed request does not leave it spinning.
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * 银行卡删除
     */
    private void deleteBank(String bankGuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("bankguid", bankGuid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankDelete---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankDelete", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Reloads the whole list from the server instead of removing the row locally, so
                // the view matches server state.
                myHuiyuanList();
                showToast("删除成功");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_addbank:
                startActivity(new Intent(this,BankAddActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, e.g. after BankAddActivity
        // finishes, so a newly added card appears.
        myHuiyuanList();
    }
}
