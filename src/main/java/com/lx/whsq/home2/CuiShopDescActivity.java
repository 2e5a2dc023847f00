/*
 * Shows one order's details under the shop name passed in by the caller. The "orderId" and
 * "shopName" intent extras drive a post to sqOrderDetail together with the session uid. The
 * reply's content text goes into tv1, and its image list is copied into the shared list field,
 * which both the three-column grid adapter and the full-screen image viewer read. Tapping a grid
 * cell opens an XPopup viewer over the same list at that cell's position, using ImageLoader both
 * for display and for fetching files.
 */
package com.lx.whsq.home2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.ShangQuanOrderDetailBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.view.RoundImageView;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CuiShopDescActivity extends BaseActivity {
    private static final String TAG = "CuiShopDescActivity";
    private TextView tv1;
    private RecyclerView recyclerView;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.cuishopdesc_activity);
        init();
    }

    private void init(){
        // Both extras are read without defaults, so a caller that omits them leaves orderId and
        // shopName null; the null shopName becomes the title and the null orderId is put into the
        // request map.
        String orderId = getIntent().getStringExtra("orderId");
        String shopName = getIntent().getStringExtra("shopName");
        tv1 = findViewById(R.id.tv1);
        recyclerView = findViewById(R.id.recyclerView);
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuiShopDescActivity.this.finish();
            }
        });
        titleName.setText(shopName);
        //获取商铺详情
        getshopDetail(orderId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //获取商铺详情的方法
    private void getshopDetail(String orderId){
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("uid", SPTool.getSessionValue("uid"));
        hashMap.put("orderId",orderId);
        String str = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Log.i(TAG,"我的订单: "+ NetClass.BASE_URL_API+"sqOrderDetail"+"---"+new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API+"sqOrderDetail", hashMap, new SpotsCallBack<ShangQuanOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderDetailBean quanOrderDetailBean) {
                String content = quanOrderDetailBean.getContent();
                tv1.setText(content);
                List imageList = quanOrderDetailBean.getImageList();
                // Entries are appended one by one to list, the same ArrayList the adapter is
                // given; with an image list of 4 URLs, list gains 4 entries and the grid draws one
                // row of 3 and one row of 1.
                for(int i=0;i<imageList.size();i++){
                    list.add(imageList.get(i));
                    Log.i(TAG,"onResponse: 集合"+list.get(i));
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Three cells per row; the adapter is created after the loop, so it starts with
                // the filled list.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new ImageAdapter());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Initialised when the activity is constructed, before any reply arrives, so ImageAdapter's
     * constructor and the viewer never receive null; the positions used in bind and in the viewer
     * index into this list.
     */
    ArrayList<Object> list = new ArrayList<>();

    /**
     * Binds each cell from list by position rather than from item, so list must stay the same list
     * the adapter was built with.
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            super(list, R.layout.adapter_image);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {
            // The view with id image is cast to RoundImageView, so the adapter_image layout must
            // use that type there; SIZE_ORIGINAL makes Glide load the full source size instead of
            // scaling to the view.
            ImageView imageView = ((RoundImageView) holder.getView(R.id.image));
            Glide.with(imageView)
                    .load(list.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.logo)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the tapped view, its position and the whole list, so swiping
                    // inside it moves through every image of the order; the update listener always
                    // points the source view back at the tapped cell.
                    new XPopup.Builder(mContext)
                            .asImageViewer(imageView,position,list, new OnSrcViewUpdateListener() {
                                                        @Override
                                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                                            popupView.updateSrcView(imageView);
                                                        }
                            }, new ImageLoader())
                            .show();
                }
            });
        }
    }

    class ImageLoader implements XPopupImageLoader{
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until Glide has downloaded the file;
                // any failure, including interruption, is printed and reported as a null file.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
