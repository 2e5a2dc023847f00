/*
 * Shows one Taobao goods item, chosen by the taoId in the launching intent, with a paged "guess
 * you like" list below it. The user can share the item, get its coupon, or pick it into one of
 * their selling roles. initData starts three independent requests: user info, goods detail and the
 * like list. It starts them only when checkLogin passes, and their callbacks fill the fields that
 * the click handlers read later. The detail response fills taoGoods, which choosePick needs. The
 * user-info response fills arrRoles, which toPick uses to choose between a notice dialog, a direct
 * pick and a role-choice popup that dims the screen and slides in from above.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.MyImageLoader;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoDetailBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoLikeBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.UnionUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every button click goes through the single onClick below, registered for six views in initEvent.
 */
public class TaoDetailActivity extends BaseActivity implements View.OnClickListener {
    /*头部信息*/
    private NestedScrollView nsv_box;
    private TextView tv_title,tv_price,tv_oriPrice,tv_couponMoney,tv_PTFL,tv_saleVolume;
    private ImageView iv_back, iv_toTop;
    private Banner banner;
    private LinearLayout ll_toIndex,ll_get,ll_share,ll_pick;
    /*猜你喜欢*/
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private TaoListAdapter adapter;
    /**
     * The adapter is given this same list instance in initEvent, so pages are appended to it in
     * place and the adapter is notified, rather than the list being replaced.
     */
    private List<TaoGoods> list=new ArrayList<>();
    /**
     * The like-list page to request. Load-more increments it before the request, and a failed
     * request decrements it again.
     */
    private int pageNo = 1;
    /**
     * Reused by the share and pick paths; each assigns a fresh Intent before starting an activity.
     */
    private Intent intent;
    private String taoId;
    /**
     * Stays null until the detail request succeeds with data; choosePick does nothing while it is
     * null.
     */
    private TaoGoods taoGoods;
    //用户已开通的选货身份
    private ArrayList<String> arrRoles = new ArrayList<>();
    // Set when the user-info request fails, so the next pick asks for it again.
    private boolean userInfoFailed = false;
    //选择入驻窗口
    private PopupWindow popupChooseWindow;
    /**
     * Kept so the slide-in animation can read the popup's measured height and move it.
     */
    private View popupChooseView;
    private static final String TAG = "TaoDetailActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The translucent status bar flag lets the layout draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_tao_detail);

        nsv_box =  findViewById(R.id.nsv_box);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_oriPrice = findViewById(R.id.tv_oriPrice);
        tv_couponMoney = findViewById(R.id.tv_couponMoney);
        tv_PTFL = findViewById(R.id.tv_PTFL);
        tv_saleVolume = findViewById(R.id.tv_saleVolume);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        banner = findViewById(R.id.banner);
        ll_toIndex = findViewById(R.id.ll_toIndex);
        ll_share = findViewById(R.id.ll_share);
        ll_get = findViewById(R.id.ll_get);
        ll_pick = findViewById(R.id.ll_pick);

        smart = findViewById(R.id.smart);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        ll_toIndex.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_get.setOnClickListener(this);
        ll_pick.setOnClickListener(this);

