/*
 * Builds the order-confirmation screen from either the selected cart entries or a single product,
 * shows coupon options and totals, and submits the order. Loading runs as a chain of requests:
 * cartList or cloudProductDetail fills the shared list, initOrderData sums the totals and builds
 * the shop maps, confirmOrderInfo fills the default address, and getFreight adds freight and
 * voucher amounts. Picking an address reruns getFreight. The coupon checkboxes change the shared
 * use amounts, and each change calls showOrderTotal to redraw the totals. The pay button checks
 * the address and help-buy phone, then posts buyCommodity and opens either the success screen or
 * the payment screen.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.edmk.ui.adapter.whyd.YDOrderCreateListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDCartListBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDDetailBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDFreightBean;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.liactivity.ShippingActivity;
import com.lx.whsq.libean.Oederokbean;
import com.lx.whsq.libean.OrderOKbean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//确认订单
public class OrderOKActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "OrderOKActivity"; // log tag

    private RecyclerView rv_item;
    /**
     * ll_addr_box shows a chosen address and ll_addr_add shows the prompt to add one; each address
     * update makes exactly one of them visible.
     */
    private LinearLayout ll_addr_box, ll_addr_add;
    private TextView tv_addr_info, tv_addr_name, tv_addr_phone;
    private CheckBox chk_helpBuy;//代买选择器
    private CheckBox chk_bpq;//爆品券选择器
    private CheckBox chk_xfq;//消费券选择器
    private CheckBox chk_zsq;//赠送券选择器
    private EditText et_helpBuy_phone;//代买手机号
    private EditText et_fapiao;//发票
    private EditText et_remark;//用户留言

    private LinearLayout ll_show_bpq, ll_use_bpq, ll_show_xfq, ll_show_zsq;
    private RelativeLayout rl_use_xfq, rl_use_zsq;
    private TextView tv_bpq_have, tv_bpq_use, tv_bpq_fee;//本次需要消费爆品积分
    private TextView tv_xfq_have, tv_xfq_use, tv_zsq_have, tv_zsq_use;//使用消费券

    private TextView tv_total_oriPrice, tv_total_price, tv_total_freight, tv_total_coupon;//总计行
    private TextView tv_totalPTFL, tv_totalPrice;//总计行

    private Button btn_toPay;

    /**
     * Empty means no address is known yet; the pay button refuses to continue while it is empty.
     * Set by getDefaultAddr or by the address picker result.
     */
    private String addrId = "";
    private boolean isHelpBuy = false;//是否代买
    private boolean isUseBPQ = false;//是否使用爆品券
    /**
     * Balances read from session values in initData; each caps or gates how much of that coupon
     * can be applied.
     */
    private double bpqHave = 0d;
    private double bpqUse = 0d;//本次消费爆品积分
    private double bpqFee = 0d;//本次需要消费爆品积分
    private boolean isUseXFQ = false;//是否使用消费券
    private double xfqHave = 0d;
    private double xfqUse = 0d;//使用消费券
    private boolean isUseZSQ = false;//是否使用赠送券
    private double zsqHave = 0d;
    private double zsqUse = 0d;//使用赠送券

    private boolean isCart = false; //true-购物车，false-详情页
    private String cartIds = "";//购物车的id组
    private String ydId = "";//详情页的id
    private String skuId = "";//详情页的skuId
    private int buyNum = 0;//详情页商品的购买数量

    /**
     * Shop groups shown by the adapter; getDetail and getCardList clear and refill this same
     * instance, so the adapter must be bound to it before data arrives.
     */
    private List<YDCartListBean.CartItem> list = new ArrayList<>();
    private YDOrderCreateListAdapter adapter;
    /**
     * One map per shop holding shopId and the summed item count, filled by initOrderData and sent
     * as JSON to getFreight.
     */
    List<Map<String, Object>> list_freight = new ArrayList<>();//运费计算用

    /**
     * Running sums built by initOrderData from unit price times count over every product;
     * showOrderTotal and the coupon listeners read them.
     */
    private double totalOriPrice = 0d;
    private double totalPrice = 0d;
    private double totalFreight = 0d;
    private double totalDJQ = 0d;//当前用的代金券金额
    private double totalCoupon = 0d;
    private double totalPTFL = 0d;//现金分利
    private double totalBuyNum = 0d;

    /**
     * One map per shop with shopId, a fixed freight value and its productList; serialized to JSON
     * as the shopList parameter of buyCommodity.
     */
    private List<Map<String, Object>> shopList = new ArrayList<>();
    private ActionDialog dialogDJQTips;

    Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the order layout into the base container and binds every view field used by the
        // listeners and request callbacks.
        setContainer(R.layout.orderok_activity);
        setTopPrimaryColor(102);

        ll_addr_box = (LinearLayout) findViewById(R.id.ll_addr_box);
        ll_addr_add = (LinearLayout) findViewById(R.id.ll_addr_add);
        tv_addr_info = (TextView) findViewById(R.id.tv_addr_info);
        tv_addr_name = (TextView) findViewById(R.id.tv_addr_name);
        tv_addr_phone = (TextView) findViewById(R.id.tv_addr_phone);
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        chk_helpBuy = (CheckBox) findViewById(R.id.chk_helpBuy);
        et_helpBuy_phone = (EditText) findViewById(R.id.et_helpBuy_phone);
        et_fapiao = (EditText) findViewById(R.id.et_fapiao);
        ll_show_bpq = (LinearLayout) findViewById(R.id.ll_show_bpq);
        ll_use_bpq = (LinearLayout) findViewById(R.id.ll_use_bpq);
        chk_bpq = (CheckBox) findViewById(R.id.chk_bpq);
        tv_bpq_have = (TextView) findViewById(R.id.tv_bpq_have);
        tv_bpq_use = (TextView) findViewById(R.id.tv_bpq_use);
        tv_bpq_fee = (TextView) findViewById(R.id.tv_bpq_fee);
        ll_show_xfq = (LinearLayout) findViewById(R.id.ll_show_xfq);
        rl_use_xfq = (RelativeLayout) findViewById(R.id.rl_use_xfq);
        chk_xfq = (CheckBox) findViewById(R.id.chk_xfq);
        tv_xfq_have = (TextView) findViewById(R.id.tv_xfq_have);
        tv_xfq_use = (TextView) findViewById(R.id.tv_xfq_use);
        ll_show_zsq = (LinearLayout) findViewById(R.id.ll_show_zsq);
        rl_use_zsq = (RelativeLayout) findViewById(R.id.rl_use_zsq);
        chk_zsq = (CheckBox) findViewById(R.id.chk_zsq);
        tv_zsq_have = (TextView) findViewById(R.id.tv_zsq_have);
        tv_zsq_use = (TextView) findViewById(R.id.tv_zsq_use);
        tv_total_oriPrice = (TextView) findViewById(R.id.tv_total_oriPrice);
        tv_total_freight = (TextView) findViewById(R.id.tv_total_freight);
        tv_total_coupon = (TextView) findViewById(R.id.tv_total_coupon);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        et_remark = (EditText) findViewById(R.id.et_remark);

        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_totalPTFL = (TextView) findViewById(R.id.tv_totalPTFL);
        btn_toPay = (Button) findViewById(R.id.btn_toPay);
    }

    @Override
    protected void initEvent() {
        ll_addr_box.setOnClickListener(this);
        ll_addr_add.setOnClickListener(this);
        btn_toPay.setOnClickListener(this);
        // Checking clears the phone field, so a number typed earlier does not carry over;
        // unchecking only hides it.
        chk_helpBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isHelpBuy = true;
                    et_helpBuy_phone.setVisibility(View.VISIBLE);
                    et_helpBuy_phone.setText("");
                } else {
                    isHelpBuy = false;
                    et_helpBuy_phone.setVisibility(View.GONE);
                }
            }
        });
        // Using BPQ sets the discount to the whole goods total and the fee to 10 per unit bought,
        // e.g. 3 units gives a fee of 30.0. showOrderTotal then charges that fee instead of the
        // goods total.
        chk_bpq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中爆品券
                    isUseBPQ = true;
                    ll_use_bpq.setVisibility(View.VISIBLE);

                    bpqUse = totalPrice;
                    bpqFee = totalBuyNum * 10d;
                } else {
                    isUseBPQ = false;
                    ll_use_bpq.setVisibility(View.GONE);

                    bpqUse = 0d;
                    bpqFee = 0d;
                }
                tv_bpq_use.setText("-" + "¥" + bpqUse);
                tv_bpq_fee.setText("¥" + bpqFee);
                showOrderTotal();
            }
        });
        // Re-enabling ZSQ first undoes any lock set when XFQ covered the whole total earlier; the
        // branch below may lock it again.
        chk_xfq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chk_zsq.setEnabled(true);
                if (isChecked) {//选中消费券
                    isUseXFQ = true;
                    rl_use_xfq.setVisibility(View.VISIBLE);

                    // With ZSQ already applied, XFQ is capped at what remains: total 100, ZSQ 30
                    // and XFQ balance 80 give 80 > 70, so xfqUse is 70.
                    if (zsqUse > 0) {
                        if (xfqHave > totalPrice - zsqUse) {
                            xfqUse = totalPrice - zsqUse;
                        } else {
                            xfqUse = xfqHave;
                        }
                    } else {
                        // The test is strict: a balance of 100 against a total of 100 takes the
                        // else branch, uses 100 and leaves ZSQ enabled. Only a larger balance
                        // disables ZSQ.
                        if (xfqHave > totalPrice) {
                            //消费券可以完全抵扣
                            xfqUse = totalPrice;
                            chk_zsq.setEnabled(false);
                        } else {
                            xfqUse = xfqHave;
                        }
                    }

                } else {
                    isUseXFQ = false;
                    rl_use_xfq.setVisibility(View.GONE);

                    xfqUse = 0d;
                }
                tv_xfq_use.setText("-" + "¥" + xfqUse);

                showOrderTotal();
            }
        });
        // Mirror of the XFQ listener with the roles swapped. It re-enables XFQ, then caps ZSQ by
        // the total minus any XFQ already used.
        chk_zsq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chk_xfq.setEnabled(true);
                if (isChecked) {//选中赠送券
                    isUseZSQ = true;
                    rl_use_zsq.setVisibility(View.VISIBLE);

                    if (xfqUse > 0) {
                        // Total 100 with XFQ using 70 and a ZSQ balance of 50 gives 50 > 30, so
                        // zsqUse becomes 30.
                        if (zsqHave > totalPrice - xfqUse) {
                            zsqUse = totalPrice - xfqUse;
                        } else {
                            zsqUse = zsqHave;
                        }
                    } else {
                        if (zsqHave > totalPrice) {
                            //赠送券可以完全抵扣
                            zsqUse = totalPrice;
                            chk_xfq.setEnabled(false);
                        } else {
                            zsqUse = zsqHave;
                        }
                    }

                } else {
                    isUseZSQ = false;
                    rl_use_zsq.setVisibility(View.GONE);

                    zsqUse = 0d;
                }
                tv_zsq_use.setText("-" + "¥" + zsqUse);
                showOrderTotal();
            }
        });

        // The adapter keeps the list field itself, which later loads refill in place before
        // calling notifyDataSetChanged.
        rv_item.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YDOrderCreateListAdapter(this, list);
        rv_item.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        topTitle.setText("确认订单");
        // Session values default to "0" when absent, so a missing balance parses to 0 and keeps
        // that coupon's rows hidden.
        bpqHave = Double.valueOf(SPTool.getSessionValue("module_BPQ", "0"));
        xfqHave = Double.valueOf(SPTool.getSessionValue("module_XFQ", "0"));
        zsqHave = Double.valueOf(SPTool.getSessionValue("module_ZSQ", "0"));
        // Balance labels are written only when positive; a zero balance leaves the layout's own
        // text.
        if (bpqHave > 0) {
            tv_bpq_have.setText(bpqHave + "");
        }
        if (xfqHave > 0) {
            tv_xfq_have.setText(xfqHave + "");
        }
        if (zsqHave > 0) {
            tv_zsq_have.setText(zsqHave + "");
        }

        // The isCart extra selects the data source. Cart mode needs cartIds, and detail mode needs
        // ydId, skuId and buyNum (default 1).
        isCart = getIntent().getBooleanExtra("isCart", false);//true-购物车，false-详情页
        if (isCart) {
            cartIds = getIntent().getStringExtra("cartIds");
            getCardList();
        } else {
            ydId = getIntent().getStringExtra("ydId");//ydId
            skuId = getIntent().getStringExtra("skuId");//skuId
            buyNum = getIntent().getIntExtra("buyNum", 1);//buyNum
            getDetail(ydId, skuId);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toPay://生成订单
                // Checks run in order: address first, then the help-buy phone (present, phone
                // format, not the logged-in number). The first failure shows a toast and stops.
                if (TextUtils.isEmpty(addrId)) {
                    showToast("请选择收货地址");
                    return;
                }
                if (isHelpBuy) {//是否代买
                    if (TextUtils.isEmpty(et_helpBuy_phone.getText().toString().trim())) {
                        showToast("请填写代买手机号");
                        return;
                    }
                    if (!StringUtils.isPhone(et_helpBuy_phone.getText().toString().trim())) {
                        showToast("请填写正确的手机号");
                        return;
                    }
                    // Compares with the session phoneNum value so a user cannot set their own
                    // number as the help-buy target.
                    if (SPTool.getSessionValue("phoneNum").equals(et_helpBuy_phone.getText().toString().trim())) {
                        showToast("代买手机号与当前登录账号一致,无法代买");
                        return;
                    }
                }

                // A positive voucher amount from getFreight adds a confirmation step. Only the
                // right-hand action continues to toOrderCreate; the left one just closes the
                // dialog.
                if (totalDJQ > 0d) {
                    dialogDJQTips = new ActionDialog(mContext,
                            "提示", "使用的优惠券将抵扣您会员系统中的代金券",
                            "确定", false);
                    dialogDJQTips.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                        @Override
                        public void onLeftClick() {
                            dialogDJQTips.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            dialogDJQTips.dismiss();
                            toOrderCreate();
                        }
                    });
                    dialogDJQTips.show();
                } else {
                    toOrderCreate();
                }
                break;
            case R.id.ll_addr_box://选择收货地址
            case R.id.ll_addr_add:
                intent = new Intent(mContext, ShippingActivity.class);
                // Request code 666 is the one onActivityResult checks for the address result.
                startActivityForResult(intent, 666);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address data is read only for request 666 answered by ShippingActivity, the address book:
        // RESULT_OK with id, name, phone and address.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            addrId = data.getStringExtra("id");
            // An empty id returned from the picker switches back to the add-address prompt.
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

            // Recomputes freight for the new address from the per-shop counts that initOrderData
            // has already built.
            getTotalFreight(new Gson().toJson(list_freight));
        }
    }


    /**
     * 生成订单：buyCommodity
     * */
    private void toOrderCreate() {
        // Reads the form fields, then posts buyCommodity with the session uid, source type,
        // address, help-buy fields, shopList and coupon amounts. On success it opens the payment
        // or success screen.
        String helpBuyPhone = et_helpBuy_phone.getText().toString().trim();
        String invoice = et_fapiao.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        Map<String, Object> params_orderCreate = new HashMap<>();
        params_orderCreate.put("uid", SPTool.getSessionValue("uid"));

        // type follows the isCart source chosen in initData: "1" for cart, "0" for a single
        // product.
        params_orderCreate.put("type", isCart ? "1" : "0");//0-详情，1-购物车
        params_orderCreate.put("addrId", addrId);
        params_orderCreate.put("isDaimai", isHelpBuy ? "1" : "0");//是否代买
        params_orderCreate.put("telephone", helpBuyPhone);//代买手机号
        params_orderCreate.put("isProxy", "0");//是否公司采购

        // The region fields and product are always sent empty; the address goes only by addrId.
        params_orderCreate.put("province", "");//省
        params_orderCreate.put("city", "");//市
        params_orderCreate.put("area", "");//区
        params_orderCreate.put("product", "");

        params_orderCreate.put("invoice", invoice);//发票抬头
        params_orderCreate.put("remark", remark);//用户留言
        params_orderCreate.put("shopList", new Gson().toJson(shopList));

        // BPQ and XFQ write the same isgwb and gwbmoney keys, and XFQ is written second, so when
        // both flags are set the XFQ values are sent. ZSQ uses its own keys.
        if (isUseBPQ) {//是否使用爆品券
            params_orderCreate.put("isgwb", "1");
            params_orderCreate.put("gwbmoney", "" + bpqUse);
        }
        if (isUseXFQ) {//是否使用消费券
            params_orderCreate.put("isgwb", "2");
            params_orderCreate.put("gwbmoney", "" + xfqUse);
        }
        if (isUseZSQ) {//是否使用赠送券
            params_orderCreate.put("iszsq", "1");
            params_orderCreate.put("zsqmoney", "" + zsqUse);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params_orderCreate));
        Log.i(TAG, NetClass.BASE_URL_API + "buyCommodity" + "---" + new Gson().toJson(params_orderCreate));
        // Posts the parameter map; the callback receives the response parsed as Oederokbean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "buyCommodity", params_orderCreate, new SpotsCallBack<Oederokbean>(mContext) {
            @Override
            public void onSuccess(Response response, Oederokbean oederokbean) {

                // Only the exact amount string "0.00" skips payment and opens PaySuccessActivity.
                // Any other string goes to PayActivity with the amount and order number.
                if (oederokbean.getAmount().equals("0.00")) {//直接跳转成功
                    Intent intent = new Intent(OrderOKActivity.this, PaySuccessActivity.class);
                    intent.putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
                    startActivity(intent);
                } else {
                    SQSPLi.pay_type = "2";
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("money", oederokbean.getAmount());
                    intent.putExtra("orderId", oederokbean.getOrderNum());
                    intent.putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
                    startActivity(intent);
                }


            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //cloudProductDetail 商品详情
    private void getDetail(final String productId, String skuId) {

        // Fetches one product by id and sku. On result "0" it wraps the product in a one-shop list
        // and continues to initOrderData; other results and errors do nothing.
        Map<String, Object> params_detail = new HashMap<>();
        params_detail.put("productId", productId);
        params_detail.put("skuId", skuId);

        Log.i(TAG, NetClass.BASE_URL_API + "cloudProductDetail" + "---" + new Gson().toJson(params_detail));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cloudProductDetail", params_detail, new SpotsCallBack<YDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDDetailBean ydDetailBean) {

                if (ydDetailBean.getResult().equals("0")) {//成功获取到数据
                    YDCartListBean.CartItem cartItem = new YDCartListBean.CartItem();
                    cartItem.setShopId(ydDetailBean.getShopId());
                    cartItem.setShopName(ydDetailBean.getShopName());

                    YDCartListBean.CartItem.ProductItem productItem = new YDCartListBean.CartItem.ProductItem();
                    productItem.setProductId(productId);
                    productItem.setProductName(ydDetailBean.getProductName());
                    // The count comes from the buyNum extra, so the detail path's totals are unit
                    // price times buyNum.
                    productItem.setCount(buyNum);
                    productItem.setIshot(ydDetailBean.getIshot() + "");
                    productItem.setIsbd(ydDetailBean.getIsbd());
                    productItem.setIsteprice(ydDetailBean.getIsteprice());
                    productItem.setCartId("");

                    List<YDDetailBean.GGList> list_spec = new ArrayList<>();
                    if (ydDetailBean.getGGList() != null) {
                        list_spec.addAll(ydDetailBean.getGGList());
                    }
                    // Prices, points, discount and stock come from the first spec entry only. With
                    // no entries these stay unset, and initOrderData later parses them.
                    if (list_spec.size() > 0) {//至少有一个规格
                        productItem.setCoverImage(ydDetailBean.getProductLogo());
                        productItem.setOldPrice(list_spec.get(0).getOldPrice());
                        productItem.setPostCouponPrice(list_spec.get(0).getPrice());
                        productItem.setIntegral(list_spec.get(0).getPoint());
                        productItem.setDiscount(list_spec.get(0).getDiscount());
                        productItem.setStock(list_spec.get(0).getStock());

                        // The spec JSON's values are joined after the prefix, and the last
                        // character (the trailing comma) is cut: values Red and L give the prefix
                        // followed by "Red,L".
                        List<YDDetailBean.SpecInfo> list_spec_desc = JSON.parseArray(list_spec.get(0).getSpecification(), YDDetailBean.SpecInfo.class);
                        String showDesc = "规格:";
                        for (YDDetailBean.SpecInfo item : list_spec_desc) {
                            showDesc += item.getValue() + ",";
                        }
                        showDesc = showDesc.substring(0, showDesc.length() - 1);
                        productItem.setSpecification(showDesc);
                    }
                    List<YDCartListBean.CartItem.ProductItem> list_product = new ArrayList<>();
                    list_product.add(productItem);
                    cartItem.setProductList(list_product);

                    // Replaces any previous contents so the list holds exactly this one shop
                    // group.
                    list.clear();
                    list.add(cartItem);
                    adapter.notifyDataSetChanged();

                    initOrderData();
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //cartList - 购物车列表
    private void getCardList() {
        // Fetches the selected cart entries by the cartIds string. A non-null data list replaces
        // the shown list and runs initOrderData; a null list or an error leaves the screen
        // unchanged.
        Map<String, Object> params_cartList = new HashMap<>();
        params_cartList.put("uid", SPTool.getSessionValue("uid"));
        params_cartList.put("cartId", cartIds);/*选中的id*/

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params_cartList));
        Log.i(TAG, NetClass.BASE_URL_API + "cartList" + "---" + new Gson().toJson(params_cartList));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cartList", params_cartList, new SpotsCallBack<YDCartListBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDCartListBean ydCartListBean) {

                if (ydCartListBean.getDataList() != null) {
                    list.clear();
                    list.addAll(ydCartListBean.getDataList());
                    adapter.notifyDataSetChanged();

                    initOrderData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //getFreight - 计算运费
    private void getTotalFreight(String str_shopList) {
        // Posts the address id and the per-shop count JSON. On result "0" it stores the freight
        // total and voucher, then redraws the totals.
        Map<String, Object> params_freight = new HashMap<>();
        params_freight.put("addressId", addrId);
        params_freight.put("shopList", str_shopList);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params_freight));
        Log.i(TAG, NetClass.BASE_URL_API + "getFreight" + "---" + new Gson().toJson(params_freight));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getFreight", params_freight, new SpotsCallBack<YDFreightBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDFreightBean ydFreightBean) {

                if (ydFreightBean.getResult().equals("0")) {
                    // These two values feed the grand total in showOrderTotal and the voucher
                    // dialog check in onClick.
                    totalFreight = ydFreightBean.getTotalAmount();
                    totalDJQ = ydFreightBean.getVoucher();
                    showOrderTotal();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Walks every shop and product once, adds to the running totals, builds shopList and
     * list_freight, and sets flags for which coupon rows to show. It then requests the default
     * address, which in turn triggers the freight calculation.
     */
    private void initOrderData() {

        boolean isHaveBPQ = false;//是否有爆品券产品
        boolean isHaveZSQ = false;//是否有赠送券产品

        for (YDCartListBean.CartItem item : list) {
            Map<String, Object> map_shopitem = new HashMap<>();
            List<Map<String, Object>> list_productItem = new ArrayList<>();

            map_shopitem.put("shopId", item.getShopId());

            Map<String, Object> map_shopitem_freight = new HashMap<>();
            map_shopitem_freight.put("shopId", item.getShopId());//店铺id

            // Units summed for this shop only, sent as its count to getFreight; totalBuyNum sums
            // across all shops.
            int shopCount = 0;
            for (YDCartListBean.CartItem.ProductItem item_product : item.getProductList()) {

                // Each price field is a string parsed per unit and multiplied by count: "12.5"
                // with count 2 adds 25.0. A non-numeric string throws NumberFormatException.
                totalOriPrice += Double.parseDouble(item_product.getOldPrice()) * item_product.getCount();
                totalPrice += Double.parseDouble(item_product.getPostCouponPrice()) * item_product.getCount();
                totalCoupon += Double.parseDouble(item_product.getDiscount()) * item_product.getCount();
                totalPTFL += Double.parseDouble(item_product.getIntegral()) * item_product.getCount();
                totalBuyNum += item_product.getCount();
                shopCount += item_product.getCount();

                Log.i(TAG, "getIsbd" + "-" + item_product.getIsbd());
                Log.i(TAG, "getIshot" + "-" + item_product.getIshot());
                // isbd "3" or ishot "1" marks a BPQ product; isbd "6" or "4" marks a ZSQ product.
                // One matching product sets the flag for the whole order.
                if (item_product.getIsbd().equals("3") || item_product.getIshot().equals("1")) {//爆品券商品
                    isHaveBPQ = true;
                }
                if (item_product.getIsbd().equals("6") || item_product.getIsbd().equals("4")) {//赠送券商品
                    isHaveZSQ = true;
                }

                Map<String, Object> map_productItem = new HashMap<>();
                map_productItem.put("productId", item_product.getProductId());//商品id
                // Cart orders identify items by cartId with an empty ggId; detail orders send the
                // skuId extra as ggId and an empty cartId.
                if (isCart) {
                    map_productItem.put("ggId", "");//规格id
                    map_productItem.put("cartId", item_product.getCartId());//购物车传cartId
                } else {
                    map_productItem.put("ggId", skuId);//规格id
                    map_productItem.put("cartId", "");//详情页不传cartId
                }
                map_productItem.put("count", item_product.getCount());//数量
                list_productItem.add(map_productItem);
            }
            // Every shop entry sent to buyCommodity carries the fixed freight string "30",
            // whatever getFreight returns.
            map_shopitem.put("freight", "30");
            map_shopitem.put("productList", list_productItem);

            shopList.add(map_shopitem);

            map_shopitem_freight.put("count", shopCount);
            list_freight.add(map_shopitem_freight);

        }

        if (isHaveBPQ && totalPrice > 0) {//有爆品券产品
            double bpqHave = this.bpqHave;
        }
        // The XFQ row appears only when no product is BPQ-marked and the balance is positive; the
        // ZSQ row needs a ZSQ product and a positive balance.
        if (!isHaveBPQ && xfqHave > 0) {//没有爆品券产品 && >0
            ll_show_xfq.setVisibility(View.VISIBLE);
        }
        if (isHaveZSQ && zsqHave > 0) {//有赠送券产品
            ll_show_zsq.setVisibility(View.VISIBLE);
        }
        showOrderTotal();

        // The address and freight requests are skipped when there were no shops, which leaves
        // freight at 0.
        if (list_freight.size() > 0) {
            getDefaultAddr();//先获取默认收货地址，再调用getTotalFreight()
            return;
        }
    }

    /**
     * The goods payable starts as totalPrice. With BPQ in use it becomes 10 per unit and points
     * drop to 0, e.g. 4 units gives 40.0. Otherwise it is totalPrice minus the XFQ and ZSQ used,
     * e.g. 100 − 30 − 20 = 50.
     */
    private void showOrderTotal() {

        double allPrice = totalPrice;
        double allPTFL = totalPTFL;
        if (bpqUse > 0) {
            allPrice = totalBuyNum * 10d;
            allPTFL = 0;
        } else {
            if (xfqUse + zsqUse > 0) {
                allPrice = totalPrice - xfqUse - zsqUse;
            }
        }

        tv_total_oriPrice.setText("¥" + totalOriPrice);
        tv_total_price.setText("¥" + allPrice);
        tv_total_freight.setText("¥" + totalFreight);
        tv_total_coupon.setText("¥" + totalCoupon);
        // The bottom-bar total adds freight to the payable goods amount: 50 goods plus 8 freight
        // shows 58.0.
        tv_totalPrice.setText((allPrice + totalFreight) + "");
        tv_totalPTFL.setText(allPTFL + "");

    }


    /**
     * 获取默认收货地址：confirmOrderInfo
     * */
    private void getDefaultAddr() {
        // Fetches the user's default address. It shows the address when the id is non-empty, then
        // always calls getFreight with the current addrId, even when that id is empty.
        Map<String, Object> params_confirm = new HashMap<>();
        params_confirm.put("uid", SPTool.getSessionValue("uid"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params_confirm));
        Log.i(TAG, NetClass.BASE_URL_API + "confirmOrderInfo" + "---" + new Gson().toJson(params_confirm));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmOrderInfo", params_confirm, new SpotsCallBack<OrderOKbean>(mContext) {
            @Override
            public void onSuccess(Response response, OrderOKbean orderOKbean) {
                // Overwrites addrId with whatever the server returns, so an empty answer keeps the
                // pay button blocked until an address is picked.
                addrId = orderOKbean.getAddrId();
                if (!TextUtils.isEmpty(addrId)) {//有默认地址
                    ll_addr_add.setVisibility(View.GONE);
                    ll_addr_box.setVisibility(View.VISIBLE);

                    tv_addr_info.setText(orderOKbean.getAddress());
                    tv_addr_name.setText(orderOKbean.getName());
                    tv_addr_phone.setText(orderOKbean.getTelephone());
                }
                getTotalFreight(new Gson().toJson(list_freight));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
