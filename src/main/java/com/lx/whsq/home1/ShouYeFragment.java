/*
 * Builds the home tab screen: it wires the header buttons, loads the category list, then the index
 * info, and only then fills a tab strip with two fixed pages plus one page per category. The scan
 * button checks camera and storage permissions, opens the QR scanner, and onActivityResult routes
 * the scanned text by prefix and query parameters to product, registration, payment, web or
 * write-off screens. dataList is written by the category callback and read by the index callback,
 * so the two requests must stay chained in that order. viewIsShow decides whether onCreateView or
 * setUserVisibleHint refreshes the cached user profile.
 */
package com.lx.whsq.home1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.PageInfoJun;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuiactivity.TaoSanOtherShopDetailActivity;
import com.lx.whsq.cuibean.ElmBean;
import com.lx.whsq.cuibean.FenLeiBean;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home2.NearShopActivity;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.MessageActivity;
import com.lx.whsq.liactivity.RegistActivity;
import com.lx.whsq.liactivity.ShoprechargeActivity;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.view.ActionDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的Fragment
 */

public class ShouYeFragment extends Fragment {

    private static final String TAG = "ShouYeFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Category entries from the findAmoyCategory response. This stays null until getFenLeiData
     * succeeds, and getIndexInfoMethod's callback sizes the tab array from it.
     */
    private List<FenLeiBean.DataListEntity> dataList;
    /**
     * Tab model read by MainAdapter. Slot 0 is the featured page and slot 1 is Top100; slots 2 and
     * up map to dataList entries in order, so the length is always dataList.size() + 2.
     */
    private PageInfoJun[] pageInfos;
    /**
     * Created only by state(). isTodayFirstLogin calls state() before it shows this window.
     */
    private PopupWindow popupWindow;
    /**
     * Content view of the home popup, inflated in state(); it holds the ll_sell block that is
     * animated in and cleared on dismiss.
     */
    private View view1;
    private ImageView ll_sell_item;
    /**
     * Today's date as yyyy-MM-dd. It is written by isTodayFirstLogin and also saved as the
     * LoginTime session value.
     */
    private String todayTime;
    /**
     * Only the "ztk" branch of onActivityResult assigns this field; the other branches use local
     * intents.
     */
    private Intent intent;
    /**
     * Filled from the profile response in personalCenterInfoMethod; shopStatus picks which toast
     * or screen follows a write-off scan.
     */
    private String shopStatus, shopId;
    /**
     * Permission explanation dialog, kept in a field so its button callbacks can dismiss it.
     */
    private ActionDialog dialog;
    /**
     * Becomes true after the first onCreateView and is never reset, so later profile refreshes
     * come only from setUserVisibleHint.
     */
    private boolean viewIsShow = false;
    /**
     * 二维码请求状态码
     **/
    private int REQUEST_CODE_SCAN = 111;

