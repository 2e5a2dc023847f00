/*
 * Shows a category page of products: a banner, a five-column grid of categories and a two-column
 * staggered product list, all filled from one POST reply per page. The intent's TitleNameType
 * picks the endpoint path in TypeMethod. TypeMethod stores the chosen sort code in PaiXu, then
 * AllWoHui sends pageNo, pageSize and sortType. Sort taps, pull-to-refresh and load-more all go
 * through TypeMethod and share PaiXu and pageNoIndex. The reply handler checks both values to drop
 * stale pages, then replaces the product list on page 1 and appends to it otherwise. Tapping a
 * banner image opens the banner URLs in an XPopup image viewer.
 */
package com.lx.whsq.liactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.TaoSanWoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.TaoSan1Bean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.newfenlei.TaoBaoTaoSanWoHuiTopSanAdapter;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CuiPinDDActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WoHuiAllActivity";
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    List<Map<String, Object>> list = new ArrayList<>();

    /**
     * Backs the top category grid; it is emptied and refilled from each reply that is kept.
     */
    private List<TaoSan1Bean.CategoryListEntity> categoryListEntity;

    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    private ImageView guangView1Image, guangView2Image;
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;
    /**
     * Products shown in the bottom list. After init it is only changed in place, with clear and
     * addAll, and each change is followed by notifyDataSetChanged.
     */
    private List<TaoSan1Bean.DataListEntity> dataList;
    /**
     * Page of the request in flight, starting at 1. Sort taps and refresh set it to 1, load-more
     * raises it, and onError lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Last sort code sent, from "0" to "6"; the screen opens with "0".
     */
    private String PaiXu = "0";
    private TextView tv1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    private LinearLayout paiXu4;
    private ImageView paiXu4Image;
    private TextView paiXuTv4;
    private int totalPage;//分页总页数
    private LinearLayout viewXu;
    /**
     * Read from the intent in init. TypeMethod switches on it, so it must be non-null before the
     * first request is made.
     */
    private String titleNameType;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife finds the annotated views in
        // it, and init relies on those fields.
        setContentView(R.layout.cuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //控件点击事件
    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == PaiXu1 || view == PaiXu2 || view == PaiXu3 || view == paiXu4) {
            pageNoIndex = 1;
            // All four sort taps grey the fourth label here, because only the PaiXu4 case colours
            // it again. The PaiXu2 and PaiXu3 cases never touch it.
            paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
        }
        switch (view.getId()) {
            case R.id.PaiXu1://综合
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:

                // isXiaoLiangSheng starts true, so the first tap sends "1" with one arrow icon and
                // the next tap sends "2" with the other, alternating after that.
                if (isXiaoLiangSheng) {
                    TypeMethod("1");
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = false;
                } else {
                    TypeMethod("2");
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // Same alternation with codes "3" and "4"; the first tap sends "3".
                if (isjiageSheng) {
                    TypeMethod("3");
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    TypeMethod("4");
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Alternates "5" and "6", and greys the other three labels, since the fourth
                // column has its own label.
                if (isTongban) {
                    TypeMethod("5");
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    TypeMethod("6");
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            // These two cases only open other screens; pageNoIndex and the sort state are left
            // unchanged.
            case R.id.guangView1://精品服装
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2:

                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
        }
    }

    /**
     * Supplies images to the XPopup viewer that showImage opens, using Glide both to display an
     * image and to fetch its file.
     */
    class ImageLoader implements XPopupImageLoader {

        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Loads at the image's original size and shows the app logo until the load completes.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // Blocks until Glide has the file. On any exception the stack trace is printed and
                // null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Direction flags for the three toggling sort columns. They are not reset when another column
     * is chosen, so going back to a column continues its alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    /**
     * Banner image URLs from the latest kept reply. showImage reads this same list, so viewer
     * positions match banner positions.
     */
    List<String> BanderStr = new ArrayList<>();

    // 界面初始化
    private void init() {
        // Recolours the title bar, reads both intent extras, looks up the sort views that have no
        // @BindView, wires the clicks, sends the first request, and sets up the product list.
        View titleLayout = findViewById(R.id.Title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));

        String TitleName = getIntent().getStringExtra("TitleName");
        titleNameType = getIntent().getStringExtra("TitleNameType");
        ImageView mBack = (ImageView) findViewById(R.id.finishBack);//返回
        TextView mTitle = (TextView) findViewById(R.id.titleName);//title 名称
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.fanhuiwhite);
        /*返回*/
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitle.setText(TitleName);

        viewXu = (LinearLayout) findViewById(R.id.ViewXu);
        SmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.SmartRefreshLayout);
        // These three views are found by id here because they are not bound by ButterKnife.
        // onClick compares against paiXu4 and recolours paiXuTv4, so they must be set before any
        // tap.
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        //绑定监听事件

        paiXu4.setOnClickListener(this);


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // First request: page 1 in the default sort "0".
        TypeMethod(PaiXu);

        categoryListEntity = new ArrayList<>();


        dataList = new ArrayList<>();


        taoSanWoHuiSanBottomAdapter = new TaoSanWoHuiSanBottomAdapter(this, dataList);


        // Two columns in a staggered grid, so cards of different heights pack down each column.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(taoSanWoHuiSanBottomAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both listeners reuse PaiXu, so a refresh or load-more asks again in the sort the user
        // chose last.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // dataList is also cleared in onSuccess when the reply is for page 1. Both clear
                // it before page 1 is added.
                dataList.clear();
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                // Set back to 1 so TypeMethod asks for page 1 again.
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, this becomes 3 and pageNo "3" is sent. If that
                // request fails, onError sets it back to 2.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed right after the request is sent, without
                // waiting for the reply.
                SmartRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * 判断是那个接口的请求
     */
    private void TypeMethod(String xu) {
        PaiXu = xu; // kept, so refresh and load-more ask again in the sort chosen last
        // "0" is the default order, so its label is highlighted here as well. This also covers the
        // first request from init, which no tap made.
        if ("0".equals(xu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        // Maps TitleNameType to an endpoint path. A value not listed, such as "1", sends no
        // request. Types 2 to 5 hide viewXu, 6 to 10 show it, and "0" leaves it as laid out.
        switch (titleNameType) {
            case "0":
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), xu);
                break;
            case "2":
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), xu);//旅游出行
                break;
            case "3":
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), xu);//逛街购物
                break;
            case "4":
                viewXu.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), xu);//美食美味
                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), xu);//云超货源
                break;
            case "6":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), xu);//天猫
                break;
            case "7":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), xu);//淘宝
                break;
            case "8":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), xu);//京东
                break;
            case "9":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), xu);//聚划算
                break;
            case "10":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), xu);//拼多多
                break;

        }


    }

    /**
     * 请求接口
     *
     * @param Url 接口
     */
    private void AllWoHui(String Url, String mPageNoIndex, String xu) {
        // Request fields: page number as text, a fixed page size of ten, and the sort code.
        // Example: load-more after page 1 with sort "3" gives
        // {"pageNo":"2","pageSize":"10","sortType":"3"}.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", mPageNoIndex);
        map.put("pageSize", "10");
        map.put("sortType", xu);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + Url + "---" + new Gson().toJson(map));
        // The callback captures xu and mPageNoIndex, so onSuccess can compare the sort and page
        // this request was sent with against the current PaiXu and pageNoIndex.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + Url, map
                , new SpotsCallBack<TaoSan1Bean>(mContext) {
                    @Override
                    public void onSuccess(Response response, TaoSan1Bean taoSan1Bean) {
                        // The refresh spinner is stopped before the stale check, so a dropped
                        // reply still ends it.
                        SmartRefreshLayout.finishRefresh();
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!xu.equals(PaiXu) || (pageNoIndex == 1 && !"1".equals(mPageNoIndex))) {
                            return;
                        }
                        if (categoryListEntity != null) {
                            categoryListEntity.clear();
                        }
                        List<TaoSan1Bean.CategoryListEntity> categoryList = taoSan1Bean.getCategoryList();

                        categoryListEntity.addAll(categoryList);
                        // The category grid is rebuilt on every kept reply, later pages included,
                        // with a new five-column layout manager and a new adapter over the
                        // refilled list.
                        top.setLayoutManager(new GridLayoutManager(mContext, 5));
                        TaoBaoTaoSanWoHuiTopSanAdapter taoBaoTaoSanWoHuiTopSanAdapter = new TaoBaoTaoSanWoHuiTopSanAdapter(mContext, categoryListEntity);
                        top.setAdapter(taoBaoTaoSanWoHuiTopSanAdapter);

                        /*Banner*/

                        BanderStr.clear();
                        if (taoSan1Bean.getBannerList() != null) {
                            List<TaoSan1Bean.BannerListEntity> bannerList = taoSan1Bean.getBannerList();
                            for (int i = 0; i < bannerList.size(); i++) {
                                BanderStr.add(bannerList.get(i).getImage());
                            }
                            //设置样式
                            banner.setBannerStyle(1);
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置动画效果
                            banner.setBannerAnimation(Transformer.DepthPage);
                            //设置圆形指示器的位置
                            banner.setIndicatorGravity(6);
                            //设置轮播的间隔时间
                            banner.setDelayTime(5000);
                            //设置是否为自动轮播，默认是true
                            banner.isAutoPlay(false);
                            //设置指示器的位置
                            banner.setIndicatorGravity(6);
                            //设置图片网址
                            banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The viewer needs a source view, so a new ImageView outside
                                    // the layout is passed, along with the tapped banner index as
                                    // the start position.
                                    ImageView iv = new ImageView(mContext);
                                    showImage(iv, position);
                                }
                            }).start();
                        }

                        if (taoSan1Bean.getDataList() != null) {
                            // Page "1" replaces the list and any later page appends to it. For
                            // example, the list holds 10 items after page 1 and 20 after page 2,
                            // when each page is full.
                            if ("1".equals(mPageNoIndex)) {
                                dataList.clear();
                            }

                            dataList.addAll(taoSan1Bean.getDataList());
                            taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        SmartRefreshLayout.finishRefresh();
                        // A failed page above 1 rolls the counter back, so the next load-more asks
                        // for the same page again. A failed page 1 stays at 1.
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                });
    }


    private void showImage(ImageView iv, int position) {
        List<Object> objects = new ArrayList<>();
        // Copied into a List<Object> because the viewer takes that type. Order is kept, so
        // position points at the same URL as in the banner.
        objects.addAll(BanderStr);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, objects, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Keeps the detached iv as the viewer's source view while the user pages
                        // between images.
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

}
