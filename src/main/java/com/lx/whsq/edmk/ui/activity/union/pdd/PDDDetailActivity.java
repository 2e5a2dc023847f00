/*
 * Shows a Pinduoduo product detail page for the product named by the "pddSign" intent extra. Below
 * it is a paged list of products from the same category, with actions to share, get the coupon, or
 * pick the product for one of the user's seller roles. Once login is confirmed, initData starts
 * the detail and user-info requests. The detail response fills the header views, stores pddGoods
 * and cateId, and loads the first list page. The user-info response fills arrRoles, which toPick
 * reads to show a notice, open one add-goods screen directly, or offer a role-choice popup.
 * pddGoods, pddOauthUrl, listId and pageNo are written by network callbacks and read by click
 * handlers and the paging listener.
 */
package com.lx.whsq.edmk.ui.activity.union.pdd;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDDetailBean;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDLikeBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.ImageUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PDDDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TaoDetailActivity";

    /**
     * Product sign from the launching intent. It is sent as pddId for the detail request,
     * forwarded to the share screen and coupon generation, and stored as goodsSign when picking.
     */
    private String pddSign;
    private ImageView iv_back, iv_toTop, iv_image;
    private NestedScrollView nsv_box;
    private LinearLayout ll_toIndex, ll_share, ll_get, ll_pick;
    private TextView tv_title, tv_price, tv_oriPrice, tv_couponMoney, tv_PTFL, tv_saleVolume;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;

    private PDDListAdapter adapter;
    private List<PDDGoods> list = new ArrayList<>();
    /**
     * One-based page number for the similar-products list, starting at 1.
     */
    private int pageNo = 1;
    /**
     * cateId is set from the detail response. listId is an empty string until a list response
     * supplies one; after that it is echoed back on later list requests.
     */
    private String cateId, listId = "";
    private PDDGoods pddGoods;
    /**
     * Set only when the detail response reports getAuthor() == 0. While it is non-empty, the get
     * button shows the authorization dialog instead of generating the coupon link.
     */
    private String pddOauthUrl;

    private PopupWindow popupChooseWindow;
    private View popupChooseView;
    /**
     * Role codes from the last successful user-info response, in the fixed order PCA, CFM, NFH, as
     * far as each is granted.
     */
    private ArrayList<String> arrRoles = new ArrayList<>();
    /**
     * Becomes true after the first successful user-info response and is never reset.
     */
    private boolean userInfoLoaded;

    /**
     * Shared by the share branch of onClick and by choosePick, each of which assigns it before
     * starting an activity.
     */
    private Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Added before setContentView so the layout can draw beneath the translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_pdd_detail);
        nsv_box = findViewById(R.id.nsv_box);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_oriPrice = findViewById(R.id.tv_oriPrice);
        tv_couponMoney = findViewById(R.id.tv_couponMoney);
        tv_PTFL = findViewById(R.id.tv_PTFL);
        tv_saleVolume = findViewById(R.id.tv_saleVolume);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        iv_image = findViewById(R.id.iv_image);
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
        ll_toIndex.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_get.setOnClickListener(this);
        ll_pick.setOnClickListener(this);

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request and is rolled back on error.
                // finishLoadMore runs at once and does not wait for the response.
                pageNo++;
                getLikeList(cateId);
                smart.finishLoadMore();
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PDDListAdapter(mContext, list, EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setAdapter(adapter);

        // View.setOnScrollChangeListener exists only from API 23. On older devices the
        // scroll-based toggle of the to-top button is not installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is in pixels of vertical scroll. For example, scrollY 501
                    // shows the button, and 500 or less hides it.
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }
        iv_toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nsv_box.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        pddSign = intent.getStringExtra("pddSign");
        // Both requests start only for a logged-in user. They run independently, so either
        // response may arrive first.
        if (UserUtils.checkLogin(mContext)) {
            getDetail();
            getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toTop) {
            nsv_box.smoothScrollTo(0, 0);
        } else if (id == R.id.ll_pick) {
            toPick();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_toIndex) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else if (id == R.id.ll_share) {
            intent = new Intent(mContext, PDDShareActivity.class);
            intent.putExtra("pddSign", pddSign);
            startActivity(intent);
        } else if (id == R.id.ll_get) {
            // With an authorization URL present, the dialog's right button opens that URL and its
            // left button only closes it. Otherwise the coupon link is generated right away from
            // pddSign.
            if (!TextUtils.isEmpty(pddOauthUrl)) {
                WHCommonDialog dialog = new WHCommonDialog(mContext, "前往拼多多授权", "【政策说明】\n" +
                        "拼多多官方上线比价政策，授权备案后，我惠省钱可告知您此商品是否涉及比价。\n" +
                        "【比价定义】\n" +
                        "您在拼多多主站已访问了该商品详情页，在通过我惠省钱进行转链自购的行为。\n" +
                        "【返现说明】\n" +
                        "涉及比价行为的商品，无铜板。",
                        "取消", "去授权");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        UnionUtils.pddLaunch(mContext, pddOauthUrl);
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
            } else {
                UnionUtils.pddGenCouponUrl(mContext, pddSign);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any dim overlay that showChooseWindow added with SystemUtils.addDimBackground.
        SystemUtils.destroyDimBackground(this);
    }

    private void getDetail() {
        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("pddId", pddSign);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        LogUtils.i(APIUrls.ForPddDetail + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForPddDetail, params, new SpotsCallBack<PDDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, PDDDetailBean pddDetailBean) {
                // For any other author value, pddOauthUrl keeps its previous value, which is null
                // on first load.
                if (pddDetailBean.getAuthor() == 0) {
                    pddOauthUrl = pddDetailBean.getMobile_url();
                }
                pddGoods = pddDetailBean.getData();
                // With no product data, the header views keep their layout defaults and the
                // similar-products list is never requested. toPick also stays inert because
                // pddGoods remains null.
                if (pddGoods == null) {
                    return;
                }
                tv_price.setText("¥ " + pddGoods.getPrice());
                tv_oriPrice.setText("¥ " + pddGoods.getOriPrice());
                // The flags replace the paint's existing flags rather than adding to them.
                tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线 抗锯齿
                tv_saleVolume.setText("已售:" + pddGoods.getSaleVolume());
                tv_couponMoney.setText(pddGoods.getCoupon() + "元");
                tv_PTFL.setText(pddGoods.getTongBan() + "铜板");

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
                // The leading space is a placeholder character. The span on range 0..1 draws the
                // platform badge in its place, ahead of the name.
                String goodsName = " " + pddGoods.getGoodsName();
                SpannableString sc = new SpannableString(goodsName);
                // The badge bounds are fixed at 35 by 16 dp, converted to pixels for the current
                // density.
                int width = DensityUtil.dp2px(35);
                int height = DensityUtil.dp2px(16);
                drawable.setBounds(0, 0, width, height);
                sc.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                tv_title.setLineSpacing(12, 1.0f);
                tv_title.setText(sc);
                ImageUtils.load(pddGoods.getGoodsImage(), iv_image);

                cateId = pddGoods.getCateId();
                // This first list load uses the current pageNo, which is 1 unless the load-more
                // listener has already advanced it.
                getLikeList(cateId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * Requests one page of products in cateId with a fixed page size of 10 and sort type 0. All
     * values are sent as strings. listId is included only once an earlier response has supplied
     * one.
     */
    private void getLikeList(String cateId) {
        Map params = new HashMap<>();
        params.put("cateId", cateId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + 10);
        params.put("sortType", "" + 0);
        if (!TextUtils.isEmpty(listId)) {
            params.put("listId", listId);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        LogUtils.i(APIUrls.ForPddCateProductList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForPddCateProductList, params, new SpotsCallBack<PDDLikeBean>(mContext) {
            @Override
            public void onSuccess(Response response, PDDLikeBean pddLikeBean) {
                // A null data list leaves the list, listId and pageNo unchanged, so a load-more
                // that returns nothing still keeps the advanced page number.
                if (pddLikeBean.getDataList() != null) {
                    // Page 1 replaces the current items, and later pages append. For example,
                    // after pages 1 and 2 the list holds up to 20 items.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    // Stored on every successful page so the next request continues the same
                    // server-side listing.
                    listId = pddLikeBean.getListId();
                    list.addAll(pddLikeBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment made by onLoadMore. For example, a failed request for page
                // 3 puts pageNo back to 2, while a failed page 1 keeps it at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void getUserInfo() {
        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, params, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                // The list is rebuilt from scratch on each success, so repeated calls from toPick
                // never duplicate role codes.
                arrRoles.clear();
                userInfoLoaded = true;
                if ("1".equals(userInfoBean.getPca().getStatus())) {
                    arrRoles.add("PCA");
                }
                if ("1".equals(userInfoBean.getCfm().getStatus())) {
                    arrRoles.add("CFM");
                }
                // NFH counts only when its status is "1" and its freeNum, parsed as an integer, is
                // above zero. For example, status "1" with freeNum "0" leaves NFH out.
                if ("1".equals(userInfoBean.getNfh().getStatus()) && Integer.parseInt(userInfoBean.getNfh().getFreeNum()) > 0) {
                    arrRoles.add("NFH");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Does nothing until the detail has loaded. If user info has not loaded yet, it re-requests it
     * and returns without opening anything, so the user must tap again after the response arrives.
     * Zero roles shows a notice, exactly one role opens its screen directly, and two or three
     * roles show the choice popup.
     */
    private void toPick() {
        if (pddGoods == null) {
            return;
        }
        if (!userInfoLoaded) {
            getUserInfo();
            return;
        }
        if (arrRoles.isEmpty()) {
            final WHCommonDialog dialog = new WHCommonDialog(mContext, "温馨提示", "您还没有申请开通单品代理或者云店铺或全国厂家总店。请先开通后再来选货吧！", "知道了");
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
            choosePick(arrRoles.get(0));
        } else {
            showChooseWindow();
        }
    }

    private void showChooseWindow() {
        // The popup is built only on the first call. Row visibility is set from arrRoles as it
        // stands at that moment, and later calls reuse the same rows and listeners.
        if (popupChooseWindow == null) {
            popupChooseView = View.inflate(mContext, R.layout.popup_pick_choose, null);
            LinearLayout ll_pca = popupChooseView.findViewById(R.id.ll_pca);
            LinearLayout ll_cfm = popupChooseView.findViewById(R.id.ll_cfm);
            LinearLayout ll_nfh = popupChooseView.findViewById(R.id.ll_nfh);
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

            popupChooseWindow = new PopupWindow(popupChooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup or the back key
            // dismiss it.
            popupChooseWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 要为popWindow设置一个背景才有效
            popupChooseWindow.setFocusable(true);
            popupChooseWindow.setOutsideTouchable(true);
            // The dismiss listener removes the dim overlay whenever the popup closes, whether by
            // outside tap or by the overlay's own runnable.
            popupChooseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SystemUtils.removeDimBackground(PDDDetailActivity.this);
                }
            });
        }
        // The runnable given to the dim overlay dismisses the popup, which in turn triggers the
        // dismiss listener that removes the overlay.
        SystemUtils.addDimBackground(this, true, new Runnable() {
            @Override
            public void run() {
                popupChooseWindow.dismiss();
            }
        });
        popupChooseWindow.showAtLocation(nsv_box, Gravity.CENTER, 0, 0);

        // Slides the panel down into its centered position over 300 ms, starting fast and easing
        // out.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Screen and panel heights are re-read on every frame. The panel height is 0 until
                // the popup view has been laid out.
                float currentValue = valueAnimator.getAnimatedFraction();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int heightScreen = dm.heightPixels;
                int heightPanel = popupChooseView.getHeight();
                // The start offset puts the centered panel just above the screen top. For example,
                // a 1920 px screen and a 400 px panel give -(960 + 200) = -1160. Both halves use
                // integer division before negation.
                float defaultValue = -(heightScreen / 2 + heightPanel / 2);
                // The translation runs linearly in the eased fraction from the start offset to 0.
                // With the numbers above, a fraction of 0.5 gives -1160 + 580 = -580.
                final float translationY = defaultValue + (currentValue * (Math.abs(defaultValue)));
                popupChooseView.setTranslationY(translationY);
            }
        });
        anim.start();
    }

    /**
     * Opens the add-goods screen for roleCode, passing a PickGoods built from the loaded product.
     * Callers reach it only through toPick, whose null check guarantees pddGoods is set. PCA, CFM
     * and NFH each map to their own add screen.
     */
    private void choosePick(String roleCode) {
        if ("PCA".equals(roleCode)) {
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
        } else if ("CFM".equals(roleCode)) {
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(roleCode)) {
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
        }
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(roleCode);
        // The source code and display name tag the picked goods as coming from Pinduoduo,
        // alongside the role that picks them.
        pickGoods.setSource("PDD");
        pickGoods.setSourceName("拼多多");
        pickGoods.setGoodsId(pddGoods.getGoodsId());
        pickGoods.setGoodsSign(pddSign);
        pickGoods.setGoodsName(pddGoods.getGoodsName());
        pickGoods.setGoodsImage(pddGoods.getGoodsImage());
        pickGoods.setPrice(pddGoods.getPrice());
        pickGoods.setCoupon(pddGoods.getCoupon());
        pickGoods.setTongBan(pddGoods.getTongBan());
        // Passing false through setChange marks this PickGoods as a fresh pick built from this
        // detail page.
        pickGoods.setChange(false);
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }

}
