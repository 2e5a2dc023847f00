/*
 * Lets the user pick a province, city and district from a three-level picker and a role from a
 * spinner, then posts these with the session uid as an application request. During view setup a
 * handler message starts a worker thread that reads the bundled city.min.json asset, parses it
 * into three parallel nested lists, and signals success back to the handler, which sets isLoaded.
 * Taps on the area field open the picker only once that flag is set. The picker's listener fills
 * province, city and twon and remembers the chosen indices, so reopening restores the last choice.
 * The submit tap posts the map through OkHttpHelper and closes the screen when the result is "0".
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class ApplyHKQYAActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_submit, tv_area;
    private Spinner spinner;

    /**
     * Role value sent on submit, taken from the "type" entry of the selected spinner item's map;
     * it stays null until the spinner reports a selection.
     */
    private String HKQYARole;

    private static final String TAG = "ApplyHKQYAActivity";

    /**
     * Last picked index at each level, passed to setSelectOptions so the picker reopens on the
     * previous choice; all three start at 0, the first entry of each level.
     */
    private int op1, op2, op3;
    /**
     * tx is the joined label shown in tv_area; province, city and twon hold the per-level names
     * sent as province, city and district.
     */
    private String tx, province, city, twon;
    /**
     * Set on the main thread by MSG_LOAD_SUCCESS after initJsonData has filled the option lists;
     * it keeps showPickerView from opening on partly built lists.
     */
    private boolean isLoaded = false;

    /**
     * These lists are parallel: listProvince.get(i) names a province, options2Items.get(i) holds
     * that province's city names, and options3Items.get(i).get(c) holds the district names of city
     * c. A province with two cities therefore gets one two-entry city list and one two-entry list
     * of district lists.
     */
    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker that runs initJsonData; kept in a field so a repeated MSG_LOAD_DATA does not start a
     * second parse.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread even for messages posted from the worker.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Reached after the worker has finished appending to every list, because
                    // initJsonData posts this message as its last step.
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applyhkqya);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_area = (TextView) findViewById(R.id.tv_area);
        spinner = (Spinner) findViewById(R.id.spinner);

        // Parsing is started here so the asset is read off the UI thread while the screen is being
        // built.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner item must be a Map holding a "type" entry; a missing entry makes
                // toString throw.
                Map map = (Map) parent.getItemAtPosition(position);
                HKQYARole = map.get("type").toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("申请惠康区域代理");
        initSpinnerData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                applyHKQYA();
                break;
            case R.id.tv_area:
                // Taps before parsing completes are ignored, since the picker needs the full
                // lists.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    private void initSpinnerData() {
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, jsonStr);
    }

    /**
     * Builds the request from the session uid and the current selection fields; any level not yet
     * chosen goes into the map as null.
     */
    private void applyHKQYA() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("province", province);
        map.put("city", city);
        map.put("district", twon);
        map.put("role", HKQYARole);


        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, jsonStr);

        Log.i(TAG, APIUrls.ForHKQYAOpen + "---" + new Gson().toJson(map));

        // The callback parses the reply into a ResultBean; a result of "0" counts as success and
        // closes the screen, any other value shows resultNote in a toast.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForHKQYAOpen, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.result.equals("0")) {
                    Toast.makeText(ApplyHKQYAActivity.this, "恭喜您，申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ApplyHKQYAActivity.this, resultBean.resultNote, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs on the worker thread: reads city.min.json, parses it, and appends to listProvince,
     * options2Items and options3Items one province at a time so their indices stay aligned, then
     * posts MSG_LOAD_SUCCESS to the main thread.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(ApplyHKQYAActivity.this, "city.min.json");//获取json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            listProvince.add(jsonBean.get(i).getName());
            ArrayList<String> ccCityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> ccDistrictList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getC().get(c).getName();
                ccCityList.add(CityName);//添加城市
                ArrayList<String> District_AreaList = new ArrayList<>();

                // A city with no district list still gets an empty entry below, which keeps
                // options3Items aligned with the city list.
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getC().get(c).getD().get(d).getName();
                        District_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                ccDistrictList.add(District_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(ccCityList);

            /**
             * 添加地区数据
             */
            options3Items.add(ccDistrictList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Builds a new picker on each call from the three parallel lists; its listener writes the
     * chosen names into the submit fields and the area label.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplyHKQYAActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx_1 = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each level falls back to an empty string when it has no entries, so a province
                // with no cities gives tx equal to the province name alone.
                String tx_2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String tx_3 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // Names are joined with no separator: picks named A, B and C show as "ABC" in
                // tv_area.
                tx = tx_1 + tx_2 + tx_3;
                Log.i(TAG, "onOptionsSelect: 选择的是" + tx + "---" + tx_1 + "---" + tx_2 + "---" + tx_3);
                // Stored so the next setSelectOptions call reopens the picker at this selection.
                op1 = options1;
                op2 = options2;
                op3 = options3;
                province = tx_1;
                city = tx_2;
                twon = tx_3;
                tv_area.setText(tx);
            }
        })

                .setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Levels two and three are looked up by the selected province index, which is why
        // initJsonData keeps the three lists aligned.
        pvOptions.setPicker(listProvince, options2Items, options3Items);//三级选择器
        pvOptions.setSelectOptions(op1, op2, op3);//才开始时默认选择
        pvOptions.show();
    }

    /**
     * Converts the JSON array text into Jsontwobean objects one element at a time; on any parse
     * error it posts MSG_LOAD_FAILED and returns whatever was parsed before the error, possibly an
     * empty list, which initJsonData still turns into a success message.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null, and the resulting
                // exception lands in the catch below.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
