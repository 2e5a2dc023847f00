/*
 * Collects a physical shop's application (logo, shop name, industry, contact and rebate fields,
 * and four uploaded images) and posts it to the shopEnter endpoint. Once posted, the screen opens
 * either a success screen or payment. On start, initData requests the industry list, which fills
 * two parallel lists that a popup picker later shows; picking an entry sets the category id. Each
 * image slot stores a code in imgType before the gallery opens, and the launcher's result uploads
 * the picked image and keeps the returned URL for that slot. Submitting checks the fields in a
 * fixed order and calls shopEnter only when all pass.
 */
package com.lx.whsq.edmk.ui.activity.me.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NiceAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Entitybean;
import com.lx.whsq.libean.Vender_bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * BaseActivity drives the initView, initEvent and initData hooks. initEvent registers the gallery
 * launcher, so every image slot depends on it having run.
 */
public class EntityActivity extends BaseActivity implements View.OnClickListener {

    private TextView spinner;
    private ImageView im_businessLicense;
    private ImageView im_logo;
    private ImageView im_just_idCardImage;
    private ImageView im_against_idCardImage;
    private ImageView im_otherImage;
    private EditText et_trade;

    private TextView tv_login;
    private EditText tv_name;
    private TextView tv_phone;
    private EditText  tv_pingbili;
    private EditText tv_huibili;
    private EditText tv_sign_phone;
    private CheckBox cb_pdu;
    private TextView tv_ruzhu;
    private TextView tishi;
    private LinearLayout ll_zhifu;
    private RelativeLayout rl_2;
    private TextView tv_2;
    private ImageView Iv_2;

    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item;

    /**
     * Parallel lists: industry names and the ids at the same index. industryList appends to both
     * in one loop, so picker position i maps to id i.
     */
    List<String> pingtailist = new ArrayList<>();
    ArrayList<String> stringArrayList = new ArrayList<>();
    private NiceAdapter niceAdapter;

    /**
     * Set only by the picker's item click. While it is null or empty, submit stops with the
     * industry prompt.
     */
    private String hangyeid;
    /**
     * Slot code "0" to "4", written by onClick just before checkPermissions. checkPermissions
     * reads it to decide whether the ID-card notice is shown.
     */
    private String imgType;
    /**
     * Each URL starts empty and is filled only by a successful upload. Submit treats an empty
     * value as "not uploaded yet".
     */
    private String businessLicense_url = "";
    private String just_idCardImage_url = "";
    private String against_idCardImage_url = "";
    private String im_otherImage_url = "";
    private String im_logo_url = "";
    /**
     * Sent unchanged as the city number, since nothing in this class reassigns it.
     */
    private String city = "0";
    /**
     * state becomes "1" and payMoney "1000" in initData, and both are passed straight into
     * shopEnter.
     */
    private String state = "";
    private String payMoney;

    private static final String TAG = "EntityActivity";

