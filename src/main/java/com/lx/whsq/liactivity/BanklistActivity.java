/*
 * Shows the signed-in user's saved bank cards, deletes a card after a confirmation dialog, and
 * opens BankaddActivity to add one. myHuiyuanList fetches the whole card list from ForUserBankList
 * into the list shared with the adapter. It runs from initData, onResume, pull-to-refresh,
 * load-more and after a successful delete. The adapter is created in initEvent and must exist
 * before any list response arrives, because onSuccess calls notifyDataSetChanged on it.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.adapter.BanklistAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.BankListbean;
import com.lx.whsq.view.ActionDialog;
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

public class BanklistActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RecordActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    BanklistAdapter adapter;
    /**
     * The adapter holds this same list object, so changing it and then calling
     * notifyDataSetChanged is how rows are updated.
     */
    List<BankListbean.DataListBean> list = new ArrayList<>();
    /**
     * Nothing in this class changes this value, so it stays 1 and every list response clears the
     * list before adding rows.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private String bankguid;
    private LinearLayout lv_addbank;
    private ActionDialog actionDialog;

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
        // Pull-to-refresh reloads the full list; the refresh indicator stops in onSuccess or
        // onError of myHuiyuanList.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myHuiyuanList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 列表不分页，上拉时重新加载整个列表
                myHuiyuanList();
                    // The load-more footer is closed right away, before the reload's response
                    // arrives.
                    smart.finishLoadMore();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new BanklistAdapter(this, list);
        recycle.setAdapter(adapter);
        // Tapping an item opens a two-button iOS-style alert; the first button (取消) does nothing,
        // and the second (确定) deletes the card.
        adapter.setOnItemClickListener(new BanklistAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                StyledDialog.init(mContext);

                StyledDialog.buildIosAlert("温馨提示", "您确定要删除银行卡么", new MyDialogListener() {

                    @Override
                    public void onFirst() {

                    }


                    @Override
                    public void onSecond() {
                        // Reads the card at the tapped position in the shared list and sends its
                        // UB_GUID as the bankguid of the delete request.
                        deleteBank(list.get(firstPosition).getUB_GUID());
                    }

                }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("取消","确定").show();


            }
        });
    }

    @Override
    protected void initData() {


        // onResume also calls myHuiyuanList, so opening the screen sends two requests; because
        // each response clears the list before adding, the rows end up listed once rather than
        // twice.
        myHuiyuanList();
    }

    private void myHuiyuanList() {
        Map<String, String> map = new HashMap<>();
        // Only the session user id is sent; the reply carries all of that user's cards in a single
        // list.
        map.put("uid", SPTool.getSessionValue("uid"));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankList", map, new SpotsCallBack<BankListbean>(mContext) {
            @Override
            public void onSuccess(Response response, BankListbean gHInListReturn) {

                // Always true here, since pageNoIndex is never changed, so each response replaces
                // the whole list instead of appending to it.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(gHInListReturn.getDataList());
                adapter.notifyDataSetChanged();
                // Stops the pull-to-refresh indicator once the new rows are in place.
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception exception) {
                smart.finishRefresh();
            }
        });
    }
    /*
    *  删除银行卡
    *  bankguid	银行卡编号
    * */
    private void deleteBank(String bankGuid) {
        Map<String, String> map = new HashMap<>();
        map.put("bankguid",bankGuid);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankDelete---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankDelete", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloading from the server makes the deleted card disappear from the list, then a
                // success toast is shown.
                myHuiyuanList();
                showToast("删除成功");

            }

            @Override
            public void onError(Response response, int code, Exception exception) {
                // On failure only the refresh indicator is stopped; the list and the card are left
                // as they were.
                smart.finishRefresh();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_addbank:
                // After BankaddActivity finishes, this screen's onResume reloads the list.
                Intent intent = new Intent(BanklistActivity.this, BankaddActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reload is what brings in a card added in BankaddActivity when the user comes back
        // to this screen.
        myHuiyuanList();
    }
}
