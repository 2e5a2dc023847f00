/*
 * Lets a user pick a province, city and district from a three-level picker and submit them as a
 * city-partner application. initView posts MSG_LOAD_DATA to the handler, which starts one
 * background thread. That thread parses the city.min.json asset into parallel province, city and
 * district lists, then posts MSG_LOAD_SUCCESS to set isLoaded. Taps on the area field open the
 * picker only after that flag is set, and a pick stores the names in province, city and twon.
 * Submitting needs a province and posts uid with the three names, and a result of "0" closes the
 * screen.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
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

/**
 * Function: 合伙人加盟界面
 */
public class ApplyCFDMActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message codes: start loading, loading finished, and parse failure, which the handler
     * takes no action on.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private static final String TAG = "ApplyCFDMActivity";
    /**
     * Per instance, so it becomes true only once this instance's load has finished.
     */
    private boolean isLoaded = false;
    /**
     * Last picked indices, starting at 0, fed back through setSelectOptions so the picker reopens
     * on the previous choice.
     */
    private int op1;
    private int op2;
    private int op3;
    /**
     * Loader thread, kept so that a repeated MSG_LOAD_DATA does not start a second parse into the
     * same lists.
     */
    private Thread thread;
    private TextView tv_submit;
    private TextView tv_area;
    private Spinner spinner;
    private String NCGUID;
    private String province;
    private String city;
    private String twon;
    /**
     * Joined display text of the pick, with no separator between the names.
     */
    private String tx;

    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    /**
     * Parallel lists: options2Items.get(p).get(c) is a city name and options3Items.get(p).get(c)
     * is that city's districts, where p and c are the same indices in both.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * activity. The loader thread reaches isLoaded only through this handler.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Set here on the handler's thread, not in the loader, once every list has
                    // been filled.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applycfdm);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_area = (TextView) findViewById(R.id.tv_area);
        spinner = (Spinner) findViewById(R.id.spinner);
        // Parsing goes through the handler so that the loader thread is created in one place and
        // at most once.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        tv_area.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请城市合伙人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (TextUtils.isEmpty(province)) {
                    ToastFactory.getToast(ApplyCFDMActivity.this, "请选择您所在区域").show();
                    return;
                }
                applyCFDM();
                break;

            case R.id.tv_area:
                // Before loading finishes the tap is ignored with no message, since the picker
                // lists would still be empty or only partly filled.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }


    /*
     * Method: applyCFDM
     * FUNCTION:   申请城市合伙人
     */
    private void applyCFDM() {
        // province, city and district stay null until an area is picked; onClick stops a submit
        // before that.
        Map<String, String> params = new HashMap<>();
        // uid comes from the session store, and the three area fields carry names, not indices.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("province", province);//所在省份
        params.put("city", city);//所在城市
        params.put("district", twon);//所在地区
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFDMOpen + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext,
                APIUrls.ForCFDMOpen, params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Any result other than "0", and any error, leaves the screen open with no
                        // message.
                        if (resultBean.result.equals("0")) {
                            finish();
                            ToastFactory.getToast(ApplyCFDMActivity.this, "恭喜您，申请成功").show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Runs on the loader thread and only appends to the lists, relying on the single-thread guard
     * so they are filled once. It posts MSG_LOAD_SUCCESS even after parseData fails, in which case
     * the lists stay empty or partial.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "city.min.json");//获取assets目录下的json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            listProvince.add(jsonBean.get(i).getName());
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getC().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city = new ArrayList<>();//该城市的所有地区列表

                // A city without a district list still gets an empty list added below, so district
                // indices stay aligned with city indices.
                if (jsonBean.get(i).getC().get(c).getD() != null) {

                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {
                        String AreaName = jsonBean.get(i).getC().get(c).getD().get(d).getName();
                        city.add(AreaName);
                    }
                }
                Province_AreaList.add(city);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String op1 = "";
                String op2 = "";
                String op3 = "";

                // Each guard falls back to an empty string, so a province whose city has no
                // districts yields just province plus city, and an empty province list yields an
                // empty text.
                if (options1Items.size() > 0) {
                    op1 = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    op2 = options2Items.get(options1).get(options2);
                }

                // Checks the size of options2Items but then indexes options3Items; the loader
                // fills both in step, so their sizes match.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    op3 = options3Items.get(options1).get(options2).get(options3);
                }
                ApplyCFDMActivity.this.tx = op1 + op2 + op3;
                Log.i(TAG, "onOptionsSelect: 选择的是" + ApplyCFDMActivity.this.tx + "---" + op1 + "---" + op2 + "---" + op3);

                // The local strings op1 to op3 shadow the int fields, which is why the qualified
                // this is needed.
                ApplyCFDMActivity.this.op1 = options1;
                ApplyCFDMActivity.this.op2 = options2;
                ApplyCFDMActivity.this.op3 = options3;

                ApplyCFDMActivity.this.province = op1;
                ApplyCFDMActivity.this.city = op2;
                ApplyCFDMActivity.this.twon = op3;
                tv_area.setText(ApplyCFDMActivity.this.tx);
            }
        })
                .setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        //三级选择器
        pvOptions.setPicker(listProvince, options2Items, options3Items);
        // Restores the previous pick, and on first open all three are 0, the first entry at each
        // level.
        pvOptions.setSelectOptions(op1, op2, op3);
        pvOptions.show();
    }

    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            // Expects the asset text to be a top-level JSON array, and Gson maps each element,
            // re-serialized as a string, to a Jsontwobean.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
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