    /**
     * Inflates the layout, attaches the header click handlers, starts the category-then-index
     * request chain and, on the first creation only, refreshes the profile of a logged-in user.
     * The inflate call needs a non-null container, because its context is read from it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so no layout params come from the container. The fragment
        // framework attaches the returned view.
        View view = View.inflate(container.getContext(), R.layout.shouyefragment_layout, null);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        view.findViewById(R.id.buttomBtnScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears only when at least one entry of permissionsGroup is missing.
                // If all are held, the scanner opens at once.
                if (!PermissonsUtil.checkPermissons(getActivity(), permissionsGroup)) {
                    // The last argument and the "确定" label set up a two-button dialog. Only the
                    // right button goes on to request permissions.
                    dialog = new ActionDialog(getActivity(), "权限使用说明", "扫描二维码时需开启相机使用权限;从相册选取二维码识别时需要获取相册权限;", "确定",
                            true);
                    dialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                        @Override
                        public void onLeftClick() {
                            // Cancel just closes the dialog; no permission request is made and the
                            // scanner does not open.
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                            // The dialog is dismissed first, so the system permission prompt is
                            // not shown over it.
                            applyPermissions();
                        }
                    });
                    dialog.show();
                } else {
                    toScan();
                }

            }
        });
        //附近共享
        view.findViewById(R.id.iv_nearShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NearShopActivity.class));
            }
        });

        view.findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //消息。
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });

        view.findViewById(R.id.fenlei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //分类
                startActivity(new Intent(getActivity(), FenLeiActivity.class));
            }
        });
        //搜索
        view.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("key", "");
                startActivity(intent);
            }
        });
        // Starts the chain: findAmoyCategory, then indexInfo, then the tabs are built. The tab
        // strip stays empty until both succeed.
        getFenLeiData();

        // An empty uid means no one is logged in, so the profile request is skipped.
        if (!viewIsShow) {
            String uid = SPTool.getSessionValue("uid");
            if (!TextUtils.isEmpty(uid)) {
                getUserInfo();
            }
            viewIsShow = true;
        }

        return view;
    }

    /*
  获取淘宝的授权码
   */
    private void getTaoBao() {
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "淘宝: https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx?inviter_code=YOUR_INVITER_CODE&backurl=http://m.app.example&type=0" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), "https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx?inviter_code=YOUR_INVITER_CODE&backurl=http://m.app.example&type=0", map, new SpotsCallBack<String>(getContext()) {
            @Override
            public void onSuccess(Response response, String getdataBean) {
                Log.e("onSuccess", getdataBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * 请求我的信息
     *
     * @param uid
     */
    private void personalCenterInfoMethod(String uid, final String erCodeID) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "personalCenterInfo" + "---" + new Gson().toJson(param));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "personalCenterInfo", param, new BaseCallback<MeBean>() {
            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MeBean mebean) {
                shopStatus = mebean.getShopStatus();
                shopId = mebean.getShopId();

                // A switch on a String calls hashCode on it, so this line requires the response to
                // carry a non-null shopStatus.
                switch (shopStatus) {
                    case "0":
                        ToastFactory.getToast(getActivity(), "用户未申请实体商家").show();
                        break;
                    case "1":
                        ToastFactory.getToast(getActivity(), "实体商家申请未通过").show();
                        break;
                    case "2":
                        Intent intent = new Intent(getActivity(), HeXiaoActivity.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("erCodeID", erCodeID);
                        startActivity(intent);
                        break;
                    case "3":
                        ToastFactory.getToast(getActivity(), "实体商家申请已拒绝").show();
                        break;
                    case "4":
                        ToastFactory.getToast(getActivity(), "实体商家申请已冻结").show();
                        break;
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Any error response here is treated as a session problem and sends the user to
                // the login screen.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    /**
     * Asks for all of permissionsGroup through RxPermissions. Its request stream emits one
     * combined boolean, true only when every permission was granted, and only then does the
     * scanner open.
     */
    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(permissionsGroup)
                .subscribe(granted -> {
                    Log.i("cxw", "申请结果:" + granted);
                    if (granted) {
                        toScan();
                    } else {
                        ToastFactory.getToast(getActivity(), "获得定位权限失败！").show();
                    }
                });

    }

    /**
     * 跳转至二维码扫描
     */
    public void toScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，
         * 是否播放提示音  震动  设置扫描框颜色等
         * 也可以不传这个参数
         * */
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setShowAlbum(true);
        config.setShowFlashLight(true);
        // CaptureActivity reads the config under the "zxingConfig" extra key. Without it, the
        // scanner uses its own defaults.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Log.i(TAG, "onActivityResult: 扫描结果为" + content);

                    // Scanned text falls into one of three routes: http(s) links, codes starting
                    // with "CO", and everything else, which counts as an invalid code.
                    if (content.startsWith("http")) {

                        // Only links on the app's own host, with either scheme, are parsed for
                        // showType. Any other http link opens as plain web content.
                        if (content.startsWith("http://m.app.example/") || content.startsWith("https://m.app.example/")) {
                            Uri uri = Uri.parse(content);
                            String showType = uri.getQueryParameter("showType");
                            // A Java switch on a null String throws NullPointerException, so a
                            // missing showType becomes "" and matches no case, which leaves the
                            // scan with no effect.
                            if (showType == null) {
                                showType = "";
                            }
                            switch (showType) {
                                // The two marketplace routes share the extra keys shopID, type "1"
                                // and inviteId; only the target activity differs.
                                case "ztk":    //淘宝
                                    String suID = uri.getQueryParameter("suid");   //用户id
                                    String productID = uri.getQueryParameter("productId");//商品id
                                    intent = new Intent(getActivity(), TaoSanOtherShopDetailActivity.class);
                                    intent.putExtra("shopID", productID);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("inviteId", suID);
                                    startActivity(intent);
                                    break;
                                case "jd":  //京东
                                    String suID_JingDong = uri.getQueryParameter("suid");   //用户id
                                    String productID_JingDong = uri.getQueryParameter("productId");//商品id
                                    Intent intent1 = new Intent(getActivity(), JingDongShopDetailActivity.class);
                                    intent1.putExtra("shopID", productID_JingDong);
                                    intent1.putExtra("type", "1");
                                    intent1.putExtra("inviteId", suID_JingDong);
                                    startActivity(intent1);
                                    break;
                                // Registration needs only the inviter id from suid. With no suid,
                                // the extra is null.
                                case "reg": //注册
                                    String suID_reg = uri.getQueryParameter("suid");   //用户id
                                    Intent intent2 = new Intent(getActivity(), RegistActivity.class);
                                    intent2.putExtra("inviteId", suID_reg);
                                    startActivity(intent2);
                                    break;
                                // This route passes type "2" and also forwards productSign as
                                // Goods_sign, which the other product routes do not send.
                                case "pdd": //拼多多
                                    String suID_pdd = uri.getQueryParameter("suid");   //用户id
                                    String productID_pdd = uri.getQueryParameter("productId");//商品id
                                    String productSign_pdd = uri.getQueryParameter("productSign");//商品签名

                                    Intent intent3 = new Intent(getActivity(), PinDDShopDetailActivity.class);
                                    intent3.putExtra("type", "2");
                                    intent3.putExtra("inviteId", suID_pdd);
                                    intent3.putExtra("shopID", productID_pdd);
                                    intent3.putExtra("Goods_sign", productSign_pdd);
                                    startActivity(intent3);
                                    break;
                                // A showType of "1" opens the in-app product page. Like the route
                                // above, it sends type "2", not "1".
                                case "1": //商品详情
                                    String suID_JHS = uri.getQueryParameter("suid");   //用户id
                                    String productID_JHS = uri.getQueryParameter("productId");//商品id
                                    Intent intent4 = new Intent(getActivity(), Commodity_detailsActivity.class);
                                    intent4.putExtra("shopID", productID_JHS);
                                    intent4.putExtra("type", "2");
                                    intent4.putExtra("inviteId", suID_JHS);
                                    startActivity(intent4);
                                    break;
                                // The payment route reads the lowercase shopid parameter and
                                // forwards it under the same key.
                                case "QRPay": //二维码支付
                                    String shopId = uri.getQueryParameter("shopid");   //店铺id
                                    Intent intent5 = new Intent(getActivity(), ShoprechargeActivity.class);
                                    intent5.putExtra("shopid", shopId);
                                    startActivity(intent5);
                                    break;

                            }

                        } else {
                            // External links open in the in-app web view with a fixed title and
                            // the raw scanned text as the URL.
                            Intent intent = new Intent(getActivity(), CuiWebViewActivity.class);
                            intent.putExtra("webTitle", "资讯信息");
                            intent.putExtra("webUrl", content);
                            startActivity(intent);
                        }
                    } else {
                        // A "CO" prefix marks a write-off code. It needs a logged-in uid, because
                        // the merchant status lookup is keyed on it.
                        if (content.startsWith("CO")) {
                            String uid = SPTool.getSessionValue("uid");
                            if (!TextUtils.isEmpty(uid)) {
                                personalCenterInfoMethod(uid, content);
                            } else {
                                ToastFactory.getToast(getActivity(), "用户未登录").show();
                            }
                        } else {
                            ToastFactory.getToast(getActivity(), "二维码错误").show();
                        }

                    }
                }
            }

        }


    }


