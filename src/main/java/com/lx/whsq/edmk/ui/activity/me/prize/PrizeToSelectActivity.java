/*
 * Lets the user pick which product to receive for a prize from a spinner, confirm it in a dialog,
 * and build a request naming that product. initData reads the prize GUID, count and fee from the
 * intent and requests the product list only when the count is positive. The spinner listener turns
 * the chosen name, count and unit into prizeMsg, the one value the dialog and toSelect both read.
 * The OK view shows the dialog, and its confirm button calls toSelect.
 */
package com.lx.whsq.edmk.ui.activity.me.prize;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 领取奖品-选择奖品
 */

public class PrizeToSelectActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PrizeToSelectActivity";
    private TextView tv_OK,tv_tips;
    private Spinner spinner;
    private String prizeGUID,prizeFee;
    /**
     * From the "PrizeNum" extra, defaulting to 0; only a positive count loads the list and lets a
     * selection set prizeMsg.
     */
    private int prizeNum;
    /* 保存需求产品下拉数据 */
        // 界面显示数据
    SimpleAdapter adapter;
    /**
     * Backing list shared with the adapter; each map needs "key", "name" and "unit" entries,
     * because the listener calls toString on each.
     */
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private String chooseUnit, chooseKey, chooseName;
    /**
     * Starts empty, so confirming before any selection is caught by toSelect's empty check.
     */
    String prizeMsg="";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizetoselect);
        setTopTitle("领取奖品");

        spinner= (Spinner) findViewById(R.id.spinner);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_OK = (TextView) findViewById(R.id.tv_OK);

    }

    @Override
    protected void initEvent() {
        tv_OK.setOnClickListener(this);

            // 显示奖品信息下拉列表
        //simple adapter
        adapter = new SimpleAdapter(this,
                list,
                R.layout.spinner_item,
                new String[]{"key","name"},
                new int[]{  R.id.tv_key, R.id.tv_value}
        );
        spinner.setAdapter(adapter);

            // 选择后获取产品编号、名称、单位
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String,String> select = (Map<String, String>) adapterView.getItemAtPosition(i);
                chooseKey = select.get("key").toString();
                chooseName = select.get("name").toString();
                chooseUnit = select.get("unit").toString();
                // 选中的产品信息变为待提交的产品
                if(prizeNum > 0){
                    // Joined without separators, e.g. name "Rice", count 3, unit "kg" gives
                    // "Rice3kg".
                    prizeMsg = chooseName + prizeNum + chooseUnit ;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void initData() {
        // 初始化上个页面带来的参数
        prizeGUID = getIntent().getStringExtra("PGUID");
        prizeNum = getIntent().getIntExtra("PrizeNum",0);
        prizeFee = getIntent().getStringExtra("Fee");

        // A count of 0 or less leaves the spinner empty and shows an error tip instead.
        if(prizeNum > 0){
            getSpinnerData();
        }else{
            tv_tips.setText("抱歉，选品数量信息错误");
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_OK:
                submit();
                break;
            default:
                break;
        }
    }


    /**
     *   获取可选产品列表
     */
    private List<Map<String,String>> getSpinnerData(){

        Map<String, String> m = new HashMap<>();

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Returns the same list the adapter displays.
        return list;
    }

    private void submit() {
        // The message appends prizeMsg as it stands, which may still be empty.
        WHCommonDialog wh = new WHCommonDialog(mContext, "", "确定您要选择的产品信息:"
                +prizeMsg, "取消", "确定");
        wh.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                    // 取消
            }
            @Override
            public void onClickBtnR() {
                    // 确定
                    toSelect();
            }
        });
        wh.show();
    }

    /**
     * 选择要领取的产品信息
     */
    private void toSelect(){

        // Stops the request until a product has been chosen.
        if(TextUtils.isEmpty(prizeMsg )){
            Toast.makeText(mContext, "请选择你要领取的产品信息",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> m = new HashMap<>();
        // The request pairs the prize GUID with the chosen name-count-unit text, serialized to
        // JSON by Gson.
        m.put("PGUID",prizeGUID);
        m.put("PrizeMsg", prizeMsg);

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

    }

}
