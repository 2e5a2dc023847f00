/*
 * Lists the account's income records page by page and lets the user filter them by order number,
 * remark and a start and end date. initView binds the views and click handlers, and initEvent
 * wires pull-to-refresh, load-more and the adapter over the shared list. initData seeds the date
 * fields with today and fetches page 1. Every fetch goes through myHuiyuanList, whose callback
 * replaces the list when pageNoIndex is 1, appends to it otherwise, and stores totalPage as the
 * load-more limit. The start and end date dialogs share the year, month and day fields, which
 * onDateChanged updates while a picker is turned.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ShouruAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Shourubean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 收入列表
 */
public class ShouRuliebiaoActivity extends BaseActivity implements View.OnClickListener, DatePicker.OnDateChangedListener{

    private static final String TAG = "ShouRuliebiaoActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    ShouruAdapter adapter;
    /**
     * Handed to ShouruAdapter in initEvent; the request callback changes it in place and then
     * calls notifyDataSetChanged.
     */
    List<Shourubean.DataListBean> list=new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Last page requested, counted from 1. Load-more advances it, and a failed later page steps it
     * back.
     */
    private int pageNoIndex=1;
    /**
     * Set from each successful reply. Its start value of 1 makes load-more do nothing until the
     * first reply raises it.
     */
    private int totalPage=1;
    /**
     * orderno, datebegin, dateend and remark hold the filters last applied by tv_login, with an
     * empty string meaning no filter. Refresh and load-more resend them so later pages stay within
     * the same search.
     */
    private String orderno="";
    private String datebegin="";
    private String dateend="";
    private String remark="";
    private EditText et1;
    private EditText et2;
    private TextView et3;
    private TextView et4;
    private LinearLayout ll_zong;
    private TextView tv_login;
    /**
     * month is kept 1-based (1 to 12) and is turned back to 0-based only when passed to
     * DatePicker.init.
     */
    private int  year,month,day;
    /**
     * date1 and date2 are reused for the start and end text and are emptied before each write.
     */
    private StringBuffer date1=new StringBuffer();
    private StringBuffer date2=new StringBuffer();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shouruliebiao);
        setTopTitle("收入列表");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        ll_zong = (LinearLayout) findViewById(R.id.ll_zong);
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        et3 = (TextView) findViewById(R.id.et3);
        et4 = (TextView) findViewById(R.id.et4);
        tv_login = (TextView) findViewById(R.id.tv_login);
        // All three clicks go to the onClick switch: tv_login runs the search, and et3 and et4
        // open the date dialogs.
        tv_login.setOnClickListener(this);
        et3.setOnClickListener(this);
        et4.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // The title-bar button shows or hides the filter panel ll_zong.
        setRightText("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_zong.isShown()){
                    ll_zong.setVisibility(View.GONE);
                }else{
                    ll_zong.setVisibility(View.VISIBLE);
                }
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback clear the list instead of
                // appending to it.
                pageNoIndex=1;
                myHuiyuanList(String.valueOf(pageNoIndex),orderno,remark,datebegin,dateend);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested only while below totalPage; for example, pageNoIndex
                // 2 with totalPage 2 sends nothing and just closes the load-more indicator.
                if(pageNoIndex<totalPage){
                    pageNoIndex++;
                myHuiyuanList(String.valueOf(pageNoIndex),orderno,remark,datebegin,dateend);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smart.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager=new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter=new ShouruAdapter(this,list);
        recycle.setAdapter(adapter);
        // Item clicks are registered, but the handler is empty.
        adapter.setOnItemClickListener(new ShouruAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
    }

    @Override
    protected void initData() {
//初始化日历
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);//获取年月日
        // Calendar.MONTH counts from 0, so adding 1 matches the 1-based value onDateChanged stores
        // and the text written to et3 and et4.
        month=ca.get(Calendar.MONTH)+1;//获取月份，0表示1月份
        day=ca.get(Calendar.DAY_OF_MONTH);//获取日
    // The first fetch asks for page 1 with every filter empty.
    myHuiyuanList(String.valueOf(pageNoIndex),orderno,remark,datebegin,dateend);
    }



    /**
     * Posts the page number and filters to ForCardIncomeList. num is kept as final so that the
     * callbacks can tell which page a reply belongs to.
     */
    private void myHuiyuanList(final String num,String orderno,String remark, String addTimeStart,String addTimeEnd) {
        //账户收入
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", num);
        map.put("orderno", orderno);
        map.put("datebegin", addTimeStart);
        map.put("dateend", addTimeEnd);
        map.put("remark", remark);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ForCardIncomeList" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForCardIncomeList", map, new SpotsCallBack<Shourubean>(mContext) {
            @Override
            public void onSuccess(Response response, Shourubean zhifubeans) {
                // Drops replies for a page past the current index. If page 3 was in flight when a
                // refresh reset pageNoIndex to 1, the late page-3 reply is ignored instead of
                // being appended to the fresh list.
                if(Integer.parseInt(num) > pageNoIndex){
                    return;
                }
                totalPage=zhifubeans.getTotalPage();

                // Page 1 replaces the contents, and every later page is appended.
                if(pageNoIndex==1){
                    list.clear();
                }
                list.addAll(zhifubeans.getDataList());
                adapter.notifyDataSetChanged();

                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // When a later page fails and is still the current one, the index steps back so
                // the next load-more asks for that page again; for example, pageNoIndex 3 with num
                // "3" becomes 2. A failed page 1 leaves the index at 1.
                if(!"1".equals(num) && num.equals(String.valueOf(pageNoIndex))){
                    pageNoIndex--;
                }
                smart.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et3:
                AlertDialog.Builder builder=new AlertDialog.Builder(ShouRuliebiaoActivity.this);
                //通过Builder设置属性
                builder.setPositiveButton("选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Emptying the buffer makes a second choice replace the first instead of
                        // being appended to it.
                        if (date1.length() > 0) {
                            date1.delete(0, date1.length());
                        }

                        // Writes year-month-day from the shared fields without zero padding, so
                        // month 3 and day 7 end in "-3-7". If the picker was not moved, the result
                        // is the previously chosen date or today.
                        et3.setText(date1.append(String.valueOf(year)).append("-")
                                .append(String.valueOf(month)).append("-").append(day));
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();

                View inflate= View.inflate(this,R.layout.dialog_date,null);

                //设置日期简单选择对话框关联的xml布局
                DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.datePicker);
                dialog.setTitle("选择日期");
                dialog.setView(inflate);
                dialog.show();
                // Runs after show(). It passes month - 1 because DatePicker months count from 0,
                // and it registers this activity as the change listener.
                datePicker.init(year, month - 1, day,this);
                break;
            // Works like the et3 case, but fills the end date through date2 and et4.
            case  R.id.et4:
                AlertDialog.Builder build=new AlertDialog.Builder(ShouRuliebiaoActivity.this);
                //通过Builder设置属性
                build.setPositiveButton("选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (date2.length() > 0) {
                            date2.delete(0, date2.length());
                        }

                        et4.setText(date2.append(String.valueOf(year)).append("-")
                                .append(String.valueOf(month)).append("-").append(day));
                        dialog.dismiss();
                    }
                });
                build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = build.create();

                View inflat= View.inflate(this,R.layout.dialog_date,null);

                //设置日期简单选择对话框关联的xml布局
                DatePicker datePicke = (DatePicker) inflat.findViewById(R.id.datePicker);
                alertDialog.setTitle("选择日期");
                alertDialog.setView(inflat);
                alertDialog.show();
                datePicke.init(year, month - 1, day,this);
                break;
            case R.id.tv_login:
                orderno=et1.getText().toString();
                remark=et2.getText().toString();
                // While et3 still shows its placeholder, no start date was picked, so an empty
                // filter is sent; the end date is handled the same way.
                if(et3.getText().toString().equals("开始时间")){
                    datebegin="";
                }else{
                    datebegin=et3.getText().toString();
                }
                if(et4.getText().toString().equals("结束时间")){
                    dateend="";
                }else{
                    dateend=et4.getText().toString();
                }

                // 新的搜索从第一页开始，返回后清空旧列表
                pageNoIndex=1;
                myHuiyuanList("1", orderno, remark, datebegin, dateend);
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Both dialogs read these fields, so whichever picker was moved last decides what the next
        // "选择" press writes.
        this.year = year;
        this.month = monthOfYear+1;//月份范围是0~11 需要+1
        this.day = dayOfMonth;
    }

}
