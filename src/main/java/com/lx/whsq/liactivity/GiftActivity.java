/*
 * Collects an application for a gifted cloud-shop proxy (platform, application type, product and a
 * three-level region), posts it with applySingleProxy and opens PayActivity with the order number
 * and amount from the reply. initView sends MSG_LOAD_DATA, so mHandler starts one worker thread
 * that parses a bundled city JSON into the picker lists and reports MSG_LOAD_SUCCESS, which sets
 * isLoaded and unlocks the region picker. Each selection popup is rebuilt by state over one of
 * three string lists, and a platform pick resets the product fields and sets category. cb_buy's
 * state, held in ischeck, decides which user id and coupon/union ids the submit sends.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NiceAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Giftbean;
import com.lx.whsq.libean.Prodectitembean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.GetJsonDataUtil;
import com.lx.whsq.utils.StringUtil_li;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * @Description 申请赠送云店铺
 */
public class GiftActivity extends BaseActivity implements View.OnClickListener {


    /**
     * "1" while cb_buy is checked and "0" otherwise; it picks the uid and coupon/union ids sent on
     * submit, and the argument findBuyProductByUid gets after a platform pick.
     */
    private String ischeck = "0";
    /**
     * Read from the launching Intent in initData and only used to fill the three labels there.
     */
    private String giftProxyNum;
    private String moeney;

