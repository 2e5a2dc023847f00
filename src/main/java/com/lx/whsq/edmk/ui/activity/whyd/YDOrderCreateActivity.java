/*
 * Runs the order confirmation screen for YD goods, bought either from the cart or as a single
 * item. Loading is one chained sequence. The user profile first sets the two voucher balances,
 * then the cart lines or the item detail fill the list. initOrderData then sums prices and builds
 * the per-factory freight and order payloads, the default address is fetched, and freight is
 * priced for that address. The two voucher checkboxes and showOrderTotal share the amount fields
 * (xfqUse, zsqUse, cutTongBan, totalPayMoney), so each toggle recomputes its amount and redraws
 * the totals. Paying posts the order and opens a pay or success screen depending on the returned
 * amount.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.set.AddressActivity;
import com.lx.whsq.edmk.ui.adapter.whyd.YDOrderCreateListAdapter;
import com.lx.whsq.edmk.ui.bean.me.AddressDefaultBean;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDDetailBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDFreightBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDOrderCreateBean;
import com.lx.whsq.edmk.ui.entity.Address;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Clicks on the two address rows and the pay button go through onClick, while checkbox changes are
 * handled by lambdas set in initEvent.
 */
public class YDOrderCreateActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "YDOrderCreateActivity";

    private LinearLayout ll_addr_box,ll_addr_add;
    private TextView tv_addr_info,tv_addr_name,tv_addr_phone;
    /**
     * Id of the chosen delivery address; it stays empty until the default address or the address
     * picker supplies one, and the pay button will not proceed while it is empty.
     */
    private String addrId = "";
    private RecyclerView rv_item;
    private YDOrderCreateListAdapter adapter;
    private CheckBox chk_dm;
    private EditText et_dmPhone;
    /**
     * Mirrors chk_dm; when true, the buy-for phone must be filled, valid and different from the
     * user's own before ordering.
     */
    private boolean isDM = false;
    private EditText et_fapiao;
    private LinearLayout ll_show_xfq,ll_show_zsq;

    private RelativeLayout rl_use_xfq;
    private CheckBox chk_xfq;
    private TextView tv_xfq_have,tv_xfq_use;
    private boolean isUseXFQ = false;
    /**
     * Balance loaded from the profile and the part applied to this order; xfqUse is zero whenever
     * chk_xfq is unchecked.
     */
    private double xfqHave = 0,xfqUse = 0;
    private RelativeLayout rl_use_zsq;
    private CheckBox chk_zsq;
    private TextView tv_zsq_have,tv_zsq_use;
    private boolean isUseZSQ = false;
    /**
     * Balance and applied amount for zsq; cutTongBan is the tong ban consumed by the applied zsq
     * amount and is subtracted from the displayed tong ban return.
     */
    private double zsqHave = 0,zsqUse = 0,cutTongBan = 0;

    private TextView tv_total_oriPrice,tv_total_price,tv_total_coupon,tv_total_freight,tv_total_pay_money;
    private TextView tv_totalPayMoney,tv_totalTongBan;
    private EditText et_remark;
    private Button btn_toPay;

    /**
     * Picks the data source: cartIds is used in cart mode, while ydId, skuId and buyNum are used
     * for a single item.
     */
    private boolean isCart = false;
    private String cartIds = "";
    private String ydId = "",skuId = "";
    private int buyNum = 0;

    /**
     * Factory groups shown by the adapter; in single-item mode this holds one group with one goods
     * line.
     */
    private final List<YDCartListBean.CartItem> list = new ArrayList<>();
    /**
     * One map per factory with factoryId and summed quantity, sent as a JSON string to the freight
     * request.
     */
    List<Map<String,Object>> list_freight = new ArrayList<>();
    /**
     * Running totals summed by initOrderData; totalPayMoney is overwritten in showOrderTotal as
     * price plus freight.
     */
    private double totalOriPrice = 0,totalPrice = 0,totalFreight = 0,totalCoupon = 0,totalPayMoney = 0,totalTongBan = 0;
    private double totalBuyNum = 0;
    /**
     * Per-factory order payload (factoryId, freight, goodsList), serialized into the create-order
     * request.
     */
    private final List<Map<String,Object>> factoryList = new ArrayList<>();

    /**
     * Filled from the profile response; its phone is compared against the buy-for phone before
     * ordering.
     */
    private final User user = new User();

    private Intent intent;

    /**
     * Opens the address picker and receives the chosen address.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_yd_order_create);
        setTopPrimaryColor(102);
        ll_addr_box = findViewById(R.id.ll_addr_box);
        ll_addr_add = findViewById(R.id.ll_addr_add);
        tv_addr_info = findViewById(R.id.tv_addr_info);
        tv_addr_name = findViewById(R.id.tv_addr_name);
        tv_addr_phone = findViewById(R.id.tv_addr_phone);

        rv_item = findViewById(R.id.rv_item);
        chk_dm = findViewById(R.id.chk_dm);
        et_dmPhone = findViewById(R.id.et_dmPhone);
        et_fapiao = findViewById(R.id.et_fapiao);
        ll_show_xfq = findViewById(R.id.ll_show_xfq);
        rl_use_xfq = findViewById(R.id.rl_use_xfq);
        chk_xfq = findViewById(R.id.chk_xfq);
        tv_xfq_have = findViewById(R.id.tv_xfq_have);
        tv_xfq_use = findViewById(R.id.tv_xfq_use);
        ll_show_zsq = findViewById(R.id.ll_show_zsq);
        rl_use_zsq = findViewById(R.id.rl_use_zsq);
        chk_zsq = findViewById(R.id.chk_zsq);
        tv_zsq_have = findViewById(R.id.tv_zsq_have);
        tv_zsq_use = findViewById(R.id.tv_zsq_use);

        tv_total_oriPrice = findViewById(R.id.tv_total_oriPrice);
        tv_total_freight = findViewById(R.id.tv_total_freight);
        tv_total_coupon = findViewById(R.id.tv_total_coupon);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_total_pay_money = findViewById(R.id.tv_total_pay_money);

        et_remark = findViewById(R.id.et_remark);
        tv_totalPayMoney = findViewById(R.id.tv_totalPayMoney);
        tv_totalTongBan = findViewById(R.id.tv_totalTongBan);
        btn_toPay = findViewById(R.id.btn_toPay);

        // Registered during setup because the androidx result API requires registration before the
        // activity starts. On RESULT_OK the picker's extras replace the shown address, and an
        // empty id switches back to the add prompt. Freight is then re-requested for the new
        // addrId using the already-built list_freight.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                addrId = data.getStringExtra("id");
                if (TextUtils.isEmpty(addrId)) {
                    ll_addr_box.setVisibility(View.GONE);
                    ll_addr_add.setVisibility(View.VISIBLE);
                } else {
                    ll_addr_box.setVisibility(View.VISIBLE);
                    ll_addr_add.setVisibility(View.GONE);
                }
                tv_addr_name.setText(data.getStringExtra("name"));
                tv_addr_phone.setText(data.getStringExtra("phone"));
                tv_addr_info.setText(data.getStringExtra("address"));
                getTotalFreight(new Gson().toJson(list_freight));
            }
        });
    }

    @Override
    protected void initEvent() {
		ll_addr_box.setOnClickListener(this);
        ll_addr_add.setOnClickListener(this);
        btn_toPay.setOnClickListener(this);
        chk_dm.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                isDM = true;
                // Checking clears the phone field each time it is shown; unchecking only hides it,
                // so any typed text stays in the field.
                et_dmPhone.setVisibility(View.VISIBLE);
                et_dmPhone.setText("");
            }else{
                isDM = false;
                et_dmPhone.setVisibility(View.GONE);
            }
        });
        //消费券使用
        chk_xfq.setOnCheckedChangeListener((compoundButton, b) -> {
        	// Re-enabled on every toggle; only the branch where the balance covers the whole total
        	// disables it again.
        	chk_zsq.setEnabled(true);
            if(b){
                isUseXFQ = true;
                rl_use_xfq.setVisibility(View.VISIBLE);
                // With zsq already applied, xfq covers at most what zsq leaves. For example, a
                // total of 100, zsqUse of 60 and a balance of 150 give min(150, 40) = 40.
                if (zsqUse > 0) {
                    xfqUse = Math.min(xfqHave, totalPayMoney - zsqUse);
                } else {
                    // Without zsq, a balance above the total is capped at the total and chk_zsq is
                    // disabled, because nothing is left to discount. For example, a total of 100
                    // and a balance of 150 give xfqUse 100.
                    if (xfqHave > totalPayMoney) {
                        xfqUse = totalPayMoney;
                        chk_zsq.setEnabled(false);
                    } else {
                        xfqUse = xfqHave;
                    }
                }
            }else{
                isUseXFQ = false;
                rl_use_xfq.setVisibility(View.GONE);
                xfqUse = 0;
            }
            tv_xfq_use.setText(MessageFormat.format("-¥{0}", String.format(Locale.US, "%.2f", xfqUse)));

            showOrderTotal();
        });
        chk_zsq.setOnCheckedChangeListener((compoundButton, b) -> {
        	// Re-enables the other box on every toggle, undoing a disable left by the xfq
        	// full-cover case.
        	chk_xfq.setEnabled(true);
            if(b){
                // zsq must be applied before xfq. If xfq is in use, the box is unchecked again,
                // which re-enters this listener with b false and zeroes the zsq state before this
                // call returns.
                if (xfqUse > 0) {
                    chk_zsq.setChecked(false);
                    ToastUtils.show(mContext,"请取消勾选平台消费券，优先使用专品消费券后再使用平台消费券！");
                    return;
                }
                // Recomputed from zero on every check. Every ten tong ban unlock one discount: a
                // 200 block costs six tens, and each 30 block costs one ten. thirtyNum counts the
                // 30 blocks in what is left of the balance after removing the 200 blocks.
                zsqUse = 0;
                cutTongBan = 0;
                int tenNum = (int) (totalTongBan / 10);
                int twoHundredNum = (int) (zsqHave / 200);
                int thirtyNum = (int) ((zsqHave - twoHundredNum * 200) / 30);
                LogUtils.i(MessageFormat.format("tenNum={0},twoHundredNum={1},thirtyNum={2}",tenNum,twoHundredNum,thirtyNum));
                // At most one 200 block is applied, even when the balance holds several.
                if (twoHundredNum > 0) {
                    if (tenNum >= 6) {
                        zsqUse = 200;
                        cutTongBan = 6 * 10.00;
                        tenNum -= 6;
                    }
                }
                // Trace: tong ban 95 gives tenNum 9, and balance 290 gives twoHundredNum 1 and
                // thirtyNum 3. The 200 block uses six tens (tenNum becomes 3, cut 60), then min(3,
                // 3) thirty blocks add 90, so zsqUse is 290 and cutTongBan is 90. With tong ban 45
                // and balance 260, tenNum 4 is too few for the 200 block, so thirtyNum 2 gives
                // zsqUse 60 and a cut of 20.
                if (thirtyNum > 0 && tenNum > 0) {
                    if (thirtyNum >= tenNum) {
                        zsqUse += tenNum * 30;
                        cutTongBan += tenNum * 10;
                    } else {
                        zsqUse += thirtyNum * 30;
                        cutTongBan += thirtyNum * 10;
                    }
                }
                // If no block fit, unchecking re-enters the listener with b false, which zeroes
                // the state and redraws; this call then returns without setting the label.
                if (zsqUse > 0) {
                    isUseZSQ = true;
                    rl_use_zsq.setVisibility(View.VISIBLE);
                } else {
                    chk_zsq.setChecked(false);
                    ToastUtils.show(mContext,"本订单金额或所含铜板无法使用专品消费券");
                    return;
                }
            }else{
                isUseZSQ = false;
                rl_use_zsq.setVisibility(View.GONE);
                zsqUse = 0;
                cutTongBan = 0;
            }
            tv_zsq_use.setText(MessageFormat.format("-¥{0}", String.format(Locale.US, "%.2f", zsqUse)));
            showOrderTotal();
            LogUtils.i("zsq_checkbox走着了");
        });

        // The adapter is bound to list once; later fetches change list in place and notify the
        // adapter.
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YDOrderCreateListAdapter(mContext,list);
        rv_item.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        topTitle.setText("确认订单");
        // Loading starts with the profile; item loading waits for the voucher balances, because
        // getDetail reads zsqHave.
        getUserInfo();
    }

    @Override
    protected void onResume() {
        // Only defers to the base class; data loads once from initData, not on each resume.
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both address rows open the picker; the result is handled by the launcher callback.
        if (id == R.id.ll_addr_box || id == R.id.ll_addr_add) {
            intent = new Intent(mContext, AddressActivity.class);
            launcher.launch(intent);
        } else if (id == R.id.btn_toPay) {
            // Checks run in order: address first, then, only in buy-for mode, a non-empty phone, a
            // valid phone, and a phone different from the user's own.
            if (TextUtils.isEmpty(addrId)) {
                ToastUtils.show(mContext,"请选择收货地址");
                return;
            }
            if (isDM) {
                if (TextUtils.isEmpty(et_dmPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext,"请填写要代买的手机号!");
                    return;
                } else if (!StringUtils.isPhone(et_dmPhone.getText().toString().trim())) {
                    ToastUtils.show(mContext,"请正确填写要代买的手机号!");
                    return;
                } else if (user != null){
                    if(user.getPhone().equals(et_dmPhone.getText().toString().trim())){
                        ToastUtils.show(mContext,"您无需给自己代买!");
                        return;
                    }
                }
            }
            toOrderCreate();
        }
    }

    /**
     * Posts the uid to the profile endpoint. On success it copies profile fields into user, stores
     * them as JSON under userInfo, parses both voucher balances and continues with doInit. The
     * error callback does nothing, so loading stops there.
     */
    private void getUserInfo() {
        Map<String,Object> map;
        map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));

        RequestBody body;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUserInfo+ "---" +new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean res) {
                user.setIcon(res.getUserIcon());//用户头像
                user.setNickName(res.getNickName());//用户昵称
                user.setPhone(res.getPhone());//用户手机号
                user.setProvince(res.getProvince());//省
                user.setCity(res.getCity());//市
                user.setDistrict(res.getDistrict());//区或县
                user.setIsBindWX(res.getThirdBind().getWechat());
                user.setIsBindQQ(res.getThirdBind().getQq());

                //用户信息保存本地
                SPUtils.put("userInfo",new Gson().toJson(user));

                // Balances arrive as strings; Double.parseDouble throws on a non-numeric value.
                xfqHave = Double.parseDouble(res.getBonus().getXfq());
                zsqHave = Double.parseDouble(res.getBonus().getZsq());

                doInit();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Shows each balance only when it is positive, then picks the data source from the launching
     * intent's extras.
     */
    private void doInit() {
        //初始化消费券，铜板券显示
        if (xfqHave > 0) {
            tv_xfq_have.setText(MessageFormat.format("{0}",xfqHave));
        }
        if (zsqHave > 0) {
            tv_zsq_have.setText(MessageFormat.format("{0}",zsqHave));
        }

        //购物车进入
        isCart = getIntent().getBooleanExtra("isCart",false);
        if (isCart) {
            cartIds = getIntent().getStringExtra("cartIds");
            getCardList();
        } else {
            ydId = getIntent().getStringExtra("ydId");
            skuId = getIntent().getStringExtra("skuId");
            // buyNum falls back to 1 when the extra is absent.
            buyNum = getIntent().getIntExtra("buyNum",1);
            getDetail();
        }
    }

    /**
     * 初始化默认地址
     */
    private void getDefaultAddr() {
        // Requests the user's default address. On result 0 it fills the address box when the id is
        // non-empty, then prices freight either way, so freight is requested even with an empty
        // addrId.
        Map<String,Object> map;
        map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));

        RequestBody body;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        LogUtils.i(APIUrls.ForAddressGetDefault+ "---" +new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressGetDefault, map, new SpotsCallBack<AddressDefaultBean>(mContext) {
            @Override
            public void onSuccess(Response response, AddressDefaultBean res) {
                if (res.getResult().equals("0")) {
                    Address obj = res.getAddress();

                    addrId = obj.getId();
                    if (!TextUtils.isEmpty(addrId)) {
                        ll_addr_add.setVisibility(View.GONE);
                        ll_addr_box.setVisibility(View.VISIBLE);
                        tv_addr_info.setText(MessageFormat.format("{0}{1}{2}{3}",obj.getProvince(),obj.getCity(),obj.getDistrict(),obj.getDetail()));
                        tv_addr_name.setText(obj.getName());
                        tv_addr_phone.setText(obj.getPhone());
                    }
                    getTotalFreight(new Gson().toJson(list_freight));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 单品信息
     */
    private void getDetail() {
        // Fetches one item by ydId and skuId and wraps it as a single-factory, single-goods cart
        // group, so the cart adapter and initOrderData handle both entry paths the same way.
        Map<String,Object> map = new HashMap<>();
        map.put("ydId",ydId);
        map.put("skuId",skuId);
        LogUtils.i(APIUrls.ForYDDetail + "---" +new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDDetail, map, new SpotsCallBack<YDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDDetailBean res) {
                if (res.getResult().equals("0")) {
                    YDCartListBean.CartItem item = new YDCartListBean.CartItem();
                    item.setFactory(res.getData().getFactory());

                    YDCartListBean.CartItem.GoodsItem item_g = new YDCartListBean.CartItem.GoodsItem();
                    item_g.setGoodsId(ydId);
                    item_g.setGoodsName(res.getData().getGoodsName());
                    item_g.setNum(buyNum);
                    item_g.setZone(res.getData().getZone());
                    item_g.setIsLimit(res.getData().getIsLimit());
                    // An empty cartId marks the line as not from the cart; in this mode
                    // initOrderData sends skuId instead.
                    item_g.setCartId("");

                    List<YDDetailBean.SkuList> skuList = new ArrayList<>();
                    if (res.getData().getSkuList() != null) {
                        skuList.addAll(res.getData().getSkuList());
                    }
                    // Price, tong ban, coupon, stock and spec come from the first SKU only; with
                    // no SKUs those fields stay unset.
                    if (!skuList.isEmpty()) {
                        item_g.setGoodsImage(res.getData().getGoodsImage());
                        item_g.setOriPrice(skuList.get(0).getOriPrice());
                        item_g.setPrice(skuList.get(0).getPrice());
                        item_g.setTongBan(skuList.get(0).getTongBan());
                        item_g.setCoupon(skuList.get(0).getCoupon());
                        item_g.setStock(skuList.get(0).getStock());
                        // info is a JSON array of spec entries. Their values are joined with
                        // commas and the trailing comma is cut, so values red and XL give
                        // 规格:red,XL.
                        List<YDDetailBean.SpecInfo> specInfo = JSON.parseArray(skuList.get(0).getInfo(), YDDetailBean.SpecInfo.class);
                        StringBuilder sb = new StringBuilder();
                        sb.append("规格:");
                        for (YDDetailBean.SpecInfo specInfo_item : specInfo) {
                            sb.append(specInfo_item.getValue());
                            sb.append(",");
                        }
                        String specStr = new StringBuilder(sb.substring(0, sb.length() - 1)).toString();
                        item_g.setSpecInfo(specStr);
                    }

                    List<YDCartListBean.CartItem.GoodsItem> goodsItems = new ArrayList<>();
                    goodsItems.add(item_g);
                    item.setGoodsList(goodsItems);
                    list.clear();
                    list.add(item);
                    adapter.notifyDataSetChanged();

                    //如果账户拥有专品消费券，并且该单品是专品，则显示专品消费券设置框
                    if (zsqHave >= 30 && "6".equals(res.getData().getZone())) {
                        ll_show_zsq.setVisibility(View.VISIBLE);
                    }

                    initOrderData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取购物车单品列表
     */
    private void getCardList() {
        // Loads the selected cart lines by uid and cart id string; a null data list leaves the
        // screen empty and skips order setup.
        Map<String,Object> map;
        map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));
        map.put("cartId",cartIds);

        RequestBody body;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDCartList+ "---" +new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDCartList, map, new SpotsCallBack<YDCartListBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDCartListBean res) {
                if (res.getDataList() != null) {
                    list.clear();
                    list.addAll(res.getDataList());
                    adapter.notifyDataSetChanged();
                    initOrderData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 计算运费
     * @param factoryList_json 各厂家商品数量的 JSON
     */
    private void getTotalFreight(String factoryList_json) {
        Map<String,Object> map = new HashMap<>();
        map.put("addressId",addrId);
        // The factory list is sent as a JSON string value inside the map, not as a nested object.
        map.put("factoryList",factoryList_json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDGetFreight + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDGetFreight, map, new SpotsCallBack<YDFreightBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDFreightBean res) {
                if (res.getResult().equals("0")) {
                    // The returned freight replaces the old value, and the totals are redrawn
                    // before any voucher is re-applied.
                    totalFreight = res.getFreight();
                    showOrderTotal();
                    // Re-apply xfq against the new total so its amount follows the freight.
                    if (isUseXFQ) {
                        // Unchecking first zeroes xfqUse, so the recheck computes from the new
                        // totalPayMoney instead of keeping the old amount.
                        chk_xfq.setChecked(false);
                        chk_xfq.setChecked(true);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //初始化订单数据
    private void initOrderData() {
        // Walks every factory group and goods line once. Each line adds price times quantity to
        // the totals, per-factory quantities go into list_freight, and goods entries go into
        // factoryList. Nothing is cleared first, so each call adds onto the totals and lists left
        // by earlier calls.
        for (YDCartListBean.CartItem item : list) {
            Map<String,Object> mapParent = new HashMap<>();
            List<Map<String,Object>> listChild = new ArrayList<>();

            mapParent.put("factoryId",item.getFactory().getId());
            //计算运费
            Map<String,Object> mapFreight = new HashMap<>();
            mapFreight.put("factoryId",item.getFactory().getId());
            int num = 0;
            for (YDCartListBean.CartItem.GoodsItem gItem : item.getGoodsList()) {
                //商品单价(原价，售价)
                totalOriPrice += Double.parseDouble(gItem.getOriPrice()) * gItem.getNum();
                totalPrice += Double.parseDouble(gItem.getPrice()) * gItem.getNum();
                totalCoupon += Double.parseDouble(gItem.getCoupon()) * gItem.getNum();
                //商品铜板相加
                totalTongBan += Double.parseDouble(gItem.getTongBan()) * gItem.getNum();
                totalBuyNum += gItem.getNum();
                //计算运费商品数量累加
                num += gItem.getNum();
                //导入购买商品
                Map<String,Object> map1 = new HashMap<>();
                map1.put("ydId",gItem.getGoodsId());
                // A cart line carries its cartId, while a single item carries the screen's skuId.
                if (isCart) {
                    map1.put("cartId",gItem.getCartId());
                } else {
                    map1.put("skuId",skuId);
                }
                map1.put("num",gItem.getNum());
                listChild.add(map1);
            }
            //计算运费
            mapFreight.put("num",num);
            list_freight.add(mapFreight);

            mapParent.put("freight","30");
            mapParent.put("goodsList",listChild);
            factoryList.add(mapParent);

        }

        //显示平台消费券设置框
        if (xfqHave > 0) {
            ll_show_xfq.setVisibility(View.VISIBLE);
        }

        showOrderTotal();

        // With no factory groups there is nothing to ship, so the address and freight requests are
        // skipped.
        if (!list_freight.isEmpty()) {
            //获取默认地址
            getDefaultAddr();
        }
    }

    //显示订单汇总
    private void showOrderTotal() {
        //商品原价
        tv_total_oriPrice.setText(MessageFormat.format("¥{0}",String.format("%.2f",totalOriPrice)));
        //商品优惠金额
        tv_total_coupon.setText(MessageFormat.format("¥{0}", String.format("%.2f",totalCoupon)));
        //商品金额
        tv_total_price.setText(MessageFormat.format("¥{0}", String.format("%.2f",totalPrice)));
        //商品运费
        tv_total_freight.setText(MessageFormat.format("¥{0}", String.format("%.2f",totalFreight)));
        //订单总金额 = 商品金额 + 商品运费
        totalPayMoney = totalPrice + totalFreight;
        tv_total_pay_money.setText(String.format("%.2f",totalPayMoney));
        //实付
        double payMoney = totalPayMoney;
        // Example: a price of 250 plus freight of 12 gives 262. Applying xfq 40 and zsq 60 leaves
        // 162 to pay, and a tong ban total of 95 minus a cut of 60 shows 35.
        if (xfqUse + zsqUse > 0) {
            payMoney = totalPayMoney - xfqUse - zsqUse;
        }
        tv_totalPayMoney.setText(String.format("%.2f",payMoney));
        //消费返铜
        tv_totalTongBan.setText(String.format("%.2f",totalTongBan - cutTongBan));
    }

    /**
     * 创建订单
     */
    private void toOrderCreate() {
        // Buy-for phone, invoice and remark are sent as trimmed text; the phone field's text is
        // sent even when buy-for is off.
        String dmPhone = et_dmPhone.getText().toString().trim();
        String invoice = et_fapiao.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        
        Map<String,Object> map;
        map = new HashMap<>();
        map.put("uid",SPUtils.get("uid"));

        // Boolean flags are sent as the strings 1 and 0.
        map.put("isCart",isCart?"1":"0");
        map.put("addrId",addrId);
        map.put("isDM",!isDM?"0":"1");
        map.put("dmPhone",dmPhone);
        map.put("invoice",invoice);
        map.put("remark",remark);
        map.put("factoryList",new Gson().toJson(factoryList));
        // Voucher amounts are sent as strings, or 0 when the box is unchecked.
        if (isUseXFQ) {
            map.put("xfq","" + xfqUse);
        } else {
            map.put("xfq","0");
        }
        if (isUseZSQ) {
            map.put("zsq","" + zsqUse);
        } else {
            map.put("zsq","0");
        }

        RequestBody body;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForYDOrderCreate+ "---" +new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDOrderCreate, map, new SpotsCallBack<YDOrderCreateBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDOrderCreateBean res) {
                // A positive amount owed opens PayActivity with the amount and order id; otherwise
                // the success screen opens directly. Both carry the YD payWay code.
                if (res.getMoney() > 0) {
                    intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("money",String.valueOf(res.getMoney()));
                    intent.putExtra("orderId",res.getOrderId());
                } else {
                    intent = new Intent(mContext, PaySuccessActivity.class);
                }
                intent.putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
