/*
 * Runs the manufacturer sign-up form, in which the user picks four photos, fills in five text
 * fields and accepts an agreement before the application is posted. Each image tap records a type
 * code in imgType and opens the photo picker. When a photo comes back it is previewed in the
 * matching ImageView and uploaded, and the upload callback stores the returned path under that
 * same type code. Submitting validates the fields, packs the ID-card and other-image paths into
 * JSON array strings and posts everything. The server's amount then decides between the
 * payment-success screen and the payment screen.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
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

//入驻
public class VenderActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private static final String TAG = "VenderActivity";
    /**
     * Checked in initView and requested through RxPermissions only when
     * PermissonsUtil.checkPermissons reports they are not all held.
     */
    private  static final String[] permissionsGroup = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private ImageView im_businessLicense,im_just_idCardImage,im_against_idCardImage,im_otherImage;
    private CheckBox ischeck;
    private TextView tv_enter,tv_ruzhu;
    private EditText et1,et2,et3,et4,et5;
    private RelativeLayout rl_2;//体验店套餐
    private TextView tv_2;
    private ImageView Iv_2;
    /**
     * Passed to the picker in showPhotoBox and matched in onActivityResult, so only results from
     * this picker are handled.
     */
    private int requestCode_easyPhotos = 2021;
    /**
     * This value is read again in onActivityResult and uoLoad, so it must still hold the type that
     * started an upload when that upload's callback arrives.
     */
    private String imgType;//选中图片类型  1营业执照、2法人身份证正面、3法人身份证反面、4公司其他照片
    /**
     * These four paths stay empty until uoLoad stores an uploaded path, and submission sends
     * whatever they hold at that moment.
     */
    private String businessLicense_url = "";
    private String just_idCardImage_url = "";
    private String against_idCardImage_url = "";
    private String im_otherImage_url = "";
    private String payMoney;//提交费用
    private UpFileUtil upFileUtil;
    /**
     * The list is reused for each submission and holds the ID-card front path first, then the back
     * path.
     */
    private List<String> imagelist=new ArrayList<>();
    /**
     * Sent as the state parameter, together with payMoney, in factoryEnter.
     */
    private String state="";//套餐状态 1基础版 2推荐版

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


        upFileUtil = new UpFileUtil(this,this);
        // Only the permission request is started here, and initView carries on without waiting for
        // its result.
        if (!PermissonsUtil.checkPermissons(mContext, permissionsGroup)) {
            applyPermissions();
        }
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

    }

    @Override
    protected void initData() {
        //首先套餐选中第一个，
        state="1";
        payMoney="1000";
        rl_2.setBackgroundResource(R.drawable.biankuangred);
        tv_2.setTextColor(Color.parseColor("#FF0000"));
        Iv_2.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_businessLicense://营业执照
                // Each image tap sets its type code first, because the picker result and the
                // upload callback both read imgType to decide which view and field to update.
                imgType="1";
                showPhotoBox();
                break;
            case R.id.im_just_idCardImage://身份证正面
                imgType="2";
                showPhotoBox();
                break;
            case R.id.im_against_idCardImage://身份证反面
                imgType="3";
                showPhotoBox();
                break;
            case R.id.im_otherImage://其他照片
                imgType="4";
                showPhotoBox();
                break;
            case R.id.tv_enter://申请入驻
                // The checks run in order and stop at the first field StringUtil_li.isSpace
                // rejects, so only one toast shows per tap.
                if (StringUtil_li.isSpace(et1.getText().toString())){
                    showToast("请输入商户名称");
                    return;
                }
                if (StringUtil_li.isSpace(et2.getText().toString())){
                    showToast("请输入您的主营项目");
                    return;
                }
                if (StringUtil_li.isSpace(et3.getText().toString())){
                    showToast("请输入您的姓名");
                    return;
                }
                if (StringUtil_li.isSpace(et4.getText().toString())){
                    showToast("请输入您的手机号");
                    return;
                }
                if (StringUtil_li.isSpace(et5.getText().toString())){
                    showToast("请输入厂家签约人的云网账号");
                    return;
                }
                // Even with every field filled, nothing is sent until the agreement checkbox is
                // ticked.
                if (!ischeck.isChecked()) {
                    showToast("请阅读并同意我惠云店商家入驻协议");
                    return;
                }

                // The list is cleared so that repeated taps do not add the paths again.
                imagelist.clear();
                imagelist.add(just_idCardImage_url);
                imagelist.add(against_idCardImage_url);
                List<String> otherImagelist=new ArrayList<>();
                otherImagelist.add(im_otherImage_url);
                // These locals shadow the fields, so the fields keep the raw paths; for example,
                // front "a.jpg" and back "b.jpg" become the string ["a.jpg","b.jpg"], and other
                // image "c.jpg" becomes ["c.jpg"].
                String im_otherImage_url=""+new JSONArray(otherImagelist);
                String just_idCardImage_url=""+new JSONArray(imagelist);

                // The arguments follow the parameter order: et1 to et5 map to factoryName,
                // project, contactName, contactTele and contractorTele.
                factoryEnter(et1.getText().toString(),et2.getText().toString(),et3.getText().toString(),et4.getText().toString(),et5.getText().toString(),businessLicense_url,just_idCardImage_url,im_otherImage_url,payMoney,state);
                break;
            case R.id.tv_ruzhu://云店入驻协议
                Intent intent=new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle","云店入驻协议");
                // Opens the agreement page in the in-app web view, with the title passed as an
                // extra.
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB+"display/agreement?id=2");//id=2商户入驻协议
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @SuppressLint("CheckResult")
    private void applyPermissions(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // The grant result is only logged, and a denial does not stop the rest of the screen.
        rxPermissions.request(permissionsGroup).subscribe(granted -> Log.i("cxw","申请结果:"+granted));
    }
    private void factoryEnter(String factoryName,String project,String contactName,String contactTele,String contractorTele,
                              String businessLicense,String idCardImage,String otherImage,String payMoney,String state){
        //uid	是	string	成员id
        //factoryName	是	string	公司名称
        //project	是	string	主营项目
        //contactName	是	string	联系人
        //contactTele	是	string	联系电话
        //contractorTele	是	string	签约人云网号
        //businessLicense	是	string	营业执照
        //idCardImage	是	string	身份证照片 json数据，包含身份证正反面
        //otherImage	是	string	其他图片 json数据
        //payMoney	是	string	入驻金额
        //state	否	string	开通方式  1基础  2推荐
        Map<String, String> jsonMap = new HashMap<>();
        // uid is read from the session store and is not entered by the user.
        jsonMap.put("uid", SPTool.getSessionValue("uid"));
        jsonMap.put("factoryName",factoryName);
        jsonMap.put("project",project);
        jsonMap.put("contactName",contactName);
        jsonMap.put("contactTele",contactTele);
        jsonMap.put("contractorTele",contractorTele);
        jsonMap.put("businessLicense",businessLicense);
        jsonMap.put("idCardImage",idCardImage);
        jsonMap.put("otherImage",otherImage);
        jsonMap.put("payMoney",payMoney);
        jsonMap.put("state",state);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonMap));

        // The log prints the endpoint and the same map serialised as JSON.
        Log.i(TAG, NetClass.BASE_URL_API + "factoryEnter"+"---"+new Gson().toJson(jsonMap));
        // The map is handed to OkHttpHelper, and SpotsCallBack parses the response into
        // Vender_bean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "factoryEnter", jsonMap, new SpotsCallBack<Vender_bean>(mContext) {
            @Override
            public void onSuccess(Response response, Vender_bean scuess_bean) {//success
                // The payment type flag is set before branching, so both the zero-amount path and
                // the paid path see "3".
                SQSPLi.pay_type="3";
                // The amount is compared as text, so "0" or "0.00" goes straight to success, while
                // another form such as "0.0" still goes to PayActivity.
                if(scuess_bean.getAmount().equals("0")||scuess_bean.getAmount().equals("0.00")){
                    //金额为0时直接进入支付成功页
                    Intent intent = new Intent(mContext,PaySuccessActivity.class);
                    intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_VENDER.getCode());
                    startActivity(intent);
                    // The form closes only on the free path, and on the paid path it stays open
                    // under PayActivity.
                    finish();
                }else{
                    // PayActivity receives the server amount, the order number from getOtherNum
                    // and the sign-up payment code.
                    Intent intent=new Intent(mContext,PayActivity.class);
                    intent.putExtra("money",scuess_bean.getAmount());
                    intent.putExtra("orderId",scuess_bean.getOtherNum());
                    intent.putExtra("payWay",EnumPayWay.ENUM_APPLY_VENDER.getCode());
                    startActivity(intent);
                    sendDataCuiMessage();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Broadcasts the action "kaishi" with extra kaishi="1" to any receiver registered for that
     * action.
     */
    private void sendDataCuiMessage() {
        Intent intent=new Intent();
        intent.putExtra("kaishi","1");
        intent.setAction("kaishi");
        sendBroadcast(intent);
    }
    @Override
    public void uoLoad(@NotNull String path) {
        dismissLoading();
        Log.i(TAG, "上传图片:"+path);
        if (imgType.equals("1")){
            businessLicense_url=path;
        }else if (imgType.equals("2")){
            just_idCardImage_url=path;
        }else if (imgType.equals("3")){
            against_idCardImage_url=path;
        }else if (imgType.equals("4")){
            im_otherImage_url=path;
        }
    }

    @Override
    public void uoLoad(@NotNull List<String> path) {
        dismissLoading();
    }

    private void showPhotoBox(){
        // The FileProvider authority is needed when the camera button is used, and the result
        // returns with requestCode_easyPhotos.
        EasyPhotos.createAlbum(this,true,false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），图片加载引擎
                .setFileProviderAuthority("com.lx.whsq.FileProvider")
                .start(requestCode_easyPhotos);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous preview and stored path unchanged.
        if (requestCode== requestCode_easyPhotos&& resultCode == RESULT_OK){
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // Only the first selected photo is used.
            if (resultPhotos.size()>0){
                // The preview is set before the upload, so it can show an image whose path was
                // never stored if the network check or the upload fails.
                Bitmap bitmap= StringUtil_li.decodeFile(new File(resultPhotos.get(0).path));
                if (imgType.equals("1")){
                    im_businessLicense.setImageBitmap(bitmap);
                }else if (imgType.equals("2")){
                    im_just_idCardImage.setImageBitmap(bitmap);
                }else if (imgType.equals("3")){
                    im_against_idCardImage.setImageBitmap(bitmap);
                }else if (imgType.equals("4")){
                    im_otherImage.setImageBitmap(bitmap);
                }
                if (NetUtil.isNetWork(this)){
                    showLoading(false);//不显示缓冲动画
                    // On completion upFileUtil calls uoLoad, which stores the returned path.
                    upFileUtil.upLoad(resultPhotos.get(0).path);
                }else {
                    ToastFactory.getToast(this,"网络错误,请稍后重试").show();
                }
            }
        }
    }
}
