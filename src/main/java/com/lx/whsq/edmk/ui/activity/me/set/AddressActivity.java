/*
 * Shows the signed-in user's shipping addresses and lets the user pick, delete, edit, add or set a
 * default address. addressList posts the stored uid and, on success, refills the `list` field in
 * place and tells the adapter to redraw. Delete and set-default post the row's id and then call
 * addressList again. Tapping a row returns that address to the caller through setResult and closes
 * the screen. Add and edit open AddressAddActivity, and onResume reloads the list so those changes
 * appear when the user comes back.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.set.AddressAdapter;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.AddressListBean;
import com.lx.whsq.edmk.ui.entity.Address;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 地址列表
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddressActivity";
    private RecyclerView recycle;
    private AddressAdapter adapter;
    /**
     * The same list object is handed to the adapter in initEvent; addressList refills it with
     * clear/addAll rather than assigning a new list.
     */
    private List<Address> list = new ArrayList<>();
    private TextView tv_add;
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_address);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        tv_add = (TextView) findViewById(R.id.tv_add);
        addressList();
    }

    @Override
    protected void initEvent() {
        tv_add.setOnClickListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AddressAdapter(AddressActivity.this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The result carries id, name, phone and one joined address string for the screen
                // that started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("phone", list.get(position).getPhone());
                // The parts are joined with no separator, so province "A", city "B", district "C"
                // and detail "D" give "ABCD".
                intent.putExtra("address", list.get(position).getProvince() + list.get(position).getCity()
                        + list.get(position).getDistrict() + list.get(position).getDetail());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void OnDelete(int position) {
                // Only the id is sent; the list is refreshed from the server once the delete
                // succeeds.
                toDelete(list.get(position).getId());
            }

            @Override
            public void OnEdit(int position) {
                // Opening the form with "addrId" switches AddressAddActivity into edit mode; it is
                // not started for a result, so the list catches up through onResume.
                Intent intent = new Intent(AddressActivity.this, AddressAddActivity.class);
                intent.putExtra("addrId", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void OnCheck(int position) {
                // The server decides which address is default; the reload after success shows the
                // new state.
                setDefault(list.get(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("收货地址");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Without an "addrId" extra, AddressAddActivity stays in add mode.
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void addressList() {

        Map<String, Object> params = new HashMap<>();
        // The uid saved in SPUtils selects whose addresses come back.
        params.put("uid", SPUtils.get("uid"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForAddressList + "---" + new Gson().toJson(params));
        // The params map, not a JSON body, is what is handed to post; SpotsCallBack parses the
        // reply into AddressListBean.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressList, params, new SpotsCallBack<AddressListBean>(mContext) {

            @Override
            public void onSuccess(Response response, AddressListBean bean) {
                // Clearing first keeps repeated reloads (initView, onResume, after delete or
                // default) from stacking duplicate rows.
                list.clear();
                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void toDelete(String id) {


        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForAddressDelete + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressDelete, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // resultNote is the server's own message, shown as-is.
                showToast(bean.resultNote);
                addressList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setDefault(String id) {


        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForAddressSetDefault + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressSetDefault, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                showToast(bean.resultNote);
                addressList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after AddressAddActivity finishes a save.
        addressList();
    }
}
