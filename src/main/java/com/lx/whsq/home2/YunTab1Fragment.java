/*
 * Shows data from the cloudShopIndex endpoint on one screen: a banner, five entry shortcuts, a
 * grid of special entries and a paged product grid. init binds the views and listeners, then
 * requests page 1. Pull-to-refresh starts again at page 1, and load-more moves pageNoIndex forward
 * while it is below totalPage. Each successful response rebuilds the banner, icons, titles and
 * special grid, and either replaces or extends the shared allList that yunTab1Adapter displays. On
 * error the page counter steps back, so the same page is asked for again on the next load-more.
 */
package com.lx.whsq.home2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuiadapter.ContriAdapterCuiYun;
import com.lx.whsq.cuiadapter.YunIndex2ListAdapter;
import com.lx.whsq.cuiadapter.YunTab1Adapter;
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.C2FLiuYanActivity;
import com.lx.whsq.home1.SearchResultActivity;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.StoreActivity;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shares state between init, the network callback and the click handlers: the views bound in init,
 * the list instances handed to adapters, and the page counters that refresh, load-more and error
 * handling all update.
 */
public class YunTab1Fragment extends BaseFragmentJun implements View.OnClickListener{

    ContriAdapterCuiYun adapter;

    //下拉刷新
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * specialListEntities is the list handed to the special-item adapter; it is cleared before
     * each refresh or load-more request and refilled from specialList, the latest response's
     * entries.
     */
    private List<YunDianIndexBean.SpecialListEntity> specialList,specialListEntities;
    /**
     * allList holds the product rows loaded so far, in page order; yunTab1Adapter keeps this same
     * instance, so it must be cleared and appended to, never reassigned.
     */
    private List<YunDianIndexBean.DataListEntity> allList;
    private YunTab1Adapter yunTab1Adapter;

    private RecyclerView recyclerView2,recyclerView3;
    private RoundedImageView icon1,icon2,icon3,icon4,icon5;
    private TextView tv1,tv2,tv3,tv4,tv5;
    /**
     * Reused by the navigation handlers; each one builds a fresh Intent before starting it.
     */
    private Intent intent;
    /**
     * 轮播图
     */
    private Banner banner;

    private List<YunDianIndexBean.SpecialListEntity> list1, list2, list3, list4;

