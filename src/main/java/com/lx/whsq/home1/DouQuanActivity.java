/*
 * Shows a paged, pull-to-refresh list of coupon items that contain video players, and lets the
 * user buy an item through Taobao or share it. getDataList fetches pages into allList, and the
 * adapter holds that same list. The buy areas check login, then ask the server for a converted
 * coupon link (getGaoYong). That link is opened in the Taobao app through the trade SDK, or else
 * Taobao login and an authorization page run, and their result (request 666, result 888) leads
 * back to quTaoBao. The share area shows a bottom share sheet and a dimmed full-screen poster with
 * a QR code that can be saved to the gallery.
 */
package com.lx.whsq.home1;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuiadapter.DouQuanAdapter;
import com.lx.whsq.cuibean.DouJuanBean;
import com.lx.whsq.cuibean.GaoYongBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.MyLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list, the two popups and the Taobao flow share the fields below. Each new item click
 * overwrites them, so the popups read the values of the most recently clicked item.
 */
public class DouQuanActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the last page requested. Load-more raises it before the request, and a
     * failed request lowers it again, but never below 1.
     */
    private int pageNoIndex = 1;
    private DouQuanAdapter douQuanAdapter;
    private static final String TAG = "DouQuanActivity";
    /**
     * The same list instance is handed to the adapter, so it is changed in place (addAll, clear)
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<DouJuanBean.DataListEntity> allList;

    /**
     * Collects the package name of every installed package and checks whether the list contains
     * the given one. It returns false when the package manager gives back no list. quTaoBao uses
     * it with TaoBaoName to choose between opening the Taobao app and opening the app store.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.douquan_activity);
        view = findViewById(R.id.titleName); // the poster's anchor: BaseActivity sets it only in setContainer
        // init looks up every widget by id, so the content view must be set first.
        init();
    }

    private View popupView;
    private View popupView2;
    private PopupWindow popupWindow2;
    private String shareUrlString, quanHouJiaString, uid;
    private boolean isBindTB;
    private boolean avilible;
    private Intent intent;
    private Uri uri;

    private void init() {

        ImageView ivBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleNameTextView = (TextView) findViewById(R.id.titleName);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleNameTextView.setText("抖券");
        // Read once here. The View1 and text branches below test this cached uid, while the View2
        // branch rereads the session on each click.
        uid = SPTool.getSessionValue("uid");
        isBindTB = SPTool.getSessionValue("isBindTB", false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);


        getDataList(String.valueOf(pageNoIndex));
        allList = new ArrayList<>();
        douQuanAdapter = new DouQuanAdapter(mContext, allList);
        MyLayoutManager manager = new MyLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(douQuanAdapter);


        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                JZVideoPlayerStandard jzvd = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);

            }
        });

        // The adapter passes the clicked sub-view together with the item's fields, and
        // view.getId() picks which flow runs.
        douQuanAdapter.setOnItemClickListener(new DouQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DouQuanAdapter.ViewName name, int position, String coupon_click_url, String
                    quanHouJia, String title2, String shareTitle, final String quanMiaoShu, String dowTitleString, String
                                            tao_id, String shopNameCui, String title_name, String title_moeney, String quanhou) {
                // Stored in fields because the share sheet reads them later, at tap time. title2
                // becomes the price shown in the share title.
                shareUrlString = coupon_click_url;
                quanHouJiaString = title2;
                switch (view.getId()) {
                    // View1 and text run the same buy flow: require login, then request the
                    // converted coupon link for tao_id.
                    case R.id.View1:

                        if (TextUtils.isEmpty(uid)) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            ToastFactory.getToast(mContext, "请先登录").show();
                            return;
                        }

                        if (TextUtils.isEmpty("CuirelationId")) {
                            loginTaoBao();
                            return;
                        } else {
                            getGaoYong(uid, tao_id);
                        }

                        break;
                    // Share flow. The order matters: tanSharePop shows the bottom sheet and
                    // lightoff dims the window. state must run before the two lines after it,
                    // because it creates popupWindow and assigns ll_sell_item.
                    case R.id.View2:

                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        // Arguments bind by position. shopNameCui becomes the share title,
                        // title_name the share description, and title_moeney the thumbnail image
                        // address.
                        tanSharePop(shopNameCui, title_name, tao_id, title_moeney);
                        lightoff();
                        // Bound by position: title2 is shown as the price and quanMiaoShu as the
                        // title. coupon_click_url is encoded in the QR code, and shareTitle is the
                        // number multiplied into the copper-coin figure.
                        state(title2, quanMiaoShu, dowTitleString, coupon_click_url, shareTitle, quanhou);
                        ll_sell_item.startAnimation(AnimationUtils.loadAnimation(DouQuanActivity.this, R.anim.activity_translate_in));
                        // The poster is centred while the share sheet sits at the bottom, so both
                        // are on screen together.
                        popupWindow.showAtLocation(DouQuanActivity.this.view, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.text:

                        if (TextUtils.isEmpty(uid)) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            ToastFactory.getToast(mContext, "请先登录").show();
                            return;
                        }

                        if (TextUtils.isEmpty("CuirelationId")) {
                            loginTaoBao();
                            return;
                        } else {
                            getGaoYong(uid, tao_id);
                        }
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list first so stale items disappear, then restarts from page 1.
                // getDataList's callbacks call finishRefresh.
                allList.clear();
                douQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. If page 3 fails, onError lowers it
                // back to 2, so the next pull asks for page 3 again.
                pageNoIndex++;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more spinner stops right away rather than when the response arrives;
                // new items appear later, when the callback appends them.
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    /*背景变暗*/
    private void lightoff() {
        // Alpha 0.3 on the activity window makes everything behind the popups look dimmed. lighton
        // restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /*背景变亮*/
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }


    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    private PopupWindow popupWindow;
    private String tanchuang_moeney, tanchuang_name, tanchuan_tongban;
    private String shareTaoId, shareTitleName, shareDesc, shareImage;

    /**
     * The values go into fields rather than being captured by the listeners, because the listeners
     * below are created only once, on the first call. Reading fields lets them see the item of the
     * latest call.
     */
    private void tanSharePop(final String title_name, final String title, final String tao_id, final String dowTitleString) {
        shareTaoId = tao_id;
        shareTitleName = title_name;
        shareDesc = title;
        shareImage = dowTitleString;
        // Built lazily: the sheet, its animation and its listeners are created once and reused for
        // every later item.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable, focusable and outside-touchable let a tap outside or the back
            // key dismiss the sheet, which runs the dismiss listener's lighton.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);     //设置PopupWindow可获得焦点
            popupWindow2.setOutsideTouchable(true); //设置PopupWindow可触摸
            // Slides the sheet from one of its own heights below its place (fromY 1) up to its
            // resting position (toY 0). The slide takes 200 ms and speeds up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            // Both cancel and ok just close the sheet and restore the window brightness.
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            // Each platform button builds the same goods-detail link: the share base URL, the
            // stored item id, a fixed showType, and the uid read from the session at tap time as
            // suid.
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {// QQ
                @Override
                public void onClick(View v) {


                    // shareImage, stored by tanSharePop, is loaded as a network image and used as
                    // the thumbnail.
                    UMImage image = new UMImage(DouQuanActivity.this, shareImage);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    // The title is the stored share title, three spaces, ¥ and the price saved at
                    // the last item click; with a price of 19.9 it ends in "   ¥19.9".
                    web.setTitle(shareTitleName + "   ¥" + quanHouJiaString);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareDesc);//描述

                    // shareListener's callbacks are empty, so the sheet closes without waiting for
                    // the share to finish.
                    new ShareAction(DouQuanActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();

                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {//微信
                @Override
                public void onClick(View v) {

                    UMImage image = new UMImage(DouQuanActivity.this, shareImage);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    web.setTitle(shareTitleName + "   ¥" + quanHouJiaString);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareDesc);//描述
                    new ShareAction(DouQuanActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();

                    popupWindow2.dismiss();
                }
            });


            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {//朋友圈
                @Override
                public void onClick(View v) {

                    UMImage image = new UMImage(DouQuanActivity.this, shareImage);//网络图片
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));

                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    web.setTitle(shareTitleName + "   ¥" + quanHouJiaString);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareDesc);//描述
                    new ShareAction(DouQuanActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            // Puts the same goods-detail link the share buttons use onto the clipboard instead of
            // sharing it, then confirms with a toast.
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    // 将文本内容放到系统剪贴板里。
                    cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" +
                            shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });

        }

        // If the sheet is still open from an earlier item, it is closed and the window brightened
        // before it is shown again with the new values.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }

        // The view with id setting only supplies the window token; the position comes from the
        // bottom, horizontally centred gravity.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }


    /**
     * Package name that isAvilible checks before a coupon is opened in the Taobao app.
     */
    String TaoBaoName = "com.taobao.taobao";
    String TianMaoName = "com.tmall.wireless";

    /*获取高拥接口*/
    private void getGaoYong(String uid, String tao_id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tao_id", tao_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "gaoyongzhuanlian---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "gaoyongzhuanlian", params, new SpotsCallBack<GaoYongBean>(mContext) {
            @Override
            public void onSuccess(Response response, GaoYongBean gaoYongBean) {
                // isGet "1" means a link came back: it is stored in coupon_click_url1 and opened
                // at once. Any other value starts Taobao login and authorization instead.
                if (gaoYongBean.getIsGet().equals("1")) {
                    coupon_click_url1 = gaoYongBean.getCoupon_click_url();
                    quTaoBao();
                } else {
                    loginTaoBao();
                }
            }

            // Errors are dropped: nothing opens and no message is shown.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private Bitmap reso;

    @Override
    public void onClick(View v) {

    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    };


    /**
     * Shows the trade SDK's Taobao login. On success it opens the authorization page in
     * QuDaoWebActivity with request code 666, and onActivityResult handles the result. On failure
     * there is only a toast and a log line.
     */
    private void loginTaoBao() {
//调用sdk登录

        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // 登录成功后打开淘宝授权页面
                Log.i(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);
                Intent intent1 = new Intent(mContext, QuDaoWebActivity.class);
                intent1.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212");
                startActivityForResult(intent1, 666);
                JSONObject object = new JSONObject();
                JSONObject object1 = new JSONObject();
                try {

                    object.put("status", true);
                    object.put("msg", "登录成功-----");
                    object1.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                    object.put("data", object1);
                    Log.i(TAG, "onSuccess: 授权的Token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);
            }
        });

    }

    /**
     * The converted link from the last successful getGaoYong. It survives later item clicks until
     * a new successful reply overwrites it.
     */
    private String coupon_click_url1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 666 together with result code 888 continues to Taobao. Any other result,
        // such as a back press that returns RESULT_CANCELED, does nothing.
        if (resultCode == 888 && requestCode == 666) {
            quTaoBao();
        }
    }


    /**
     * Opens whatever coupon_click_url1 holds, which may belong to an earlier item, and does
     * nothing if no link has been stored yet. Without the Taobao app installed, it shows a toast
     * and opens the store page for the Taobao package.
     */
    private void quTaoBao() {
        if (TextUtils.isEmpty(coupon_click_url1)) {
            return;
        }
        if (isAvilible(mContext, TaoBaoName)) {
            openByUrl(coupon_click_url1);
        } else {
            ToastFactory.getToast(mContext, "请先下载淘宝APP").show();
            Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);

        }
    }

    /**
     * Opens the link natively in the Taobao client, with alibcBackUrl as the address that leads
     * back here and the pid set on taokeParams. Both callbacks only log.
     */
    private void openByUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");   //指定手淘
        showParams.setBackUrl(alibcBackUrl);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");

        taokeParams.setPid("mm_YOUR_PID");
        Map<String, String> trackParam = new HashMap<>();
        AlibcTrade.openByUrl(DouQuanActivity.this, "", url, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, trackParam, new AlibcTradeCallback() {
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

    private Bitmap qrCode;

    /**
     * Returns the view's drawing cache, so the view must already be laid out and drawn. It is only
     * called while the poster is on screen.
     */
    private Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    // 唤起手淘后返回本应用的url
    String alibcBackUrl = "alisdk://";

    /**
     * Builds a fresh full-screen poster popup on every call, unlike the reused share sheet, and
     * fills it with the item's data without showing it. The caller animates ll_sell_item and then
     * shows popupWindow.
     */
    public void state(final String finalPrice, final String finalTitle, final String dowTitleString, final String coupon_click_url, final String dowPrice, final String
            quanhou) {
        popupWindow = new PopupWindow(this);

        View inflate = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = (LinearLayout) inflate.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(inflate);
        ll_sell = (RelativeLayout) inflate.findViewById(R.id.ll_sell);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        ImageView im_master = (ImageView) inflate.findViewById(R.id.im_master);
        ImageView im_icon = (ImageView) inflate.findViewById(R.id.im_icon);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_moeney = (TextView) inflate.findViewById(R.id.tv_moeney);
        TextView tv_jifen = (TextView) inflate.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = (LinearLayout) inflate.findViewById(R.id.ll_view);
        TextView tv_oldprice = (TextView) inflate.findViewById(R.id.tv_oldprice);
        // quanhou is shown as the old price; setFlags replaces the paint's flags with just the
        // strike-through flag.
        tv_oldprice.setText(quanhou);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.logo).placeholder(R.mipmap.logo);
        Glide.with(this).load(dowTitleString).apply(options).into(im_master);
        // dowPrice must parse as a decimal, or the BigDecimal constructor throws. It is multiplied
        // by SQSPLi.ALItongban and cut, not rounded, to two places: with an example rate of 0.35,
        // 9.99 × 0.35 = 3.4965 shows as "3.49铜板".
        tv_jifen.setText(new BigDecimal(dowPrice).multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode
                .FLOOR).toString() +
                "铜板");
        tv_title.setText(finalTitle);
        tv_moeney.setText("¥" + finalPrice);

        //二维码
        qrCode = CodeCreator.createQRCode(coupon_click_url, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        // The QR bitmap was built just above from coupon_click_url, at 400 × 400, with the logo
        // bitmap passed in.
        im_icon.setImageBitmap(qrCode);
        Glide.with(this).asBitmap().load(dowTitleString).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                reso = resource;
            }
        });


        // Tapping the poster's outer layout closes it without saving and stops any animation on
        // it.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });


        // tv_cancel saves rather than cancels: it snapshots ll_view into the gallery under the
        // name given, then closes the poster. The snapshot comes before dismiss so the view is
        // still attached when its cache is read.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }


    /**
     * Requests one page with pageSize fixed at "1", so each load asks for a single item. On
     * success the items are appended to allList; on failure the page number steps back. Both paths
     * stop the refresh spinner.
     */
    private void getDataList(String pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageIndex);
        params.put("pageSize", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "top100商品列表: " + NetClass.BASE_URL_API + "getTrillData---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getTrillData", params, new SpotsCallBack<DouJuanBean>(mContext) {
            @Override
            public void onSuccess(Response response, DouJuanBean douJuanBean) {
                smartRefreshLayout.finishRefresh();
                allList.addAll(douJuanBean.getDataList());
                douQuanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Page 1 is never decremented, so a failed first load or refresh leaves
                // pageNoIndex at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the activity leaves the foreground, so playback does
        // not continue behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }

    private LinearLayout ll_select_specification, ll_product_detail, ll_store, ll_evaluate;

    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item;


}
