/*
 * Shows a vertical feed of product videos, fetched page by page from APIUrls.ForTaoVideoList and
 * shown one page at a time. A page's VideoView is started when PagerLayoutManager settles on that
 * page and released when the page leaves. The TaoGoods list is shared with TaoVideoAdapter:
 * getList appends each response, pull-to-refresh empties the list and resets pageNo to 1, and
 * load-more raises pageNo before fetching. mVideoView keeps the last player looked up, and the
 * lifecycle and back-press methods act on that player. Buy, pick and share taps need a logged-in
 * user and read the goods at the tapped position.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.AppData;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoVideoAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.ui.view.union.tao.PagerLayoutManager;
import com.lx.whsq.edmk.utils.UnionUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import xyz.doikki.videoplayer.player.VideoView;

public class TaoVideoActivity extends AppCompatActivity {
    private static final String TAG = "TaoVideoActivity";

    private Context mContext;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;

    private TaoVideoAdapter adapter;
    /**
     * Passed to TaoVideoAdapter in initData. Each change here is followed by notifyDataSetChanged,
     * and click positions index into it.
     */
    private List<TaoGoods> list = new ArrayList<>();
    private PagerLayoutManager pagerLayoutManager;
    /** The page asked last: 1 at the start and after a refresh, one more at each load-more. */
    private int pageNo = 1;
    /**
     * Set by playVideo and releaseVideo to the player of the page they were given. It stays null
     * until one of them runs with a non-null view.
     */
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_video);
        mContext = this;
        // The order matters: initData uses views found by initView, and initEvent attaches
        // listeners to the adapter and layout manager that initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        iv_back = findViewById(R.id.finishBack);
        tv_title = findViewById(R.id.titleName);
        iv_back.setVisibility(View.VISIBLE);
        smart = findViewById(R.id.smart);
        recycle = findViewById(R.id.recycle);
    }

    private void initData() {
        tv_title.setText("抖券");
        getList();
        adapter = new TaoVideoAdapter(this, list);
        // This layout manager reports page changes through the listener set in initEvent, and
        // those callbacks are what start and stop the players.
        pagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        recycle.setLayoutManager(pagerLayoutManager);
        recycle.setAdapter(adapter);
    }

    private void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onInitComplete plays the first page as position 0, each newly selected page is played,
        // and each page leaving is released.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                playVideo(0, view);
            }

            @Override
            public void onPageSelected(int position, boolean isNext, View view) {
                playVideo(position, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                releaseVideo(view);
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter is told before the new request, so items
                // from before the refresh are dropped and page 1 results start the list afresh.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                getList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; if that request fails, onError in getList steps pageNo
                // back.
                pageNo++;
                getList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Closes the load-more indicator as soon as the request is sent, not when its
                // result arrives.
                smart.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new TaoVideoAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position) {
                if(UserUtils.checkLogin(mContext)) UnionUtils.taoGenCouponUrl(mContext,list.get(position).getGoodsId());
            }

            @Override
            public void onPickClick(int position) {
                if(UserUtils.checkLogin(mContext)) {
                    // Only users whose AppData.uIsPCA is "1" may open PCAGoodsAddActivity; anyone
                    // else gets a toast asking them to apply first.
                    if("1".equals(AppData.uIsPCA)) {
                        Intent intent = new Intent(mContext, PCAGoodsAddActivity.class);
                        // PCAGoodsAddActivity reads only the "pickGoods" extra, built as TaoDetailActivity builds it.
                        TaoGoods goods = list.get(position);
                        // Copies the tapped item's id, name, image, price, coupon and tongBan into
                        // a PickGoods tagged with role PCA and source ALI.
                        PickGoods pickGoods = new PickGoods();
                        pickGoods.setRole("PCA");
                        pickGoods.setSource("ALI");
                        pickGoods.setSourceName("淘宝");
                        pickGoods.setGoodsId(goods.getGoodsId());
                        pickGoods.setGoodsSign("");
                        pickGoods.setGoodsName(goods.getGoodsName());
                        pickGoods.setGoodsImage(goods.getGoodsImage());
                        pickGoods.setPrice(goods.getPrice());
                        pickGoods.setCoupon(goods.getCoupon());
                        pickGoods.setTongBan(goods.getTongBan());
                        pickGoods.setChange(false);
                        intent.putExtra("pickGoods", pickGoods);
                        startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onShareClick(int position) {
                if(UserUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, TaoShareActivity.class);
                    // TaoShareActivity gets only the goods id, under the "taoId" extra, just as
                    // PaySuccessActivity passes it.
                    intent.putExtra("taoId", list.get(position).getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Finds video_view inside the page's view, starts it and keeps it in mVideoView. A null view
     * does nothing.
     */
    private void playVideo(int position, View view) {
        if (view != null) {
            mVideoView = view.findViewById(R.id.video_view);
            mVideoView.start();
        }
    }


    /**
     * Looks up the page's player the same way and releases it, so mVideoView now holds this
     * released player.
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

    @Override
    public void onBackPressed() {
        // If the player handles back itself (its onBackPressed returns true), the activity stays
        // open; otherwise the default back handling runs.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    private void getList() {
        // Requests page pageNo with up to 200 items. Both values are sent as strings.
        Map params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "200");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForTaoVideoList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoVideoList, params, new SpotsCallBack<TaoListBean>(mContext) {

            @Override
            public void onSuccess(Response response, TaoListBean taoListBean) {
                // Ends a running pull-to-refresh. A null data list adds nothing, but the adapter
                // is still refreshed.
                smart.finishRefresh();
                smart.setEnableScrollContentWhenLoaded(false);
                if (taoListBean.getDataList() != null) {
                    // Results are appended, so after a load-more the earlier pages stay in front
                    // of the new ones; pages 1 and 2 of 200 each give up to 400 items.
                    list.addAll(taoListBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the load-more increment so the same page is asked for again; a failed
                // page 3 leaves pageNo at 2, and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (pageNo > 1) pageNo--;
            }
        });

    }

}
