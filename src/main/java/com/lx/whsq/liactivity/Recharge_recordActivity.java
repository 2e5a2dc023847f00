/*
 * Shows the user's recharge records. initEvent attaches Recharge_recordAdapter to the shared list.
 * initData asks the rechargeRecordList endpoint for page 1 through OkHttpHelper. On success, each
 * record is copied into a map with title, money, adtime and integral keys, and the adapter is
 * refreshed. Errors are ignored.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Recharge_recordAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Rechare_recordbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Recharge_recordActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycle;
    /**
     * Each row is a map with the keys title, money, adtime and integral, filled in onSuccess.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    Recharge_recordAdapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_recharge_record);
        setTopTitle("充值记录");
        recycle = findViewById(R.id.recycle);
    }


    @Override
    protected void initEvent() {
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new Recharge_recordAdapter(this, list);
        recycle.setAdapter(adapter);
        // Item taps reach an empty handler, so they have no effect.
        adapter.setOnItemClickListener(new Recharge_recordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // Only the first page is ever requested; there is no paging or refresh here.
        rechargeRecordList("1");
    }

    /**
     * The page size is fixed at 10 per request, and pageNo is passed as text.
     */
    private void rechargeRecordList(String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);

        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        // Logs the full endpoint URL and the JSON form of the parameters under the tag
        // "PayActivity".
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "rechargeRecordList" + "---" + new Gson().toJson(params));

        // The callback is typed with Rechare_recordbean, which is the bean that onSuccess
        // receives.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "rechargeRecordList", params, new SpotsCallBack<Rechare_recordbean>(mContext) {
            @Override
            public void onSuccess(Response response, Rechare_recordbean bean) {


                // Clearing first makes the list hold only this response, so a repeat call replaces
                // the rows instead of adding to them.
                list.clear();
                // getDataList() is called on every pass; if it were null, this loop would throw
                // NullPointerException.
                for (int i = 0; i < bean.getDataList().size(); i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", bean.getDataList().get(i).getTitle());
                    map.put("money", bean.getDataList().get(i).getMoney());
                    map.put("adtime", bean.getDataList().get(i).getAdtime());
                    map.put("integral", bean.getDataList().get(i).getIntegral());
                    list.add(map);
                }
                // One full notify after the rebuild, since every row may have changed.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
