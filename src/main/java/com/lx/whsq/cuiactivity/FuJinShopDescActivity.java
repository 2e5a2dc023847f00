/*
 * Shows the details of one nearby shop, fetched by its id. init reads the shopID and distance
 * extras, finds the views and calls getShopDetail, which posts shopId to findShopDesc. On success
 * the callback fills six text fields and copies the reply's images into list and its licence and
 * others entries into list1. It then attaches a horizontal adapter to each list and makes the
 * phone icon dial the shop. Both adapters load their entries with Glide; only the first opens a
 * full-screen XPopup viewer, which loads each page through ImageLoader.
 */
package com.lx.whsq.cuiactivity;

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
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.ShopDescBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.TellUtil;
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

public class FuJinShopDescActivity extends BaseActivity {
    private static final String TAG = "FuJinShopDescActivity";
    private String shopID;
    /**
     * Distance text passed in by the caller and shown as is; the reply does not supply it.
     */
    private String distance;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private RecyclerView recyclerView, recyclerView1;
    private ImageView dianhua;

    /**
     * Shop images, shared by ImageAdapter and the viewer popup; filled only in onSuccess.
     */
    ArrayList<Object> list = new ArrayList<>();

    /**
     * Holds two entries once loaded: the licence, then others.
     */
    ArrayList<Object> list1 = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fujinshopdesc_activity);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void init() {

        shopID = getIntent().getStringExtra("shopID");

        distance = getIntent().getStringExtra("distance");


        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);

        dianhua = (ImageView) findViewById(R.id.dianhua);

        ImageView backView = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);

        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("店铺详情");

        getShopDetail(shopID);

    }

    private void getShopDetail(String shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "限时秒杀: " + NetClass.BASE_URL_API + "findShopDesc---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findShopDesc", map, new SpotsCallBack<ShopDescBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShopDescBean resultBean) {

                tv1.setText(resultBean.getTitle());
                tv2.setText(distance);
                // The rebate value and the point rate are shown with fixed unit text appended.
                tv3.setText(String.valueOf(resultBean.getHyrebate()) + "折优惠");
                tv4.setText(resultBean.getAddress());
                tv5.setText(resultBean.getDesc());


                tv6.setText(String.valueOf(resultBean.getYuanpoint()) + "铜板/百元");

                // Appends rather than replaces, so list would grow if details were fetched again;
                // init fetches once.
                List<?> imageList = resultBean.getImageList();
                for (int i = 0; i < imageList.size(); i++) {
                    list.add(imageList.get(i));
                    Log.i(TAG, "onResponse: 集合" + list.get(i));
                }

                list1.add(resultBean.getLicence());
                list1.add(resultBean.getOthers());

                // The adapters are created only after the lists are filled, so each starts with
                // its final data and needs no notify call.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(new ImageAdapter());

                LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView1.setLayoutManager(manager1);
                recyclerView1.setAdapter(new ImageAdapter1());


                // The tap handler is set only after a successful reply, so the icon does nothing
                // before that or after an error.
                dianhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TellUtil.tell(mContext, resultBean.getPhone());
                    }
                });


            }

            // A failure leaves every text field and both lists unset.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }


    /**
     * Horizontal thumbnails of list; tapping one opens the viewer at that image.
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            super(FuJinShopDescActivity.this.list, R.layout.adapter_image);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {

            RoundImageView imageView = holder.getView(R.id.image);


            // SIZE_ORIGINAL asks Glide for the full-resolution image, with the logo shown until it
            // loads.
            Glide.with(imageView).load(list.get(position)).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The viewer gets the whole list and starts at the tapped position. Whatever
                    // page is shown, its source view is set back to this tapped thumbnail.
                    new XPopup.Builder(mContext).asImageViewer(imageView, position, list, new OnSrcViewUpdateListener() {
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


    /**
     * Same thumbnails for list1, without a tap handler.
     */
    class ImageAdapter1 extends EasyAdapter<Object> {
        public ImageAdapter1() {
            super(FuJinShopDescActivity.this.list1, R.layout.adapter_image);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {

            RoundImageView imageView = holder.getView(R.id.image);

            Glide.with(imageView).load(list1.get(position)).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);

        }
    }


    /**
     * Glide-backed loader that the viewer uses to show each page and to get an image as a file.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {

            Glide.with(imageView)
                    .load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Waits for the download, so it blocks the calling thread; on any exception it prints
            // the stack trace and returns null.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
