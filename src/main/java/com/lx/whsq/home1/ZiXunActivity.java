/*
 * Shows a list of announcements. On creation the screen wires a back button and a fixed title,
 * then posts the stored session uid with type "app" to the indexInfo endpoint. On success it hands
 * the reply's announcement list to a ZiXunAdapter in a vertical RecyclerView. The refresh layout
 * is told to finish refreshing on both success and failure, so its spinner never stays open after
 * a reply. Nothing is loaded in initData or initEvent; all work starts from initView.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiadapter.ZiXunAdapter;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：咨询信息列表
 */
public class ZiXunActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private static final String TAG = "ZiXunActivity";
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.zixun_activity);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that call installs; recyclerView and smartRefreshLayout are null before this line.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZiXunActivity.this.finish();
            }
        });
        titleName.setText("我惠头条资讯");
        //获取咨询列表
        getIndexInfoMethod(SPTool.getSessionValue("uid"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }



    //获取首页公告信息
    private void getIndexInfoMethod(String uid){
        Map<String,String> hashMap = new HashMap<>();
        // The uid is the session value read in init and is put into the map unchanged, so an empty
        // or missing session value goes into the request as it is.
        hashMap.put("uid",uid);
        hashMap.put("type","app");
        String str = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Log.i(TAG,"首页信息: "+ NetClass.BASE_URL_API+"indexInfo"+"---"+new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API+"indexInfo", hashMap, new SpotsCallBack<Home1TabeBean1>(mContext) {
            @Override
            public void onSuccess(Response response, Home1TabeBean1 home1TabeBean1) {
                smartRefreshLayout.finishRefresh();
                //公告列表
                List<Home1TabeBean1.AnnouncementListBean> announcementList = home1TabeBean1.getAnnouncementList();
                // A fresh layout manager and adapter are installed on each successful reply, so a
                // repeated load replaces the whole list rather than appending to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ZiXunAdapter ziXunAdapter = new ZiXunAdapter(mContext, announcementList);
                recyclerView.setAdapter(ziXunAdapter);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
            }
        });

    }

}
