/*
 * Lets a shop create or edit a voucher with a sale price, a deductible amount, a settlement price,
 * a date range and usage rules, then posts them to the addOrUpdateVoucher endpoint. initData reads
 * voucherId and type from the launching intent and, unless type is "0", fetches the existing
 * voucher with findCouponByVid and fills the form. Tapping the time field hides the keyboard,
 * opens a bottom popup holding two year/month/day wheel groups, and dims the window until the
 * popup is dismissed. The wheels write their dates into the popup labels, OK copies those labels
 * into start and end, and the submit button validates the form, throttles repeats and sends
 * everything in one request.
 */
package com.lx.whsq.liactivity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NumericWheelAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Redactbean;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.OnWheelChangedListener;
import com.lx.whsq.view.OnWheelScrollListener;
import com.lx.whsq.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen that gathers the voucher fields and the date range; the BaseActivity hooks initView,
 * initEvent and initData set it up, and mContext, showToast and setTopTitle are inherited from
 * that base.
 */
public class RedactActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_time;
    private EditText tv_money;
    private EditText et_precemoney;
    private EditText et_amount;

    private EditText et_content;
    private LinearLayout rl_main;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private WheelView wl_start_year;
    private WheelView wl_start_month;
    private WheelView wl_start_day;
    private WheelView wl_end_year;
    private WheelView wl_end_month;
    private WheelView wl_end_day;
    private TextView tv_ok;
    /**
     * Replaced by a new instance on each showPop call; the OK handler and the dismiss listener act
     * on whichever instance is current.
     */
    private PopupWindow popupWindow;
    /**
     * curYear and curMonth are shared by both wheel groups, so whichever year or month wheel
     * changed last overwrites them; the day adapters read the wheels directly, and these fields
     * are read only to set the starting positions.
     */
    private int curYear;
    private int curMonth;
    /**
     * start and end are sent as startDate and endDate; they stay null until a loaded voucher fills
     * them or the popup's OK button stores the label text.
     */
    private String start;
    private String end;
    private TextView tv_login;
    /**
     * Overwritten by the intent extra in initData and passed unchanged into addOrUpdateVoucher,
     * whatever the value of type.
     */
    private String voucherId=" ";
    private String type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_redact);
        setTopTitle("编辑优惠券");
        tv_money = (EditText) findViewById(R.id.tv_money);
        et_precemoney = (EditText) findViewById(R.id.et_precemoney);
        et_amount = (EditText) findViewById(R.id.et_amount);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_content = (EditText) findViewById(R.id.et_content);
        rl_main = (LinearLayout) findViewById(R.id.rl_main);
        tv_login = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    protected void initEvent() {
        tv_time.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A type other than "0" triggers a server load; with "0" the form starts empty and start
        // and end stay null until a range is picked.
        voucherId = getIntent().getStringExtra("voucherId");
        type = getIntent().getStringExtra("type");
        if(!type.equals("0"))
        {
            findCouponByVid(voucherId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The keyboard is hidden first so it does not cover the popup; the dimming applied
                // after showPop is undone by the popup's dismiss listener.
                hintKeyBoard();
                showPop();
                makeWindowDark();
                break;
            case R.id.tv_login:
                //两次点击按钮的时间间隔，单位为毫秒
                //如果在一次事件响应的时间间隔内，再次发生这个事件，则忽略这次点击
                long currentTime = System.currentTimeMillis();
                // A click within TIME_INTERVAL (800 ms) of the last submission sent is ignored.
                // Clicks that fail validation send nothing and do not start the window.
                if (currentTime - mLastClickTime <= TIME_INTERVAL) {
                    return;
                }
                // Checks run in field order and stop at the first blank field, so each click shows
                // at most one toast; what counts as blank is decided by StringUtil_li.isSpace.
                if (StringUtil_li.isSpace(tv_money.getText().toString())) {
                    showToast("请填写优惠券售价");
                    return;
                }
                if (StringUtil_li.isSpace(et_precemoney.getText().toString())) {
                    showToast("请填写可抵用金额");
                    return;
                }
                if (StringUtil_li.isSpace(et_amount.getText().toString())) {
                    showToast("请填写结算价");
                    return;
                }
                if (StringUtil_li.isSpace(et_content.getText().toString())) {
                    showToast("请填写使用规则");
                    return;
                }
                // A result of 1 from compare_date stops submission with the time error. start and
                // end hold the loaded range or whatever the picker's OK button last stored.
                if (1 == StringUtil_li.compare_date(start,end)) {
                    showToast("请选择正确的时间");
                    return;
                }
                // The throttle timestamp is set only here, after every check has passed, right
                // before the request goes out.
                mLastClickTime = currentTime;
                addOrUpdateVoucher(voucherId, tv_money.getText().toString(), et_precemoney.getText().toString(), et_amount.getText().toString(), start, end, et_content.getText().toString());
                break;
        }
    }

    private void findCouponByVid(String voucherId) {
        Map<String, String> map = new HashMap<>();
        // The only parameter is voucherId; the log line prints the endpoint and the JSON form of
        // the map.
        map.put("voucherId", voucherId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("ContentValues", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findCouponByVid---" + new Gson().toJson(map));
        // onSuccess receives the reply as a Redactbean; onError only shows a toast and leaves the
        // form as it was.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findCouponByVid", map, new SpotsCallBack<Redactbean>(mContext) {
            @Override
            public void onSuccess(Response response, Redactbean cl) {
                // Server fields map to the form as price to the sale price, money to the
                // deductible amount, amount to the settlement price and content to the usage
                // rules.
                tv_money.setText(cl.getPrice());
                et_precemoney.setText(cl.getMoney());
                et_amount.setText(cl.getAmount());
                // The range shown is also the one saved until another is picked.
                start = StringUtil_li.stampToDate(cl.getStartDate());
                end = StringUtil_li.stampToDate(cl.getEndDate());
                // The loaded range is joined with "至" without spaces, while the OK handler joins
                // with " 至 "; only the display differs, since start and end are stored separately.
                tv_time.setText(start + "至" + end);
                et_content.setText(cl.getContent());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("加载失败，请重试");
            }
        }
        );
    }

    private void addOrUpdateVoucher(String voucherId, String price, String money, String amount, String startDate, String endDate, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("voucherId", voucherId);
        // shopId comes from the session store rather than the form; the other values arrive from
        // onClick as the raw field text.
        map.put("shopId", SPTool.getSessionValue("shopId"));
        map.put("price", price);
        map.put("money", money);
        map.put("amount", amount);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("content", content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("ContentValues", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "addOrUpdateVoucher---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addOrUpdateVoucher", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean cl) {
                // On success the server's resultNote is shown and finish closes the screen; on
                // error the screen stays open with the input intact so the user can submit again.
                showToast(cl.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("保存失败，请重试");
            }
        }
        );
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds a fresh popup and fresh wheels on every call, so earlier wheel positions are not
     * kept; both labels reset to today's date in zero-padded year-month-day form.
     */
    private void showPop() {
        LayoutInflater mLiAct = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View vPopWindow = mLiAct.inflate(R.layout.pop_term_select, null);
        tv_start_time = (TextView) vPopWindow.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) vPopWindow.findViewById(R.id.tv_end_time);
        tv_ok = (TextView) vPopWindow.findViewById(R.id.tv_ok);
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ok = sdf.format(d);
        tv_start_time.setText(ok);
        tv_end_time.setText(ok);
        //建立PopupWindow,宽为屏幕宽,高自适应,并获取焦点
        popupWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch enabled, a tap outside the popup dismisses it;
        // the focusable flag passed to the constructor lets the popup take key events such as
        // Back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        initWheelView(vPopWindow);
        // Every dismissal, whether by OK, an outside tap or Back, runs makeWindowLight and so
        // undoes the dimming from makeWindowDark.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tv_time.setText(tv_start_time.getText().toString() + " 至 " + tv_end_time.getText().toString());
                // start and end take the label text as it stands, which is either today's date or
                // the text built by the scroll listeners.
                start = tv_start_time.getText().toString();
                end = tv_end_time.getText().toString();
            }
        });
        // rl_main serves only to supply the window; BOTTOM with CENTER_HORIZONTAL and zero offsets
        // places the full-width popup at the bottom edge.
        popupWindow.showAtLocation(rl_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * When a scroll ends, rebuilds the start label from the three wheel items by offset, so year
     * item 24, month item 2 and day item 4 give "2024-3-5", without the zero padding of the
     * initial label.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = wl_start_year.getCurrentItem() + 2000;
            int n_month = wl_start_month.getCurrentItem() + 1;
            int n_day = wl_start_day.getCurrentItem() + 1;
            tv_start_time.setText(n_year + "-" + n_month + "-" + n_day);
        }
    };
    /**
     * Mirrors startScrollListener for the end wheels and writes tv_end_time.
     */
    OnWheelScrollListener endScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = wl_end_year.getCurrentItem() + 2000;
            int n_month = wl_end_month.getCurrentItem() + 1;
            int n_day = wl_end_day.getCurrentItem() + 1;
            tv_end_time.setText(n_year + "-" + n_month + "-" + n_day);
        }
    };

    private void initWheelView(View view) {
        Calendar calendar = Calendar.getInstance();
        // curYear and curMonth start at today and position both pairs of wheels below. Each day
        // adapter takes its month length from its own year and month wheels.
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);

        wl_start_year = (WheelView) view.findViewById(R.id.wl_start_year);
        wl_start_month = (WheelView) view.findViewById(R.id.wl_start_month);
        wl_start_day = (WheelView) view.findViewById(R.id.wl_start_day);
        // Year items span 2000 to 2100, so an item index is the year minus 2000; month adapters
        // have 12 items shown as 01 to 12, while the stored value is the index plus 1.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wl_start_year.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wl_start_year.setCyclic(true);// 可循环滚动
        wl_start_year.addScrollingListener(startScrollListener);
        // A year change rebuilds the start day adapter so the day count follows the new year,
        // which changes the count only for February.
        wl_start_year.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                curYear = newValue + 2000;
                initStartDayAdapter();
            }
        });
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wl_start_month.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wl_start_month.setCyclic(true);
        wl_start_month.addScrollingListener(startScrollListener);
        // For example, moving to item 1 (February) in a non-leap year rebuilds the day wheel with
        // 28 items.
        wl_start_month.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                curMonth = newValue + 1;
                initStartDayAdapter();
            }
        });
        // This must run after the start year and month wheels get their adapters above and before
        // wl_start_day gets its position.
        initStartDayAdapter();

        wl_end_year = (WheelView) view.findViewById(R.id.wl_end_year);
        wl_end_month = (WheelView) view.findViewById(R.id.wl_end_month);
        wl_end_day = (WheelView) view.findViewById(R.id.wl_end_day);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter3.setLabel(" ");
        wl_end_year.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wl_end_year.setCyclic(true);// 可循环滚动
        wl_end_year.addScrollingListener(endScrollListener);
        wl_end_year.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                curYear = newValue + 2000;
                initEndDayAdapter();
            }
        });
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter4.setLabel(" ");
        wl_end_month.setViewAdapter(numericWheelAdapter4);
        numericWheelAdapter4.setTextColor(R.color.black);
        numericWheelAdapter4.setTextSize(20);
        wl_end_month.setCyclic(true);
        wl_end_month.addScrollingListener(endScrollListener);
        wl_end_month.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                curMonth = newValue + 1;
                initEndDayAdapter();
            }
        });

        // Same role as initStartDayAdapter above, for the end group.
        initEndDayAdapter();

        // Positions are set only after every adapter exists; a current year of 2030 gives year
        // item 30 and month 4 gives month item 3.
        wl_start_year.setCurrentItem(curYear - 2000);
        wl_start_month.setCurrentItem(curMonth - 1);
        // Day items are zero-based, so the current date minus 1 selects today in both groups.
        wl_start_day.setCurrentItem(curDate - 1);

        wl_end_year.setCurrentItem(curYear - 2000);
        wl_end_month.setCurrentItem(curMonth - 1);
        wl_end_day.setCurrentItem(curDate - 1);
    }

    /**
     * Each call replaces wl_start_day's adapter instead of adjusting it, and reads the month
     * length from the wheels' current items rather than from curYear and curMonth.
     */
    private void initStartDayAdapter() {
        // The day range is 1 to the month length of the start year and month wheels, for example
        // 1 to 31 for month 1.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, 1, getDay(wl_start_year.getCurrentItem() + 2000, wl_start_month.getCurrentItem() + 1), "%02d");
        numericWheelAdapter.setLabel(" ");
        wl_start_day.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wl_start_day.setCyclic(true);
        wl_start_day.addScrollingListener(startScrollListener);
    }

    private void initEndDayAdapter() {
        // Mirrors initStartDayAdapter, taking the month length from the end year and month wheels.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(wl_end_year.getCurrentItem() + 2000, wl_end_month.getCurrentItem() + 1), "%02d");
        numericWheelAdapter.setLabel(" ");
        wl_end_day.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wl_end_day.setCyclic(true);
        wl_end_day.addScrollingListener(endScrollListener);
    }

    /**
     * 获取一个月的天数
     *
     * @param year
     * @param month
     */
    public int getDay(int year, int month) {
        // The initial 30 is always replaced by the month switch below; a month outside 1 to 12
        // falls to the default and also gets 30.
        int day = 30;
        boolean flag = false;
        // A year divisible by 4 counts as a leap year unless it is a century not divisible by 400.
        // For example, 2004 gives February 29 days and 2005 gives 28.
        switch (year % 4) {
            case 0:
                // For example 1900 is divisible by 100 but not 400 and gives 28 days in February,
                // while 2000 gives 29.
                flag = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void makeWindowDark() {
        // Dims the whole activity window to half opacity while the popup shows; makeWindowLight
        // sets it back to fully opaque.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 设置屏幕透明度恢复
     */
    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * Starts at 0, so the first valid submission always passes the interval check; TIME_INTERVAL
     * is in milliseconds.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 800;
}
