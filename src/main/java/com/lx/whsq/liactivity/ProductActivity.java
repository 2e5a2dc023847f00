/*
 * Lets a signed-in member apply for a product, or replace a chosen product, for a cloud shop or
 * agency, picking the region and product on screen. The intent extra intent_type chooses the mode.
 * initData sets the title and visible rows for that mode, and initEvent either prefills the region
 * from session values or leaves it to the area picker. In parallel, initView sends a message to
 * mHandler, which starts one background thread that parses a bundled city JSON file into three
 * index-aligned lists and then sets isLoaded so the picker may open. Submitting posts to
 * addProxyProduct or ForMSMGoodsChange, and the response leads to payment, a success screen, or
 * the product list.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Prodectitembean;
import com.lx.whsq.libean.Proxybena;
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

public class ProductActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ProductActivity";
    private TextView tv_submit, tv_area, nice_spinner, tv_cover, tv_out_of_pocket, ns_terrace, tv_guize, tv_guize1, tv_yingfu, tv_mcode, tv_shifu, tv_yingfu1;
    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item, lv_totle, ll_mcode, ll_pingtai;
    private PopupWindow popupWindow;
    private View bottom;
    private TextView tv_fuwufei;
    /**
     * type holds the product source code (YD, ALI, PDD or JD) from the intent or from
     * onActivityResult; site and shangpin are snapshots of the region and product labels taken at
     * submit and later copied into SQSPLi.
     */
    private String type, productCode, productName, shopCode, Mcode, site, tx, msmgguid, intent_type, Goods_sign;
    /**
     * province, city and twon come either from session values or from the three picker columns,
     * and are sent as province, city and area by addProxyProduct.
     */
    private String province, city, twon, category, productImage, isbefore, proxyId, shangpin;
    private ImageView applyStore;
    private NiceAdapter niceAdapter;
    /**
     * options1Items, options2Items and options3Items share indices: for province i,
     * options2Items.get(i) holds its city names and options3Items.get(i).get(c) holds the district
     * names of city c.
     */
    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last picked indices per column; they start at 0, so the first opening of the picker shows
     * the first province, city and district.
     */
    private int op1, op2, op3;
    /**
     * Stays null until the first MSG_LOAD_DATA; after that it blocks a second parse, which would
     * append duplicate provinces to listProvince.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    ArrayList<String> stringArrayList = new ArrayList<>();
    ArrayList<String> nsterracelist = new ArrayList<>();
    List<Prodectitembean.DataListBean> listBeans = new ArrayList<>();

    /**
     * This flag belongs to each instance of this screen, so an instance opens the picker only
     * after its own data has finished loading.
     */
    private boolean isLoaded = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContainer(R.layout.activity_product);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_area = (TextView) findViewById(R.id.tv_area);
        nice_spinner = (TextView) findViewById(R.id.nice_spinner);
        tv_cover = (TextView) findViewById(R.id.tv_cover);
        tv_out_of_pocket = (TextView) findViewById(R.id.tv_out_of_pocket);
        ns_terrace = (TextView) findViewById(R.id.ns_terrace);
        bottom = findViewById(R.id.bottom);
        ll_pingtai = findViewById(R.id.ll_pingtai);
        tv_fuwufei = (TextView) findViewById(R.id.tv_fuwufei);
        tv_guize = (TextView) findViewById(R.id.tv_guize);
        tv_guize1 = (TextView) findViewById(R.id.tv_guize1);
        applyStore = findViewById(R.id.applyStore);
        lv_totle = findViewById(R.id.lv_totle);
        tv_yingfu = findViewById(R.id.tv_yingfu);
        tv_yingfu1 = findViewById(R.id.tv_yingfu1);
        tv_shifu = findViewById(R.id.tv_shifu);
        ll_mcode = findViewById(R.id.ll_mcode);
        tv_mcode = findViewById(R.id.tv_mcode);
        // Parsing is handed to mHandler, which runs it on a worker thread, so the region file is
        // not read on the UI thread during startup.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        ll_mcode.setOnClickListener(this);
        // tv_area is given this listener for every mode. The branches below for "0", "3" and "4"
        // set the same listener again, while "1", "2", "5" and "6" also fill the region text from
        // session values.
        tv_area.setOnClickListener(this);
        intent_type = getIntent().getStringExtra("intent_type");
        Log.e("20210530-type",intent_type);
        if (intent_type.equals("0")) {
            tv_area.setOnClickListener(this);
        } else if (intent_type.equals("1")) {
            // Session province, city and district are kept in fields because the submit for mode
            // "6" sends them unchanged to addProxyProduct.
            province = SPTool.getSessionValue(SQSPLi.Province);
            city = SPTool.getSessionValue(SQSPLi.City);
            twon = SPTool.getSessionValue(SQSPLi.District);
            tv_area.setText(province + city + twon);
        } else if (intent_type.equals("3")) {
            tv_area.setOnClickListener(this);
        } else if (intent_type.equals("4")) {
            tv_area.setOnClickListener(this);
        } else if (intent_type.equals("5")) {
            province = SPTool.getSessionValue(SQSPLi.Province);
            city = SPTool.getSessionValue(SQSPLi.City);
            twon = SPTool.getSessionValue(SQSPLi.District);
            tv_area.setText(province + city + twon);
        } else if (intent_type.equals("6")) {
            province = SPTool.getSessionValue(SQSPLi.Province);
            city = SPTool.getSessionValue(SQSPLi.City);
            twon = SPTool.getSessionValue(SQSPLi.District);
            tv_area.setText(province + city + twon);
        } else if (intent_type.equals("2")) {
            province = SPTool.getSessionValue(SQSPLi.Province);
            city = SPTool.getSessionValue(SQSPLi.City);
            twon = SPTool.getSessionValue(SQSPLi.District);
            tv_area.setText(province + city + twon);
        }
        ns_terrace.setOnClickListener(this);
        nice_spinner.setOnClickListener(this);
        //初始化平台
        nsterracelist.add("云店");
        nsterracelist.add("淘宝/天猫");
        nsterracelist.add("京东");
        nsterracelist.add("拼多多");
    }

    @Override
    protected void initData() {
        intent_type = getIntent().getStringExtra("intent_type");
        // Modes not listed here, such as "0", "3" and "4", keep the layout's default title and
        // rows.
        switch (intent_type) {
            case "1":
                setTopTitle("申请云店铺的产品");
                tv_fuwufei.setText("云店铺销售数据统计选货服务费");
                break;
            case "6":
               setTopTitle("申请代理产品");
                tv_fuwufei.setText("云店铺销售数据统计选货服务费");
                productCode = getIntent().getStringExtra("productId");
                Goods_sign = getIntent().getStringExtra("Goods_sign");
                // Spaces are stripped only from the name that gets sent; for example "Red Tea" is
                // sent as "RedTea" while the label still shows "Red Tea".
                productName = getIntent().getStringExtra("productName").replace(" ", "");
                nice_spinner.setText(getIntent().getStringExtra("productName"));
                type = getIntent().getStringExtra("type");
                productImage = getIntent().getStringExtra("productImage");
                ll_pingtai.setVisibility(View.VISIBLE);
                // SQSPLi.IsDPA is a shared static value; when it equals "1", the code-selection
                // row is hidden in this mode.
                if (SQSPLi.IsDPA.equals("1")) {
                    ll_mcode.setVisibility(View.GONE);
                }
                // Turns the source code into the platform label; an unmatched code leaves
                // ns_terrace with its layout text.
                if (type.equals("YD")) {
                    ns_terrace.setText("云店");
                } else if (type.equals("ALI")) {
                    ns_terrace.setText("淘宝/天猫");
                } else if (type.equals("PDD")) {
                    ns_terrace.setText("拼多多");
                } else if (type.equals("JD")) {
                    ns_terrace.setText("京东");
                }
                break;
            case "5":
                ll_mcode.setVisibility(View.GONE);
                setTopTitle("申请单品代理的单品");
                tv_fuwufei.setText("单品代理销售数据统计选货服务费");
                break;
            case "2":
                setTopTitle("云店铺产品替换");
                ll_mcode.setVisibility(View.GONE);
                // The replace mode involves no payment, so the fee, cost and paid-amount rows are
                // hidden and the button text is changed.
                tv_fuwufei.setVisibility(View.GONE);
                tv_cover.setVisibility(View.GONE);
                tv_out_of_pocket.setVisibility(View.GONE);
                tv_shifu.setVisibility(View.GONE);
                tv_submit.setText("替换");

                // msmgguid is passed unchanged to changeProxyProduct as the msmgguid parameter of
                // ForMSMGoodsChange.
                msmgguid = getIntent().getStringExtra("msmgguid");

                productCode = getIntent().getStringExtra("productId");
                Goods_sign = getIntent().getStringExtra("Goods_sign");
                productName = getIntent().getStringExtra("productName").replace(" ", "");
                nice_spinner.setText(getIntent().getStringExtra("productName"));
                type = getIntent().getStringExtra("type");
                productImage = getIntent().getStringExtra("productImage");
                ll_pingtai.setVisibility(View.VISIBLE);
                if (type.equals("YD")) {
                    ns_terrace.setText("云店");
                } else if (type.equals("ALI")) {
                    ns_terrace.setText("淘宝/天猫");
                } else if (type.equals("PDD")) {
                    ns_terrace.setText("拼多多");
                } else if (type.equals("JD")) {
                    ns_terrace.setText("京东");
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Submit behaviour depends only on intent_type: "0", "3" and "4" just show a
                // disabled-feature toast; "1" and "5" check input and store site and shangpin; "2"
                // and "6" also send a request.
                switch (intent_type) {
                    case "0":
                        Toast.makeText(this, "申请批发云店铺功能已停用!", Toast.LENGTH_SHORT).show();

                        break;
                    case "1":
                        // isSpace is used as the blank check for the region text, which is empty
                        // when the session held no region and nothing was picked.
                        if (StringUtil_li.isSpace(tv_area.getText().toString())) {
                            showToast("注册区域没有完善，请去会员中心完善信息");
                        } else if (StringUtil_li.isSpace(nice_spinner.getText().toString())) {
                            showToast("请选择商品");
                        } else {
                            site = tv_area.getText().toString();
                            shangpin = nice_spinner.getText().toString();
                        }
                        break;
                    case "3":

                        Toast.makeText(this,"申请零售云店铺功能已停用!",Toast.LENGTH_SHORT).show();

                        break;
                    case "4":
                        Toast.makeText(this,"申请单品代理功能已停用!",Toast.LENGTH_SHORT).show();

                        break;
                    case "2":
                        if (StringUtil_li.isSpace(nice_spinner.getText().toString())) {
                            showToast("请选择商品");
                        } else {
                            site = tv_area.getText().toString();
                            shangpin = nice_spinner.getText().toString();

                            // Replace mode does not check the region, so only the product values
                            // from the intent are sent.
                            changeProxyProduct(msmgguid, type, productCode, productName, productImage, Goods_sign);

                        }


                        break;

                    case "5":
                        if (StringUtil_li.isSpace(tv_area.getText().toString())) {
                            showToast("注册区域没有完善，请去会员中心完善信息");
                        } else if (StringUtil_li.isSpace(nice_spinner.getText().toString())) {
                            showToast("请选择商品");
                        } else {
                            site = tv_area.getText().toString();
                            shangpin = nice_spinner.getText().toString();
                        }
                        break;
                    case "6":
                        if (StringUtil_li.isSpace(tv_area.getText().toString())) {
                            showToast("注册区域没有完善，请去会员中心完善信息");
                        } else {
                            site = tv_area.getText().toString();
                            shangpin = nice_spinner.getText().toString();
                            // site and shangpin are set just before this call because its success
                            // callback copies them into SQSPLi.
                            addProxyProduct(proxyId, province, city, twon, type, productCode, productName, productImage, Goods_sign);
                        }
                        break;
                }
                break;
            case R.id.tv_area:
                // Taps made before the worker thread finishes are ignored rather than opening a
                // picker with partly filled lists.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.ll_mcode:
                showListPopulWindow();
                break;
            default:

                break;
        }
    }

    /**
     * Opens a modal dropdown anchored below the code row. Tapping an entry writes its text into
     * tv_mcode and closes the dropdown, so the label always shows the last entry chosen.
     */
    private void showListPopulWindow() {
        final List<String> list = new ArrayList<String>();
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(ll_mcode);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_mcode.setText(list.get(position));
                //设置完之后要消失
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }


    /**
     * Posts the replacement product through OkHttpHelper; the map params is the body that gets
     * sent, and the JSON string is used only for logging.
     */
    private void changeProxyProduct(String msmgguid, String type, String productCode, String productName, String productImage, String Goods_sign) {
        Map<String, String> params = new HashMap<>();
        params.put("msmgguid", msmgguid);
        params.put("source", type);
        params.put("goodsid", productCode);
        // Only PDD products send their goods sign; every other source sends an empty goodssign.
        if (type.equals("PDD")) {
            params.put("goodssign", Goods_sign);
        } else {
            params.put("goodssign", "");
        }
        params.put("goodsname", productName);
        params.put("imgurl", productImage);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForMSMGoodsChange---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForMSMGoodsChange", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                String result = o.getResult();
                // Only a result of "0" counts as success; any other result from a completed call
                // shows nothing and stays on this screen.
                if (result.equals("0")) {
                    ToastFactory.getToast(ProductActivity.this.mContext, "商品替换成功").show();
                    Intent intent = new Intent(ProductActivity.this.mContext, DailichanpinActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Runs for transport or HTTP failures reported by SpotsCallBack, not for a non-"0"
                // result.
                ToastFactory.getToast(ProductActivity.this.mContext, "商品替换失败").show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply with request code 111 and result code 222 carries a picked product; other
        // results are ignored.
        if (requestCode == 111 && resultCode == 222) {
            productCode = data.getStringExtra("productId");
            // The stored name has its spaces removed for the request, while the label shows the
            // name as received.
            productName = data.getStringExtra("productName").replace(" ", "");
            shopCode = data.getStringExtra("shopCode");
            nice_spinner.setText(data.getStringExtra("productName"));
            type = data.getStringExtra("type");
            productImage = data.getStringExtra("productImage");
            ll_pingtai.setVisibility(View.VISIBLE);
            // Same source-to-label mapping as in initData, so the platform row matches the product
            // just picked.
            if (type.equals("YD")) {
                ns_terrace.setText("云店");
            } else if (type.equals("ALI")) {
                ns_terrace.setText("淘宝/天猫");
            } else if (type.equals("PDD")) {
                ns_terrace.setText("拼多多");
            } else if (type.equals("JD")) {
                ns_terrace.setText("京东");
            }
        }
    }

    /**
     * 构建平台选择弹窗
     */
    public void state() {
        // A new full-screen window is built on each call. Its list rows come from nsterracelist,
        // and both a row tap and cancel close it.
        popupWindow = new PopupWindow(this);
        //设置显示视图
        View inflate = getLayoutInflater().inflate(R.layout.dialog_picker, null);
        ll_sell_item = inflate.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗属性
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(inflate);
        ll_sell = inflate.findViewById(R.id.ll_sell);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        RecyclerView wheel = (RecyclerView) inflate.findViewById(R.id.wheel);
        wheel.setLayoutManager(new LinearLayoutManager(this));
        niceAdapter = new NiceAdapter(this, nsterracelist);
        wheel.setAdapter(niceAdapter);
        niceAdapter.setOnItemClickListener(new NiceAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int position) {
                //选用平台
                ns_terrace.setText(nsterracelist.get(position));
                // Maps the chosen label to a category code: "0" for cloud shop, "2" for JD and "3"
                // for Pinduoduo. A label with no matching branch leaves category unchanged.
                if (nsterracelist.get(position).equals("云店")) {
                    category = "0";
                } else if (nsterracelist.get(position).equals("淘客")) {
                    category = "1";
                } else if (nsterracelist.get(position).equals("京东")) {
                    category = "2";
                } else if (nsterracelist.get(position).equals("拼多多")) {
                    category = "3";
                }
                // Changing the platform clears the product label, so submit modes that check it
                // require a product to be picked again.
                nice_spinner.setText("");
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
     * Posts the agency application; the request type comes from isbefore, and source drives both
     * the goodssign rule and the product code saved after success.
     */
    private void addProxyProduct(String proxyId, String province, String city, String area, String source, String productId, String productName, String productImage, String goods_sign) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("type", isbefore);
        params.put("proxyId", proxyId);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("source", source);
        params.put("productId", productId);
        // As in changeProxyProduct, a goods sign is sent only for PDD and is otherwise an empty
        // string.
        if (source.equals("PDD")) {
            params.put("goodssign", goods_sign);
        } else {
            params.put("goodssign", "");
        }
        params.put("productName", productName);
        params.put("productImage", productImage);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "addProxyProduct---" + new Gson().toJson(params));
        // SpotsCallBack parses the reply into Proxybena; its amount and order id decide where the
        // user goes next.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addProxyProduct", params, new SpotsCallBack<Proxybena>(mContext) {
            @Override
            public void onSuccess(Response response, Proxybena o) {
                // These static SQSPLi fields carry the order details to the payment screens, which
                // get only orderId, money and payWay through the intent.
                SQSPLi.pay_type = "4";
                SQSPLi.site = site;
                SQSPLi.shangpin = shangpin;
                SQSPLi.productCode = productCode;
                // For PDD the goods sign replaces the product id as the saved product code.
                if (source.equals("PDD")) {
                    SQSPLi.productCode = goods_sign;
                }
                SQSPLi.type = type;
                String amount = o.getAmount();
                // This is an exact text match. For example "0.00" opens PaySuccessActivity
                // directly, while "0" or "0.0" still opens PayActivity with that amount.
                if (amount.equals("0.00")) {
                    Intent intent = new Intent(ProductActivity.this, PaySuccessActivity.class);
                    intent.putExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductActivity.this, PayActivity.class);
                    intent.putExtra("orderId", o.getOrderId());
                    intent.putExtra("money", o.getAmount());
                    intent.putExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(ProductActivity.this.mContext, "申请失败").show();
            }
        });

    }

    /**
     * Runs on the worker thread. It fills the three aligned picker lists from the assets file and
     * then signals MSG_LOAD_SUCCESS, which sets isLoaded on the handler's thread.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "city.min.json");//获取assets目录下的json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
        // Each province adds exactly one entry to listProvince, options2Items and options3Items,
        // so index i means the same province in all three.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            listProvince.add(jsonBean.get(i).getName());
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getC().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city without a district array still adds an empty district list, so city
                // indices stay aligned between options2Items and options3Items.
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {//该城市对应地区所有数据
                        String areaName = jsonBean.get(i).getC().get(c).getD().get(d).getName();

                        city_AreaList.add(areaName);//添加该城市所有地区数据
                    }
                }
                /**
                 * 添加地区数据
                 */
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // This is sent even after a parse error in parseData, so the picker can still open with
        // whatever provinces were parsed, possibly none.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Builds a new three-column picker each time, seeded with the shared lists and the last chosen
     * indices.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Each column falls back to "" when its list is empty. For example, choosing (2,
                // 0, 5) gives the province name at 2, the city at options2Items[2][0] and the
                // district at options3Items[2][0][5].
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                // The three names are joined without separators, the same form the session prefill
                // uses for tv_area.
                tx = opt1tx + opt2tx + opt3tx;
                Log.i(TAG, "onOptionsSelect: " + "选择的是" + tx + "---" + opt1tx + "---" + opt2tx + "---" + opt3tx);
                // The indices are stored so the next showPickerView opens on the same entries
                // through setSelectOptions.
                op1 = options1;
                op2 = option2;
                op3 = options3;
                province = opt1tx;
                city = opt2tx;
                twon = opt3tx;
                tv_area.setText(tx);
            }
        })
                .setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(listProvince, options2Items, options3Items);//三级选择器
        // On the first opening op1, op2 and op3 are 0, so the picker starts at the first province,
        // its first city and first district.
        pvOptions.setSelectOptions(op1, op2, op3);//设置选择的三级单位
        pvOptions.show();
    }

    //解析数据 转成 Gson
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        // Entries parsed before an error are kept, so a broken file returns a partial or empty
        // list instead of throwing.
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is converted back to text and mapped by Gson onto
                // Jsontwobean, the nested province, city and district structure read by
                // initJsonData.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // mHandler has no branch for MSG_LOAD_FAILED, so this message has no visible effect.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created on the activity's thread, so messages sent from the worker thread are handled there
     * and isLoaded is written on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check makes repeated MSG_LOAD_DATA messages start at most one parse
                    // per activity instance.
                    if (thread == null) {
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
                    // From here on, taps on tv_area open the region picker.
                    isLoaded = true;

                    break;

            }
        }
    };

}
