/*
 * Shows a screen of five pages in a ViewPager, each paired with a header block (View1 to View5,
 * each holding a status label and a time label) whose labels grow from 14sp to 18sp while its page
 * is current. On creation, initView sets the layout and binds views. Then init reads the starting
 * page from the intent, builds the title bar and stamps status text on blocks 2 to 5 from the
 * device's current hour; setListeners attaches the page listener, and finally the fragment list
 * and adapter are built and the starting page is selected. Swipes go through onPageSelected and
 * taps on a block go through doClick, and both keep the rule that only the current page's block is
 * enlarged. The fragments list is shared state: the adapter reads it by position, so its order
 * decides which fragment sits under which block.
 */
package com.lx.whsq.home1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.utils.Utility2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Header block N (ViewN with ViewNText and ViewNTextTime) always corresponds to pager position
 * N-1, and every switch in this class relies on that mapping.
 */
public class XianShiMiaoShaActivity extends BaseActivity {
    private static final String TAG = "XianShiMiaoShaActivity";
    @BindView(R.id.View1)
    LinearLayout View1;
    @BindView(R.id.View1Text)
    TextView View1Text;
    @BindView(R.id.View1TextTime)
    TextView View1TextTime;
    @BindView(R.id.View2)
    LinearLayout View2;
    @BindView(R.id.View2Text)
    TextView View2Text;
    @BindView(R.id.View2TextTime)
    TextView View2TextTime;
    @BindView(R.id.View3)
    LinearLayout View3;
    @BindView(R.id.View3Text)
    TextView View3Text;
    @BindView(R.id.View3TextTime)
    TextView View3TextTime;
    @BindView(R.id.View4)
    LinearLayout View4;
    @BindView(R.id.View4Text)
    TextView View4Text;
    @BindView(R.id.View4TextTime)
    TextView View4TextTime;
    @BindView(R.id.View5)
    LinearLayout View5;
    @BindView(R.id.View5Text)
    TextView View5Text;
    @BindView(R.id.View5TextTime)
    TextView View5TextTime;
    /**
     * Found with findViewById in init rather than bound by ButterKnife, so it stays null until
     * init has run; setListeners and setAdapter both dereference it and must come after init.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    //存储fragment
    private ArrayList<Fragment> fragments;
    //定义适配器
    private MyPagerAdapter adapter;
    /**
     * Raw string of the viewPagerIndex extra; substring1Hour holds its parsed value, which is used
     * as the starting pager position.
     */
    private String substring1;
    private int substring1Hour;




