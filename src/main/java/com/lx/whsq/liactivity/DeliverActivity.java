/*
 * Ships an order: the user picks a carrier from a bottom popup and enters a tracking number, then
 * factoryOrderSend posts them with the order and factory ids and closes the screen on success.
 * Carriers are fetched on every resume into two parallel lists of names and ids. The popup that
 * state() builds on each tap of tv_delver reads the names list and copies the id at the picked
 * index into deliveryId. The send button checks both inputs before posting.
 */
package com.lx.whsq.liactivity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NiceAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Deliverbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeliverActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_login;
    private TextView tv_delver;
    private LinearLayout ll_sell_item;
    RelativeLayout ll_sell;
    PopupWindow popupWindow;
    private EditText ed_danhao;
    /**
     * Carrier names shown in the picker; list_id holds each carrier's id at the same index, so the
     * two lists are cleared and filled together.
     */
    private List<String> list=new ArrayList<>();
    private List<String> list_id=new ArrayList<>();
    private NiceAdapter niceAdapter;
    /**
     * Set only when a carrier is picked in the popup; the same pick fills tv_delver's text, which
     * the send path checks.
     */
    private String deliveryId;
    /**
     * The order to ship, read from the launching intent's orderId extra.
     */
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_deliver);
        setTopPrimaryColor(0x66);
        setTopTitle("订单详情");
        tv_login = findViewById(R.id.tv_login);
        tv_delver = findViewById(R.id.tv_delver);
        ed_danhao = findViewById(R.id.ed_danhao);

    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        tv_delver.setOnClickListener(this);

    }



    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delver:
                // state() must run first, because it creates popupWindow and ll_sell_item, which
                // the next two lines use; a fresh popup is built on every tap.
                state();
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_login:
                // An empty carrier text stands for no carrier chosen; each check shows a toast and
                // returns before any request is made.
                if (TextUtils.isEmpty(tv_delver.getText().toString())){
                    showToast("请选择物流类型");
                    return;
                }if (TextUtils.isEmpty(ed_danhao.getText().toString())){
                    showToast("请输入物流单号");
                    return;
                }
                factoryOrderSend(orderId,deliveryId,ed_danhao.getText().toString());
                break;
        }

    }

    public void state() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_picker, null);
        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, together with the focusable and outside-touchable settings,
        // lets a touch outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);
        //取消
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        RecyclerView wheel = (RecyclerView) view.findViewById(R.id.wheel);
        wheel.setLayoutManager(new LinearLayoutManager(this));
         // The adapter gets the same list instance that getDeliveryList fills, so the popup shows
         // whatever carriers have arrived by the time it is built.
         niceAdapter = new NiceAdapter(this, list);
        wheel.setAdapter(niceAdapter);
        niceAdapter.setOnItemClickListener(new NiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The position indexes both parallel lists: the name goes into the field and the
                // matching id into deliveryId.
                tv_delver.setText(list.get(position));
                deliveryId = list_id.get(position);
                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * 物流列表
     */
    private void getDeliveryList() {
        // The request carries no parameters; the reply supplies the whole carrier list.
        Map<String, Object> params = new HashMap<String, Object>();
        final RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i("ContentValues", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getDeliveryList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getDeliveryList", params, new SpotsCallBack<Deliverbean>(mContext) {

            @Override
            public void onSuccess(Response response, Deliverbean deliverbean) {
                // Both lists are cleared before refilling because onResume calls this on every
                // resume, and the entries would otherwise repeat.
                list.clear();
                list_id.clear();
                for (int i = 0;i<deliverbean.getDataList().size();i++){
                    list.add(deliverbean.getDataList().get(i).getDeliveryName());
                    list_id.add(deliverbean.getDataList().get(i).getDeliveryId());
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("获取物流列表失败");
            }
        });
    }


    /**
     * 物流发货
     */
    private void factoryOrderSend(String orderId,String deliveryId,String expressNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The posted map carries factoryId from the stored userFactoryId, the orderId, the chosen
        // deliveryId and the typed tracking number as expressNo.
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("orderId", orderId);
        params.put("deliveryId", deliveryId);
        params.put("expressNo", expressNo);
        final RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i("ContentValues", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "factoryOrderSend---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "factoryOrderSend", params, new SpotsCallBack<Deliverbean>(mContext) {

            @Override
            public void onSuccess(Response response, Deliverbean deliverbean) {
                showToast(deliverbean.getResultNote());
                // The screen closes only on success; on error the user stays on it with the inputs
                // kept and can send again.
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("发货失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carrier list is fetched again on every resume, including the first one after
        // creation.
        getDeliveryList();
    }


}