    private TextView tv_submit;
    private TextView nice_spinner;
    private LinearLayout ll_site;
    private TextView tv_site;
    private TextView tv_moeney;
    private CheckBox cb_buy;
    private EditText et_phone;
    private TextView tv_big;
    private TextView me_spinn;
    private TextView tv_money;
    private TextView et_sp;
    /**
     * Product labels for popup type "1"; entry i must describe the same product as listBeans entry
     * i, because a pick reads its codes from listBeans at the same position.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Application-type labels for popup type "0", filled in initData.
     */
    List<String> list = new ArrayList<>();
    /**
     * Last chosen province, city and area indexes, passed back to the picker so it reopens at the
     * previous choice; all start at 0.
     */
    private int op1;
    private int op2;
    private int op3;
    /**
     * Set to "0" to "3" by the platform popup and sent as the request's category.
     */
    private String category;
    /**
     * The three region names joined with no separator, shown in tv_site.
     */
    private String tx;
    /**
     * Region names taken apart from the picker result; twon is sent under the key "area".
     */
    private String province;
    private String city;
    private String twon;
    /**
     * Filled either by a type "1" popup pick or by the SignActivity result, and set back to null
     * whenever a platform is picked.
     */
    private String productCode;
    private String shopCode;
    private String productName;
    /**
     * "1" for the signing type and "2" for the other; submit only checks that it is not blank.
     */
    private String selltype;
    /**
     * Index-aligned tables: province i's cities are options2Items.get(i) and city c's areas are
     * options3Items.get(i).get(c), while listProvince holds province i's name.
     */
    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static final String TAG = "GiftActivity";
    /**
     * popupWindow, ll_sell, ll_sell_item and niceAdapter are all replaced each time state runs.
     */
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item;
    private NiceAdapter niceAdapter;
    List<Prodectitembean.DataListBean> listBeans = new ArrayList<>();
    private TextView tv_pingtai;
    /**
     * Platform labels for popup type "2"; the pick handler maps them to a category by their text,
     * not their position.
     */
    List<String> pingtailist = new ArrayList<>();
    private LinearLayout ll_phone;
    /**
     * ts_ ids are sent while cb_buy is unchecked and ms_ ids while it is checked.
     */
    private String ts_couponId;
    private String ms_couponId;
    private String ms_unionId;
    private String ts_unionId;
    /**
     * The et_sp tap opens SignActivity only when at least one of these two is not blank.
     */
    private String ms;
    private String ts;
    /**
     * Sent as uid instead of the session uid when cb_buy is checked.
     */
    private String userId;
    private LinearLayout ll_suoyou,ll_tijiaoshenqing,ll_fuwufei;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_gift);
        setTopTitle("申请赠送云店铺");
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        nice_spinner = (TextView) findViewById(R.id.nice_spinner);
        ll_site = (LinearLayout) findViewById(R.id.ll_site);
        tv_site = (TextView) findViewById(R.id.tv_site);
        tv_moeney = (TextView) findViewById(R.id.tv_moeney);
        cb_buy = (CheckBox) findViewById(R.id.cb_buy);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_big = (TextView) findViewById(R.id.tv_big);
        me_spinn = (TextView) findViewById(R.id.me_spinn);
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_sp = (TextView) findViewById(R.id.et_sp);
        tv_pingtai = (TextView) findViewById(R.id.tv_pingtai);
        ll_phone = findViewById(R.id.ll_phone);
        ll_suoyou = findViewById(R.id.ll_suoyou);
        ll_tijiaoshenqing = findViewById(R.id.ll_tijiaoshenqing);
        ll_fuwufei = findViewById(R.id.ll_fuwufei);
        // Starts the region parse as the screen is built; the handler makes the thread only once
        // per instance, and the picker stays closed until the parse reports success.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    @Override
    protected void initEvent() {
        // All six views share this activity's onClick, which dispatches on the view id; cb_buy and
        // et_phone get their listeners in initData instead.
        tv_submit.setOnClickListener(this);
        ll_site.setOnClickListener(this);
        me_spinn.setOnClickListener(this);
        nice_spinner.setOnClickListener(this);
        et_sp.setOnClickListener(this);
        tv_pingtai.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //赠送云店购买商品
        findBuyProductByUid(SPTool.getSessionValue("uid"));
        findMsmCouponListByPhone(SPTool.getSessionValue("phoneNum"));

        giftProxyNum = getIntent().getStringExtra("giftProxyNum");
        moeney = getIntent().getStringExtra("moeney");
        // Both price labels show the same amount from the Intent, prefixed with the yuan sign.
        tv_money.setText("¥" + moeney);
        tv_moeney.setText("¥" + moeney);
        tv_big.setText("您已获赠" + giftProxyNum + "个赠送云店铺资格");

        // The count in parentheses is fixed at 0 here; the type popup matches the signing label
        // with indexOf, so this suffix does not affect which branch is taken.
        list.add("签约赠送云店铺(0)");
        list.add("分享赠送云店铺(0)");
        // The type "2" handler compares these exact texts to choose a category, so changing one
        // here without changing the comparisons leaves category unset for that entry.
        pingtailist.add("云店");
        pingtailist.add("淘宝/天猫");
        pingtailist.add("京东");
        pingtailist.add("拼多多");




        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change while the text is 11 or more characters, e.g. on the 11th
                // digit, again on a 12th, and again when deleting from 12 back to 11.
                if (s.toString().length() >= 11) {
                    findMsmCouponListByPhone(s.toString());
                }
            }
        });
        cb_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the phone row; the phone then becomes required on submit.
                if (isChecked){
                    ischeck = "1";
                    ll_phone.setVisibility(View.VISIBLE);
                }else {
                    ischeck = "0";
                    // Clearing the text fires the watcher with length 0, below 11, so no phone
                    // lookup runs; the product call that follows uses the session uid.
                    et_phone.setText("");
                    ll_phone.setVisibility(View.GONE);
                    findBuyProductByUid(SPTool.getSessionValue("uid"));
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_site:
                // Taps before the background parse has reported success are ignored without a
                // message.
                if (isLoaded){
                    showPickerView();
                }

                break;
            case R.id.tv_submit:
                // Checks run in a fixed order (phone only when checked, platform, type, product,
                // region) and the first blank one shows its message and stops the submit; the
                // product check tests selltype, which the type popup sets.
                if (cb_buy.isChecked()&&StringUtil_li.isSpace(et_phone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                } else if (StringUtil_li.isSpace(tv_pingtai.getText().toString())) {
                    showToast("请选择平台");
                    return;
                } else if (StringUtil_li.isSpace(me_spinn.getText().toString())) {
                    showToast("请选择申请类型");
                    return;
                } else if (StringUtil_li.isSpace(selltype)) {
                    showToast("请选择代理产品");
                    return;
                } else if (StringUtil_li.isSpace(tv_site.getText().toString())) {
                    showToast("请选择代理区域");
                    return;
                } else {
                    // The type argument is always "2"; only the uid and the coupon/union id pair
                    // change with the checkbox.
                    if (ischeck.equals("0")){
                        applySingleProxy(SPTool.getSessionValue("uid"), province, city, twon, "2", category, productCode, productName, shopCode,ts_couponId,ts_unionId);
                    }else {
                        applySingleProxy(userId, province, city, twon, "2", category, productCode, productName, shopCode,ms_couponId,ms_unionId);
                    }

                }
                break;
            case R.id.me_spinn:
                // state must run before the animation line because it inflates a new popup and
                // reassigns ll_sell_item to a view inside it.
                state("0");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.nice_spinner:
                state("1");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_pingtai:
                state("2");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.et_sp:
                // Only when both values are blank is the toast shown; otherwise SignActivity is
                // started with request code 111, whose result onActivityResult reads.
                if (StringUtil_li.isSpace(ts)&&StringUtil_li.isSpace(ms)){
                    showToast("暂无申请赠送代理产品");
                }else {
                    Intent intent = new Intent(this,SignActivity.class);
                    startActivityForResult(intent,111);
                }

                break;
        }

    }

    /**
     * Builds a new full-screen popup for type "0" (application types), "1" (products) or "2"
     * (platforms); any other type keeps the adapter from the previous call.
     */
    public void state(String type) {
        popupWindow = new PopupWindow(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_picker, null);
        ll_sell_item = (LinearLayout) contentView.findViewById(R.id.ll_sell_item);
        // SETTING OUR EXCLUSIVE POPUPWINDOW PROPERTIES
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //给popupWindow设置一个空的背景，否则popupWindow不能取消
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹框后，获取焦点，设置弹框是否可以聚焦
        popupWindow.setFocusable(true);
        //可以取消弹框
        popupWindow.setOutsideTouchable(true);
        // attaching the view to the popupwindow
        popupWindow.setContentView(contentView);
        ll_sell = contentView.findViewById(R.id.ll_sell);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        RecyclerView w = (RecyclerView) contentView.findViewById(R.id.wheel);
        //设置布局管理器
        w.setLayoutManager(new LinearLayoutManager(this));
        // The list handed to the adapter decides both which rows show and which list the item
        // handler reads at the clicked position.
        if (type.equals("0")) {
            niceAdapter = new NiceAdapter(GiftActivity.this, list);
        } else {
            if (type.equals("1")) {
                niceAdapter = new NiceAdapter(GiftActivity.this, stringArrayList);
            } else if (type.equals("2")) {
                niceAdapter = new NiceAdapter(GiftActivity.this, pingtailist);
            }

        }
        w.setAdapter(niceAdapter);
        niceAdapter.setOnItemClickListener(new NiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The listener captures type, so one handler serves all three popups and branches
                // on it.
                if (type.equals("0")) {
                    me_spinn.setText(list.get(position));
                    // The signing type shows et_sp, filled from SignActivity, and hides
                    // nice_spinner; the other type does the reverse, so only one product field is
                    // visible at a time.
                    if (list.get(position).indexOf("签约赠送云店铺") != -1) {
                        et_sp.setVisibility(View.VISIBLE);
                        nice_spinner.setVisibility(View.GONE);
                        selltype = "1";
                    } else {
                        et_sp.setVisibility(View.GONE);
                        nice_spinner.setVisibility(View.VISIBLE);
                        selltype = "2";
                    }

                } else {
                    if (type.equals("1")) {
                        nice_spinner.setText(stringArrayList.get(position));
                        // Spaces are stripped from the stored name and the label is then
                        // overwritten with it, e.g. a row "Gift Box" leaves both as "GiftBox".
                        productName = stringArrayList.get(position).replace(" ", "");
                        productCode = listBeans.get(position).getProductCode();
                        shopCode = listBeans.get(position).getShopCode();

                        nice_spinner.setText(productName);
                    } else if (type.equals("2")) {
                        // Choosing a platform clears the product in both pickers and its codes, so
                        // the previous platform's product is never sent for the new one.
                        nice_spinner.setText("");
                        et_sp.setText("");
                        productCode = null;
                        productName = null;
                        shopCode = null;
                        tv_pingtai.setText(pingtailist.get(position));
                        // Each platform sets category to its own code; when unchecked the product
                        // call gets the session uid, and when checked it gets the same code as
                        // category, e.g. the second label sends "1" and sets category "1".
                        if (pingtailist.get(position).equals("云店")) {
                            if (ischeck.equals("0")){
                                findBuyProductByUid(SPTool.getSessionValue("uid"));
                            }else {
                                findBuyProductByUid("0");
                            }
                            category = "0";
                        } else if (pingtailist.get(position).equals("淘宝/天猫")) {
                            if (ischeck.equals("0")){
                                findBuyProductByUid(SPTool.getSessionValue("uid"));
                            }else{
                                findBuyProductByUid("1");
                            }
                            category = "1";
                        } else if (pingtailist.get(position).equals("京东")) {
                            if (ischeck.equals("0")){
                                findBuyProductByUid(SPTool.getSessionValue("uid"));
                            }else {
                                findBuyProductByUid("2");
                            }
                            category = "2";
                        }else if (pingtailist.get(position).equals("拼多多")) {

                            if (ischeck.equals("0")){
                                findBuyProductByUid(SPTool.getSessionValue("uid"));
                            }else {
                                findBuyProductByUid("3");
                            }
                            category = "3";
                        }
                    }
                }

                // Every pick closes the popup, whichever branch ran.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Cancel closes the popup with no field changed.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 answered with result code 222 is handled; the "productId" extra becomes
        // productCode.
        if (requestCode==111&&resultCode==222){
            productCode = data.getStringExtra("productId");
            // Spaces are stripped for the value sent, but et_sp shows the name as received.
            productName = data.getStringExtra("productName").replace(" ", "");
            shopCode = data.getStringExtra("shopCode");
            et_sp.setText(data.getStringExtra("productName"));
        }
    }

    /**
     * Puts all eleven arguments into a string map under fixed keys, and the map is what the post
     * sends.
     */
    private void applySingleProxy(String uid, String province, String city, String area, String type, String category, String productCode, String productName, String shopCode,String couponId,String unionId) {
        Map<String, String> mapjson = new HashMap();
        mapjson.put("uid", uid);
        mapjson.put("province", province);
        mapjson.put("city", city);
        mapjson.put("area", area);
        mapjson.put("type", type);
        mapjson.put("category", category);
        mapjson.put("productCode", productCode);
        mapjson.put("productName", productName);//商品名称
        mapjson.put("shopCode", shopCode);//店铺代码
        mapjson.put("couponId",couponId);//优惠券id
        mapjson.put("unionId",unionId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapjson));
        // The JSON string is built here for logging only.
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "applySingleProxy" + "---" + new Gson().toJson(mapjson));
        OkHttpHelper
                .getInstance().post(mContext, NetClass.BASE_URL_API + "applySingleProxy", mapjson,
                new SpotsCallBack<Giftbean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Giftbean giftbean) {
                        // The static pay type is set to "3" before PayActivity opens, so it is in
                        // place when that screen starts.
                        SQSPLi.pay_type = "3";
                        Intent payIntent = new Intent(GiftActivity.this, PayActivity.class);
                        payIntent.putExtra("orderId", giftbean.getOrderNum());
                        payIntent.putExtra("money", giftbean.getAmount());
                        startActivity(payIntent);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {


                    }

                });
    }

