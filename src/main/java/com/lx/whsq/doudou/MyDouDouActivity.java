/*
 * Shows a vertically paged feed of coupon videos and turns taps on its items into purchase, share
 * and goods-pick actions. getDataList posts a page request and fills allList, which VideoAdapter
 * uses as its data, while PagerLayoutManager callbacks start the player in the page that comes on
 * screen and release the player in the page that leaves. mVideoView follows the last player
 * touched, so the lifecycle methods pause, resume and release only that one. Buy taps go to
 * getGaoYong, which stores a converted link in coupon_click_url1 and opens it through quTaoBao and
 * openByUrl, or else starts loginTaoBao, whose authorization result comes back into quTaoBao
 * through onActivityResult. state builds a product poster that can be turned into a bitmap and
 * passed to tanSharePop for sharing or link copying.
 */
package com.lx.whsq.doudou;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.NewShareActivity;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuibean.DouJuanBean;
import com.lx.whsq.cuibean.GaoYongBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.StringUtil_li;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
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

import xyz.doikki.videoplayer.player.VideoView;

public class MyDouDouActivity extends AppCompatActivity {

    private static final String TAG = "MyDouDouActivity";
    /**
     * Poster popup; state creates a new one on each call.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Player in the page most recently started or released. onResume, onPause, onDestroy and
     * onBackPressed act only on this one, so after a release it still points at the released
     * player until the next page starts.
     */
    private VideoView mVideoView;
    private RecyclerView recyclerView;
    private VideoAdapter mAdapter;
    private ArrayList<DouBean> mDatas = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the latest list request, starting at 1. Load-more raises it and getDataList's
     * onError lowers it again when that request fails.
     */
    private int pageNoIndex = 1;

    /**
     * Data list handed to VideoAdapter and filled by getDataList responses.
     */
    private List<DouJuanBean.DataListEntity> allList;
    private View popupView2;
    private PopupWindow popupWindow2;
    /**
     * Set by state from the poster layout.
     */
    private LinearLayout ll_sell_item;

    private RelativeLayout ll_sell;
    private TranslateAnimation animation;
    /**
     * Slide-in animation for the share popup, built once together with popupWindow2.
     */
    private TranslateAnimation animation2;
    private LinearLayout ll_product_detail;
    private LinearLayout ll_store;
    private LinearLayout ll_select_specification;
    private LinearLayout ll_evaluate;
    private String tanchuang_name;
    private String tanchuang_moeney;
    private String tanchuan_tongban;

