/*
 * Lets the user swap an existing prize for another product chosen from a spinner, after checking
 * the choice differs from the original prize and confirming it in a dialog. initData reads the
 * prize GUID, original prize text, count and fee from the launching intent. It relies on initView
 * having bound tv_tips. The spinner listener keeps the chosen key, name and unit in fields and
 * builds newPrizeMsg from them. The OK button runs submit, whose dialog confirm button calls
 * toChange, which reads that same newPrizeMsg.
 */
package com.lx.whsq.edmk.ui.activity.me.prize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
 * 领取奖品 - 更换奖品
 */

public class PrizeToChangeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PrizeToChangeActivity";
    private Button btn_ok, btn_cancel;
    private TextView tv_tips;
    private Spinner spinner;
    private String prizeGUID,prizeMsg ,newPrizeMsg,prizeFee;
    /**
     * Read from the "PrizeNum" extra, defaulting to 0; a value of 0 or less skips loading the list
     * and stops the listener from building newPrizeMsg.
     */
    private int prizeNum;
    /* 保存需求产品下拉数据 */
    // 界面显示数据
    SimpleAdapter adapter;
    /**
     * Backing list shared with the adapter; each map must hold "key", "name" and "unit", since the
     * listener calls toString on all three and a missing entry throws NullPointerException.
     */
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private String chooseUnit, chooseKey, chooseName;

    /**
     * Intent跳转数据
     */
    Intent intent;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizetochange);
        setTopTitle("领取奖品-更换");

        spinner= (Spinner) findViewById(R.id.spinner);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        btn_ok= (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    protected void initEvent() {
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // 显示奖品信息下拉列表
        //simple adapter
        adapter = new SimpleAdapter(this,
                list,
                R.layout.spinner_item,
                new String[]{"key","name"},
                new int[]{  R.id.tv_key, R.id.tv_value}
        );
        // Only key and name are shown per row; unit is never displayed but is read on selection.
        spinner.setAdapter(adapter);

        // 选择后获取产品编号、名称、单位
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because SimpleAdapter returns the Map stored at that position in
                // list.
                Map<String,String> select = (Map<String, String>) adapterView.getItemAtPosition(i);
                chooseKey = select.get("key").toString();
                chooseName = select.get("name").toString();
                chooseUnit = select.get("unit").toString();
                // 更换奖品信息提示变化
                if(prizeNum > 0){
                    // Parts are joined with no separators, e.g. name "Rice", count 2, unit "bag"
                    // gives "Rice2bag".
                    newPrizeMsg = chooseName + prizeNum + chooseUnit  ;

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
        prizeMsg = getIntent().getStringExtra("PrizeMsg");
        prizeNum = getIntent().getIntExtra("PrizeNum",0);
        prizeFee = getIntent().getStringExtra("Fee");

        // With a positive count the tip quotes the original prize text and the list is requested;
        // otherwise only an error tip is shown and the spinner stays empty.
        if(prizeNum > 0){
            tv_tips.setText("请选择您要将[ " + prizeMsg + " ]更换为：");
            getSpinnerData();
        }else{
            tv_tips.setText("抱歉，更换数量信息错误");
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     *    获取可领取返利产品产品名称
     */
    private List<Map<String,String>> getSpinnerData(){

        Map<String, String> m = new HashMap<>();

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Returns the same list instance the adapter reads, so entries added to it are what the
        // spinner shows.
        return list;
    }

    private void submit() {
        // 选中的产品与原奖品一致时不允许更换
        if(prizeMsg != null && chooseName != null && prizeMsg.indexOf(chooseName) >= 0) {
            // Substring test: with an original text of "Rice2bag", choosing "Rice" is rejected, as
            // is any name contained in that text.
            Toast.makeText(mContext, "您选择更换的产品与原来奖品信息一致，请重新选择",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog only shows newPrizeMsg; whether a product was actually picked is checked
        // later, in toChange, when the right button is pressed.
        WHCommonDialog wh = new WHCommonDialog(mContext, "", "确定您要更换的产品信息:"
                +newPrizeMsg, "取消", "确定");
        wh.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                // 取消
            }
            @Override
            public void onClickBtnR() {
                // 确定
                toChange();
            }
        });
        wh.show();
    }

    /**
     * 选择要更换的产品信息
     */
    private void toChange(){

        // Empty until a spinner item has been selected with a positive count, so this catches
        // confirming before choosing.
        if(TextUtils.isEmpty(newPrizeMsg )){
            Toast.makeText(mContext, "请选择你要更换的产品信息",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> m = new HashMap<>();
        // The request carries the prize GUID and the new name-count-unit text, serialized to JSON
        // by Gson.
        m.put("PGUID",prizeGUID);
        m.put("PrizeMsg", newPrizeMsg);

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


    }


}
