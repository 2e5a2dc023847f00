/*
 * Shows one shop's page: a header with the shop's name, logo, rating and collect state, above a
 * two-column grid of its products that loads page by page. Every header field and product page
 * comes from the same shopProductList response. initView finds the views that initEvent then wires
 * to clicks, pull-to-refresh, load-more and the grid adapter. initData reads shopId and requests
 * page 1. The fields list3, pageNoIndex, totalPage and seekKeyword are shared between the refresh,
 * load-more and search paths. Calling and sharing use phone and shopName, which are filled in by
 * the latest response.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ProductAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.StoreInfoActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Srorebean;
import com.lx.whsq.libean.Store_collctionbean;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.TellUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//店铺详情
public class StoreActivity extends BaseActivity implements View.OnClickListener {
    private ImageView im_return, im_shopLogo;
    private LinearLayout ll_store, ll_phone;//ll_store店铺街 ll_phone 电话
    private TextView tv_shopName, tv_isCollect, tv_fenxiang, tv_seek, tv_yishouchang;
    private MaterialRatingBar mr_score;
    private EditText et_seek;
    private RecyclerView recycle;
    /**
     * shopId comes from the launching intent. shopName and phone stay null until the first
     * successful product response, so sharing before that sends a null title and calling does
     * nothing.
     */
    private String shopId, shopName, phone;
    private static final String TAG = "StoreActivity";
    ProductAdapter productAdapter;
    /**
     * Backing list handed to ProductAdapter. Each entry is a map of eight string fields for one
     * product, and item clicks read its productId by position.
     */
    List<Map<String, Object>> list3 = new ArrayList<>();
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private SmartRefreshLayout smart;
    /**
     * One-based page number last requested. It is reset to 1 by refresh and search, and stepped
     * back when a later page fails to load.
     */
    private int pageNoIndex = 1;//页数
    /**
     * Page count from the latest response. It is 0 until one arrives, so load-more before that
     * takes the no-more-pages branch.
     */
    private int totalPage;
    /**
     * Last submitted search text. Refresh and load-more reuse it so paging stays within the
     * current search.
     */
    private String seekKeyword = "";
    /**
     * The share popup, its view and its slide-in animation are built on the first share tap and
     * reused after that.
     */
    private PopupWindow popupWindow2;
    private View popupView2;
    private TranslateAnimation animation2;


    /**
     * Asks for a translucent status bar on API 19 and above. Older versions keep the default bar.
     */
    public void initSystemBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19/*Build.VERSION_CODES.KITKAT*/) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store);
        initSystemBar2(this);//透明状态栏
        // The page draws its own header with a return button (im_return), so baseTop is hidden.
        baseTop.setVisibility(View.GONE);
        recycle = findViewById(R.id.recycle);
        im_return = findViewById(R.id.im_return);
        tv_shopName = findViewById(R.id.tv_shopName);
        im_shopLogo = findViewById(R.id.im_shopLogo);
        tv_isCollect = findViewById(R.id.tv_isCollect);
        tv_fenxiang = findViewById(R.id.tv_fenxiang);
        mr_score = findViewById(R.id.mr_score);
        et_seek = findViewById(R.id.et_seek);
        tv_seek = findViewById(R.id.tv_seek);
        ll_store = findViewById(R.id.ll_store);
        ll_phone = findViewById(R.id.ll_phone);
        tv_yishouchang = findViewById(R.id.tv_yishouchang);
        smart = findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        im_return.setOnClickListener(this);
        tv_isCollect.setOnClickListener(this);
        tv_fenxiang.setOnClickListener(this);
        tv_seek.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        tv_yishouchang.setOnClickListener(this);
        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear list3 before adding the fresh items.
                pageNoIndex = 1;
                //商品关键字搜索（全部商品页）
                shopProductList(shopId, seekKeyword, "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests a further page only while pages remain. For example, with totalPage 3
                // and pageNoIndex 2 it requests page 3; with pageNoIndex 3 it stops.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;//页数自增
                    //商品关键字搜索（全部商品页）
                    shopProductList(shopId, seekKeyword, "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more spinner is stopped right away, without waiting for the
                    // response.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No more pages, so any refresh indicator is closed after a 2000 ms delay and
                    // marked successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }

            }
        });

        //两列瀑布流布局
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns whose items may differ in height.
        recycle.setLayoutManager(staggeredGridLayoutManager);
        //创建适配器
        productAdapter = new ProductAdapter(this, list3);
        //绑定适配器
        recycle.setAdapter(productAdapter);
        //给添加的每一个Item添加监听事件
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {

                //跳转到商品详情
                Intent intent = new Intent(StoreActivity.this, Commodity_detailsActivity.class);
                // Position i indexes list3 directly. The product id is passed under the extra key
                // "shopID".
                intent.putExtra("shopID", list3.get(i).get("productId").toString());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("shopId");
        //商品关键字搜索
        //参数 店铺id,关键字，排序，页面
        shopProductList(shopId, "", "0", "1");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.im_return:
                finish();
                break;
            //电话
            case R.id.ll_phone:
                callPhone();
                break;
            //店铺
            case R.id.ll_store:
                Intent intent = new Intent(mContext, StoreInfoActivity.class);
                intent.putExtra("storeId", shopId);
                startActivity(intent);
                break;
            //收藏
            case R.id.tv_isCollect:
                // Collect and uncollect use the same call. The server toggles the state and
                // reports the result in its type field.
                collectionOrCancelShop(shopId);
                break;
            //搜索
            case R.id.tv_seek:
                // Stores the text so later refreshes and load-more keep searching it. An empty box
                // goes back to listing all products.
                seekKeyword = et_seek.getText().toString();
                pageNoIndex = 1;
                shopProductList(shopId, seekKeyword, "0", "1");
                Log.e("nihao", et_seek.getText().toString());
                break;
            //取消收藏
            case R.id.tv_yishouchang:
                collectionOrCancelShop(shopId);
                break;
            case R.id.tv_fenxiang:
                // The share link is the shop page address with shopId appended. The window is
                // dimmed after the popup is shown, and dismissing the popup brightens it again.
                String url = "https://m.store.example/shop?shopId=" + shopId;
                tanSharePop(mContext, url);
                lightoff();
                break;
            default:
                break;
        }

    }

    //分享
    private void tanSharePop(Context context, final String url) {
        // Built only once. The share buttons capture the url of this first call, and later calls
        // reuse them, which gives the same link while shopId is unchanged.
        if (popupWindow2 == null) {
            //PopupWindow中显示的内容
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow退出的监听
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal, including an outside tap, restores full window brightness.
                    lighton();
                }
            });
            //设置PopupWindow的背景为透明，这样PopupWindow显示的图片之外的颜色为透明色，不会挡住popupWindow的内容
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            //设置PopupWindow可获取焦点,这样当我们点击弹出窗口之外的区域时才会退出弹出窗口
            popupWindow2.setFocusable(true);
            //设置外部可点击，这样当我们点击弹出窗口之外的区域时才会退出弹出窗口
            popupWindow2.setOutsideTouchable(true);
            //创建一个动画效果
            animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT
                    , 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            // Slides the popup up from one parent height below its place to its final place,
            // speeding up over 200 ms.
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            //设置取消的点击事件
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            //设置完成的点击事件
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares a web card titled with the shop name and a fixed description, then
                    // closes the popup. The ll2 and ll3 buttons do the same for WeChat chat and
                    // WeChat Moments.
                    UMWeb web = new UMWeb(url);
                    web.setTitle(shopName);//标题
                    web.setDescription("少花钱，多省钱");//描述
                    new ShareAction(StoreActivity.this).withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(shopName);//标题
                    web.setDescription("少花钱，多省钱");//描述
                    new ShareAction(StoreActivity.this).withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(shopName);//标题
                    web.setDescription("少花钱，多省钱");//描述
                    new ShareAction(StoreActivity.this).withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the share link to the clipboard instead of opening a share target.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });

        }

        // If the popup is already open, it is closed first so it can be shown again from a fresh
        // state.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        //设置PopupWindow显示的位置
        popupWindow2.showAtLocation((View) findViewById(R.id.tv_fenxiang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //开始向上滑动动画
        popupView2.startAnimation(animation2);

    }

    private void lightoff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window alpha 0.3 dims the page behind the share popup. lighton sets it back to 1.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    /**
     * 屏幕变亮
     */
    private void lighton() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Every share callback is empty, so share success, failure and cancellation are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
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
     * MPermissions calls this when request code 1003 is granted. callPhone also calls it directly
     * below API 23, where no runtime permission is asked for.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Starts the call to the number taken from the last shop response.
        TellUtil.tell(mContext, phone);
    }

    private void callPhone() {
        // phone is set only by a successful product response, so before that a tap does nothing.
        if (phone != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(StoreActivity.this, 1003, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    //商品关键字搜索
    private void shopProductList(String shopId, String keyword, String sortType, String pageNo) {
        // Posts this map as the request. The page size is fixed at 10 products, and uid is the
        // session value, which may be empty for a guest.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageSize", "10");//页面大小
        map.put("shopId", shopId);
        map.put("keyword", keyword);
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);//默认1页开始
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "shopProductList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "shopProductList", map, new SpotsCallBack<Srorebean>(mContext) {
            @Override
            public void onSuccess(Response response, Srorebean srorebean) {
                // Every response, including later pages, rewrites the header fields and the phone
                // and name used by calling and sharing.
                phone = srorebean.getShopTele();
                shopName = srorebean.getShopName();
                tv_shopName.setText(srorebean.getShopName());
                Glide.with(mContext).load(srorebean.getShopLogo()).apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo)
                ).into(im_shopLogo);

                //是否收藏 1是 0否
                if (srorebean.getIsCollect().equals("0")) {
                    tv_isCollect.setVisibility(View.VISIBLE);
                    tv_yishouchang.setVisibility(View.GONE);
                } else {
                    tv_isCollect.setVisibility(View.GONE);
                    tv_yishouchang.setVisibility(View.VISIBLE);
                }
                // The score arrives as a string and is parsed to a float rating.
                mr_score.setRating(Float.valueOf(srorebean.getScore()));
                smart.finishRefresh();
                // totalPage is refreshed on every response, so the load-more limit follows the
                // latest search.
                totalPage = srorebean.getTotalPage();
                //如果当前页数为1 说明是下拉刷新 所以list.clear()
                if (pageNoIndex == 1) {
                    list3.clear();
                }
                //如果搜索字符串keyword！=""且是第1页 说明 是搜索，此时list.clear()
                if (keyword.equals("") || !pageNo.equals("1")) {
                } else {
                    list3.clear();
                }

                // Each product in dataList is flattened into a map with the keys ProductAdapter
                // reads, then appended in server order.
                for (int i = 0; i < srorebean.getDataList().size(); i++) {
                    String productId = srorebean.getDataList().get(i).getProductId();
                    String coverImage = srorebean.getDataList().get(i).getCoverImage();
                    String productName = srorebean.getDataList().get(i).getProductName();
                    String price = srorebean.getDataList().get(i).getPrice();
                    String couponMoney = srorebean.getDataList().get(i).getCouponMoney();
                    String originalPrice = srorebean.getDataList().get(i).getOriginalPrice();
                    String integral = srorebean.getDataList().get(i).getIntegral();
                    String salesVolume = srorebean.getDataList().get(i).getSalesVolume();

                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("productId", productId);
                    map2.put("coverImage", coverImage);
                    map2.put("productName", productName);
                    map2.put("price", price);
                    map2.put("originalPrice", originalPrice);
                    map2.put("couponMoney", couponMoney);
                    map2.put("integral", integral);
                    map2.put("salesVolume", salesVolume);

                    list3.add(map2);
                }
                // The whole grid is redrawn, both after a clear and after an append.
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                //加载失败的页下次上拉再请求
                if (pageNoIndex > 1 && pageNoIndex == Integer.parseInt(pageNo)) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });
    }

    //收藏/取消
    private void collectionOrCancelShop(String shopId) {
        // A guest is sent to the login screen and no request is made.
        String uid = SPTool.getSessionValue("uid");
        if (TextUtils.isEmpty(uid)) {
            ToastFactory.getToast(mContext, "请先登录").show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("shopId", shopId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "collectionOrCancelShop---" + new Gson().toJson(map));
        // Sends only uid and shopId. The server decides whether this call collects or uncollects
        // the shop.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "collectionOrCancelShop", map, new SpotsCallBack<Store_collctionbean>(mContext) {
            @Override
            public void onSuccess(Response response, Store_collctionbean store_collctionbean) {

                //0是收藏 1是取消收藏
                if (store_collctionbean.getType().equals("0")) {
                    showToast("收藏成功");
                    tv_isCollect.setVisibility(View.GONE);
                    tv_yishouchang.setVisibility(View.VISIBLE);
                } else if (store_collctionbean.getType().equals("1")) {
                    showToast("取消成功");
                    tv_isCollect.setVisibility(View.VISIBLE);
                    tv_yishouchang.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, so the collect buttons keep their previous state.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