    /**
     * Callback attached to every share started from tanSharePop. All four methods are empty, so no
     * share result is reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
    /**
     * Set only when Glide finishes decoding the commodity image that state requests, so it may
     * still be unset right after state returns.
     */
    private Bitmap reso;
    /**
     * QR code bitmap of the share URL, created by state at 400 by 400 with the app logo passed to
     * the generator.
     */
    private Bitmap qrCode;
    /**
     * Both values are overwritten by every item click.
     */
    private String shareUrlString;
    private String quanHouJiaString;
    private String uid;
    /**
     * Read by the share popup listeners when they are clicked, not when they are created.
     */
    private Bitmap shareBitmap;
    private String shareTaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydoudou_activity);
        // uid is read at creation and read again on each item click, before the View1 and text
        // branches test it, while View2 and View3 read the session directly. A login finished in
        // LoginActivity is therefore seen by every branch at once.
        uid = SPTool.getSessionValue("uid");
        ImageView backView = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("抖券");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler_view);
        // Requests page 1 as soon as the views are found; pageNoIndex is 1 at this point.
        getDataList(String.valueOf(pageNoIndex));
        allList = new ArrayList<>();
        mAdapter = new VideoAdapter(MyDouDouActivity.this, allList);
        // Layout manager that shows one item per page and reports the first layout, page changes
        // and pages leaving the screen through OnViewPagerListener.
        PagerLayoutManager layoutManager =
                new PagerLayoutManager(MyDouDouActivity.this, OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete(View view) {
                //自动播放第一条
                playVideo(0, view);
            }

            // Releases the player of the page leaving the screen. isNext and position are not
            // used.
            @Override
            public void onPageRelease(boolean isNext, int position ,View view) {
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                playVideo(position,view);
            }
        });

        mAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VideoAdapter.ViewName name, int position, String shareUrl, String coupon_click_url, String quanhoujia, String title, String name1, String moldMoney, String taoId, String commodityImage, String goodsName, String insideEvaluation, String twoName) {
                shareUrlString = shareUrl;
                quanHouJiaString = quanhoujia;
                uid = SPTool.getSessionValue("uid");
                switch (view.getId()) {
                    case R.id.View1:
                        // Without a session uid the user is sent to LoginActivity and the click
                        // ends there, so nothing runs until the next tap.
                        if (TextUtils.isEmpty(uid)) {
                            startActivity(new Intent(MyDouDouActivity.this, LoginActivity.class));
                            ToastFactory.getToast(MyDouDouActivity.this, "请先登录").show();
                            return;
                        }
                        if (TextUtils.isEmpty("CuirelationId")) {
                            loginTaoBao();
                        } else {
                            getGaoYong(uid, taoId);
                        }
                        break;
                    // Opens NewShareActivity for this product. Its id goes in the "shopID" extra.
                    case R.id.View2:
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(MyDouDouActivity.this, "请先登录").show();
                            startActivity(new Intent(MyDouDouActivity.this, LoginActivity.class));
                            return;
                        }
                        Intent intent = new Intent(MyDouDouActivity.this, NewShareActivity.class);
                        intent.putExtra("shopID", taoId);
                        startActivity(intent);
                        break;
                    case R.id.View3:
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(MyDouDouActivity.this, "请先登录").show();
                            startActivity(new Intent(MyDouDouActivity.this, LoginActivity.class));
                            return;
                        }
                        // Only a value of "1" opens the goods-pick screen; any other value shows
                        // the not-qualified toast instead.
                        if (SQSPLi.IsDPA.equals("1")) {
                            Intent intentDPA = new Intent(MyDouDouActivity.this, PCAGoodsAddActivity.class);
                            // PCAGoodsAddActivity reads the goods only from the "pickGoods" extra.
                            PickGoods pickGoods = new PickGoods();
                            pickGoods.setRole("PCA");
                            pickGoods.setSource("ALI");
                            pickGoods.setSourceName("淘宝");
                            pickGoods.setGoodsId(taoId);
                            pickGoods.setGoodsName(goodsName);
                            pickGoods.setGoodsImage(insideEvaluation);
                            intentDPA.putExtra("pickGoods", pickGoods);
                            startActivity(intentDPA);
                        } else {
                            Toast.makeText(MyDouDouActivity.this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Same login check as View1, then the same conversion step.
                    case R.id.text:
                        if (TextUtils.isEmpty(uid)) {
                            startActivity(new Intent(MyDouDouActivity.this, LoginActivity.class));
                            ToastFactory.getToast(MyDouDouActivity.this, "请先登录").show();
                            return;
                        }
                        if (TextUtils.isEmpty("CuirelationId")) {
                            loginTaoBao();
                            return;
                        } else {
                            getGaoYong(uid, taoId);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared when the page 1 response arrives, so that the refreshed
                // results replace the old ones instead of being added to them. allList is only
                // changed in place, never reassigned after the adapter receives it.
                pageNoIndex = 1;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is sent. If the request fails,
                // onError steps it back, so the next load-more asks for the same page again.
                // finishLoadMore runs at once, not when the response arrives.
                pageNoIndex++;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Posts pageNo with a fixed pageSize through OkHttpHelper as a map. The Gson JSON built here
     * is written to the log. The page number is passed as a String so onSuccess can check for page
     * 1.
     */
    private void getDataList(String pageNo) {
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put("pageNo", pageNo);
        // Each page asks for up to 200 items. Page 3, for example, covers items 401 to 600 of the
        // server's list.
        mapParameter.put("pageSize", "200");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapParameter));
        //拼接参数
        Log.i(TAG, "抖券: " + NetClass.BASE_URL_API + "getTrillData" + "---" + new Gson().toJson(mapParameter));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "getTrillData", mapParameter, new SpotsCallBack<DouJuanBean>(this) {
            @Override
            public void onSuccess(Response response, DouJuanBean douJuanBean) {
                // finishRefresh is called on both success and error, so a pull-to-refresh never
                // waits on the response branch.
                smartRefreshLayout.finishRefresh();
                // Stops SmartRefreshLayout from scrolling the content by itself when a load-more
                // finishes.
                smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                // Results are appended. Only a page 1 response clears the list first, so load-more
                // pages pile up after the current items.
                if ("1".equals(pageNo)) {
                    allList.clear();
                }
                allList.addAll(douJuanBean.getDataList());
                // A full data-set change is sent because a page 1 response may have cleared and
                // replaced every item.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Example: load-more raises the page from 2 to 3 and page 3 fails, so the value
                // returns to 2. A failed page 1 keeps 1, because the value never drops below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }

    /**
     * Finds the VideoView inside the page's item view, starts it and records it in mVideoView.
     * position is not used.
     */
    private void playVideo(int position, View view) {
        if (view != null) {
            mVideoView = view.findViewById(R.id.video_view);
            mVideoView.start();
        }
    }

    /**
     * Also records the released player in mVideoView, so later lifecycle calls reach that player.
     */
    private void releaseVideo(View view) {
        if (view != null) {
            mVideoView = view.findViewById(R.id.video_view);
            mVideoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Resumes only the last recorded player. If no page has been laid out yet, nothing
            // happens.
            mVideoView.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * The player gets the back press first, for example to leave full screen. The activity closes
     * only when no player was recorded or the player does not use the press.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Dims the whole window to 30% opacity while a popup is shown. lighton sets it back to full
     * opacity, and popupWindow2's dismiss listener calls lighton.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置手机屏幕亮度变亮
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 分享弹窗
     */
    private void tanSharePop(final Context context, final Bitmap bitmap, final String taoID) {


        // The popup and its click listeners are built only on the first call. Each call stores
        // bitmap and taoID in fields that the listeners read, so sharing and copying use the
        // snapshot and product id of the latest call.
        shareBitmap = bitmap;
        shareTaoId = taoID;
        if (popupWindow2 == null) {

            popupView2 = View.inflate(this, R.layout.pop_layout_share, null);

            // Full width and content height. showAtLocation below places it at the bottom of the
            // screen.
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            // A background drawable is set so that focus and outside-touch settings can close the
            // popup with a touch outside it or with back.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);

            // Moves the view from one parent height below its place (Y from 1) up to its place (Y
            // to 0) over 200 ms, speeding up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            // Only closes the popup; nothing is shared.
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });

            // Shares shareBitmap to QQ as an image. context is the one captured on the first call,
            // because these listeners are never rebuilt.
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UMImage thumb = new UMImage(context, shareBitmap);
                    new ShareAction(MyDouDouActivity.this)
                            .withText("QQ").setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(thumb)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            // Same as the QQ share but to WeChat chat.
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UMImage thumb = new UMImage(context, shareBitmap);
                    new ShareAction(MyDouDouActivity.this)
                            .withText("微信").setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(thumb)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            // Same as the QQ share but to WeChat Moments.
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UMImage thumb = new UMImage(context, shareBitmap);
                    new ShareAction(MyDouDouActivity.this)
                            .withText("朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(thumb)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            // Copies a product detail link to the clipboard and then closes the popup.
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The copied link uses the product id stored by the latest call and the uid
                    // read at the moment of the click.
                    String text = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shareTaoId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid");
                    myClipboard.setText(text);
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });
        }
        // If the popup is already showing, it is closed first so that the new show plays the
        // slide-in animation from the start.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }

        // The anchor view only supplies the window. The popup sits at the bottom centre with no
        // offset.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * 高佣转链接
     */
    private void getGaoYong(String uidParam, String taoParam) {
        // Sends uid and tao_id as a map. On isGet "1" the returned coupon link is stored and
        // opened at once. Otherwise the stored link is cleared before Taobao login starts, so a
        // later onActivityResult cannot open the link of an earlier product.
        Map<String, String> body = new HashMap<>();
        body.put("uid", uidParam);
        body.put("tao_id", taoParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "gaoyongzhuanlian" + "---" + new Gson().toJson(body));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "gaoyongzhuanlian", body, new SpotsCallBack<GaoYongBean>(this) {
            @Override
            public void onSuccess(Response response, GaoYongBean aliBean) {
                if (aliBean.getIsGet().equals("1")) {
                    coupon_click_url1 = aliBean.getCoupon_click_url();
                    quTaoBao();
                } else {
                    coupon_click_url1 = null;
                    loginTaoBao();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Ali登录
     */
    private void loginTaoBao() {
        // Shows the Alibaba SDK login. On success it opens the authorization page in
        // QuDaoWebActivity with request code 666, and onActivityResult pairs that code with result
        // 888.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.i(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);
                Intent intent = new Intent(
                        MyDouDouActivity.this,
                        QuDaoWebActivity.class);
                intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=http://m.shop.example/&state=1212");
                startActivityForResult(intent, 666);

                JSONObject session = new JSONObject();
                JSONObject json = new JSONObject();
                try {
                    session.put("status", true);
                    session.put("msg", "登录成功-----");
                    // Reads the top access token from the SDK session that the login just set up.
                    // The JSON built here is only logged as being ready.
                    json.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);

                    session.put("data", json);
                    Log.i(TAG, "onSuccess: 授权的Token 已获取");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int loginResult, String msg) {
                // Failure shows a toast and logs the SDK code and message. No retry is made.
                Toast.makeText(MyDouDouActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "onFailure: 登录失败" + loginResult + "---" + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 666 is the code used to start the authorization page, and 888 is
        // the result it must return. quTaoBao then uses coupon_click_url1 from the latest
        // conversion and does nothing when that one failed.
        if (resultCode == 888 && requestCode == 666) {
            quTaoBao();
        }
    }

    /**
     * Reads every installed package's name and checks whether packageName is among them. A null
     * package list counts as empty, so the result is then false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //逐一取出包名
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Package name checked by quTaoBao before opening a link. aliSdkScheme is passed to openByUrl
     * as the back URL.
     */
    String TaoBaoName = "com.taobao.taobao";
    String TianMaoName = "com.tmall.wireless";
    String aliSdkScheme = "alisdk://";
    /**
     * Latest converted coupon link. It is null after a conversion that did not report isGet "1",
     * and quTaoBao then does nothing.
     */
    private String coupon_click_url1;

    /**
     * Opens the stored link when Taobao is installed. Otherwise it sends the user to Taobao's
     * store listing, and the link is not opened.
     */
    private void quTaoBao() {
        if (TextUtils.isEmpty(coupon_click_url1)) {
            return;
        }
        if (!isAvilible(this, TaoBaoName)) {
            ToastFactory.getToast(this, "请先下载淘宝APP").show();
            Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent2);
        } else {
            openByUrl(coupon_click_url1);
        }
    }

    /**
     * 打开淘宝商品 || 淘宝店铺
     *
     * @param url 商品或店铺url
     */
    private void openByUrl(String url) {
        // Native open type with client type "taobao" asks the SDK to open the link in the Taobao
        // app, with aliSdkScheme as the back URL.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(aliSdkScheme);
        /**
         * 淘客信息
         */
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");

        Map<String, String> customTaokeParams = new HashMap<>();

        AlibcTrade.openByUrl(this, "", url, null
                , new WebViewClient()
                , new WebChromeClient()
                , alibcShowParams
                , alibcTaokeParams,
                customTaokeParams, new AlibcTradeCallback() {

                    // Both outcomes are only logged through AlibcLogger; the user sees nothing.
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


    /**
     * Returns the view's own drawing cache, not a new bitmap, unlike view2Bitmap, which draws into
     * a bitmap it creates.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 分享
     *
     * @param moldMoney1
     * @param title
     * @param commodityImage
     * @param shareUrl
     * @param coupon_click_url
     * @param name1
     */
    public void state(String moldMoney1, String title, String commodityImage, String shareUrl, String coupon_click_url, String name1, String taoID) {
        //创建并实例化一个PopupWindow对象
        popupWindow = new PopupWindow(this);
        // A new poster layout is inflated on each call, so views and listeners from an earlier
        // call are not reused.
        View view = getLayoutInflater().inflate(R.layout.commodity, null);

        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView cancle = view.findViewById(R.id.tv_cancel);
        ImageView master = view.findViewById(R.id.im_master);
        ImageView qrCode = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_moeney = view.findViewById(R.id.tv_moeney);
        TextView tv_jifen = view.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        TextView tv_oldPrice = view.findViewById(R.id.tv_oldprice);
        // The old price is shown with a strike-through line.
        tv_oldPrice.setText(name1);
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.logo)//加载出错的图片
                .placeholder(R.mipmap.logo);//预加载图片
        Glide.with(this)
                .load(commodityImage)
                .apply(options)
                .into(master);
        // Multiplies the coupon_click_url argument by SQSPLi.ALItongban and rounds down to two
        // decimals. For example, a product of 3.456 gives "3.45铜板". A non-numeric string makes the
        // BigDecimal constructor throw NumberFormatException.
        String jifen = new BigDecimal(coupon_click_url).multiply(new BigDecimal(SQSPLi.ALItongban))
                .setScale(2, RoundingMode.FLOOR)
                .toString() + "铜板";

        tv_jifen.setText(jifen);
        tv_title.setText(title);
        tv_moeney.setText("¥" + moldMoney1);

        // The QR code encodes shareUrl, and the local ImageView named qrCode shows the bitmap
        // stored in the field of the same name.
        this.qrCode = CodeCreator.createQRCode(shareUrl, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        qrCode.setImageBitmap(this.qrCode);

        // Loads the image a second time as a raw bitmap and stores it in reso when it is ready.
        // This runs separately from the load into master.
        Glide.with(this).asBitmap().load(commodityImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                reso = resource;
            }
        });

        // The poster is drawn into a bitmap when the click happens and passed with taoID to
        // tanSharePop. lightoff runs after the share popup is shown.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(MyDouDouActivity.this, view2Bitmap(ll_view), taoID);
                lightoff();
            }
        });

        // This view saves the poster from the drawing cache to the gallery under the given name,
        // then opens the share popup exactly as ll_sell does.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil_li.saveBmp2Gallery(MyDouDouActivity.this, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(MyDouDouActivity.this, view2Bitmap(ll_view), taoID);
                lightoff();
            }
        });
    }

    /**
     * Draws the background, or white when there is none, and then the view into a new ARGB_8888
     * bitmap of the view's current size. A 1080 by 1500 view needs 1080 × 1500 × 4 = 6,480,000
     * bytes. A width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
