/*
 * Lets a user pick a region and a product and apply to be the agent for that single product. When
 * the screen is built, the handler is sent MSG_LOAD_DATA. The handler starts one background thread
 * that parses city.min.json into three index-aligned lists: provinces, cities per province and
 * districts per city. When parsing ends, the thread posts MSG_LOAD_SUCCESS, and only after that
 * does a tap on the area field open the three-level picker. The product comes from SignActivity's
 * result or from a popup list, and submit sends the picker's names and the product fields to
 * applySingleProxy.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ForGetzjgooodsbean;
import com.lx.whsq.libean.ProxyPriceBean;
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
 * 单品代理
 */
public class ApplydanpinActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_submit,tv_area,nice_spinner,tv_cover,tv_out_of_pocket,ns_terrace,tv_fuwufei,tv_shifu,tv_tiaozhuan;

    private LinearLayout CuiNoData,ll_pingtai,lv_totle,lv_dibu,lv_chanpin,xian;
    /**
     * 接口数据
     */
    private String goodid, title, type, category, icon,tx;
    /**
     * Last picker positions; they start at 0,0,0 and are fed back to setSelectOptions so reopening
     * the picker shows the previous choice.
     */
    private int op1,op2,op3;

    /**
     * Province, city and district names from the last picker choice. Submit sends these, not the
     * text shown in tv_area.
     */
    private String province, city, twon;

    /**
     * Stays null until the first MSG_LOAD_DATA. After that it guards against starting a second
     * parse thread.
     */
    private Thread thread;
    /**
     * Belongs to this screen, not to the class. Set true on the main thread when
     * MSG_LOAD_SUCCESS arrives, and never reset to false here.
     */
    private boolean isLoaded = false;
    /**
     * Message codes handled by mHandler: LOAD_DATA starts parsing, LOAD_SUCCESS opens the area
     * picker, and LOAD_FAILED is posted by parseData when the JSON cannot be read.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private static final String TAG = "ProductActivity";
    //site活动地区 shangpin 商品 moeney 金额
    private String site,shangpin,moeney,state;
    /**
     * Picker data, kept index-aligned: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the districts of city c in that province. listProvince
     * holds the first-level labels given to the picker.
     */
    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
     /**
      * The four platform labels, filled in initEvent.
      */
     ArrayList<String> nsterracelist = new ArrayList<>();
    /**
     * Products returned by ForGetzjgooods. The popup builds its rows in this order, so a row
     * position indexes this list directly.
     */
    List<ForGetzjgooodsbean.DataListBean> listBeans = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applydanpin);
         tv_submit = (TextView) findViewById(R.id.tv_submit);
         tv_area= (TextView) findViewById(R.id.tv_area);
        nice_spinner= (TextView) findViewById(R.id.nice_spinner);
        tv_cover= (TextView) findViewById(R.id.tv_cover);
        tv_out_of_pocket= (TextView) findViewById(R.id.tv_out_of_pocket);
        ns_terrace= (TextView) findViewById(R.id.ns_terrace);
        ll_pingtai= (LinearLayout) findViewById(R.id.ll_pingtai);
        tv_fuwufei= (TextView) findViewById(R.id.tv_fuwufei);
        lv_totle= (LinearLayout) findViewById(R.id.lv_totle);
        CuiNoData= (LinearLayout) findViewById(R.id.CuiNoData);
        tv_shifu= (TextView) findViewById(R.id.tv_shifu);
        tv_tiaozhuan= (TextView) findViewById(R.id.tv_tiaozhuan);
        lv_dibu= (LinearLayout) findViewById(R.id.lv_dibu);
        lv_chanpin= (LinearLayout) findViewById(R.id.lv_chanpin);
        xian= (LinearLayout) findViewById(R.id.xian);
        // Parsing the region file is started here, not on the first tap. A tap on tv_area before
        // it finishes does nothing, because isLoaded is still false.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        ns_terrace.setOnClickListener(this);
        lv_chanpin.setOnClickListener(this);
        tv_tiaozhuan.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        nice_spinner.setOnClickListener(this);
        nsterracelist.add("云店");
        nsterracelist.add("淘宝/天猫");
        nsterracelist.add("京东");
        nsterracelist.add("拼多多");
    }

    @Override
    protected void initData() {
        setTopTitle("申请单品代理");
        getProxyPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nice_spinner://选择商品
                startActivityForResult(new Intent(this, SignActivity.class), 111);
                break;
            case R.id.tv_area://选择所在地区
                // Until the background parse has posted MSG_LOAD_SUCCESS, the option lists may be
                // incomplete, so the tap is ignored.
                if (isLoaded) {
                    Log.e("nihao","到这儿了");
                    showPickerView();
                }
                break;
            case R.id.tv_submit://提交
              // The labels are checked, not the fields. The product label is set both by the popup
              // and by onActivityResult, and the area label only by the picker.
              if ( StringUtil_li.isSpace(tv_area.getText().toString())){
                  showToast("请选择所在区域");
              }else if ( StringUtil_li.isSpace(nice_spinner.getText().toString())){
                  showToast("请选择商品");
              }else {
                  site=tv_area.getText().toString();
                  shangpin=nice_spinner.getText().toString();
                  // province, city and twon are filled only by the picker callback. type, goodid,
                  // title and icon are filled by whichever product path ran last.
                  applySingleProxy(province, city, twon, type,goodid , title,icon );
              }
                break;
            case R.id.tv_tiaozhuan://跳转FG
                startActivity(new Intent(mContext,MainActivity.class));
                break;
        }
    }

    private void showListPopulWindow() {
        /**
         * 显示商品的数据,所用的是ListPopulWindow控件：
         */
        ArrayList<String> list = new ArrayList<String>();
        // Titles are added in listBeans order, so the clicked position maps back to the same bean.
        for (int i = 0; i < listBeans.size(); i++) {
            list.add(listBeans.get(i).getTitle());
        }
        final ListPopupWindow listPopupWindow;
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, list));
        //锚点是商品数据下面的一条横线
        listPopupWindow.setAnchorView(xian);
        listPopupWindow.setModal(true);
        /**
         * 下面就是list的item的点击事件
         * i=0的时候就显示商品的第一个
         */
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nice_spinner.setText(list.get(position));
                icon = listBeans.get(position).getIcon();
                goodid = listBeans.get(position).getGoodid();
                title = listBeans.get(position).getTitle();
                type = listBeans.get(position).getType(); //0淘宝 1拼多多 2京东 3云店
                // If type is none of "0" to "3", category keeps whatever value it had before.
                if (type.equals("0"))
                    category = "ALI";
                else if (type.equals("1"))
                    category = "PDD";
                else if (type.equals("2"))
                    category = "JD";
                else if (type.equals("3"))
                    category = "YD";

                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }
    /**
     * 根据后台查询
     */
    private void getProxyPrice() {
        Map<String, String> EditProductParams = new HashMap<>();
        EditProductParams.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(EditProductParams));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getProxyPrice---" + new Gson().toJson(EditProductParams));

        // Sends only the session uid. The result type is ProxyPriceBean, and both callbacks leave
        // the screen unchanged.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getProxyPrice", EditProductParams, new SpotsCallBack<ProxyPriceBean>(mContext) {
            @Override
            public void onSuccess(Response response, ProxyPriceBean walletBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 单品代理 换数据
     */
    private void ForGetzjgooods() {
        Map<String, String> EditProductParams = new HashMap<>();
        EditProductParams.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(EditProductParams));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGetzjgooods---" + new Gson().toJson(EditProductParams));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGetzjgooods", EditProductParams, new SpotsCallBack<ForGetzjgooodsbean>(mContext) {
            @Override
            public void onSuccess(Response response, ForGetzjgooodsbean walletBean) {
                // Items are appended, so a repeated call keeps the earlier entries and adds the
                // new ones after them.
                listBeans.addAll(walletBean.getDataList());
                // An empty product list hides the form (lv_totle) and the bottom bar (lv_dibu) and
                // shows the no-data view instead.
                if (walletBean.getDataList().isEmpty()){
                    lv_dibu.setVisibility(View.GONE);
                    lv_totle.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 申请单品代理
     **/
    private void applySingleProxy(String province, String code, String area, String category, String productid, String productName,String proIcon) {
        Map<String, String> EditProductParams = new HashMap<>();
        EditProductParams.put("uid", SPTool.getSessionValue("uid"));
        // The rest of the map comes from the arguments. The city name arrives as "code", the
        // district as "area", and the platform code as "category".
        EditProductParams.put("Role", "20");
        EditProductParams.put("province", province);//省份名称
        EditProductParams.put("city", code);      //城市名称
        EditProductParams.put("area", area);        //区县名称
        EditProductParams.put("category", category);  //平台
        EditProductParams.put("productid", productid);//商品id
        EditProductParams.put("productName", productName);//商品名
        EditProductParams.put("productImage", proIcon);//商品图片

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(EditProductParams));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from SignActivity's request (111) that comes back with result code 222 is
        // taken. Other results, including a cancel, leave the current product as it is.
        if (requestCode == 111 && resultCode == 222) {
            goodid = data.getStringExtra("productId");      //	商品
            // Spaces are removed only from the stored title. The label on the next line shows the
            // name as received.
            title = data.getStringExtra("productName").replace(" ","");  //标题
            nice_spinner.setText(data.getStringExtra("productName"));
            type = data.getStringExtra("type");             //平台
            icon = data.getStringExtra("productImage");     //图片

            ll_pingtai.setVisibility(View.VISIBLE);
            // The platform row is shown for any result. Its label changes only for the four known
            // codes, so an unknown code leaves the previous text.
            if (type.equals("YD")){
                ns_terrace.setText("云店");
            }else if (type.equals("ALI")) {
                ns_terrace.setText("淘宝/天猫");
            }else if (type.equals("PDD")) {
                ns_terrace.setText("拼多多");
            }else if (type.equals("JD")) {
                ns_terrace.setText("京东");
            }
        }
    }
    /**
     * 地址选择器数据（省市区三级）
     */
    private void initJsonData() {//解析数据
       // This runs on the background thread. It reads the asset text and turns each JSON element
       // into a Jsontwobean.
       ArrayList<Jsontwobean> jsonBean = parseData(new GetJsonDataUtil().getJson(this,"city.min.json"));//用Gson 转成实体
       options1Items = jsonBean;
        // For each province, this builds its city list and a list of district lists, one per city
        // in the same order. For example, a province with cities X and Y, where Y has no district
        // data, adds [X, Y] to options2Items and [[…X's districts], []] to options3Items.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
           listProvince.add(jsonBean.get(i).getName());//省份名
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_Area = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c=0; c<jsonBean.get(i).getC().size(); c++){
                String cityName = jsonBean.get(i).getC().get(c).getName();
                CityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时该城市的地区列表为空
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int AreaCount = 0; AreaCount < jsonBean.get(i).getC().get(c).getD().size(); AreaCount++) {
                        String AreaName = jsonBean.get(i).getC().get(c).getD().get(AreaCount).getName();
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_Area.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_Area);
        }
        // Posted only after all three lists are filled. The handler then sets isLoaded on the main
        // thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity. Field
     * initialisers run during construction, so both cases run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                // MSG_LOAD_DATA can arrive more than once, but only one parse thread is ever
                // created per activity instance.
                if (thread == null ){//如果已创建就不再重新创建子线程了
                   thread = new Thread(new Runnable() {
                       @Override
                       public void run() {//子线程中解析省市区数据
                           initJsonData();
                       }
                   });
                   thread.start();
                }
                break;
                case MSG_LOAD_SUCCESS :
                   isLoaded = true;
                   break;
            }
        }
    };
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplydanpinActivity.this, new OnOptionsSelectListener() {
           @Override
           public void onOptionsSelect(int options1, int options2, int options3, View v) {
               //返回的分别是三个级别的选中位置
                String s1 = "";
                String s2 = "";
                String s3 = "";
                // Each level is read only when its list is non-empty. A level without entries
                // contributes "".
                if (options1Items.size() > 0) {
                    s1 = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    s2 = options2Items.get(options1).get(options2);
                }
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    s3 = options3Items.get(options1).get(options2).get(options3);
                }
                // The names are joined with no separator. For example, "A" + "B" + "" gives "AB"
                // for a city with no districts.
                tx = s1 + s2 + s3;
                Log.i(TAG, "onOptionsSelect: 选择的是" + tx+"---"+s1+"---"+s2+"---"+s3);
                op1 = options1;
                op2 = options2;
                op3 = options3;
                province = s1;//省份名称
                city = s2;//城市名称
                twon = s3;//区县名称
                tv_area.setText(tx);
           }
        })

        .setTitleText("请选择地区")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
         .build();

         // These are the same lists filled in initJsonData, passed as labels for the three
         // columns.
         pvOptions.setPicker(listProvince, options2Items, options3Items);//三级选择器
         pvOptions.setSelectOptions(op1, op2, op3);//设置默认选中项
         pvOptions.show();
    }
/**
 * Runs on the parse thread. If the JSON fails to parse, it returns the entries converted before
 * the error and posts MSG_LOAD_FAILED.
 */
public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
    ArrayList<Jsontwobean> detail = new ArrayList<>();
    try {
        JSONArray data = new JSONArray(result);
        Gson gson = new Gson();
        for (int i = 0; i < data.length(); i++) {
            Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(),Jsontwobean.class);
            detail.add(entity);
        }
    } catch (Exception e) {
        e.printStackTrace();
        mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
    }
    return detail;
}
}
