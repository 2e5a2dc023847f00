/*
 * Lists shops near a stored location. initData reads coordinates from SQSPLi's static LOCATION_LON
 * and LOCATION_LAT and posts them to mapShopList, and the reply fills the list behind
 * MakerAdapter. Tapping a row opens BussYouHuiQuanActivity with that shop's id under the key
 * "orderId".
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.MakerAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.BussYouHuiQuanActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.SelectedAddbean;
import com.lx.whsq.linet.SQSPLi;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MakerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MakerActivity";

    private RecyclerView recycle;
    private Button map_location_btn;

    MakerAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Copied from SQSPLi when initData runs and passed straight to mapShopList.
     */
    private String lon;
    private String lat;

    /**
     * maplist is cleared and refilled on every reply, while list (the adapter's data) only
     * accumulates.
     */
    private List<SelectedAddbean.DataListBean> maplist = new ArrayList<>();
    List<SelectedAddbean.DataListBean> list = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the permission result to MPermissions before the framework's default handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_maker);
        setTopTitle("附近商家");

        recycle = findViewById(R.id.lvPoi);
        map_location_btn = findViewById(R.id.map_location_btn);

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new MakerAdapter(this, list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new MakerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Each row opens the same screen, told which shop through its id; the title passed
                // is the literal "商家详情".
                Intent intent = new Intent(MakerActivity.this.mContext, BussYouHuiQuanActivity.class);
                intent.putExtra("orderId", list.get(pos).getShopId());
                intent.putExtra("shopName", "商家详情");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        map_location_btn.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        lon = SQSPLi.LOCATION_LON;
        lat = SQSPLi.LOCATION_LAT;
        mapShopList(lon, lat);
    }

    private void mapShopList(final String lon, final String lat) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "mapShopList", params, new SpotsCallBack<SelectedAddbean>(mContext) {
            @Override
            public void onSuccess(Response response, SelectedAddbean baseDTO) {
                maplist.clear();
                maplist.addAll(baseDTO.getDataList());
                // Appends without clearing, so a second reply would add its shops after the first.
                list.addAll(baseDTO.getDataList());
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


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
