/*
 * Runs a six-prize wheel screen ("砍一刀") whose spin rights come from a chain of asynchronous POST
 * requests. initView reads the campaign window from the intent, shows its dates, and then calls
 * ForKYDConfig, which loads rules, prize names and image URLs. If the config is open and the clock
 * is inside its daily hours, myZhongjiangListToday decides whether today's spin is still available
 * and which sector it lands on. A tap calls rotation, then ForKYDPrizeListToGet, whose success
 * spins the pan; endAnimation then reloads state and shows a result popup. The paged prize record
 * list shares list, adapter, pageNoIndex and totalPage with the pull-to-refresh callbacks.
 */
package com.lx.whsq.liactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ZhongjiangAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Peizhibean;
import com.lx.whsq.libean.ZhongJiangbean;
import com.lx.whsq.view.LuckPanLayout;
import com.lx.whsq.view.RotatePan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements LuckPanLayout.AnimationEndListener so the layout can call endAnimation once a spin
 * stops.
 */
public class ChouJiangActivity extends BaseActivity implements LuckPanLayout.AnimationEndListener {
    private RotatePan rotatePan;
    private LuckPanLayout luckPanLayout;
    private String[] strs;
    private ImageView goBtn, yunIv;
    private TextView time_tv, hit_user_tv, guize1, guize;
    /**
     * IsOpen gates spinning by its string value and ClosedMsg is the matching status and toast
     * text; both are rewritten by the config and today callbacks, while PL_Type and PL_Name come
     * only from today's first record.
     */
    private String IsOpen, ClosedMsg, PL_Type, PL_Name;
    private Handler handler;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private static final String TAG = "ChouJiangActivity";
    LinearLayoutManager layoutManager;
    ZhongjiangAdapter adapter;
    /**
     * Sector index passed to luckPanLayout.rotate, derived from PL_Type; it stays 0 until today's
     * record sets it.
     */
    private int type;
    /**
     * Daily hour window from the config, checked with isCurrentInTimeScope using zero minutes.
     */
    private int beginHour;
    private int endHour;
    /**
     * KYDStartTime and KYDEndTime are the raw intent timestamps, where an empty string means no
     * window; the two "1" fields are date-only display strings.
     */
    private String KYDStartTime, KYDEndTime, PL_IsGet, KYDStartTime1, KYDEndTime1, rowsCount;
    private View view1;
    private TextView zhongjiang;
    private PopupWindow popupWindow;
    private LinearLayout ll_sell_item;
    /**
     * Filled by the download thread in changeBitMap, then handed to the pan on the UI thread.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    List<ZhongJiangbean.DataListBean> list = new ArrayList<>();
    /**
     * One-based page of the record list; totalPage comes from the last list response and caps
     * load-more.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * Holds the first prize image, written from the download thread; the other five images are
     * locals.
     */
    Bitmap bitmap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_choujiang);
        setTopTitle("砍一刀");
        // Default labels from resources, shown until ForKYDConfig replaces them with the six
        // configured prize names.
        strs = getResources().getStringArray(R.array.names);
        luckPanLayout = (LuckPanLayout) findViewById(R.id.luckpan_layout);
        rotatePan = (RotatePan) findViewById(R.id.rotatePan);
        luckPanLayout.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);
        yunIv = (ImageView) findViewById(R.id.yun);
        hit_user_tv = (TextView) findViewById(R.id.hit_user_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        guize = (TextView) findViewById(R.id.guize);
        guize1 = (TextView) findViewById(R.id.guize1);
        // Created in initView, so the Handler is tied to the UI thread's looper and handleMessage
        // runs there; only message 1 from changeBitMap is handled, moving the images onto the view
        // from the thread that owns it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    rotatePan.setImages(bitmaps);
                }
            }
        };

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        KYDStartTime = getIntent().getStringExtra("KYDStartTime");
        KYDEndTime = getIntent().getStringExtra("KYDEndTime");
        Log.e("aaaaaaaaaaaaaaaa", KYDStartTime);
        Log.e("bbbbbbbbbbbbbbbb", KYDEndTime);
        // sdf1 parses the full timestamps and sdf2 keeps only the date. If parsing fails, the
        // display string stays null.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c1 = Calendar.getInstance();
        try {
            c1.setTime(sdf1.parse(KYDStartTime));
            // The start is shifted one day forward before it is shown, so a start at 20:00 on one
            // day displays as the next day's date; the end date is shown as is.
            c1.add(Calendar.DAY_OF_MONTH, 1);// 开始时间+1天
            KYDStartTime1 = sdf2.format(c1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c2 = Calendar.getInstance();
        try {
            c2.setTime(sdf1.parse(KYDEndTime));
            KYDEndTime1 = sdf2.format(c2.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty start means no window, and the check skips it because dateToStamp would throw a
        // ParseException on "".
        if (!KYDStartTime.equals("")) {
            try {
                // The validity line is shown only when now lies between start and end, both
                // inclusive; otherwise time_tv keeps its layout visibility.
                if (getTodayTime() >= dateToStamp(KYDStartTime)) {
                    if (getTodayTime() <= dateToStamp(KYDEndTime)) {
                        time_tv.setText("砍一刀有效时间：" + KYDStartTime1 + " 到 " + KYDEndTime1);
                        time_tv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Starts the config request, which in turn decides whether today's status is fetched.
        ForKYDConfig();
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the success callback clears the list instead of appending.
                pageNoIndex = 1;
                myZhongjiangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage starts at 1, so before any response arrives no extra page is
                // requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myZhongjiangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more spinner is stopped right after the request is sent, not when
                    // the page arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No more pages: the refresh is finished after a 2000 ms delay with a success
                    // flag.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter is given this same list object, which myZhongjiangList clears and fills in
        // place so notifyDataSetChanged sees the rows; assigning a new list to the field would
        // detach it.
        adapter = new ZhongjiangAdapter(this, list);
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loads the page held in pageNoIndex, which starts at 1.
        myZhongjiangList(String.valueOf(pageNoIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void rotation(View view) {
        // Only the exact string "True" allows a spin. IsOpen and ClosedMsg are overwritten by both
        // ForKYDConfig and myZhongjiangListToday, so whichever response arrives last wins. Until
        // one has arrived both are null and a tap does nothing.
        if ("True".equals(IsOpen)) {
            ForKYDPrizeListToGet();
        } else if (ClosedMsg != null) {
            Toast.makeText(ChouJiangActivity.this, ClosedMsg, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void endAnimation(int position) {
        // Resets paging so the record list is rebuilt from page 1 after a spin.
        pageNoIndex = 1;
        myZhongjiangList(String.valueOf(pageNoIndex));
        // Re-reads today's record so IsOpen and ClosedMsg reflect the spin just used.
        myZhongjiangListToday();
        // state must run before the next two lines because it creates view1 and popupWindow. It
        // reads PL_Name now, while the today request sent above is still in flight, so the popup
        // shows the name from the earlier response.
        state();
        view1.findViewById(R.id.ll_sell).
                startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
        popupWindow.showAtLocation(hit_user_tv, Gravity.CENTER, 0, 0);
    }

    private void myZhongjiangList(String pageNo) {
        Map<String, String> obj = new HashMap<>();
        obj.put("uid", SPUtils.get("uid"));
        obj.put("pageNo", pageNo);
        // Ten rows per page.
        obj.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(obj));
        Log.i(TAG, NetClass.BASE_URL_API + "ForKYDPrizeList---" + new Gson().toJson(obj));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForKYDPrizeList", obj, new SpotsCallBack<ZhongJiangbean>(mContext) {
            @Override
            public void onSuccess(Response response, ZhongJiangbean zhongJiangbean) {
                // Updates the page count that onLoadMore compares against.
                totalPage = zhongJiangbean.getTotalPage();
                // Page 1 replaces the rows and any later page appends.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(zhongJiangbean.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // On failure the index steps back, so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    private void myZhongjiangListToday() {
        Map<String, String> obj = new HashMap<>();
        obj.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(obj));
        Log.i("RecordActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForKYDPrizeListToday---" + new Gson().toJson(obj));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForKYDPrizeListToday", obj, new SpotsCallBack<ZhongJiangbean>(mContext) {
            @Override
            public void onSuccess(Response response, ZhongJiangbean zhongJiangbean) {
                rowsCount = zhongJiangbean.getRowsCount();
                // rowsCount is compared as text; "0" means no record today, and every branch below
                // closes the spin and only picks the message.
                if (rowsCount.equals("0")) {
                    if (KYDStartTime.equals("")) {
                        IsOpen = "False";
                        hit_user_tv.setText("立即下单获得砍一刀资格");
                        ClosedMsg = "立即下单获得砍一刀资格";
                    } else {
                        try {
                            // With a window set and now inside it, the user is told to come back
                            // tomorrow; before or after the window, or with no window, the user is
                            // told to order. If parsing fails, IsOpen keeps its earlier value.
                            if (getTodayTime() >= dateToStamp(KYDStartTime)) {
                                if (getTodayTime() <= dateToStamp(KYDEndTime)) {
                                    IsOpen = "False";
                                    hit_user_tv.setText("您还不能砍一刀，请明天再来");
                                    ClosedMsg = "您还不能砍一刀，请明天再来";
                                } else {
                                    IsOpen = "False";
                                    hit_user_tv.setText("立即下单获得砍一刀资格");
                                    ClosedMsg = "立即下单获得砍一刀资格";
                                }
                            } else {
                                IsOpen = "False";
                                hit_user_tv.setText("立即下单获得砍一刀资格");
                                ClosedMsg = "立即下单获得砍一刀资格";
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Only the first record is read: PL_IsGet equal to "True" means today's spin
                    // was already used, and anything else opens it.
                    PL_IsGet = zhongJiangbean.getDataList().get(0).getPL_IsGet();
                    if (PL_IsGet.equals("True")) {
                        IsOpen = "False";
                        hit_user_tv.setText("您今天已砍一刀");
                        ClosedMsg = "您今天已砍一刀";
                    } else {
                        IsOpen = "True";
                        hit_user_tv.setText("您有一次砍一刀机会");
                        ClosedMsg = "您有一次砍一刀机会";
                    }
                // PL_Name becomes the text of the result popup built in state(). type selects the
                // sector the pan stops on. Only today's row has them, so with no row they stay.
                PL_Name = zhongJiangbean.getDataList().get(0).getPL_Name();
                PL_Type = zhongJiangbean.getDataList().get(0).getPL_Type();
                // Only the first character is kept and read as a digit, so a PL_Type of "3" gives
                // sector index 2 and "1" gives 0.
                PL_Type = PL_Type.substring(0, 1);
                type = Integer.parseInt(PL_Type) - 1;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    private void ForKYDPrizeListToGet() {
        Map<String, String> obj = new HashMap<>();
        obj.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(obj));
        Log.i("RecordActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForKYDPrizeListToGet---" + new Gson().toJson(obj));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForKYDPrizeListToGet", obj, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The response content is not read; any success spins the pan to the sector picked
                // by the last today response.
                luckPanLayout.rotate(type, 100);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    public void state() {
        //新建PopupWindow
        popupWindow = new PopupWindow(this);
        view1 = getLayoutInflater().inflate(R.layout.zhongjiangtanchuang, null);
        ll_sell_item = (LinearLayout) view1.findViewById(R.id.ll_sell_item);
        zhongjiang = (TextView) view1.findViewById(R.id.zhongjiang);
        zhongjiang.setText(PL_Name);
        //设置宽使用屏幕
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高使用屏幕
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点
        popupWindow.setFocusable(true);
        //点击外部可以PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        //设置视图
        popupWindow.setContentView(view1);
        // Both close targets dismiss the popup and clear the entrance animation that endAnimation
        // started on ll_sell.
        view1.findViewById(R.id.im_master).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                view1.findViewById(R.id.ll_sell).clearAnimation();
            }
        });
        ll_sell_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                view1.findViewById(R.id.ll_sell).clearAnimation();
            }
        });

    }

    private void ForKYDConfig() {
        Map<String, String> obj = new HashMap<>();
        obj.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(obj));
        Log.i("RecordActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForKYDConfig---" + new Gson().toJson(obj));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForKYDConfig", obj, new SpotsCallBack<Peizhibean>(mContext) {
            @Override
            public void onSuccess(Response response, Peizhibean personall) {
                // Only the first config row is used for the rules, names, images, flags and hours.
                guize1.setText(personall.getDataList().get(0).getC_KYDRule());
                strs = new String[]{
                        personall.getDataList().get(0).getC_PrizeName1(),
                        personall.getDataList().get(0).getC_PrizeName2(),
                        personall.getDataList().get(0).getC_PrizeName3(),
                        personall.getDataList().get(0).getC_PrizeName4(),
                        personall.getDataList().get(0).getC_PrizeName5(),
                        personall.getDataList().get(0).getC_PrizeName6(),
                };
                // Names go to the pan in the order one to six, and the images below are passed in
                // the same order.
                rotatePan.setStr(strs);
                changeBitMap(personall.getDataList().get(0).getC_PrizeImg1(),
                        personall.getDataList().get(0).getC_PrizeImg2(),
                        personall.getDataList().get(0).getC_PrizeImg3(),
                        personall.getDataList().get(0).getC_PrizeImg4(),
                        personall.getDataList().get(0).getC_PrizeImg5(),
                        personall.getDataList().get(0).getC_PrizeImg6());
                // These overwrite any values set earlier; ClosedMsg is shown at once as the status
                // line.
                IsOpen = personall.getDataList().get(0).getC_IsOpen();
                ClosedMsg = personall.getDataList().get(0).getC_ClosedMsg();
                beginHour = Integer.parseInt(personall.getDataList().get(0).getC_DayStart());
                endHour = Integer.parseInt(personall.getDataList().get(0).getC_DayEnd());
                hit_user_tv.setText(ClosedMsg);
                // Any value other than exactly "False" is treated as open here, while rotation
                // needs exactly "True" before it spins.
                if (!IsOpen.equals("False")) {
                    // With hours 8 and 22, a check at 15:00 falls inside and fetches today's
                    // record; at 06:00 it falls outside and the spin closes with a start-time
                    // message.
                    if (isCurrentInTimeScope(beginHour, 0, endHour, 0)) {
                        myZhongjiangListToday();
                    } else {
                        IsOpen = "False";
                        // Pads single-digit hours, so a beginHour of 8 gives "即将在 08:00 点开始" and
                        // 14 gives "即将在 14:00 点开始".
                        if (beginHour < 10) {
                            hit_user_tv.setText("即将在 0" + beginHour + ":00 点开始");
                            ClosedMsg = "即将在 0" + beginHour + ":00 点开始";
                        } else {
                            hit_user_tv.setText("即将在 " + beginHour + ":00 点开始");
                            ClosedMsg = "即将在 " + beginHour + ":00 点开始";
                        }

                    }
                }

            }

            // Failures are ignored, leaving the spin state, labels and rules as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void changeBitMap(String url1, String url2, String url3, String url4, String url5, String url6) {
        // The downloads run on a worker thread because Android does not allow network access on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                URL fileUrl = null;
                try {
                    // Only the first URL is checked here. A malformed later URL throws
                    // MalformedURLException, which is a subclass of IOException, and is caught at
                    // the end.
                    fileUrl = new URL(url1);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The six images are fetched one after another; decodeStream returns null for
                    // data it cannot decode, and that null is still added.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    URL fileUrl1 = new URL(url2);
                    HttpURLConnection conn1 = (HttpURLConnection) fileUrl1.openConnection();
                    conn1.setDoInput(true);
                    conn1.connect();
                    InputStream is1 = conn1.getInputStream();
                    Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
                    is1.close();
                    URL fileUrl2 = new URL(url3);
                    HttpURLConnection conn2 = (HttpURLConnection) fileUrl2.openConnection();
                    conn2.setDoInput(true);
                    conn2.connect();
                    InputStream is2 = conn2.getInputStream();
                    Bitmap bitmap2 = BitmapFactory.decodeStream(is2);
                    is2.close();

                    URL fileUrl3 = new URL(url4);
                    HttpURLConnection conn3 = (HttpURLConnection) fileUrl3.openConnection();
                    conn3.setDoInput(true);
                    conn3.connect();
                    InputStream is3 = conn3.getInputStream();
                    Bitmap bitmap3 = BitmapFactory.decodeStream(is3);
                    is3.close();

                    URL fileUrl4 = new URL(url5);
                    HttpURLConnection conn4 = (HttpURLConnection) fileUrl4.openConnection();
                    conn4.setDoInput(true);
                    conn4.connect();
                    InputStream is4 = conn4.getInputStream();
                    Bitmap bitmap4 = BitmapFactory.decodeStream(is4);
                    is4.close();

                    URL fileUrl5 = new URL(url6);
                    HttpURLConnection conn5 = (HttpURLConnection) fileUrl5.openConnection();
                    conn5.setDoInput(true);
                    conn5.connect();
                    InputStream is5 = conn5.getInputStream();
                    Bitmap bitmap5 = BitmapFactory.decodeStream(is5);
                    is5.close();
                    // Added only after all six downloads succeed, in URL order; an IOException at
                    // any step skips both the adds and the message, so the pan gets no images. The
                    // list is appended to, not cleared.
                    bitmaps.add(bitmap);
                    bitmaps.add(bitmap1);
                    bitmaps.add(bitmap2);
                    bitmaps.add(bitmap3);
                    bitmaps.add(bitmap4);
                    bitmaps.add(bitmap5);
                    // what = 1 is the only code the handler acts on.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /*
     * 判断当前时间是否在给定的时间范围之内（开始时间不早于结束时间时按跨天处理）。
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        // A start that is not before the end is treated as a span past midnight.
        boolean result = false;

        // 86,400,000 ms, which fits in an int before widening.
        final long aDayInMillis = 1000 * 60 * 60 * 24; // 时间段 - 24小时
        final long currentTimeMillis = System.currentTimeMillis(); // 当前时间

        Time now = new Time();
        now.set(currentTimeMillis);// 当前时间

        // Start and end take today's date with the hour and minute replaced, while the seconds
        // stay those of now. With an end of 14:00 and now at 14:00:40, endTime is 14:00:40 and now
        // is not after it, so every second of the end minute counts as inside.
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;
        // Equal begin and end also take this branch; for 9 to 9, one of the two checks passes at
        // any time, so the whole day is inside.
        if (!startTime.before(endTime)) {
            // 跨天的特殊情况(比如22:00-8:00)
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            // Moves start back to today's 22:00, so 23:30 is not before it and the result becomes
            // true.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        // In the ordinary branch, 8 to 14 accepts 08:00 through 14:00 plus the seconds noted
        // above.
        return result;
    }

    /**
     * Parses in the default time zone and returns epoch milliseconds; input in any other format,
     * including "", throws ParseException.
     */
    public long dateToStamp(String s) throws ParseException {
        long res;
        String pattern = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = simpleDateFormat.parse(s);
        res = date.getTime();
        return res;
    }

    /**
     * Current epoch milliseconds, the same scale as dateToStamp, so the two can be compared
     * directly.
     */
    public static long getTodayTime() {
        Date now = new Date();
        long nowTime = now.getTime();
        return nowTime;
    }


}
