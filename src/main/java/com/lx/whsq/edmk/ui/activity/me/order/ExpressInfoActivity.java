/*
 * Shows the tracking history of one order's shipment. initData copies four Intent extras into
 * fields and shows the order id plus the carrier and tracking number. getExpressInfo then posts
 * the carrier code and tracking number and fills the RecyclerView with the returned entries.
 * Nothing is shown for a non-"0" result, for null data or for a network error.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.order.ExpressInfoAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.ExpressInfoBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Describe 物流信息
 */
public class ExpressInfoActivity extends BaseActivity {

    private static final String TAG = "ExpressInfoActivity";

    private ImageView iv_back;
    private TextView tv_orderId;
    private TextView tv_expressNo;
    private RecyclerView recycler;

    /**
     * These four fields come only from the Intent extras; a missing extra leaves its field null.
     */
    private String orderId;
    private String expressNo;
    private String expressName;
    private String expressCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express);

        iv_back = findViewById(R.id.finishBack);
        // The shared header's back arrow is hidden unless revealed here; initEvent wires it to
        // finish().
        iv_back.setVisibility(View.VISIBLE);
        tv_orderId = findViewById(R.id.tv_orderId);
        tv_expressNo = findViewById(R.id.tv_expressNo);
        recycler = findViewById(R.id.recycler);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        expressNo = getIntent().getStringExtra("expressNo");
        expressName = getIntent().getStringExtra("expressName");
        expressCode = getIntent().getStringExtra("expressCode");
        tv_orderId.setText(orderId);
        // Joins carrier name and number with a space, e.g. "SF" and "123" give "SF 123". A missing
        // name shows as "null 123".
        tv_expressNo.setText(expressName + " " + expressNo);
        // Must run after the fields above are read, because the request is built from expressCode
        // and expressNo.
        getExpressInfo();
    }

    private void getExpressInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("expressCode", expressCode);
        params.put("expressNo", expressNo);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForExpressInfo + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(
                mContext, APIUrls.ForExpressInfo, params,
                new SpotsCallBack<ExpressInfoBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ExpressInfoBean bean) {
                        // Only result "0" with non-null data populates the list. Otherwise the
                        // RecyclerView keeps what it had, which is empty on first load.
                        if (bean.getResult().equals("0")){
                            if (bean.getData()!=null){

                                // The layout manager and adapter are created anew for each
                                // successful response, so a second call to getExpressInfo replaces
                                // the adapter rather than updating it.
                                recycler.setLayoutManager(new LinearLayoutManager(mContext));
                                ExpressInfoAdapter adapter = new ExpressInfoAdapter(mContext, bean.getData());
                                recycler.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }
}
