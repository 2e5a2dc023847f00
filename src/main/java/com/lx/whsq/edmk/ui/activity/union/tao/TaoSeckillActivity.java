/*
 * Shows a flash-sale screen with five time slots, each page a TaoSeckillFragment in a ViewPager2.
 * initData maps the current hour to a 1-based slot index. It labels each slot as started, running
 * or upcoming relative to that index, then opens the pager on it. The page-change callback and
 * initChoose share tabChooseIndex, which is the page position plus one, to enlarge the selected
 * slot's title and time views.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.fragment.TaoSeckillFragment;
import com.lx.whsq.edmk.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TaoSeckillActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title,
            tv_time1, tv_time2, tv_time3, tv_time4, tv_time5,
            tv_title1, tv_title2, tv_title3, tv_title4, tv_title5;
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;
    private ViewPager2 viewPager;
    /**
     * tabCurrIndex is the slot the clock says is running, and tabChooseIndex is the slot shown;
     * both count from 1, and 0 means none was set.
     */
    private int tabCurrIndex = 0;
    private int tabChooseIndex = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_tao_seckill);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_time1 = findViewById(R.id.tv_time1);
        tv_time2 = findViewById(R.id.tv_time2);
        tv_time3 = findViewById(R.id.tv_time3);
        tv_time4 = findViewById(R.id.tv_time4);
        tv_time5 = findViewById(R.id.tv_time5);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_title3 = findViewById(R.id.tv_title3);
        tv_title4 = findViewById(R.id.tv_title4);
        tv_title5 = findViewById(R.id.tv_title5);
        viewPager = findViewById(R.id.viewPager);
    }


    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager positions count from 0, while slot indexes and view id suffixes count from
                // 1, hence the +1.
                tabChooseIndex = position + 1;
                initChoose();
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("限时秒杀");
        int hour = DateUtils.getNowHour();
        // The hour limits match the tabHour values given to the fragments below. For example, hour
        // 13 fails <10 and <12 but passes <15, giving slot 3, whose fragment has tabHour 12.
        if (hour < 10) {
            tabCurrIndex = 1;
        } else if (hour < 12) {
            tabCurrIndex = 2;
        } else if (hour < 15) {
            tabCurrIndex = 3;
        } else if (hour < 20) {
            tabCurrIndex = 4;
        } else if (hour < 24) {
            tabCurrIndex = 5;
        }

        // Selection starts on the running slot; after this, only page changes move it.
        tabChooseIndex = tabCurrIndex;

        initText();
        initChoose();

        // Each fragment gets its slot's start hour as tabHour. The list order must match the slot
        // order, because the pager position plus one is taken as the slot index.
        Fragment fragment = new TaoSeckillFragment();
        Bundle b = new Bundle();
        b.putInt("tabHour", 0);
        fragment.setArguments(b);
        Fragment fragment1 = new TaoSeckillFragment();
        Bundle b1 = new Bundle();
        b1.putInt("tabHour", 10);
        fragment1.setArguments(b1);
        Fragment fragment2 = new TaoSeckillFragment();
        Bundle b2 = new Bundle();
        b2.putInt("tabHour", 12);
        fragment2.setArguments(b2);
        Fragment fragment3 = new TaoSeckillFragment();
        Bundle b3 = new Bundle();
        b3.putInt("tabHour", 15);
        fragment3.setArguments(b3);
        Fragment fragment4 = new TaoSeckillFragment();
        Bundle b4 = new Bundle();
        b4.putInt("tabHour", 20);
        fragment4.setArguments(b4);

        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // This opens the pager on the running slot; for example, slot 3 becomes page 2.
        viewPager.setCurrentItem(tabChooseIndex - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initText() {
        // Slots before the running one read as started, the running one as in progress, and later
        // ones as upcoming. An index outside 1 to 5 leaves the layout's own labels.
        switch (tabCurrIndex) {
            case 1:
                tv_title1.setText("正在抢");
                tv_title2.setText("即将开始");
                tv_title3.setText("即将开始");
                tv_title4.setText("即将开始");
                tv_title5.setText("即将开始");
                break;
            case 2:
                tv_title1.setText("已开抢");
                tv_title2.setText("正在抢");
                tv_title3.setText("即将开始");
                tv_title4.setText("即将开始");
                tv_title5.setText("即将开始");
                break;
            case 3:
                tv_title1.setText("已开抢");
                tv_title2.setText("已开抢");
                tv_title3.setText("正在抢");
                tv_title4.setText("即将开始");
                tv_title5.setText("即将开始");
                break;
            case 4:
                tv_title1.setText("已开抢");
                tv_title2.setText("已开抢");
                tv_title3.setText("已开抢");
                tv_title4.setText("正在抢");
                tv_title5.setText("即将开始");
                break;
            case 5:
                tv_title1.setText("已开抢");
                tv_title2.setText("已开抢");
                tv_title3.setText("已开抢");
                tv_title4.setText("已开抢");
                tv_title5.setText("正在抢");
                break;
        }
    }

    private void initChoose() {
        // All ten labels go back to 14 first, so only the newly selected slot stays at 18.
        tv_title1.setTextSize(14);
        tv_title2.setTextSize(14);
        tv_title3.setTextSize(14);
        tv_title4.setTextSize(14);
        tv_title5.setTextSize(14);
        tv_time1.setTextSize(14);
        tv_time2.setTextSize(14);
        tv_time3.setTextSize(14);
        tv_time4.setTextSize(14);
        tv_time5.setTextSize(14);
        // The id name is built from tabChooseIndex, so 3 gives tv_title3 and tv_time3. The layout
        // ids must keep this numbering for the lookup to find the views.
        TextView textTitle = (TextView) findViewById(getResources().getIdentifier("tv_title" + tabChooseIndex, "id", getPackageName()));
        TextView textTime = (TextView) findViewById(getResources().getIdentifier("tv_time" + tabChooseIndex, "id", getPackageName()));
        textTitle.setTextSize(18);
        textTime.setTextSize(18);
    }
}