    /**
     * 五个入口按钮的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each shortcut is matched by its layout id; clicks from any other view fall through and
        // do nothing.
        switch (view.getId()){
            case R.id.View1://爆品
                // Type selects which listing SearchResultActivity shows, here "0" with a fixed
                // title.
                intent=new Intent(getActivity(),SearchResultActivity.class);
                intent.putExtra("Type","0");
                intent.putExtra("TitleName","爆品");
                startActivity(intent);
                break;
            case R.id.View2://新品
                intent=new Intent(getActivity(),SearchResultActivity.class);
                intent.putExtra("Type","1");
                intent.putExtra("TitleName","新品");
                startActivity(intent);
                break;
            case R.id.View3:
                intent=new Intent(getActivity(),SearchResultActivity.class);
                // Unlike the first two shortcuts, this title is read from tv3, which onSuccess
                // fills from the third typeList entry.
                intent.putExtra("Type","6");
                intent.putExtra("TitleName",tv3.getText());
                startActivity(intent);
                break;
            // Requires the parent fragment to be a YunFragment; any other parent makes the cast
            // throw ClassCastException.
            case R.id.View4:
                ((YunFragment)getParentFragment()).changeLa();
                break;
            case R.id.View5:
                startActivity(new Intent(getActivity(),C2FLiuYanActivity.class));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.yuntab1fragment;
    }

    private static final String TAG="YunTab1Fragment";

    private LinearLayout cuiNoData;

    /**
     * pageNoIndex is the 1-based page last requested and totalPage the page count from the latest
     * response; with the starting value of 1, load-more requests nothing until a response raises
     * totalPage.
     */
    private int pageNoIndex=1,totalPage=1;
    @Override
    public void init(View view) {
        // The top-jump button scrolls this outer NestedScrollView, not the product RecyclerView.
        NestedScrollView xiangShangNestedScrollView=view.findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang=view.findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting runs fullScroll from the view's message queue after pending layout work,
                // so the scroll uses the current content height.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        LinearLayout Layout1= (LinearLayout) view.findViewById(R.id.View1);
        LinearLayout Layout2= (LinearLayout) view.findViewById(R.id.View2);
        LinearLayout Layout3= (LinearLayout) view.findViewById(R.id.View3);
        LinearLayout Layout4= (LinearLayout) view.findViewById(R.id.View4);
        LinearLayout Layout5= (LinearLayout) view.findViewById(R.id.View5);
        // The banner is only looked up here; it is configured and started once data arrives in
        // onSuccess.
        banner= (Banner) view.findViewById(R.id.banner);
        cuiNoData=view.findViewById(R.id.CuiNoData);
        recyclerView2=view.findViewById(R.id.recyclerView2);
        recyclerView3=view.findViewById(R.id.RecyclerView3);
        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        icon1= (RoundedImageView) view.findViewById(R.id.icon1);
        icon2= (RoundedImageView) view.findViewById(R.id.icon2);
        icon3= (RoundedImageView) view.findViewById(R.id.icon3);
        icon4= (RoundedImageView) view.findViewById(R.id.icon4);
        icon5= (RoundedImageView) view.findViewById(R.id.icon5);

        tv1=(TextView) view.findViewById(R.id.tv1);
        tv2=(TextView) view.findViewById(R.id.tv2);
        tv3=(TextView) view.findViewById(R.id.tv3);
        tv4=(TextView) view.findViewById(R.id.tv4);
        tv5=(TextView) view.findViewById(R.id.tv5);


        Layout1.setOnClickListener(this);
        Layout2.setOnClickListener(this);
        Layout3.setOnClickListener(this);
        Layout4.setOnClickListener(this);
        Layout5.setOnClickListener(this);

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        // Created before the first request because onSuccess appends to it.
        specialListEntities=new ArrayList<>();
        getYunDianMethod(String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        // Two vertical columns; the staggered layout lets product cells have differing heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(staggeredGridLayoutManager2);
        yunTab1Adapter= new YunTab1Adapter(getContext(), allList);
        recyclerView3.setAdapter(yunTab1Adapter);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The special list is cleared because onSuccess appends to it.
                specialListEntities.clear();
                // Notifying the old adapter right after clearing stops it from drawing entries
                // that are gone while the request is pending.
                if(recyclerView2.getAdapter()!=null){
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }
                BanStr.clear();
                // Resetting to 1 makes onSuccess clear allList before adding, so the grid shows
                // only the fresh first page.
                pageNoIndex=1;
                getYunDianMethod(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on page 2 requests page 3, and on page 3
                // takes the else branch without any request.
                if(pageNoIndex<totalPage){
                    specialListEntities.clear();
                    if(recyclerView2.getAdapter()!=null){
                        recyclerView2.getAdapter().notifyDataSetChanged();
                    }
                    pageNoIndex=pageNoIndex+1;
                    getYunDianMethod(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed straight away rather than in the callback;
                    // new rows appear when onSuccess notifies the adapter.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh animation after 2000 ms, marked as successful, and also
                    // closes the load-more indicator.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // Reused buffer for the logged first-visible positions, with one slot per span to match
        // the two columns.
        int[] arr=new int[2];
        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager manager= (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null makes the manager allocate a new array with one entry per span;
                // entry 0 is the first visible position in the first column.
                int[] position = manager.findFirstVisibleItemPositions(null);
                Log.e("onScrollStateChanged", manager.findFirstVisibleItemPositions(arr)[0] + "");
                Log.i(TAG, "onScrollStateChanged: "+position[0]);
                // The button is shown whenever scrolling comes to rest and hidden while the user
                // drags; the settling state leaves it as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前屏幕属于空闲状态
                    if (position[0]== 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    }else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }
        });
        // setOnClickListener keeps only the last listener, so this replaces the handler set at the
        // top of init and also hides the button after the scroll runs.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将ScrollView滚动到顶部
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Image addresses for the banner, in bannerList order; banner click positions and showImage
     * positions index into it.
     */
    List<String> BanStr = new ArrayList<>();

    /**
     * Requests one page of home data; pageStr is the page number as text and is kept by the error
     * handler to tell whether the failed request is still the current page.
     */
    private void getYunDianMethod(String pageStr) {
        String url= NetClass.BASE_URL_API+"cloudShopIndex";
        Map<String,String> params=new HashMap<>();
        params.put("pageNo",pageStr);
        // Page size is fixed at ten entries per request.
        params.put("pageSize","10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "云店首页信息: "+ NetClass.BASE_URL_API+"cloudShopIndex"+"---"+new Gson().toJson(params));

        // Results come back through BaseCallback: onSuccess updates every section, while onError
        // and onFailure roll back the page counter.
        OkHttpHelper.getInstance().post(getActivity(), url, params, new BaseCallback<YunDianIndexBean>() {
            @Override
            public void onSuccess(Response response, YunDianIndexBean bean) {
                // The refresh indicator is closed on success here and on error or failure below.
                smartRefreshLayout.finishRefresh();
                Log.i(TAG, "onSuccess: 云店"+bean.getResult()+bean.getCategoryList().size());
                // Captured by the click listener below, so each click resolves against the banner
                // list of the response that set it.
                List<YunDianIndexBean.BannerListEntity> bannerList=bean.getBannerList();
                // Every page carries the banner again, so BanStr is cleared here: banner
                // positions index bannerList, and they match BanStr only when it starts empty.
                BanStr.clear();
                for (int i=0;i<bannerList.size();i++){
                    BanStr.add(bannerList.get(i).getImage());
                }
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                // Slides change every 5000 ms with autoplay on; start() below applies the images
                // and these settings.
                banner.setDelayTime(5000);
                banner.isAutoPlay(true);
                banner.setIndicatorGravity(6);
                banner.setImages(BanStr).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner's category string picks the destination: "1" opens its url in
                        // the web view, "2" a product, "3" a store, "4" an outside link in the web
                        // view, "5" a category listing; any other value does nothing.
                        switch (bannerList.get(position).getCategory()){
                            case "1":
                                intent=new Intent(getActivity(), CuiWebViewActivity.class);
                                intent.putExtra("webTitle","资讯信息");
                                intent.putExtra("webUrl",bannerList.get(position).getUrl());
                                startActivity(intent);
                                break;
                            case "2":
                                //商品详情
                                intent=new Intent(getActivity(), Commodity_detailsActivity.class);
                                intent.putExtra("shopID",bannerList.get(position).getProductId());
                                startActivity(intent);
                                break;
                            case "3":
                                //店铺首页
                                String shopId=bannerList.get(position).getStoreId();
                                intent=new Intent(getActivity(), StoreActivity.class);
                                intent.putExtra("shopId",shopId);
                                startActivity(intent);
                                break;
                            case "4":
                                //其他第三方H5页面
                                String thirdLink=bannerList.get(position).getThirdLink();
                                intent=new Intent(getActivity(), CuiWebViewActivity.class);
                                intent.putExtra("webTitle","资讯信息");
                                intent.putExtra("webUrl",thirdLink);
                                startActivity(intent);
                                break;
                            case "5":
                                //分类页
                                String ProductCategoryStr=bannerList.get(position).getProductCategoryId();
                                String ProductCategoryStrName=bannerList.get(position).getproductCategoryName();
                                intent=new Intent(getActivity(), FenLeiShopActivity.class);
                                intent.putExtra("titleName",ProductCategoryStrName);
                                intent.putExtra("NameID",ProductCategoryStr);
                                startActivity(intent);
                                break;
                        }
                    }
                }).start();


                //图标
                Log.e("111111111111111111111", String.valueOf(bean.getTypeList().get(0).getIcon()));
                // Requires at least five typeList entries, since get(0) to get(4) would otherwise
                // throw IndexOutOfBoundsException. An empty or null icon address falls back to the
                // app logo, and NO_CACHE skips Picasso's memory cache so a changed icon is fetched
                // again.
                if(TextUtils.isEmpty(bean.getTypeList().get(0).getIcon())){
                    Picasso.with(getContext()).load(R.mipmap.logo).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon1);
                }else {
                    Picasso.with(getContext()).load(bean.getTypeList().get(0).getIcon()).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon1);
                }
                if(TextUtils.isEmpty(bean.getTypeList().get(1).getIcon())){
                    Picasso.with(getContext()).load(R.mipmap.logo).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon2);
                }else {
                    Picasso.with(getContext()).load(bean.getTypeList().get(1).getIcon()).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon2);
                }
                if(TextUtils.isEmpty(bean.getTypeList().get(2).getIcon())){
                    Picasso.with(getContext()).load(R.mipmap.logo).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon3);
                }else {
                    Picasso.with(getContext()).load(bean.getTypeList().get(2).getIcon()).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon3);
                }
                if(TextUtils.isEmpty(bean.getTypeList().get(3).getIcon())){
                    Picasso.with(getContext()).load(R.mipmap.logo).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon4);
                }else {
                    Picasso.with(getContext()).load(bean.getTypeList().get(3).getIcon()).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon4);
                }
                if(TextUtils.isEmpty(bean.getTypeList().get(4).getIcon())){
                    Picasso.with(getContext()).load(R.mipmap.logo).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon5);
                }else {
                    Picasso.with(getContext()).load(bean.getTypeList().get(4).getIcon()).memoryPolicy( MemoryPolicy.NO_CACHE ).fit().into(icon5);
                }


                //标题
                tv1.setText(bean.getTypeList().get(0).getTitle());
                tv2.setText(bean.getTypeList().get(1).getTitle());
                // tv3's text also becomes the title that the third shortcut passes in onClick.
                tv3.setText(bean.getTypeList().get(2).getTitle());
                tv4.setText(bean.getTypeList().get(3).getTitle());
                tv5.setText(bean.getTypeList().get(4).getTitle());


                //中间排序
                specialList=bean.getSpecialList();
                // Because the list was cleared before this request, it now holds only this
                // response's special entries; a new adapter and layout manager are attached on
                // every response.
                specialListEntities.addAll(specialList);
                YunIndex2ListAdapter yunIndex2ListAdapter = new YunIndex2ListAdapter(getActivity(), specialListEntities);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView2.setLayoutManager(staggeredGridLayoutManager);
                recyclerView2.setAdapter(yunIndex2ListAdapter);


                // A null dataList leaves totalPage, allList and the product grid as they were.
                if(bean.getDataList()!=null) {
                    // totalPage is taken from every non-null page, so a later response can extend
                    // or shorten how far load-more goes.
                    totalPage=bean.getTotalPage();
                    // Page 1 replaces the rows and later pages append; for example, pages 1 and 2
                    // with 10 rows each leave 20 rows in allList.
                    if(pageNoIndex==1){
                        allList.clear();
                    }
                    // An empty page with no rows loaded shows the no-data view and hides the
                    // product grid; rows show the grid again.
                    if(bean.getDataList().size()==0 && allList.isEmpty()){
                        cuiNoData.setVisibility(View.VISIBLE);
                        recyclerView3.setVisibility(View.GONE);
                    }else {
                        cuiNoData.setVisibility(View.GONE);
                        recyclerView3.setVisibility(View.VISIBLE);
                        allList.addAll(bean.getDataList());
                        yunTab1Adapter.notifyDataSetChanged();
                    }
                }
            }
          @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Closes the refresh indicator so a failed pull-to-refresh does not keep spinning.
                smartRefreshLayout.finishRefresh();
                // Steps back only if this request's page is still current and above 1. Example:
                // load-more asks for page 3 and fails, so pageNoIndex returns to 2 and the next
                // load-more asks for page 3 again; if a refresh has since reset it to 1, nothing
                // changes.
                if(pageNoIndex>1 && String.valueOf(pageNoIndex).equals(pageStr)){
                    pageNoIndex--;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures reuse the same rollback, with no response and error code -1.
                onError(null, -1, e);
            }

            // The raw response needs no handling here; parsed results arrive through onSuccess.
            @Override
            public void onResponse(Response response) {

            }
        });



    }

    /**
     * Feeds images to the XPopup image viewer: loadImage draws a page at full size, and
     * getImageFile gives the viewer a local file for an image.
     */
    class ImageLoader implements XPopupImageLoader{
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，就无法享用高清加载
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until Glide has downloaded the file;
                // any exception is printed and the method returns null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Opens a full-screen viewer over the banner images, starting at position and animating from
     * imageView; BanStr is copied into an Object list because asImageViewer takes that type.
     */
    private void showImage(ImageView imageView, int position) {
        List<Object> objectList = new ArrayList<>();
        objectList.addAll(BanStr);
        new XPopup.Builder(getActivity())
                .asImageViewer(imageView, position, objectList, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Every page reports the same imageView as its source view, so closing the
                        // viewer always animates back to it.
                        popupView.updateSrcView(imageView);
                    }
                }, new ImageLoader())
                .show();
    }

}
