/*
 * Shows a count taken from the launching intent, phone and quantity inputs, and a log list with
 * pull-to-refresh. initView binds the views, and initEvent then wires the click handlers, the
 * refresh and load-more listeners, and the list adapter, which relies on recycle and smart already
 * being bound. initData sets the title and shows the count. The refresh and load-more listeners
 * only adjust pageNoIndex and close their indicators; they send no request. The buy button opens
 * PCAKTQBuyActivity.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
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

public class PCAKTQActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PCAKTQActivity";

    private EditText et_Phone;
    private EditText et_useNum;
    private TextView tv_PCAKTQ;
    private TextView tv_btnOK;
    private TextView tv_btnBuy;

    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout CuiNoData;

    /**
     * The adapter renders this same list instance, so any rows must be added to it in place.
     */
    List<KTQLogBean.DataListBean> list = new ArrayList<>();
    LinearLayoutManager layoutManager;
    KTQLogAdapter adapter;

    /**
     * This counter is 1-based, and load-more advances it only while it is below totalPage.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    private int PCAKTQ;
    private String inputPhone;
    private String inputUseNum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pcaktq);

        tv_PCAKTQ = findViewById(R.id.tv_PCAKTQ);
        et_Phone = findViewById(R.id.et_Phone);
        // Restricts the phone field to a numeric keypad.
        et_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_useNum = findViewById(R.id.et_useNum);
        tv_btnOK = findViewById(R.id.tv_btnOK);
        tv_btnBuy = findViewById(R.id.tv_btnBuy);

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
        tv_btnBuy.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page and closes the indicator without loading any data.
                pageNoIndex = 1;
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new KTQLogAdapter(PCAKTQActivity.this, list);
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTopTitle("单品代理开通权管理");

        // The extra is parsed as a double and truncated, so "3.0" gives 3 and "2.9" gives 2. A
        // missing extra throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        PCAKTQ = new Double(getIntent().getStringExtra("PCAKTQ")).intValue();
        tv_PCAKTQ.setText(PCAKTQ + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btnBuy:
                // The purchase screen is started with no extras.
                startActivity(new Intent(PCAKTQActivity.this, PCAKTQBuyActivity.class));
                break;
        }
    }
}