//获取地址-----------------------------------------------------------------------
    /**
     * 通过runnable开启子线程运行该任务，完成解析本地城市json
     */
    private Thread thread;

    /**
     * Runs on the worker thread started by mHandler and posts MSG_LOAD_SUCCESS once every list is
     * filled.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "city.min.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Example: a province with two cities, the first with areas a, b, c and the second with no
        // area list, gives cityList [c1, c2] and province_AreaList [[a, b, c], []].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            listProvince.add(jsonBean.get(i).getName());
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getC().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no area list still gets an empty list, so options3Items keeps one
                // entry per city and index lookups in the picker stay aligned.
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {
                        String AreaName = jsonBean.get(i).getC().get(c).getD().get(d).getName();

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Message codes understood by mHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Per instance, so the region picker only opens once this instance's own parse has
     * finished.
     */
    private boolean isLoaded = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field is kept, so a second MSG_LOAD_DATA does not start another
                    // parse.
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
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String msg = "";
                String tx1 = "";
                String tx2 = "";
                String tx3 = "";
                // Each level is read only when its list has entries, otherwise its name stays "",
                // so a city with no areas yields only province and city.
                if (options1Items.size() > 0) {
                    tx1 = options1Items.get(options1).getPickerViewText();
                }
                msg = tx1;
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {

                    tx2 = options2Items.get(options1).get(options2);

                    msg += tx2;
                }
                // options2Items is tested for size before indexing options3Items; both are
                // appended together in initJsonData, so their sizes are equal.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {

                    tx3 = options3Items.get(options1).get(options2).get(options3);

                    msg += tx3;
                }
                // Example: province X, city Y and area Z show "XYZ" in tv_site, while the three
                // names are kept apart for the request.
                tx = msg;
                Log.i(TAG, "onOptionsSelect: 选择的是" + tx+ "---" +tx1 + "---" +tx2 + "---" +tx3);
                // Stored so the next showPickerView opens at this selection.
                op1 = options1;
                op2 = options2;
                op3 = options3;
                province = tx1;
                city = tx2;
                twon = tx3;
                tv_site.setText(tx);
            }
        })

                .setTitleText("请选择地区")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Uses the name lists built in initJsonData; listProvince holds the names matching
        // options1Items.
        pvOptions.setPicker(listProvince, options2Items, options3Items);//三级选择器
        pvOptions.setSelectOptions(op1, op2, op3);

        pvOptions.show();
    }

    /**
     * Turns each element of the JSON array into a Jsontwobean with Gson; on any exception,
     * including a non-object element for which optJSONObject returns null, it returns the entries
     * parsed so far and sends MSG_LOAD_FAILED.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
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

    private void findBuyProductByUid(String category) {
    }

    private void findMsmCouponListByPhone(String phone) {
    }



}
