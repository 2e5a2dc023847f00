/*
 * Shows a clothing category screen with one tab per category. It posts an empty parameter map to
 * the clothingCategoryList endpoint. On success it builds a JIngPinLeiFragment for each category,
 * with the category id and name as the "thirdid" and "thirdname" arguments. It stores each name
 * and fragment pair as a PageInfoJun in pageInfos, which the inner MainAdapter reads for page
 * count, fragments and tab titles. onDestroy nulls the pager and pageInfos, and the success
 * callback checks for this before touching views.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.PageInfoJun;
import com.lx.whsq.cuibean.JingPinFenBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 精品服装
 **/
public class JingPinFuZhuangActivity extends BaseActivity {

    private static final String TAG = "JingPinFuZhuangActivity";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Index-aligned with pager positions, in response order; null until a request succeeds.
     */
    private PageInfoJun[] pageInfos;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.jingpinfuzhuang_activity);
        Utility2.setActionBar(this);
        // Binding must follow setContentView so the @BindView fields resolve against this layout.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Sets up the shared title bar, with a white title on the main color and a back arrow that
     * finishes the activity, then starts the category request.
     */
    private void init() {

        ImageView image_sousuo = findViewById(R.id.finishBack);
        TextView tv_title = findViewById(R.id.titleName);
        image_sousuo.setVisibility(View.VISIBLE);
        image_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("精品服装");
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        image_sousuo.setImageResource(R.drawable.fanhuiwhite);


        getGuangJieFen();


    }

    private void getGuangJieFen() {

        Map<String, String> map = new HashMap<>();
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "clothingCategoryList---" + new Gson().toJson(map));
        // The map sent here is empty, so the request carries no filter parameters.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "clothingCategoryList", map, new SpotsCallBack<JingPinFenBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingPinFenBean jiYongFuZhuangFenBean) {
                // The response can arrive after onDestroy has nulled viewPager, and returning here
                // skips building fragments for a closed screen.
                if (viewPager == null) {
                    return;
                }
                List<JingPinFenBean.DataListEntity> dataList = jiYongFuZhuangFenBean.getDataList();
                Log.i(TAG, "onSuccess:服装 " + dataList.size());
                // Sized to the response, so three categories give pages 0 to 2, and an empty list
                // gives a pager with no pages.
                pageInfos = new PageInfoJun[dataList.size()];
                for (int i = 0; i < dataList.size(); i++) {
                    String s = dataList.get(i).getName();
                    Log.i(TAG, "init: " + s);
                    JIngPinLeiFragment chuiruFragment = new JIngPinLeiFragment();
                    Bundle bundle1 = new Bundle();
                    dataList.get(i).getId();
                    bundle1.putString("thirdid", dataList.get(i).getId());
                    bundle1.putString("thirdname", s);
                    chuiruFragment.setArguments(bundle1);
                    pageInfos[i] = new PageInfoJun(s, chuiruFragment);
                }
                // The adapter is set only now because every adapter method reads pageInfos, which
                // the loop has just filled.
                viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
                // Linking after the adapter is set lets the tabs take their titles from
                // getPageTitle.
                tabLayout.setupWithViewPager(viewPager);

            }

            // On failure no adapter is set, so the pager stays empty.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager.removeAllViews();
        // A late onSuccess sees this null and returns early.
        viewPager = null;
        pageInfos = null;
    }

    /**
     * Reads pageInfos at call time and serves fragments and titles by position.
     */
    class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pageInfos[i].fragment;
        }


        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }
}