    /*
    首页一级二级数据
     */
    private void getFenLeiData() {
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "查询首页淘客一二级分类: " + NetClass.BASE_URL_API + "findAmoyCategory" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "findAmoyCategory", map, new SpotsCallBack<FenLeiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FenLeiBean fenLeiBean) {
                dataList = fenLeiBean.getDataList();
                //查询首页信息
                String uid = SPTool.getSessionValue("uid");
                // The uid is passed as stored, so for a logged-out user the index request carries
                // an empty uid.
                getIndexInfoMethod(uid);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /*
    首页具体信息
     */
    private void getIndexInfoMethod(String uId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uId);
        map.put("type", "app");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "首页信息: " + NetClass.BASE_URL_API + "indexInfo" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "indexInfo", map, new SpotsCallBack<Home1TabeBean1>(getActivity()) {
            @Override
            public void onSuccess(Response response, Home1TabeBean1 shouye1Bean) {
                // For example, three categories give an array of 5: two fixed pages plus three
                // category pages.
                pageInfos = new PageInfoJun[dataList.size() + 2];
                ShouYe1Fragment shouYe1Fragment = new ShouYe1Fragment();
                pageInfos[0] = new PageInfoJun("精选", shouYe1Fragment);

                ShouYe2Top100Fragment top100Fragment = new ShouYe2Top100Fragment();
                pageInfos[1] = new PageInfoJun("Top100", top100Fragment);
                // Index i of the array maps to dataList entry i - 2; for instance, tab 2 gets the
                // first category.
                for (int i = 2; i < dataList.size() + 2; i++) {
                    String dataListTitle = dataList.get(i - 2).getName();
                    Log.i(TAG, "init: " + dataListTitle);
                    ShouYe3OtherFragment fragment = new ShouYe3OtherFragment();
                    Bundle bundle = new Bundle();
                    // Each category page gets its category id under the thirdid argument key.
                    bundle.putString("thirdid", dataList.get(i - 2).getId());
                    fragment.setArguments(bundle);
                    pageInfos[i] = new PageInfoJun(dataListTitle, fragment);

                }

                // The child fragment manager is used because the tab pages are nested inside this
                // fragment.
                viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Serves pages and titles straight from pageInfos, so it must be created only after that array
     * is filled. FragmentPagerAdapter calls getItem only for positions whose fragment it does not
     * already hold.
     */
    class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageInfos[position].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }

    /**
     * 判断今天是否是登录后第一次进app
     */
    private void isTodayFirstLogin() {
        String date = SPTool.getSessionValue("LoginTime");
        if (date.equals("")) {
            // The fixed seed is written only to storage. The local date is still empty here, so
            // this first comparison is still a mismatch and the popup shows.
            SPTool.addSessionMap("LoginTime", "2020-05-02");
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate1 = new Date();
        todayTime = formatter.format(todayDate1);
        if (date.equals(todayTime)) {
            Log.e("Time", date);
        } else {
            Log.e("date", date);
            Log.e("todayDate", todayTime);
            // state() must run first, because view1 and popupWindow used below are created there.
            state();
            Animation animationTableLayout = AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in);
            view1.findViewById(R.id.ll_sell).startAnimation(animationTableLayout);
            popupWindow.showAtLocation(tabLayout, Gravity.CENTER, 0, 0);
            SPTool.addSessionMap("LoginTime", todayTime);
        }

    }


    /*
    首页的弹窗
     */
    public void state() {
        popupWindow = new PopupWindow(getContext());//实例化PopupWindow
        view1 = getLayoutInflater().inflate(R.layout.shouyetanchuang, null);
        ll_sell_item = view1.findViewById(R.id.ll_sell_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//新建一个空的背景，而不是null
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//单击外面就会关闭
        popupWindow.setContentView(view1);

        view1.findViewById(R.id.im_master).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The slide-in animation started in isTodayFirstLogin is cleared, so it does not
                // stay on the content view.
                view1.findViewById(R.id.ll_sell).clearAnimation();

            }
        });
        ll_sell_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                view1.findViewById(R.id.ll_sell).clearAnimation();

                // An empty CuirelationId means the shopping account is not yet linked, so
                // authorization comes first. Otherwise, the activity link is fetched with the
                // fixed scene id.
                if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {
                    loginTaoBao();
                } else {
                    //广发活动
                    getHd(SPTool.getSessionValue("uid"), "20150318020001156");
                }

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 登录授权
     */
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Log.e(TAG, "淘宝已经登录");

            Intent intent = new Intent(getActivity(), QuDaoWebActivity.class);
            intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.app.example/&state=1212");
            startActivityForResult(intent, 666);

        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    Log.e(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);
                    //需要先获取授权码。
                    Intent intent = new Intent(getActivity(), QuDaoWebActivity.class);
                    intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.app.example/&state=1212");
                    startActivityForResult(intent, 666);

                    // A status object with the session's topAccessToken is assembled, and the
                    // token is written to the log.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject json_data = new JSONObject();
                    try {
                        jsonObject.put("status", true);
                        jsonObject.put("msg", "登录成功" + "-----");
                        json_data.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                        jsonObject.put("data", json_data);
                        Log.e(TAG, "onSuccess: 授权的Token " + AlibcLogin.getInstance().getSession().topAccessToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);

                }
            });
        }
    }

    /**
     * 广发  佣金补助  的地址
     */
    private void getHd(String uid, String promotion) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("promotion_scene_id", promotion);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getHdongUrl" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "getHdongUrl", map, new SpotsCallBack<ElmBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ElmBean elmBean) {
                String status = elmBean.getStatus();
                Log.e("nihao", status);
                if (status.equals("0")) {
                    String hDongUrl = elmBean.gethDongUrl();
                    if (isAvilible(getActivity(), taoBaoName)) {
                        openByUrl(hDongUrl);
                    } else {
                        Intent intent = new Intent(getActivity(), LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "淘宝");
                        intent.putExtra("webUrl", hDongUrl);
                        getActivity().startActivity(intent);
                    }
                } else if (status.equals("1")) {
                    loginTaoBao();
                } else {
                    ToastFactory.getToast(getActivity(), "其他错误").show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 检测应用是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                packageNames.add(pn);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 各平台App的包名
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    /**
     * Used by getHd to choose between opening through the SDK and the in-app web view.
     */
    String taoBaoName = "com.taobao.taobao";
    String JingDongName = "com.jingdong.app.mall";
    /**
     * Passed as the back URL in openByUrl, so the shopping app can return to this app through that
     * scheme.
     */
    String alisdkScheme = "alisdk://";

    /**
     * 通过百川打开链接
     */
    private void openByUrl(String itemUrl) {

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(alisdkScheme);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(
                "", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");

        HashMap<String, String> trackParam = new HashMap<>();

        AlibcTrade.openByUrl(getActivity(), "", itemUrl, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            if (viewIsShow) {
                String uid = SPTool.getSessionValue("uid");
                if (!TextUtils.isEmpty(uid)) {
                    getUserInfo();
                }
            }
        }


    }

    /*
    获取用户信息
     */
    private void getUserInfo() {
        Log.i(TAG, "getUserInfo: ");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "personalCenterInfo", map, new SpotsCallBack<MeBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, MeBean mebean) {
                SQSPLi.icon = mebean.getUserIcon();
                SQSPLi.name = mebean.getNickName();
                SQSPLi.IsDPA = mebean.getIsDPA();
                SPTool.addSessionMap(SQSPLi.Province, mebean.getProvince());
                SPTool.addSessionMap(SQSPLi.City, mebean.getCity());
                SPTool.addSessionMap(SQSPLi.District, mebean.getDistrict());

                SPTool.addSessionMap("module_BPQ", mebean.getBPQ());
                SPTool.addSessionMap("module_XFQ", mebean.getXFQ());
                SPTool.addSessionMap("module_ZSQ", mebean.getZQGWQ());

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }


    /**
     * Returns the current time in milliseconds since the epoch. It is not cut to the start of the
     * day, despite the name.
     */
    public static long getTodayTime() {
        // 获取当前日期时间的时间戳
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Parses a string in the pattern yyyy-MM-dd HH:mm:ss in the default time zone and returns
     * epoch milliseconds. A string without the time part throws ParseException.
     */
    public long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;

    }

    /**
     * The same array drives both the pre-check in onCreateView and the RxPermissions request, so
     * the scanner's needs are listed in one place.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

}
