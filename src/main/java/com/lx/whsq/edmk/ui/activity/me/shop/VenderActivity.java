/*
 * Runs the factory-entry application screen: five text fields, an agreement checkbox and four
 * image slots whose picked pictures are uploaded and kept as URLs. Tapping a slot records its
 * number in imgType, and checkPermissions opens the system album through the launcher registered
 * in initEvent, first showing a notice dialog for the two ID-card slots. The returned image is
 * uploaded with FileUtils, and the URL is stored in the matching field and shown in its ImageView.
 * On submit, the fields are checked in order, the image URLs are packed into JSON array strings
 * and factoryEnter posts everything. The amount in the reply then opens either the payment screen
 * or the success screen.
 */
package com.lx.whsq.edmk.ui.activity.me.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.FileUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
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
 * 描述：厂家入驻
 */
public class VenderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VenderActivity";
    private TextView tv_ruzhu, tv_enter;// 协议 确认
    private ImageView im_businessLicense, im_just_idCardImage, im_against_idCardImage, im_otherImage;
    private ImageView Iv_2;
    private CheckBox ischeck;
    /**
     * Fields et1 to et5 are checked in this same order on submit, and the first empty one stops it
     * with its own toast.
     */
    private EditText et1, et2, et3, et4, et5;//商户名、主营项目、姓名、手机号、厂家签约人的云网账号

    /**
     * Each URL starts as an empty string and is replaced only when an upload for its slot
     * succeeds, so a slot never filled is sent as "".
     */
    private String businessLicense_url = "", just_idCardImage_url = "", against_idCardImage_url = "", im_otherImage_url = "";
    /**
     * Reused on every submit and cleared first, so repeated taps never pile up old ID-card URLs.
     */
    private List<String> imagelist = new ArrayList<>();

    private RelativeLayout rl_2;
    private TextView tv_2;

    private String state = "";
    /**
     * Holds "1" to "4" for licence, ID front, ID back and other image; the upload callback reads
     * it to pick the slot.
     */
    private String imgType;

    private FileUtils fileUtils = new FileUtils();
    /**
     * Sent to the server as a string; initData sets it.
     */
    private String payMoney;//应付多少钱

    private ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_vender);
        setTopTitle("厂家入驻");
        im_businessLicense = findViewById(R.id.im_businessLicense);
        im_just_idCardImage = findViewById(R.id.im_just_idCardImage);
        im_against_idCardImage = findViewById(R.id.im_against_idCardImage);
        im_otherImage = findViewById(R.id.im_otherImage);
        ischeck = findViewById(R.id.ischeck);
        tv_enter = findViewById(R.id.tv_enter);
        tv_ruzhu = findViewById(R.id.tv_ruzhu);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);

        rl_2 = findViewById(R.id.rl_2);
        tv_2 = findViewById(R.id.tv_2);
        Iv_2 = findViewById(R.id.Iv_2);

    }

    @Override
    protected void initEvent() {
        im_businessLicense.setOnClickListener(this);
        im_just_idCardImage.setOnClickListener(this);
        im_against_idCardImage.setOnClickListener(this);
        im_otherImage.setOnClickListener(this);
        ischeck.setOnClickListener(this);
        tv_enter.setOnClickListener(this);
        tv_ruzhu.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        //注册图片选择器
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or a result with no data or no URI, is dropped silently and leaves
            // the slot unchanged.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Uri selectedImageUri = result.getData().getData();
                if (selectedImageUri != null) {
                    final String slotType = imgType;
                    // Upload callbacks only touch views inside runOnUiThread, so the slot field
                    // and its ImageView are updated on the main thread.
                    fileUtils.uploadImage(mContext, selectedImageUri, new FileUtils.UploadCallback() {
                        @Override
                        public void onUploadSuccess(String imageUrl) {
                            LogUtils.i(imageUrl);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The slot is taken from imgType when the picked image returns,
                                    // so tapping another slot during the upload does not move the
                                    // URL.
                                    if (slotType.equals("1")) {
                                        businessLicense_url = imageUrl;
                                        ImageUtils.load(businessLicense_url, im_businessLicense);
                                    } else if (slotType.equals("2")) {
                                        just_idCardImage_url = imageUrl;
                                        ImageUtils.load(just_idCardImage_url, im_just_idCardImage);
                                    } else if (slotType.equals("3")) {
                                        against_idCardImage_url = imageUrl;
                                        ImageUtils.load(against_idCardImage_url, im_against_idCardImage);
                                    } else if (slotType.equals("4")) {
                                        im_otherImage_url = imageUrl;
                                        ImageUtils.load(im_otherImage_url, im_otherImage);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed(final String errorMessage) {
                            // A failed upload only shows the message; the slot keeps its earlier
                            // URL, or "" if it never had one.
                            runOnUiThread(() -> ToastUtils.show(mContext, errorMessage));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // State "1" and a fee of "1000" are fixed here and sent with every submission; the rl_2
        // option is drawn as chosen with a red border, red text and a visible check icon.
        state = "1";
        payMoney = "1000";
        rl_2.setBackgroundResource(R.drawable.biankuangred);
        tv_2.setTextColor(Color.parseColor("#FF0000"));
        Iv_2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each of the four image slots sets imgType before calling checkPermissions, because the
        // dialog and the upload both rely on it.
        switch (v.getId()) {
            case R.id.im_businessLicense ://营业执照
                imgType = "1";
                checkPermissions();
                break;
            case R.id.im_just_idCardImage://身份证 正面
                imgType = "2";
                checkPermissions();
                break;
            case R.id.im_against_idCardImage://身份证 反
                imgType = "3";
                checkPermissions();
                break;
            case R.id.im_otherImage://其他
                imgType = "4";
                checkPermissions();
                break;
            case R.id.tv_enter:
                if (TextUtils.isEmpty(et1.getText())) {
                    showToast("请输入商户名称");
                    return;
                }
                if (TextUtils.isEmpty(et2.getText())) {
                    showToast("请输入您的主营项目");
                    return;
                }
                if (TextUtils.isEmpty(et3.getText())) {
                    showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(et4.getText())) {
                    showToast("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(et5.getText())) {
                    showToast("请输入厂家签约人的云网账号");
                    return;
                }
                // The agreement box is checked last, after all text fields, so an empty field is
                // reported before a missing agreement.
                if (!ischeck.isChecked()) {
                    showToast("请阅读并同意我惠云店商家入驻协议");
                    return;
                }

                // For front URL "a" and back URL "b", just_idCardImage_url1 becomes ["a","b"];
                // with no other image, listjson becomes [""]. Both are sent as strings holding
                // JSON arrays, not as nested arrays.
                imagelist.clear();
                imagelist.add(just_idCardImage_url);
                imagelist.add(against_idCardImage_url);
                List<String> list = new ArrayList<>();
                list.add(im_otherImage_url);
                String listjson = "";
                listjson += new JSONArray(list);
                String just_idCardImage_url1 = "";
                just_idCardImage_url1 += new JSONArray(imagelist);
                // The business licence URL is passed as a plain string, unlike the two ID images
                // and the other image.
                factoryEnter(et1.getText().toString(), et2.getText().toString(), et3.getText().toString(), et4.getText().toString(), et5.getText().toString(), businessLicense_url,
                        just_idCardImage_url1, listjson, payMoney, state);
                break;
            case R.id.tv_ruzhu:
                // Opens the agreement page in a web view; reading it does not tick ischeck.
                SystemUtils.showWebView(mContext, "厂家入驻云店协议", Constants.APP_AGREEMENT_URL_FACTORY);
                break;
        }
    }


    private void factoryEnter(String factoryName, String project, String contactName, String contactTele, String contractorTele, String businessLicense,
                              String idCardImage, String otherImage, String payMoney, String state) {
        // Keys here are the request field names the factoryEnter endpoint receives.
        Map<String, String> map = new HashMap<>();

        // The user id comes from SPUtils, not from this screen.
        map.put("uid", SPUtils.get("uid"));
        map.put("factoryName", factoryName);
        map.put("project", project);
        map.put("contactName", contactName);
        map.put("contactTele", contactTele);
        map.put("contractorTele", contractorTele);

        map.put("businessLicense", businessLicense);
        map.put("idCardImage", idCardImage);
        map.put("otherImage", otherImage);

        map.put("payMoney", payMoney);
        map.put("state", state);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "factoryEnter---" + new Gson().toJson(map));
        // The map is passed to OkHttpHelper.post, and the typed SpotsCallBack hands the reply back
        // as a Vender_bean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "factoryEnter", map, new SpotsCallBack<Vender_bean>(mContext) {
            @Override
            public void onSuccess(Response response, final Vender_bean amountPayable_bean) {
                // Only the exact strings "0" and "0.00" count as nothing to pay. For example, an
                // amount of "1000.00" opens PayActivity with that money and the bean's otherNum as
                // orderId.
                if (!amountPayable_bean.getAmount().equals("0") && !amountPayable_bean.getAmount().equals("0.00")) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("money", amountPayable_bean.getAmount());
                    intent.putExtra("orderId", amountPayable_bean.getOtherNum());
                    intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_FACTORY.getCode());
                    startActivity(intent);
                    // This screen stays open behind PayActivity, and the "kaishi" broadcast is
                    // sent right after the payment screen is started.
                    sendDataCuiMessage();
                } else {
                    // With nothing to pay, the flow skips payment, goes straight to the success
                    // screen and finishes this activity.
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_FACTORY.getCode());
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends a broadcast whose action is "kaishi" and whose "kaishi" extra is "1".
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("kaishi", "1");
        intent.setAction("kaishi");
        sendBroadcast(intent);
    }

    private void checkPermissions() {
        // Only the ID-card slots (imgType "2" or "3") show the notice first; the album opens only
        // from the dialog's right button, and the left button closes it without picking.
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
            // The licence and other-image slots open the album at once.
            SystemUtils.openSystemAlbum(imagePickerLauncher, false);
        }
    }
}
