/*
 * Screen for managing single-product agency pre-opening rights. It shows a count passed in the
 * "PCAYKTQ" intent extra and has phone and quantity inputs. A log list sits in a RecyclerView
 * inside a SmartRefreshLayout. The refresh and load-more listeners only move pageNoIndex and end
 * the animations. The list given to the adapter starts empty and is not filled in this class.
 * onClick has no cases, so the confirm button has no action here.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.KTQLogAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.libean.KTQLogBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品代理预开通权管理
 */
public class PCAYKTQActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PCAYKTQActivity";
    private TextView tv_PCAYKTQ, tv_btnOK;
    private EditText et_Phone, et_useNum;
    private String inputPhone, inputUseNum;
    /**
     * Whole-number count read from the intent extra in initData.
     */
    private int PCAYKTQ;
    private LinearLayout CuiNoData;
    /**
     * Handed to KTQLogAdapter in initEvent; rows added later need an adapter notify to appear.
     */
    List<KTQLogBean.DataListBean> list = new ArrayList<KTQLogBean.DataListBean>();
    KTQLogAdapter adapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private int pageNoIndex = 1;//请求的分页页码
    /**
     * Never changed from 1 here, so load-more always takes the "no more pages" branch.
     */
    private int totalPage = 1;//一共有多少页

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pcayktq);
        tv_PCAYKTQ = findViewById(R.id.tv_PCAYKTQ);
        et_Phone = findViewById(R.id.et_Phone);
        // Limits the phone field to a numeric keypad.
        et_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_useNum = findViewById(R.id.et_useNum);
        tv_btnOK = findViewById(R.id.tv_btnOK);
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //执行下拉刷新
                pageNoIndex = 1;
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //执行上拉加载方法
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh after a 2000 ms delay and marks it successful, then closes
                    // the load-more footer.
                    smart.finishRefresh(2000, true);//参数为true则消失成功
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new KTQLogAdapter(PCAYKTQActivity.this, list);
        recycle.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        setTopTitle("单品代理预开通权管理");
        // The extra goes through Double, so "12.0" becomes 12. A missing extra gives new
        // Double(null), which throws NullPointerException.
        PCAYKTQ = new Double(getIntent().getStringExtra("PCAYKTQ")).intValue();
        tv_PCAYKTQ.setText(PCAYKTQ + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