    /**
     * Registered in initEvent, while the activity is being created, as the Activity Result API
     * requires; launching it before registration would fail.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher;

    private FileUtils fileUtils = new FileUtils();
    private ArrayList<String> mSelectPath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set first, because every findViewById below looks inside it.
        setContainer(R.layout.activity_entity);
        setTopTitle("实体商家入驻");
        spinner = findViewById(R.id.spinner);
        im_businessLicense = findViewById(R.id.im_businessLicense);
        im_logo = findViewById(R.id.im_logo);
        im_just_idCardImage = findViewById(R.id.im_just_idCardImage);
        im_against_idCardImage = findViewById(R.id.im_against_idCardImage);
        im_otherImage = findViewById(R.id.im_otherImage);
        et_trade = findViewById(R.id.et_trade);
        tv_login = findViewById(R.id.tv_login);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_pingbili = findViewById(R.id.tv_pingbili);
        tv_huibili = findViewById(R.id.tv_huibili);
        tv_sign_phone = findViewById(R.id.tv_sign_phone);
        cb_pdu = findViewById(R.id.cb_pdu);
        tv_ruzhu = findViewById(R.id.tv_ruzhu);
        tishi = findViewById(R.id.tishi);
        ll_zhifu = findViewById(R.id.ll_zhifu);
        rl_2 = findViewById(R.id.rl_2);
        tv_2 = findViewById(R.id.tv_2);
        Iv_2 = findViewById(R.id.Iv_2);
    }

    @Override
    protected void initEvent() {
        im_logo.setOnClickListener(this);
        im_businessLicense.setOnClickListener(this);
        im_just_idCardImage.setOnClickListener(this);
        im_against_idCardImage.setOnClickListener(this);
        im_otherImage.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_ruzhu.setOnClickListener(this);
        spinner.setOnClickListener(this);
        rl_2.setOnClickListener(this);

        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result carrying a Uri triggers an upload. A cancelled pick leaves
                    // the slot's earlier URL and image as they were.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri selectedImageUri = result.getData().getData();
                        if (selectedImageUri != null) {
                            final String slotType = imgType;
                            fileUtils.uploadImage(mContext, selectedImageUri, new FileUtils.UploadCallback() {
                                @Override
                                public void onUploadSuccess(String url) {
                                    // The upload callback's thread is not fixed here, so the URL
                                    // fields and ImageViews are updated on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The slot is taken from imgType when the picked
                                            // image returns, so tapping another slot during the
                                            // upload does not move the URL. Codes: 0 logo, 1
                                            // business licence, 2 ID front, 3 ID back, 4 certificate.
                                            if (slotType.equals("0")) {
                                                im_logo_url = url;
                                                ImageUtils.load(im_logo_url, im_logo);
                                            } else if (slotType.equals("1")) {
                                                businessLicense_url = url;
                                                ImageUtils.load(businessLicense_url, im_businessLicense);
                                            } else if (slotType.equals("2")) {
                                                just_idCardImage_url = url;
                                                ImageUtils.load(just_idCardImage_url, im_just_idCardImage);
                                            } else if (slotType.equals("3")) {
                                                against_idCardImage_url = url;
                                                ImageUtils.load(against_idCardImage_url, im_against_idCardImage);
                                            } else if (slotType.equals("4")) {
                                                im_otherImage_url = url;
                                                ImageUtils.load(im_otherImage_url, im_otherImage);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUploadFailed(String error) {
                                    // On failure only the error text is shown, and the slot keeps
                                    // whatever URL it had before.
                                    runOnUiThread(() -> {
                                        ToastUtils.show(mContext, error);
                                    });
                                }
                            });
                        }
                    }
                }
        );
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the picker lists stay empty until onSuccess fills them.
        industryList();
        state = "1";

        payMoney = "1000";
        // Marks the rl_2 option as selected with a red border, red text and a visible icon.
        rl_2.setBackgroundResource(R.drawable.biankuangred);
        tv_2.setTextColor(Color.parseColor("#FF0000"));
        Iv_2.setVisibility(View.VISIBLE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_logo:
                // Each image slot follows the same pattern: record its code, then go through
                // checkPermissions to reach the gallery.
                imgType = "0";
                checkPermissions();
                break;
            case R.id.im_businessLicense:
                imgType = "1";
                checkPermissions();
                break;
            case R.id.im_just_idCardImage:
                imgType = "2";
                checkPermissions();
                break;
            case R.id.im_against_idCardImage:
                imgType = "3";
                checkPermissions();
                break;
            case R.id.im_otherImage:
                imgType = "4";
                checkPermissions();
                break;
            case R.id.spinner://选择行业
                // state() builds a new popup and sets ll_sell_item, so it must run before the
                // animation and showAtLocation use them.
                state();
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
                ll_sell_item.startAnimation(animation);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_ruzhu:
                SystemUtils.showWebView(mContext, "实体商家服务协议", Constants.APP_AGREEMENT_URL_ENTITY_SHOP);
                break;
            case R.id.tv_login:
                // The checks run in order and the first empty item wins. For example, with a logo
                // set but no shop name, only "请输入商户名称" appears and nothing is sent.
                if (TextUtils.isEmpty(im_logo_url)) {
                    showToast("请设置你的店铺LOGO");
                } else if (TextUtils.isEmpty(et_trade.getText())) {
                    showToast("请输入商户名称");
                } else if (TextUtils.isEmpty(hangyeid)) {
                    showToast("请选择行业分类");
                } else if (TextUtils.isEmpty(tv_name.getText())) {
                    showToast("请填写您的姓名");
                } else if (TextUtils.isEmpty(tv_pingbili.getText())) {
                    showToast("请填写平台返利比例");
                } else if (TextUtils.isEmpty(tv_huibili.getText())) {
                    showToast("请填写会员返利比例");
                } else if (TextUtils.isEmpty(tv_phone.getText())) {
                    showToast("请填写您的手机号");
                } else if (TextUtils.isEmpty(tv_sign_phone.getText())) {
                    showToast("请输入厂家签约人的手机号");
                } else if (TextUtils.isEmpty(businessLicense_url)) {
                    showToast("请上传营业执照");
                } else if (TextUtils.isEmpty(just_idCardImage_url)) {
                    showToast("请上传身份证正面");
                } else if (TextUtils.isEmpty(against_idCardImage_url)) {
                    showToast("请上传身份证反面");
                } else if (TextUtils.isEmpty(im_otherImage_url)) {
                    showToast("请上传证书");
                } else if (!cb_pdu.isChecked()) {
                    showToast("请阅读并勾选选择框");
                } else {
                    // Both ID images are packed into one JSON array string, front first, e.g.
                    // ["frontUrl","backUrl"]. The certificate becomes a one-element array.
                    List<String> list = new ArrayList<>();
                    list.add(just_idCardImage_url);
                    list.add(against_idCardImage_url);
                    String s = "" + new JSONArray(list);
                    List<String> list2 = new ArrayList<>();
                    list2.add(im_otherImage_url);
                    String s2 = "" + new JSONArray(list2);
                    // Every argument is a String, so the order must match shopEnter's parameter
                    // list; a swap would still compile. The address goes as an empty string and
                    // the coordinates as ",".
                    shopEnter(
                            im_logo_url,
                            et_trade.getText().toString(),
                            hangyeid,
                            "",
                            ",",
                            tv_name.getText().toString(),
                            tv_phone.getText().toString(),
                            tv_sign_phone.getText().toString(),
                            businessLicense_url,
                            s,
                            s2,
                            city,
                            tv_huibili.getText().toString(),
                            tv_pingbili.getText().toString(),
                            payMoney,
                            state
                    );

                }
                break;
        }
    }

    public void state() {
        // A fresh popup and adapter are made on every open, so industries that arrive later are
        // shown the next time it opens.
        popupWindow = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_picker, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable plus focusable and outside-touchable lets a tap outside or the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        final TextView confirmButton = view.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = view.findViewById(R.id.wheel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets pingtailist itself, so its rows are the names at the same positions as
        // the ids in stringArrayList.
        niceAdapter = new NiceAdapter(this, pingtailist);
        recyclerView.setAdapter(niceAdapter);
        niceAdapter.setOnItemClickListener(new NiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The same position indexes both lists: the name goes into the spinner text and
                // the id into hangyeid.
                spinner.setText(pingtailist.get(position));
                hangyeid = stringArrayList.get(position);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // The tv_cancel view only closes the popup and leaves any earlier selection in place.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    private void industryList() {
        // industryList sends an empty parameter map.
        Map<String, String> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "industryList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "industryList", map, new SpotsCallBack<Entitybean>(this) {

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("行业分类加载失败,请稍后重试");
            }

            @Override
            public void onSuccess(Response response, Entitybean bean) {
                // The loop appends without clearing. It is safe because initData calls
                // industryList once per activity instance.
                for (int i = 0; i < bean.getDataList().size(); i++) {
                    stringArrayList.add(bean.getDataList().get(i).getId());
                    pingtailist.add(bean.getDataList().get(i).getName());
                }
            }

        });
    }

    private void shopEnter(String logo, String shopName, String categoryId, String address, String lngAndLat, String contactName, String contactTele, String contractorTele, String businessLicense,
                           String idCardImage,
                           String otherImage,
                           String city,
                           String hyrebate,
                           String ptrebate,
                           String payMoney,
                           String state) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from shared preferences; the other keys are the arguments as passed.
        map.put("uid", SPUtils.get("uid"));
        map.put("logo", logo);              //店铺logo
        map.put("shopName", shopName);      //店铺名称
        map.put("categoryId", categoryId);      //店铺分类
        map.put("address", address);      //经营地址
        map.put("lngAndLat", lngAndLat);      // 经营地址经纬度
        map.put("contactName", contactName);      //负责人姓名
        map.put("contactTele", contactTele);      //负责人手机号
        map.put("contractorTele", contractorTele);      //厂家签约人手机号
        map.put("businessLicense", businessLicense);      //营业执照
        map.put("idCardImage", idCardImage);      // 法人身份证
        map.put("otherImage", otherImage);                  //其他材料
        map.put("city", city);                  //所在城市编号
        map.put("hyrebate", hyrebate);                  //会员返利比例
        map.put("ptrebate", ptrebate);                  //平台返利比例
        map.put("payMoney", payMoney);                  //支付金额
        map.put("state", state);                  //商家状态
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shopEnter---" + new Gson().toJson(map));
        // The map goes to OkHttpHelper, and the reply is parsed as Vender_bean for the amount and
        // order number.
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "shopEnter", map, new SpotsCallBack<Vender_bean>(this) {

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("提交失败,请稍后重试");
            }

            @Override
            public void onSuccess(Response response, Vender_bean bean) {
                // 金额为0时直接进入成功页，否则去支付
                if (bean.getAmount().equals("0") || bean.getAmount().equals("0.00")) {
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    // The ENUM_APPLY_SHOP code tells the next screen that this is the
                    // shop-application flow.
                    intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_SHOP.getCode());
                    startActivity(intent);
                    // The form is closed only on the zero-amount path.
                    finish();
                } else {
                    // The amount and order number come from the server reply, not from the local
                    // payMoney. This activity stays open under the payment screen.
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("money", bean.getAmount());
                    intent.putExtra("orderId", bean.getOtherNum());
                    intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_SHOP.getCode());
                    startActivity(intent);
                    // The broadcast goes out right after PayActivity is started, not after payment
                    // completes.
                    sendDataCuiMessage();

                }
            }

        });

    }


    /**
     * 发送 "kaishi" 广播
     */
    private void sendDataCuiMessage() {
        // The action and the extra key are both "kaishi", so receivers must register for that
        // exact action string.
        Intent intent = new Intent();
        intent.putExtra("kaishi", "1");
        intent.setAction("kaishi");
        sendBroadcast(intent);
    }

    /**
     * 打开系统相册选图；上传身份证前先弹出说明对话框
     */
    private void checkPermissions() {
        // Codes "2" and "3" (ID front and back) first show a notice. Only its right button opens
        // the gallery; the left button leaves without picking.
        if ("2".equals(imgType) || "3".equals(imgType)) {
            WHCommonDialog dialog = new WHCommonDialog(mContext, "关于上传身份证资料的说明", "收集您的身份证照片是为了公司能快速审核您提交商家资料是否真实有效，请您知悉。", "知道了");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnR() {
                    SystemUtils.openSystemAlbum(imagePickerLauncher, false);
                }

                @Override
                public void onClickBtnL() {
                }
            });
            dialog.show();
        } else {
            // The logo, licence and certificate slots open the gallery directly, passing false as
            // the second argument of openSystemAlbum.
            SystemUtils.openSystemAlbum(imagePickerLauncher, false);
        }

    }
}