        //上拉加载监听
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter moves before the request is sent. finishLoadMore is called
                // right away rather than in the response callback, so the footer closes while the
                // request is still in flight.
                pageNo++;
                getLikeList();
                smart.finishLoadMore();
            }
        });

        //初始化猜你喜欢
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TaoListAdapter(mContext, list, EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setAdapter(adapter);
        //滑动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener( new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is in pixels: at scrollY 501 the button appears, and at 500 or
                    // less it is hidden again.
                    if(scrollY>500){
                        iv_toTop.setVisibility(View.VISIBLE);
                    }else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        taoId = getIntent().getStringExtra("taoId");
        // Nothing is requested unless checkLogin returns true. The three requests run
        // independently and may complete in any order.
        if(UserUtils.checkLogin(mContext)){
            getUserInfo();
            getDetail();
            getLikeList();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toTop) {
            nsv_box.smoothScrollTo(0, 0);
        } else if (id == R.id.ll_pick) {
            // toPick reads arrRoles, so a tap before the user-info response arrives sees an empty
            // role list.
            toPick();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_toIndex) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else if (id == R.id.ll_share) {
            if(UserUtils.checkLogin(mContext)){
                intent = new Intent(mContext, TaoShareActivity.class);
                intent.putExtra("taoId", taoId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_get) {
            if(UserUtils.checkLogin(mContext)){
                UnionUtils.taoGenCouponUrl(mContext, taoId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDimBackground call in showChooseWindow.
        SystemUtils.destroyDimBackground(this);
    }


    //查询详情
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("taoId", taoId);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoDetail +"---"+ new Gson().toJson(map));
        // On failure taoGoods keeps its previous value, null on first load, so picking stays
        // disabled.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoDetail, map, new SpotsCallBack<TaoDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoDetailBean taoDetailBean) {
                taoGoods = taoDetailBean.getData();
                // An empty data payload leaves every header view as the layout set it.
                if (taoGoods == null) {
                    return;
                }
                tv_title.setText(taoGoods.getGoodsName());
                tv_price.setText("¥ " + taoGoods.getPrice());
                tv_oriPrice.setText("¥ "+taoGoods.getOriPrice());
                // setFlags replaces all paint flags, so anti-aliasing is passed again alongside
                // the strike-through.
                tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_saleVolume.setText("已售:"+taoGoods.getSaleVolume());
                tv_couponMoney.setText(taoGoods.getCoupon() + "元");
                tv_PTFL.setText(taoGoods.getTongBan() + "铜板");
                SpannableString title = new SpannableString(" " + taoGoods.getGoodsName());
                Drawable d;
                // goodsType "1" gets the tianmaotype badge; any other value gets the taobaotype
                // badge.
                if(taoGoods.getGoodsType().equals("1")){
                    d = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                }else {
                    d = mContext.getResources().getDrawable(R.drawable.taobaotype);
                }
                // The badge is sized to 35 x 16 dp regardless of the title's text size.
                d.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                // The badge image covers the space placed before the name.
                title.setSpan(span, 0, 1, 1);
                // Adds 12 px between lines and leaves the spacing multiplier at 1.
                tv_title.setLineSpacing(12, 1);
                tv_title.setText(title);

                List<String> images = new ArrayList<>();
                // Images arrive as one '|'-separated string, escaped because split takes a regex.
                // Each part gets a size suffix, so "a.jpg|b.jpg" becomes "a.jpg_600x600.jpg" and
                // "b.jpg_600x600.jpg".
                String imageStr[] = taoGoods.getGoodsImage().split("\\|");
                for (int i = 0; i < imageStr.length; i++) {
                    images.add(imageStr[i]+ "_600x600.jpg");
                }
                banner.setBannerStyle(2);
                banner.setImageLoader(new MyImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                //设置轮播时间
                banner.setDelayTime(4000);
                //关闭自动轮播
                banner.isAutoPlay(false);
                //设置图片集合
                banner.setImages(images)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                            }
                        }).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //猜你喜欢
    private void getLikeList() {
        Map<String, String> map = new HashMap<>();
        map.put("taoId", taoId);
        // Each page asks for 10 items.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoLikeList +"---"+ new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoLikeList, map, new SpotsCallBack<TaoLikeBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoLikeBean taoLikeBean) {
                // A null dataList leaves the list untouched. Results are appended and never
                // cleared, so loaded pages accumulate.
                if (taoLikeBean.getDataList() != null) {
                    list.addAll(taoLikeBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The rollback lets the next load-more retry the same page. If page 3 fails,
                // pageNo returns to 2, and the next pull asks for 3 again. Page 1 is never rolled
                // below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    //查询用户信息
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The uid comes from the value SPUtils holds under "uid".
        map.put("uid", SPUtils.get("uid"));
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUserInfo+"---"+ new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                userInfoFailed = false;
                // Roles are rebuilt from scratch on each success, in the fixed order PCA, CFM,
                // NFH, so a retried request does not duplicate entries.
                arrRoles.clear();
                if("1".equals(userInfoBean.getPca().getStatus())){
                    arrRoles.add("PCA");
                }
                if("1".equals(userInfoBean.getCfm().getStatus())){
                    arrRoles.add("CFM");
                }
                // NFH also needs a free count above zero: a freeNum of "0" excludes it and "3"
                // includes it.
                if("1".equals(userInfoBean.getNfh().getStatus()) && Integer.parseInt(userInfoBean.getNfh().getFreeNum())>0){
                    arrRoles.add("NFH");
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the flag is set here; arrRoles keeps whatever the last success produced,
                // which is empty if none has succeeded.
                userInfoFailed = true;
            }
        });
    }

    private void toPick(){
        // After a failed lookup, a tap only re-requests user info and returns. The user must tap
        // again after that request succeeds to actually pick.
        if (userInfoFailed) {
            userInfoFailed = false;
            getUserInfo();
            return;
        }
        // Empty also covers the case where the user-info response has not arrived yet. Both dialog
        // button callbacks are empty.
        if (arrRoles.isEmpty()) {
            WHCommonDialog whCommonDialog = new WHCommonDialog(mContext, "温馨提示", "您还没有申请开通单品代理或者云店铺或全国厂家总店。请先开通后再来选货吧！", "知道了");
            whCommonDialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {
                }

                @Override
                public void onClickBtnR() {
                }
            });
            whCommonDialog.show();
        } else if (arrRoles.size() == 1) {
            choosePick(arrRoles.get(0));
        } else {
            showChooseWindow();
        }
    }

    //显示选货身份选择窗口
    private void showChooseWindow() {
        // The popup is built once and then reused. Its rows are shown or hidden from arrRoles as
        // it stands at that first build, and later calls only show it again.
        if (popupChooseWindow == null) {
            popupChooseView = View.inflate(mContext, R.layout.popup_pick_choose, null);
            final LinearLayout ll_pca = popupChooseView.findViewById(R.id.ll_pca);
            final LinearLayout ll_cfm = popupChooseView.findViewById(R.id.ll_cfm);
            final LinearLayout ll_nfh = popupChooseView.findViewById(R.id.ll_nfh);
            ll_pca.setVisibility(View.GONE);
            ll_cfm.setVisibility(View.GONE);
            ll_nfh.setVisibility(View.GONE);
            for (String role : arrRoles) {
                if ("PCA".equals(role)) {
                    ll_pca.setVisibility(View.VISIBLE);
                }
                if ("CFM".equals(role)) {
                    ll_cfm.setVisibility(View.VISIBLE);
                }
                if ("NFH".equals(role)) {
                    ll_nfh.setVisibility(View.VISIBLE);
                }
            }
            ll_pca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("PCA");
                }
            });
            ll_cfm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("CFM");
                }
            });
            ll_nfh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("NFH");
                }
            });
            //popupWindow
            popupChooseWindow = new PopupWindow(popupChooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background, together with focusable and outside-touchable, lets a
            // tap outside the popup dismiss it.
            popupChooseWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupChooseWindow.setFocusable(true);
            popupChooseWindow.setOutsideTouchable(true);
            popupChooseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the popup is dismissed, this removes the dim layer added below.
                    SystemUtils.removeDimBackground(TaoDetailActivity.this);
                }
            });
        }
        // The dim layer goes up before the popup shows. Its runnable dismisses the popup, which in
        // turn removes the dim through the listener above.
        SystemUtils.addDimBackground(this, true, new Runnable() {
            @Override
            public void run() {
                popupChooseWindow.dismiss();
            }
        });
        // nsv_box supplies the window to attach to, and Gravity.CENTER centres the popup on the
        // screen.
        popupChooseWindow.showAtLocation(nsv_box, Gravity.CENTER, 0, 0);
        //执行动画
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0 to 1 over 300 ms with deceleration.
                float value = animation.getAnimatedFraction();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                // The height can be 0 before the first layout pass, which makes the start offset
                // just -screenHeight/2.
                int popupHeight = popupChooseView.getHeight();
                // The start offset puts a centred popup just above the top edge. With a 1920 px
                // screen and a 600 px popup, start = -(960 + 300) = -1260, and the translation
                // moves from -1260 to 0. Integer division drops odd halves.
                float start = -(screenHeight / 2 + popupHeight / 2);
                float now = start + value * (Math.abs(start));
                popupChooseView.setTranslationY(now);
            }
        });
        va.start();
    }
    //UI选货
    private void choosePick(String choice){
        // Nothing happens until the detail has loaded.
        if (taoGoods == null) {
            return;
        }
        // Each role opens its own goods-add screen; the chosen role is also stored on the
        // PickGoods.
        if ("PCA".equals(choice)) {
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
        } else if ("CFM".equals(choice)) {
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(choice)) {
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
        }
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(choice);
        // The source is fixed to "ALI" with a Taobao display name. goodsSign is left empty and
        // change is set to false.
        pickGoods.setSource("ALI");
        pickGoods.setSourceName("淘宝");
        // goodsId is the taoId from the launching intent, not a field of the detail response.
        pickGoods.setGoodsId(taoId);
        pickGoods.setGoodsSign("");
        pickGoods.setGoodsName(taoGoods.getGoodsName());
        pickGoods.setGoodsImage(taoGoods.getGoodsImage());
        pickGoods.setPrice(taoGoods.getPrice());
        pickGoods.setCoupon(taoGoods.getCoupon());
        pickGoods.setTongBan(taoGoods.getTongBan());
        pickGoods.setChange(false);
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }

}
