/*
 * Order detail screen that loads one order by the "orderId" extra and shows its line items in a
 * RecyclerView, with receiver, shop and order fields in text views. initEvent attaches an adapter
 * over the list field, and initData posts the id to ydOrderDetail. On success, the callback
 * refills that same list and notifies the adapter, then writes the scalar fields.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Order_datalAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Orderdetailbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Order_detalActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycle;
    LinearLayoutManager layoutManager;
    Order_datalAdapter adapter;
    private TextView tv_name, tv_address, tv_shopName,
            tv_orderNum, tv_freight, tv_adtime, tv_receipt;
    /**
     * Taken from the launching intent in initData and sent as the only request parameter.
     */
    private String orderId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_order_detal);
        setTopPrimaryColor(102);
        setTopTitle("订单详情");
        recycle = (RecyclerView) findViewById(R.id.recycle);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_adtime = (TextView) findViewById(R.id.tv_adtime);
        tv_receipt = (TextView) findViewById(R.id.tv_receipt);
    }

    @Override
    protected void initEvent() {
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter is given this list object. ydOrderDetail later refills that same object and
        // calls notifyDataSetChanged, rather than handing the adapter a new list.
        adapter = new Order_datalAdapter(this, list);
        recycle.setAdapter(adapter);
        // Item clicks are received but do nothing.
        adapter.setOnItemClickListener(new Order_datalAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int num) {

            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        ydOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Initialised at declaration, so it already exists when initEvent hands it to the adapter.
     */
    List<Orderdetailbean.DataListBean> list = new ArrayList<>();

    /**
     * Posts the order id to ydOrderDetail. SpotsCallBack parses the reply into an Orderdetailbean.
     */
    private void ydOrderDetail(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i("GeneyAcatity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ydOrderDetail---" + new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(mContext,
                        NetClass.BASE_URL_API + "ydOrderDetail", map,
                        new SpotsCallBack<Orderdetailbean>(mContext) {
                            @Override
                            public void onSuccess(Response response, Orderdetailbean bean) {
                                // Clearing first means a repeated load replaces the rows instead
                                // of adding a second copy after the first.
                                list.clear();
                                list.addAll(bean.getDataList());
                                adapter.notifyDataSetChanged();
                                // Puts the receiver name and phone on one line with a run of
                                // spaces between them.
                                tv_name.setText("收货人：" + bean.getName() + "       " + bean.getTelephone());
                                tv_address.setText(bean.getAddress());
                                tv_shopName.setText(bean.getShopName());
                                tv_orderNum.setText(bean.getOrderNum());
                                // The freight value is shown after a yuan sign and a space.
                                tv_freight.setText("¥ " + bean.getFreight());
                                tv_adtime.setText(bean.getAdtime());
                                tv_receipt.setText(bean.getReceipt());
                            }

                            // On error the list and text fields keep their previous contents.
                            @Override
                            public void onError(Response response, int code, Exception e) {

                            }
                        });
    }

}
