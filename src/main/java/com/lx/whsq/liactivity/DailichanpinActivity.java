/*
 * Shows the single-product agency screen: a two-tab pager of fragments, an expiry row filled from
 * the user's profile, and a share sheet for the user's shop link. initView builds the tabs, and
 * initEvent wires the title-bar share text and two buttons to views that initView has already
 * looked up. initData asks for the profile, and its callback may reveal the expiry row. The share
 * text opens a bottom popup that is built once and then reused. While the popup is open the window
 * is dimmed through lightoff, and the popup's dismiss listener brightens it again through lighton.
 */
package com.lx.whsq.liactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.DailichanpinAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.TabPagerAdapter;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.ApplyPCAActivity;
import com.lx.whsq.home3.ZensongFragment;
import com.lx.whsq.home3.ZixuanFragment;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Dailibean;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.linet.SQSPLi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DailichanpinActivity extends BaseActivity {
    private static final String TAG = "DailichanpinActivity";
    private Button btn_renew;
    private TextView tv_xuanhuo;
    private LinearLayout ll_expTime;
    private TextView tv_expTime;
    private String pcaType;
    private String pcaExpTime;
    private TabPagerAdapter tabPagerAdapter;
    private TabLayout tableLayout;
    private ViewPager viewPager;
    /**
     * Tab titles are paired by index with fragmentList, so adding a tab means adding both a title
     * here and a fragment in initView.
     */
    private static String[] tabmap = new String[]{"自选专区", "赠送专区"};
    DailichanpinAdapter adapter;
    List<Dailibean.DataListBean> list = new ArrayList<>();
    private String uid;
    private String shopName;
    private PopupWindow popupWindow2;
    private View popupView2;
    private int pageNoIndex = 1;
    private int totalPage;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TranslateAnimation animation2;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_dailichanpin);
        setTopTitle("单品代理产品");
        // rightText comes from BaseActivity and serves both as the share button and as the view
        // whose window anchors the share popup.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");

        tv_xuanhuo = findViewById(R.id.tv_xuanhuo);
        ll_expTime = findViewById(R.id.ll_expTime);
        tv_expTime = findViewById(R.id.tv_expTime);
        btn_renew = findViewById(R.id.btn_renew);

        viewPager = findViewById(R.id.tab_viewpager);
        tableLayout = findViewById(R.id.tablayout);

        //创建fragment对象
        fragmentList.add(new ZixuanFragment());
        fragmentList.add(new ZensongFragment());



        // The adapter pairs tabmap[i] with fragmentList.get(i), and setupWithViewPager builds the
        // tab strip from the adapter's titles, so tabs and pages stay in step and the first
        // fragment is shown at start.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabmap, fragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // uid and shopName are read again on every click, so the link and the title always
                // use the current session; the share buttons read the shopName field again when
                // they are tapped.
                uid = SPTool.getSessionValue("uid");
                shopName = SQSPLi.name;

                String url = "https://m.store.example/myshopShare?uid=" + uid;

                // Order matters here: tanSharePop may first dismiss an open popup, which brightens
                // the window, and lightoff then dims it to 0.3, so the popup always ends up over a
                // dimmed window.
                tanSharePop(mContext, url);

                lightoff();

            }
        });

        tv_xuanhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DailichanpinActivity.this, SignActivity.class);
                startActivity(intent);

            }
        });


        btn_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DailichanpinActivity.this, ApplyPCAActivity.class);
                intent.putExtra("isRenew", true);
                startActivity(intent);

            }
        });


    }

    @Override
    protected void initData() {

        getUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts the session uid as a map to the personalCenterInfo endpoint. On success it stores the
     * type and the expiry text, but only the visibility and text of the expiry row change; every
     * other value is left as the layout defines it.
     */
    private void getUserInfo() {
        Log.i(TAG, "getUserInfo: ");
        Map<String, Object> requestBodyMap = new HashMap<>();

        requestBodyMap.put("uid", SPTool.getSessionValue("uid"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestBodyMap));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "personalCenterInfo", requestBodyMap, new SpotsCallBack<MeBean>(mContext) {

            @Override
            public void onSuccess(Response response, MeBean data) {
                pcaType = data.getPCAType();
                pcaExpTime = data.getPCAExpTime();

                // For example, type "20" with expiry text that lacks the string checked below
                // makes the row visible with that text. Type "20" with expiry text that contains
                // it, or any other type, leaves the row unchanged.
                if ("20".equals(pcaType)) {
                    if (pcaExpTime.indexOf("2099/12/31") < 0) {
                        ll_expTime.setVisibility(View.VISIBLE);
                        tv_expTime.setText(data.getPCAExpTime());
                    }
                }

            }


            // Failures are silent: the expiry row keeps its layout visibility and no message is
            // shown.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The popup, its view and the slide animation are created only on the first call and cached in
     * fields, and later calls only show it again. The button listeners capture the url passed on
     * that first call, so a different url passed later is not used by them.
     */
    private void tanSharePop(Context mContext, String url) {
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every way the popup closes passes through here, whether a button, an outside touch
            // or the back key of the focusable popup, so the window alpha always returns to 1.
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            //设置PopupWindow的背景
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            //设置PopupWindow是否获取焦点
            popupWindow2.setFocusable(true);
            //设置PopupWindow是否能响应外部点击事件
            popupWindow2.setOutsideTouchable(true);
            //动画实现
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );

            // The translation runs from one parent height below the final spot (Y 1.0 relative to
            // the parent) up to 0, so the sheet slides up from the bottom. It takes 200 ms and
            // speeds up as it goes.
            animation2.setInterpolator(new AccelerateInterpolator());

            animation2.setDuration(200);
            // 监听取消事件
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss already triggers the dismiss listener's lighton, so the second call
                    // only sets alpha to 1 again and has no further effect.
                    popupWindow2.dismiss();
                    lighton();

                }
            });
            // 监听确定事件
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    popupWindow2.dismiss();
                    lighton();
                }
            });
            //QQ分享
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建分享对象

                    UMWeb web = new UMWeb(url);
                    // The title is built from shopName at tap time. If SQSPLi.name was null, Java
                    // string concatenation puts the text "null" before the suffix.
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");
                    // The share outcome goes to shareListener, whose callbacks do nothing. The
                    // popup is dismissed as soon as share() is called, not when the share
                    // finishes.
                    new ShareAction(DailichanpinActivity.this).withText("QQ").setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //微信好友分享
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same steps as the QQ branch; only the platform and the text differ, and the
                    // next branch shares to the WeChat timeline.
                    UMWeb web = new UMWeb(url);
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");
                    new ShareAction(DailichanpinActivity.this).withText("微信").setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //微信朋友圈分享
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UMWeb web = new UMWeb(url);
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");
                    new ShareAction(DailichanpinActivity.this).withText("朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //复制链接
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the captured url as plain text without using the share SDK, confirms
                    // it with a toast, and closes the sheet.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });


        }
        // If the sheet is already open, it is closed and the window brightened before it is shown
        // again at the bottom centre of the window that holds rightText. The slide animation is
        // then restarted on the reused view.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        popupWindow2.showAtLocation((View) findViewById(R.id.rightText), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//在底部显示
        popupView2.startAnimation(animation2);
    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // All four callbacks are empty, so the start, success, failure and cancellation of a share
        // are all ignored.
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the window's alpha attribute changes: 0.3 dims the whole activity behind the popup,
        // and lighton puts it back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

}
