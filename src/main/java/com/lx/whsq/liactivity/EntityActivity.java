/*
 * Collects a physical-store merchant's application: a logo and four document images, shop name,
 * industry category, address with coordinates, contact and rebate fields. It then posts them and
 * opens either a payment screen or a success screen. Each image tap stores a type code in imgType
 * and opens the album picker; onActivityResult shows the chosen bitmap and starts an upload, and
 * the uoLoad callback writes the returned URL into the slot that imgType names. Industry
 * categories load once into two parallel lists, ids and names, which the popup picker indexes by
 * the same position. Submission checks the fields in order, stops at the first gap, packs the ID
 * card and certificate URLs into JSON array strings and calls shopEnter.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NiceAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuiactivity.SelectedAddActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Entitybean;
import com.lx.whsq.libean.Vender_bean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.GlideEngine;
import com.lx.whsq.utils.NetUtil;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.utils.StringUtil_li;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * Implements UpLoadFileCallBack so that the UpFileUtil built in initView, which gets this activity
 * as both context and callback, reports finished uploads back through uoLoad.
 */
public class EntityActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private ImageView im_logo, im_businessLicense, im_just_idCardImage, im_against_idCardImage, im_otherImage;
    private EditText et_trade;
    private TextView tv_login;
    private LinearLayout ll_site;
    private TextView tv_site, tv_phone;
    private EditText tv_name, tv_pingbili, tv_huibili, tv_sign_phone;
    private CheckBox cb_pdu;
    private TextView tv_ruzhu;
    private static final String TAG = "EntityActivity";
    private UpFileUtil upFileUtil;
    /**
     * Holds the slot code of the image being picked: "0" logo, "1" business license, "2" ID front,
     * "3" ID back, "4" certificate. It is read both when the picked bitmap is shown and when the
     * upload URL returns, so it must stay the same from the tap until uoLoad runs.
     */
    private String imgType;
    private ArrayList<String> mSelectPath;

    private static final String[] permissionsGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    /**
     * 控制pop进出动画的父布局
     */
    private LinearLayout ll_sell_item;
    private TextView spinner;
    private TextView tishi;
    private NiceAdapter niceAdapter;
    /**
     * Category ids, in the same order as the names in pingtailist; index i of one list matches
     * index i of the other, so both must always grow together.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    private LinearLayout ll_zhifu;
    private RelativeLayout rl_2;
    private TextView tv_2;
    private ImageView Iv_2;
    /**
     * Request code for the album picker, kept different from 101, which onActivityResult uses for
     * the address picker.
     */
    private int requestCode_easyPhotos = 2021;

    /**
     * These stay empty until uoLoad stores the uploaded URL, and the submit checks treat an empty
     * value as "not uploaded yet".
     */
    private String businessLicense_url = "";
    private String just_idCardImage_url = "";
    private String against_idCardImage_url = "";
    private String im_otherImage_url = "";
    private String im_logo_url = "";
    private String payMoney;
    /**
     * These defaults are sent unless the address picker returns first; shopEnter then gets
     * lngAndLat as lon,lat, for example "0.0000,0.0000", and city "0".
     */
    private String latMe = "0.0000";
    private String lonMe = "0.0000";
    private String city = "0";
    private String hangyeid;//行业分类ID
    List<String> pingtailist = new ArrayList<>();
    private String state="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, because every view they look
        // up lives in it.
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
        ll_site = findViewById(R.id.ll_site);
        tv_site = findViewById(R.id.tv_site);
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
        initPhotoError();
        upFileUtil = new UpFileUtil(this, this);
        // Asks only when at least one storage or camera permission is missing; the answer is only
        // logged, so the photo flow is never blocked here.
        if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
            applyPermissions();
        }
    }

    @Override
    protected void initEvent() {
        im_logo.setOnClickListener(this);
        im_businessLicense.setOnClickListener(this);
        im_just_idCardImage.setOnClickListener(this);
        im_against_idCardImage.setOnClickListener(this);
        im_otherImage.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_site.setOnClickListener(this);
        tv_ruzhu.setOnClickListener(this);
        spinner.setOnClickListener(this);
        rl_2.setOnClickListener(this);



    }

    @Override
    protected void initData() {
        // The request is asynchronous, so both category lists stay empty until its success
        // callback runs, and a picker opened before then shows no rows.
        industryList();
        state="1";
        // Fixed request value; which screen opens after submit depends on the amount the server
        // returns, not on this value.
        payMoney = "1000";
        // Shows rl_2 as the selected option with a red border, red text and a visible Iv_2,
        // matching the state "1" set above.
        rl_2.setBackgroundResource(R.drawable.biankuangred);
        tv_2.setTextColor(Color.parseColor("#FF0000"));
        Iv_2.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_businessLicense://营业执照
                imgType = "1";
                showPhotoBox();
                break;
            case R.id.im_logo://LOGO
                imgType = "0";
                showPhotoBox();
                break;
            case R.id.im_just_idCardImage://身份证正面
                imgType = "2";
                showPhotoBox();
                break;
            case R.id.im_against_idCardImage://身份证反面
                imgType = "3";
                showPhotoBox();
                break;
            case R.id.im_otherImage://证书
                imgType = "4";
                showPhotoBox();
                break;
            case R.id.tv_ruzhu://入驻协议
                Intent intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "实体商家服务协议");
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB + "display/agreement?id=3");
                startActivity(intent);
                break;
            case R.id.tv_login://提交
                // The checks run top to bottom and the first failure shows its toast and returns,
                // so the user sees one missing item at a time.
                if (StringUtil_li.isSpace(im_logo_url)) {
                    showToast("请设置你的店铺LOGO");
                    return;
                }
                if (StringUtil_li.isSpace(et_trade.getText().toString())) {
                    showToast("请输入商户名称");
                    return;
                }
                // hangyeid stays null until a category is picked in the popup, so the null test
                // has to come before isSpace.
                if (hangyeid == null || StringUtil_li.isSpace(hangyeid)) {
                    showToast("请选择行业分类");
                    return;
                }
                if (StringUtil_li.isSpace(tv_name.getText().toString())) {
                    showToast("请填写您的姓名");
                    return;
                }
                if (StringUtil_li.isSpace(tv_pingbili.getText().toString())) {
                    showToast("请填写平台返利比例");
                    return;
                }
                if (StringUtil_li.isSpace(tv_huibili.getText().toString())) {
                    showToast("请填写会员返利比例");
                    return;
                }
                if (StringUtil_li.isSpace(tv_phone.getText().toString())) {
                    showToast("请填写您的手机号");
                    return;
                }
                if (StringUtil_li.isSpace(tv_sign_phone.getText().toString())) {
                    showToast("请输入厂家签约人的手机号");
                    return;
                }
                if (StringUtil_li.isSpace(businessLicense_url)) {
                    showToast("请上传营业执照");
                    return;
                }
                if (StringUtil_li.isSpace(just_idCardImage_url)) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (StringUtil_li.isSpace(against_idCardImage_url)) {
                    showToast("请上传身份证反面");
                    return;
                }
                if (StringUtil_li.isSpace(im_otherImage_url)) {
                    showToast("请上传证书");
                    return;
                }
                if (!cb_pdu.isChecked()) {
                    showToast("请阅读并勾选选择框");
                    return;
                }

                // Both ID card URLs go into one JSON array string, for example ["u1","u2"], and
                // the certificate URL becomes a one-element array such as ["u3"].
                List listsmen = new ArrayList();
                listsmen.add(just_idCardImage_url);
                listsmen.add(against_idCardImage_url);
                JSONArray array = new JSONArray(listsmen);
                String id_certs = array + "";
                List listcertificate = new ArrayList();
                listcertificate.add(im_otherImage_url);
                JSONArray array2 = new JSONArray(listcertificate);
                String re_licenses = array2 + "";

                // The member rebate field (tv_huibili) maps to hyrebate and the platform rebate
                // field (tv_pingbili) to ptrebate. The address text is sent as shown and is not
                // among the checks above.
                shopEnter(im_logo_url, et_trade.getText().toString(), hangyeid, tv_site.getText().toString(), lonMe + "," + latMe, tv_name.getText().toString(), tv_phone.getText().toString(), tv_sign_phone.getText().toString(), businessLicense_url, id_certs, re_licenses, city, tv_huibili.getText().toString(),
                        tv_pingbili.getText().toString(), payMoney, state);
                break;
            case R.id.ll_site://地址
                // The result comes back in onActivityResult under request code 101.
                startActivityForResult(new Intent(mContext, SelectedAddActivity.class), 101);
                break;
            case R.id.spinner:
                // state() builds a new popup on every tap, so the list always shows the current
                // pingtailist; it must run before the animation and show calls, which use the
                // views it creates.
                state();
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));    //主布局出现动画
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                break;

        }
    }

    /**
     * Builds a full-screen, focusable popup with the category list. The BitmapDrawable background
     * together with outside touch lets a tap outside close it. Each call replaces popupWindow and
     * ll_sell_item with new instances.
     */
    public void state() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_picker, null);
        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 设置点击外部可以dismiss
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);
        // Despite its name, this button only closes the popup and sets no category.
        TextView confirmButton = (TextView) view.findViewById(R.id.tv_cancel);
        RecyclerView optionPicker = (RecyclerView) view.findViewById(R.id.wheel);
        optionPicker.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given pingtailist itself, so the row positions it reports line up with
        // stringArrayList.
        niceAdapter = new NiceAdapter(this, pingtailist);
        optionPicker.setAdapter(niceAdapter);
        niceAdapter.setOnItemClickListener(new NiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                spinner.setText(pingtailist.get(position));
                // The id comes from the parallel id list at the same position as the name shown in
                // spinner.
                hangyeid = stringArrayList.get(position);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭PopupWindow
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The grant result is only written to the log, and nothing else happens on denial.
        rxPermissions.request(permissionsGroup).subscribe(grant -> {
            Log.i("cxw", "申请结果:" + grant);
        });
    }

    /*
     *行业分类
     * */
    private void industryList() {
        Map<String, String> map = new HashMap<String, String>();
        RequestBody body6 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "industryList" + "---" + new Gson().toJson(map));
        // The map is empty, so the request carries no parameters.
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "industryList", map, new SpotsCallBack<Entitybean>(this) {
            @Override
            public void onSuccess(Response response, Entitybean entitybean) {
                // Appends to both lists without clearing them; this is safe because initData calls
                // industryList only once.
                for (int i = 0; i < entitybean.getDataList().size(); i++) {
                    stringArrayList.add(entitybean.getDataList().get(i).getId());
                    pingtailist.add(entitybean.getDataList().get(i).getName());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("行业分类加载失败,请稍后重试");
            }
        });
    }

    /*
     *商家入驻
     * */
    private void shopEnter(String logo, String shopName, String categoryId, String address, String lngAndLat, String contactName, String contactTele, String contractorTele, String businessLicense, String idCardImage, String otherImage, String city, String hyrebate, String ptrebate, String payMoney, String state) {
        Map<String, String> map = new HashMap<String, String>();
        // The user id comes from the stored session rather than from a form field.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("logo", logo);
        map.put("shopName", shopName);
        map.put("categoryId", categoryId);
        map.put("address", address);
        map.put("lngAndLat", lngAndLat);
        map.put("contactName", contactName);
        map.put("contactTele", contactTele);
        map.put("contractorTele", contractorTele);
        map.put("businessLicense", businessLicense);
        map.put("idCardImage", idCardImage);
        map.put("otherImage", otherImage);
        map.put("city", city);
        map.put("hyrebate", hyrebate);
        map.put("ptrebate", ptrebate);
        map.put("payMoney", payMoney);
        map.put("state", state);
        RequestBody body6 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shopEnter" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "shopEnter", map, new SpotsCallBack<Vender_bean>(EntityActivity.this) {
            @Override
            public void onSuccess(Response response, Vender_bean enterprise_bean) {
                // pay_type is set to "7" before either branch runs, so it holds for both the free
                // path and the paid path.
                SQSPLi.pay_type = "7";
                // The check is a string match, so only "0" and "0.00" count as free; a value such
                // as "0.0" would take the PayActivity path.
                if (enterprise_bean.getAmount().equals("0") || enterprise_bean.getAmount().equals("0.00")) {
                    Intent intent1 = new Intent(mContext, PaySuccessActivity.class);
                    intent1.putExtra("payWay", EnumPayWay.ENUM_APPLY_ENTITY.getCode());
                    startActivity(intent1);
                    // Only the free path closes this screen. The paid path leaves it on the back
                    // stack and sends the broadcast after starting PayActivity.
                    finish();
                } else {
                    Intent intent1 = new Intent(mContext, PayActivity.class);
                    intent1.putExtra("money", enterprise_bean.getAmount());
                    intent1.putExtra("orderId", enterprise_bean.getOtherNum());
                    intent1.putExtra("payWay", EnumPayWay.ENUM_APPLY_ENTITY.getCode());
                    startActivity(intent1);
                    sendDataCuiMessage();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("提交失败,请稍后重试");
            }
        });
    }

    /*
     * 发广播
     * */
    private void sendDataCuiMessage() {

        // Receivers registered for the action "kaishi" get an extra "kaishi" set to "1".
        Intent intent = new Intent();
        intent.putExtra("kaishi", "1");
        intent.setAction("kaishi");
        sendBroadcast(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void uoLoad(@NotNull String img) {
        // Closes the loading dialog that onActivityResult opened just before the upload began.
        dismissLoading();
        Log.i(TAG, "上传图片:" + img);
        // Any code other than "0" to "4" matches no branch, and the URL is then dropped.
        if (imgType.equals("0")) {
            im_logo_url = img;
        } else if (imgType.equals("1")) {
            businessLicense_url = img;
        } else if (imgType.equals("2")) {
            just_idCardImage_url = img;
        } else if (imgType.equals("3")) {
            against_idCardImage_url = img;
        } else if (imgType.equals("4")) {
            im_otherImage_url = img;
        }
    }

    @Override
    public void uoLoad(@NotNull List<String> list) {
        dismissLoading();
    }

    private void showPhotoBox() {

        // The result returns to onActivityResult with requestCode_easyPhotos, and only the first
        // photo in the result is used.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lx.whsq.FileProvider")//出现在AndroidManifest中的provider中的authorities必须与这个参数值一致
                .start(requestCode_easyPhotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            // The picker places its chosen photos in the result intent under this key.
            List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // An empty selection does nothing: there is no preview, no upload and no loading
            // dialog.
            if (resultPhotos.size() > 0) {
                // The preview is decoded and shown before the network check below, so if the
                // network is down the preview appears but no URL is stored, and submit will still
                // ask for that image.
                Bitmap bitmap = StringUtil_li.decodeFile(new File((resultPhotos.get(0)).path));
                //设置回显
                Log.i(TAG, "onActivityResult: 头像地址" + resultPhotos.get(0).uri.toString());
                if (imgType.equals("0")) {
                    im_logo.setImageBitmap(bitmap);
                } else if (imgType.equals("1")) {
                    im_businessLicense.setImageBitmap(bitmap);
                } else if (imgType.equals("2")) {
                    im_just_idCardImage.setImageBitmap(bitmap);
                } else if (imgType.equals("3")) {
                    im_against_idCardImage.setImageBitmap(bitmap);
                } else if (imgType.equals("4")) {
                    im_otherImage.setImageBitmap(bitmap);
                }

                // The network check comes before showLoading, so an offline return leaves no
                // dialog open that uoLoad would need to close.
                if (!NetUtil.isNetWork(this)) {
                    ToastFactory.getToast(EntityActivity.this, "网络错误,请稍后重试").show();
                    return;
                }
                showLoading(false);

                // Uploads the file path of the first photo; the stored URL arrives later in
                // uoLoad(String).
                upFileUtil.upLoad(resultPhotos.get(0).path);

            }
        }

        // The place picker reports success with result code 1, not RESULT_OK, and sends city,
        // lat, lng and address.
        if (requestCode == 101) {
            if (data != null && resultCode == 1) {
                city = data.getStringExtra("city");
                latMe = data.getStringExtra("lat");
                lonMe = data.getStringExtra("lng");
                String address = data.getStringExtra("address");
                // tv_site now shows the address, and submit sends this text as the address field.
                tv_site.setText(address);

            }
        }
    }
}