    private Fragment[] mFragmentArrays = new Fragment[5];
    private String[] mTabTitles = new String[5];

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.xianshimiaosha_activity);
        // Binding must follow setContentView so the annotated fields find their views; init relies
        // on these fields because it writes View2Text to View5Text.
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        // init must run before setListeners, since it is where viewPager gets assigned.
        init();
        setListeners();

    //初始化fragment
    fragments = new ArrayList<>();
        // List order is page order: position 0 shows XianShiFragment1 under View1, and so on up to
        // position 4 under View5.
        XianShiFragment1 mFragment1 = new XianShiFragment1();
        fragments.add(mFragment1);
        XianShiFragment2 mFragment2 = new XianShiFragment2();
        fragments.add(mFragment2);
        XianShiFragment3 mFragment3 = new XianShiFragment3();
        fragments.add(mFragment3);
        XianShiFragment4 mFragment4 = new XianShiFragment4();
        fragments.add(mFragment4);
        XianShiFragment5 mFragment5 = new XianShiFragment5();
        fragments.add(mFragment5);

    //初始化viewpager的适配器，并设置给它
    adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set only after all five fragments are in the list, because getCount reads
        // fragments.size().
        viewPager.setAdapter(adapter);
        // Selects the starting page, enlarges its block and labels it 正在抢. Because this runs after
        // init, it overwrites any 已开抢 that init set on that block; for example, index 2 at hour 16
        // leaves View3Text reading 正在抢 while View2Text and View4Text read 已开抢. A value outside 0
        // to 4 matches no case, so the pager stays on its default first page and this code
        // enlarges no block.
        switch (substring1Hour){
            case 0:
                viewPager.setCurrentItem(substring1Hour);
                View1TextTime.setTextSize(18);
                View1Text.setTextSize(18);
                View1Text.setText("正在抢");
                break;
            case 1:
                viewPager.setCurrentItem(substring1Hour);
                View2TextTime.setTextSize(18);
                View2Text.setTextSize(18);
                View2Text.setText("正在抢");
                break;
            case 2:
                viewPager.setCurrentItem(substring1Hour);
                View3TextTime.setTextSize(18);
                View3Text.setTextSize(18);
                View3Text.setText("正在抢");
                break;
            case 3:
                viewPager.setCurrentItem(substring1Hour);
                View4TextTime.setTextSize(18);
                View4Text.setTextSize(18);
                View4Text.setText("正在抢");
                break;
            case 4:
                viewPager.setCurrentItem(substring1Hour);
                View5TextTime.setTextSize(18);
                View5Text.setTextSize(18);
                View5Text.setText("正在抢");
                break;
        }
    }

    /**
     * No data loading happens here; all setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //定义适配器
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            //根据位置获取对应的fragment
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            //viewpager的个数
            return fragments.size();
        }
    }

    /**
     * Runs before the adapter is set, so the listener is already in place for any page change that
     * follows, including the starting selection.
     */
    private void setListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        View1TextTime.setTextSize(18);
                        View1Text.setTextSize(18);
                        View2TextTime.setTextSize(14);
                        View2Text.setTextSize(14);
                        View3TextTime.setTextSize(14);
                        View3Text.setTextSize(14);
                        View4TextTime.setTextSize(14);
                        View4Text.setTextSize(14);
                        View5TextTime.setTextSize(14);
                        View5Text.setTextSize(14);

                        View1Text.setTextColor(getResources().getColor(R.color.white));
                        View2Text.setTextColor(getResources().getColor(R.color.white));
                        View3Text.setTextColor(getResources().getColor(R.color.white));
                        View4Text.setTextColor(getResources().getColor(R.color.white));
                        View5Text.setTextColor(getResources().getColor(R.color.white));

                        View1TextTime.setTextColor(getResources().getColor(R.color.white));
                        View2TextTime.setTextColor(getResources().getColor(R.color.white));
                        View3TextTime.setTextColor(getResources().getColor(R.color.white));
                        View4TextTime.setTextColor(getResources().getColor(R.color.white));
                        View5TextTime.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        View1TextTime.setTextSize(14);
                        View1Text.setTextSize(14);
                        View2TextTime.setTextSize(18);
                        View2Text.setTextSize(18);
                        View3TextTime.setTextSize(14);
                        View3Text.setTextSize(14);
                        View4TextTime.setTextSize(14);
                        View4Text.setTextSize(14);
                        View5TextTime.setTextSize(14);
                        View5Text.setTextSize(14);

                        View2Text.setTextColor(getResources().getColor(R.color.white));
                        View1Text.setTextColor(getResources().getColor(R.color.white));
                        View3Text.setTextColor(getResources().getColor(R.color.white));
                        View4Text.setTextColor(getResources().getColor(R.color.white));
                        View5Text.setTextColor(getResources().getColor(R.color.white));

                        View2TextTime.setTextColor(getResources().getColor(R.color.white));
                        View1TextTime.setTextColor(getResources().getColor(R.color.white));
                        View3TextTime.setTextColor(getResources().getColor(R.color.white));
                        View4TextTime.setTextColor(getResources().getColor(R.color.white));
                        View5TextTime.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 2:
                        View1TextTime.setTextSize(14);
                        View1Text.setTextSize(14);
                        View2TextTime.setTextSize(14);
                        View2Text.setTextSize(14);
                        View3TextTime.setTextSize(18);
                        View3Text.setTextSize(18);
                        View4TextTime.setTextSize(14);
                        View4Text.setTextSize(14);
                        View5TextTime.setTextSize(14);
                        View5Text.setTextSize(14);

                        View3Text.setTextColor(getResources().getColor(R.color.white));
                        View1Text.setTextColor(getResources().getColor(R.color.white));
                        View2Text.setTextColor(getResources().getColor(R.color.white));
                        View4Text.setTextColor(getResources().getColor(R.color.white));
                        View5Text.setTextColor(getResources().getColor(R.color.white));

                        View3TextTime.setTextColor(getResources().getColor(R.color.white));
                        View1TextTime.setTextColor(getResources().getColor(R.color.white));
                        View2TextTime.setTextColor(getResources().getColor(R.color.white));
                        View4TextTime.setTextColor(getResources().getColor(R.color.white));
                        View5TextTime.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        View1TextTime.setTextSize(14);
                        View1Text.setTextSize(14);
                        View2TextTime.setTextSize(14);
                        View2Text.setTextSize(14);
                        View3TextTime.setTextSize(14);
                        View3Text.setTextSize(14);
                        View4TextTime.setTextSize(18);
                        View4Text.setTextSize(18);
                        View5TextTime.setTextSize(14);
                        View5Text.setTextSize(14);


                        View4Text.setTextColor(getResources().getColor(R.color.white));
                        View1Text.setTextColor(getResources().getColor(R.color.white));
                        View2Text.setTextColor(getResources().getColor(R.color.white));
                        View3Text.setTextColor(getResources().getColor(R.color.white));
                        View5Text.setTextColor(getResources().getColor(R.color.white));

                        View4TextTime.setTextColor(getResources().getColor(R.color.white));
                        View1TextTime.setTextColor(getResources().getColor(R.color.white));
                        View2TextTime.setTextColor(getResources().getColor(R.color.white));
                        View3TextTime.setTextColor(getResources().getColor(R.color.white));
                        View5TextTime.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 4:
                        View1TextTime.setTextSize(14);
                        View1Text.setTextSize(14);
                        View2TextTime.setTextSize(14);
                        View2Text.setTextSize(14);
                        View3TextTime.setTextSize(14);
                        View3Text.setTextSize(14);
                        View4TextTime.setTextSize(14);
                        View4Text.setTextSize(14);
                        View5TextTime.setTextSize(18);
                        View5Text.setTextSize(18);

                        View5Text.setTextColor(getResources().getColor(R.color.white));
                        View1Text.setTextColor(getResources().getColor(R.color.white));
                        View2Text.setTextColor(getResources().getColor(R.color.white));
                        View3Text.setTextColor(getResources().getColor(R.color.white));
                        View4Text.setTextColor(getResources().getColor(R.color.white));

                        View5TextTime.setTextColor(getResources().getColor(R.color.white));
                        View1TextTime.setTextColor(getResources().getColor(R.color.white));
                        View2TextTime.setTextColor(getResources().getColor(R.color.white));
                        View3TextTime.setTextColor(getResources().getColor(R.color.white));
                        View4TextTime.setTextColor(getResources().getColor(R.color.white));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Maps a tapped block's id to its pager position (View1 to 0 through View5 to 4) and resizes
     * the labels by the same rule as onPageSelected; ids that match no block are ignored.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.View1:
                // When the page actually changes, ViewPager also calls onPageSelected, which
                // applies the same sizes and sets the colors; the sizes set here also cover a tap
                // on the block that is already showing.
                viewPager.setCurrentItem(0);
                View1TextTime.setTextSize(18);
                View1Text.setTextSize(18);
                View2TextTime.setTextSize(14);
                View2Text.setTextSize(14);
                View3TextTime.setTextSize(14);
                View3Text.setTextSize(14);
                View4TextTime.setTextSize(14);
                View4Text.setTextSize(14);
                View5TextTime.setTextSize(14);
                View5Text.setTextSize(14);
                break;
            case R.id.View2:
                viewPager.setCurrentItem(1);
                View1TextTime.setTextSize(14);
                View1Text.setTextSize(14);
                View2TextTime.setTextSize(18);
                View2Text.setTextSize(18);
                View3TextTime.setTextSize(14);
                View3Text.setTextSize(14);
                View4TextTime.setTextSize(14);
                View4Text.setTextSize(14);
                View5TextTime.setTextSize(14);
                View5Text.setTextSize(14);
                break;
            case R.id.View3:
                viewPager.setCurrentItem(2);
                View1TextTime.setTextSize(14);
                View1Text.setTextSize(14);
                View2TextTime.setTextSize(14);
                View2Text.setTextSize(14);
                View3TextTime.setTextSize(18);
                View3Text.setTextSize(18);
                View4TextTime.setTextSize(14);
                View4Text.setTextSize(14);
                View5TextTime.setTextSize(14);
                View5Text.setTextSize(14);
                break;
            case R.id.View4:
                viewPager.setCurrentItem(3);
                View1TextTime.setTextSize(14);
                View1Text.setTextSize(14);
                View2TextTime.setTextSize(14);
                View2Text.setTextSize(14);
                View3TextTime.setTextSize(14);
                View3Text.setTextSize(14);
                View4TextTime.setTextSize(18);
                View4Text.setTextSize(18);
                View5TextTime.setTextSize(14);
                View5Text.setTextSize(14);
                break;
            case R.id.View5:
                viewPager.setCurrentItem(4);
                View1TextTime.setTextSize(14);
                View1Text.setTextSize(14);
                View2TextTime.setTextSize(14);
                View2Text.setTextSize(14);
                View3TextTime.setTextSize(14);
                View3Text.setTextSize(14);
                View4TextTime.setTextSize(14);
                View4Text.setTextSize(14);
                View5TextTime.setTextSize(18);
                View5Text.setTextSize(18);
                break;
        }
    }

    /**
     * Reads the starting index, sets up the title bar, looks up the pager and tab layout, and
     * marks blocks whose start hour has passed, using the device's current hour.
     */
    private void init() {
        Intent intent = getIntent();
        substring1 = intent.getStringExtra("viewPagerIndex");
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra, so
        // callers must always pass viewPagerIndex as a numeric string.
        substring1Hour = Integer.parseInt(substring1);
        final ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setVisibility(View.VISIBLE);
        // The back icon only closes this activity.
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("限时秒杀");
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));


        // 获取ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // 获取TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        Log.i(TAG, "init: 截取的时间---显示的位置" + substring1Hour);


        // The time is formatted in the device's default time zone, which SimpleDateFormat uses
        // unless given another.
        Date dNow = new Date();   //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置时间格式
        System.out.println(sdf.format(dNow));
        Log.i(TAG, "init: " + sdf.format(dNow));
        Log.i(TAG, "init: " + sdf.format(dNow).length());
        String substring = sdf.format(dNow);
        Log.i(TAG, "init: " + substring.substring(11,13));
        // Indices 11 and 12 of the 19-character output are the HH field, that is, the hour in
        // 24-hour form; 09:30:00 gives 9 and 21:05:00 gives 21.
        int currentHour = Integer.parseInt(substring.substring(11, 13));

        Log.i(TAG, "init: 获取的时间" + substring1Hour);

        // Thresholds 10, 12, 15 and 20 mark blocks 2 to 5 in turn. Each later check repeats the
        // earlier assignments, so the outcome depends only on the highest threshold reached: hour
        // 14 passes 10 and 12 only, so View2Text and View3Text read 已开抢, while View4Text and
        // View5Text keep the layout's text. Before hour 10 nothing changes, and View1Text is never
        // touched here.
        if (currentHour >= 10) {
            View2Text.setText("已开抢");
        }
        if (currentHour >= 12) {
            View2Text.setText("已开抢");
            View3Text.setText("已开抢");
        }
        if (currentHour >= 15) {
            View2Text.setText("已开抢");
            View3Text.setText("已开抢");
            View4Text.setText("已开抢");
        }
        // From hour 20 through 23 all four later blocks read 已开抢; at hour 0 the checks start over
        // and none of them are marked.
        if (currentHour >= 20) {
            View2Text.setText("已开抢");
            View3Text.setText("已开抢");
            View4Text.setText("已开抢");
            View5Text.setText("已开抢");
        }
    }

}
