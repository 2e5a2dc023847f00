/*
 * Shows a paged list of user comments for one product, fetched from the commentList endpoint, in a
 * RecyclerView inside a pull-to-refresh layout. initData reads the product id and loads page 1.
 * Pull-down resets pageNoIndex to 1 and reloads, and pull-up asks for the next page while
 * pageNoIndex is below totalPage. Each response puts the total count in the title, fills the list
 * the adapter holds, and recomputes totalPage. Tapping a row's image button opens a full-screen
 * viewer over that comment's images, loaded through Glide. The four tabs at the top only change
 * which one is styled as selected.
 */
package com.lx.whsq.liactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Recycle_oneAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.combean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG="EvaluateActivity";
    private RecyclerView re_1;
    private SmartRefreshLayout smart;
    private String productId;
    private TextView tv_sell,tv_praise,tv_medium,tv_bad;
    LinearLayoutManager layoutManager;
    Recycle_oneAdapter adapter;
    /**
     * This is the same object given to the adapter when it is built, so responses must change its
     * contents in place. Assigning a new list here would leave the adapter showing the old one.
     */
    List<combean.DataListBean> list=new ArrayList<>();
    List<Map<String,Object>> list2=new ArrayList<>();
    /**
     * One-based number of the page last requested. onSuccess reads this field, not its pageNo
     * argument, when it recomputes totalPage.
     */
    private int pageNoIndex=1;
    /**
     * This is not a server total. After each response it is set to the current page, or to one
     * more when that page had items, so load-more keeps going until an empty page arrives.
     */
    private int totalPage=1;//总页数
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_evaluate);

        re_1=findViewById(R.id.recycle);
        smart=findViewById(R.id.smart);
        tv_sell=findViewById(R.id.tv_sell);
        tv_praise=findViewById(R.id.tv_praise);
        tv_medium=findViewById(R.id.tv_medium);
        tv_bad=findViewById(R.id.tv_bad);
    }

    @Override
    protected void initEvent() {
        tv_sell.setOnClickListener(this);
        tv_praise.setOnClickListener(this);
        tv_medium.setOnClickListener(this);
        tv_bad.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Reset before the request so that onSuccess sees pageNo "1", clears the list,
                    // and computes totalPage from page 1.
                    pageNoIndex=1;//显示第一页信息
                   commentList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returns 10 items, so totalPage is 2 and this pull-up moves to
                // page 2. If page 2 comes back empty, totalPage stays 2 and the next pull-up takes
                // the else branch.
                if(pageNoIndex<totalPage){//如果当前页数站小于总页数
                    pageNoIndex++;
                    commentList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right away, without waiting for the
                    // response.
                    smart.finishLoadMore();
                }else{//相等
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing is requested here; both indicators are closed, and finishRefresh is
                    // given a 2000 ms delay and a success flag.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();

                }

            }
        });


        layoutManager=new LinearLayoutManager(this);
        re_1.setLayoutManager(layoutManager);

        adapter=new Recycle_oneAdapter(this,list);
        re_1.setAdapter(adapter);
        adapter.setOnItemClickListener(new Recycle_oneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void OnbuttonImage(int position) {
                // position indexes list, so it has to match the rows the adapter is showing at the
                // moment of the tap.
                showImage(new ImageView(mContext),position);
            }
        });
    }

    @Override
    protected void initData() {
        // Must be set before the first request, because commentList sends it as productId.
        productId=getIntent().getStringExtra("categoryId");
        // Loads page 1 directly. pageNoIndex already starts at 1, so the request and the counter
        // agree.
        commentList("1");
    }

    @Override
    public void onClick(View v) {
        // Only styling changes here; no request is sent and the list is not filtered. The tapped
        // tab gets tv_color on biankuang10, and the other three get txt_lv2 on biankuang.
        switch (v.getId()){
            case R.id.tv_sell:
                tv_sell.setTextColor(getResources().getColor(R.color.tv_color));
                tv_sell.setBackgroundResource(R.drawable.biankuang10);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_bad.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_bad.setBackgroundResource(R.drawable.biankuang);
                break;
            case R.id.tv_praise:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.tv_color));
                tv_praise.setBackgroundResource(R.drawable.biankuang10);
                unselect(tv_bad);
                break;
            case R.id.tv_bad:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_medium.setBackgroundResource(R.drawable.biankuang);
                tv_bad.setTextColor(getResources().getColor(R.color.tv_color));
                tv_bad.setBackgroundResource(R.drawable.biankuang10);
                break;
            case R.id.tv_medium:
                tv_sell.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_sell.setBackgroundResource(R.drawable.biankuang);
                tv_praise.setTextColor(getResources().getColor(R.color.txt_lv2));
                tv_praise.setBackgroundResource(R.drawable.biankuang);
                tv_medium.setTextColor(getResources().getColor(R.color.tv_color));
                tv_medium.setBackgroundResource(R.drawable.biankuang10);
                unselect(tv_bad);
                break;
        }
    }

    /**
     * Resets one tab to the unselected text color and border.
     */
    private void unselect(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.txt_lv2));
        tab.setBackgroundResource(R.drawable.biankuang);
    }
    /**
     |--------------------------------------------------------------------------
     | 用户评论列表
     |--------------------------------------------------------------------------
     */
    private void commentList(String pageNo) {

        // Request fields are the uid from the session store, a fixed page size of 10, the product
        // id, and the page number as a string.
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageSize","10");
        map.put("productId", productId);
        map.put("pageNo", pageNo);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i("PayActivity", "checkPhoneIsRegister: "+NetClass.BASE_URL_API+"commentList---"+new Gson().toJson(map));
        // Posts to BASE_URL_API plus commentList. SpotsCallBack is typed with combean, so
        // onSuccess receives the parsed reply.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "commentList", map, new SpotsCallBack<combean>(mContext) {
            @Override
            public void onSuccess(Response response, combean combean) {
                // The title shows the server's total comment count, for example 用户评价(25).
                setTopTitle("用户评价"+"("+combean.getTotalCount()+")");
                // The list object is updated in place rather than replaced, so it stays the same
                // object that was passed to the adapter. The first page replaces the list contents;
                // later pages are appended.
                if ("1".equals(pageNo)) {
                    list.clear();
                }
                list.addAll(combean.getDataList());
                // Example: pageNoIndex 3 with items gives totalPage 4, so one more load is
                // allowed. With no items it gives 3, and onLoadMore stops.
                totalPage = combean.getDataList().isEmpty() ? pageNoIndex : pageNoIndex + 1;
                adapter.notifyDataSetChanged();
                // Closes the pull-down indicator after both first-page and later-page responses.
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list and totalPage stay as they were; only the refresh indicator
                // is closed.
                smart.finishRefresh();
            }
        });
    }
    /**
     * Copies the row's images into a List<Object>, the type the viewer takes. The viewer opens at
     * index 0 with the given view as its source view, and each page change points back to that
     * same view.
     */
    private void showImage(ImageView imageView, int v ){
        List<Object> list2=new ArrayList<>();
        list2.addAll(list.get(v).getImages());
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.asImageViewer(imageView, 0, list2, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(imageView);
            }
        }, new ImageLoader()).show();
    }

    /**
     * Connects XPopup to Glide. loadImage shows each viewer page at original size, with the app
     * logo as a placeholder while it loads.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }
        /**
         * Waits on submit().get() until Glide has downloaded the file. Any exception is printed
         * and null is returned instead.
         */
        @Override public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
