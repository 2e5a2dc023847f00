/*
 * Shows one goods item, identified by the jdId intent extra, and lets the user share it, open its
 * link or pick it into one of their stores. When the user is logged in, initData sends two
 * requests: user info, which fills arrRoles, and the goods detail. Only after the detail succeeds
 * is the category list requested; load-more then asks for further pages, and each page is appended
 * to the shared list that the adapter draws. The pick button reads arrRoles: no role shows a
 * notice, one role opens its add screen directly, and several open a sliding popup. Both paths end
 * in choosePick, which copies the loaded jdGoods into a PickGoods.
 */
package com.lx.whsq.edmk.ui.activity.union.jd;

import android.animation.ValueAnimator;
import android.content.Intent;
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
import com.lx.whsq.edmk.ui.adapter.union.jd.JDListAdapter;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.union.jd.JDDetailBean;
import com.lx.whsq.edmk.ui.bean.union.jd.JDLikeBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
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
 * Clicks from the back, to-top, home, share, get and pick views all come to the one onClick below
 * and are told apart by view id.
 */
public class JDDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "JDDetailActivity";
    private NestedScrollView nsv_box;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_oriPrice;
    private TextView tv_couponMoney;
    private TextView tv_PTFL;
    private TextView tv_saleVolume;
    private ImageView iv_back;
    private ImageView iv_toTop;
    private Banner banner;
    private LinearLayout ll_toIndex;
    private LinearLayout ll_share;
    private LinearLayout ll_get;
    private LinearLayout ll_pick;

    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    /**
     * The same list object is handed to JDListAdapter, so appending to it and calling
     * notifyDataSetChanged is enough to refresh rv_list.
     */
    private List<JDGoods> list = new ArrayList<>();
    private JDListAdapter adapter;

    /**
     * One field is reused by the share button and by choosePick, and each overwrites it just
     * before starting an activity.
     */
    private Intent intent;
    private String jdId;
    private String cateId;
    private String cateName;
    private String couponUrl;
    /**
     * Filled by getDetail and passed to UnionUtils.jdGenUrl by the get button; it is null until
     * the detail request has succeeded.
     */
    private String materialUrl;
    /**
     * Stays null until getDetail succeeds; choosePick reads every field it copies from here.
     */
    private JDGoods jdGoods;
    /**
     * Page of the category list to request next; it starts at 1, grows with each load-more and
     * steps back when that request fails, and results are appended to list.
     */
    private int pageNo = 1;

    // Set when the user-info request fails, so the next pick asks for it again.
    private boolean userInfoFailed = false;

    // 根据角色集合，判断显示哪个角色可以选择
    private ArrayList<String> arrRoles = new ArrayList<>();

    // 弹窗选择角色
    private PopupWindow popupChooseWindow;
    /**
     * Kept as a field so the slide-in animator can read its height and move it on every frame.
     */
    private View popupChooseView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_jd_detail);

        nsv_box = findViewById(R.id.nsv_box);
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

        // pageNo is raised before the request, so getLikeList sends the next page. If that request
        // fails, onError lowers it again. For example, with page 1 shown, load-more sends 2; after
        // a failure pageNo returns to 1, so the next load-more asks for page 2 again.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getLikeList(cateName);
                // The loading footer is closed as soon as the request is sent, not when its answer
                // arrives.
                smart.finishLoadMore();
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new JDListAdapter(mContext,list,EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setAdapter(adapter);

        // View.OnScrollChangeListener exists only from API 23. On older devices the to-top button
        // keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button appears once the page is scrolled more than 500 px down and hides
                    // again above that.
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // If the extra is missing, jdId is null and is sent as it is, in both the detail request
        // and the share intent.
        jdId = getIntent().getStringExtra("jdId");

        // Both requests run only when UserUtils.checkLogin returns true; otherwise the page keeps
        // its empty layout and arrRoles stays empty.
        if (UserUtils.checkLogin(mContext)) {
            getUserInfo();
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_toTop) {
            nsv_box.smoothScrollTo(0, 0);
        } else if (id == R.id.ll_toIndex) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else if (id == R.id.ll_share) {
            if (UserUtils.checkLogin(mContext)) {
                intent = new Intent(mContext, JDShareActivity.class);
                intent.putExtra("jdId", jdId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_get) {
            if (UserUtils.checkLogin(mContext)) {
                // Before the detail loads, this passes a null materialUrl.
                UnionUtils.jdGenUrl(mContext, materialUrl);
            }
        } else if (id == R.id.ll_pick) {
            toPick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the dim layer that showChooseWindow may have added, in case the popup was still
        // open when the activity ended.
        SystemUtils.destroyDimBackground(JDDetailActivity.this);
    }

    private void getDetail() {
        // 请求参数
        Map<String, String> map = new HashMap<>();
        map.put("jdId", jdId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)
        );

        LogUtils.i(APIUrls.ForJDDetail + "---" + new Gson().toJson(map));

        // The helper is given the map itself; the parsed JDDetailBean arrives in onSuccess.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDDetail, map, new SpotsCallBack<JDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, JDDetailBean bean) {
                // When data is null, no view is filled, jdGoods stays null and the category list
                // is never requested, so load-more would later send a null cateName.
                if (bean.getData() != null) {
                    jdGoods = bean.getData();
                    materialUrl = jdGoods.getMaterialUrl();

                    tv_price.setText("¥ " + jdGoods.getPrice());
                    tv_oriPrice.setText("¥ " + jdGoods.getOriPrice());
                    // setFlags replaces every paint flag, so anti-aliasing is ORed in next to the
                    // strike-through to keep the text smooth.
                    tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tv_saleVolume.setText("已售:"+jdGoods.getSaleVolume());
                    tv_couponMoney.setText(jdGoods.getCoupon() + "元券");
                    couponUrl = jdGoods.getCouponUrl();
                    tv_PTFL.setText(jdGoods.getTongBan()+"铜板");
                    Drawable drawable_query = mContext.getResources().getDrawable(R.drawable.jingdongtype);

                    SpannableString spannableString = new SpannableString(" " + jdGoods.getGoodsName());
                    // 设置图片大小
                    drawable_query.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                    // The icon span covers the space placed before the goods name.
                    spannableString.setSpan(new CenterAlignImageSpan(drawable_query), 0, 1, 1);

                    // Adds 12 px of extra space between lines and keeps the normal line-height
                    // multiplier of 1.
                    tv_title.setLineSpacing(12, 1f);
                    tv_title.setText(spannableString);

                    // This local list hides the field of the same name. The banner only gets the
                    // single goods image, so autoplay is turned off and the click listener does
                    // nothing.
                    List<String> list = new ArrayList<>();
                    list.add(jdGoods.getGoodsImage());
                    banner.setBannerStyle(2);
                    banner.setImageLoader(new MyImageLoader());
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);
                    banner.setDelayTime(4000);
                    banner.isAutoPlay(false);
                    banner.setImages(list).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    }).start();

                    // Only cateName is sent on; the first category request uses the starting
                    // pageNo of 1.
                    cateId = jdGoods.getCateId();
                    cateName = jdGoods.getCateName();
                    getLikeList(cateName);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    private void getLikeList(String cateName) {
        // 请求参数
        Map<String, String> map = new HashMap<>();
        map.put("cateName", cateName);
        // The page number is sent as a string, with a fixed page size of 10 items.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)
        );

        LogUtils.i(APIUrls.ForJDCateProductList + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDCateProductList, map, new SpotsCallBack<JDLikeBean>(mContext) {
            @Override
            public void onSuccess(Response response, JDLikeBean bean) {
                if (bean.getDataList() != null) {
                    // Results are appended rather than replacing the list, so pages build up as
                    // the user loads more.
                    list.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The step back happens only above page 1, so pageNo never drops below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void getUserInfo() {
        // 请求参数
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)
        );

        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean bean) {
                // The role list is cleared before being rebuilt, so a repeated request after a
                // failure does not add duplicate roles.
                userInfoFailed = false;
                arrRoles.clear();
                // 判断角色权限，
                if("1".equals(bean.getPca().getStatus())){
                    arrRoles.add("PCA");
                }
                if("1".equals(bean.getCfm().getStatus())){
                    arrRoles.add("CFM");
                }
                if("1".equals(bean.getNfh().getStatus())&&
                        Integer.parseInt(bean.getNfh().getFreeNum())>0){
                    arrRoles.add("NFH");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The flag makes the next pick tap send this request again instead of acting on an
                // empty or stale arrRoles.
                userInfoFailed = true;
            }
        });
    }

    /**
     * After a failed user-info request, the first pick tap only sends the request again and
     * returns. The user has to tap again once it has succeeded before any role choice appears.
     */
    private void toPick() {
        if (userInfoFailed) {
            userInfoFailed = false;
            getUserInfo();
            return;
        }
        if (arrRoles.isEmpty()) {
            // Both dialog buttons have empty handlers, so the dialog only informs the user.
            WHCommonDialog dialog = new WHCommonDialog(mContext, "温馨提示", "您还没有申请开通单品代理或者云店铺或全国厂家总店。请先开通后再来选货吧！", "知道了");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {

                @Override
                public void onClickBtnR() {

                }

                @Override
                public void onClickBtnL() {

                }
            });
            dialog.show();
        } else if (arrRoles.size() == 1) {
            // With exactly one role there is nothing to choose, so its add screen opens directly.
            choosePick(arrRoles.get(0));
        } else {
            showChooseWindow();
        }
    }

    private void showChooseWindow() {
        // The popup is built once. Which rows are visible is fixed from arrRoles at that first
        // show, and later calls reuse the same view as it is.
        if (popupChooseWindow == null) {
            popupChooseView = View.inflate(mContext, R.layout.popup_pick_choose, null);
            LinearLayout ll_pca = popupChooseView.findViewById(R.id.ll_pca);
            LinearLayout ll_cfm = popupChooseView.findViewById(R.id.ll_cfm);
            LinearLayout ll_nfh = popupChooseView.findViewById(R.id.ll_nfh);

            // Every row starts hidden, and the loop shows only the roles that arrRoles holds.
            ll_pca.setVisibility(View.GONE);
            ll_cfm.setVisibility(View.GONE);
            ll_nfh.setVisibility(View.GONE);

            for (String str : arrRoles) {
                if ("PCA".equals(str)) {
                    ll_pca.setVisibility(View.VISIBLE);
                }
                if ("CFM".equals(str)) {
                    ll_cfm.setVisibility(View.VISIBLE);
                }
                if ("NFH".equals(str)) {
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

            popupChooseWindow = new PopupWindow(popupChooseView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable set together with focusable and outside-touchable lets a tap
            // outside the popup close it.
            popupChooseWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupChooseWindow.setFocusable(true);
            popupChooseWindow.setOutsideTouchable(true);

            // Every way the popup closes goes through this listener, which removes the dim layer
            // that was added when it opened.
            popupChooseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SystemUtils.removeDimBackground(JDDetailActivity.this);
                }
            });
        }

        // The dim layer is added each time the popup opens and is given a Runnable that dismisses
        // the popup.
        SystemUtils.addDimBackground(this, true, new Runnable() {
            @Override
            public void run() {
                popupChooseWindow.dismiss();
            }
        });

        // Shown centred over the scroll view; the animator below then moves it from above the
        // screen down into place.
        popupChooseWindow.showAtLocation(nsv_box, Gravity.CENTER, 0, 0);

        // Over 300 ms the fraction goes from 0 to 1 and slows down towards the end.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();

                DisplayMetrics dm = new DisplayMetrics(); //获取分辨率
                JDDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int chooseHeight = popupChooseView.getHeight();

                // The start offset is half the screen height plus half the popup height, using
                // integer division, and the offset shrinks towards 0 as the fraction grows. For a
                // 1920 px screen and a 400 px popup it starts at -1160, is at -580 at fraction 0.5
                // and ends at 0, the centred position.
                float bottom = -(height / 2 + chooseHeight / 2);
                float a = Math.abs(bottom);
                bottom = bottom + a * animatedValue;
                popupChooseView.setTranslationY(bottom);
            }
        });
        animator.start();
    }

    /**
     * str is one of PCA, CFM or NFH as put in arrRoles; nothing happens until jdGoods is loaded,
     * since its fields are copied here.
     */
    private void choosePick(String str) {
        if (jdGoods == null) {
            return;
        }
        // The role picks the target screen, and every role that arrRoles can hold has a branch
        // here.
        if ("PCA".equals(str)) {
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
        } else if ("CFM".equals(str)) {
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(str)) {
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
        }

        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(str);
        // The source, its name, the empty goods sign and the change flag are fixed values.
        // Everything else is copied from jdGoods.
        pickGoods.setSource("JD");
        pickGoods.setSourceName("京东");
        pickGoods.setGoodsId(jdGoods.getGoodsId());
        pickGoods.setGoodsSign("");
        pickGoods.setGoodsName(jdGoods.getGoodsName());
        pickGoods.setGoodsImage(jdGoods.getGoodsImage());
        pickGoods.setPrice(jdGoods.getPrice());
        pickGoods.setCoupon(jdGoods.getCoupon());
        pickGoods.setTongBan(jdGoods.getTongBan());
        pickGoods.setChange(false);

        // The target screen receives the whole PickGoods under the key "pickGoods".
        intent.putExtra("pickGoods",pickGoods);
        startActivity(intent);
    }
}
