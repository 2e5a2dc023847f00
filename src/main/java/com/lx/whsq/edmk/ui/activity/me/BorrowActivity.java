/*
 * Shows the borrow-application page. initView reads the "xBorrowStatus" switch extra before
 * initEvent needs it, and initData writes an HTML legend explaining each borrow-qualification
 * state. initEvent attaches a BorrowAdapter built from the list and that status. It also listens
 * for the adapter's two item actions: borrowing into platform consumption vouchers and borrowing
 * into zone shopping vouchers. Each action opens its own confirmation dialog.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.me.BorrowAdapter;
import com.lx.whsq.edmk.ui.bean.me.BorrowListBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请借支页面
 */
public class BorrowActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BorrowActivity";

    private TextView tv_tips;
    private RecyclerView recycle;

    //列表显示相关
    private BorrowAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter receives this list in initEvent; it starts empty and nothing in this class adds
     * to it.
     */
    private List<BorrowListBean.Item> list = new ArrayList<>();

    //页面传值参数
    private String xBorrowStatus;


    //对话框
    private WHCommonDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_borrow);

        tv_tips = (TextView) findViewById(R.id.tv_tips);
        recycle = (RecyclerView) findViewById(R.id.recycle);

        //页面传值接收
        xBorrowStatus = getIntent().getStringExtra("xBorrowStatus");//开关状态

    }

    @Override
    protected void initData() {
        setTopTitle("申请借支");

        // Html.fromHtml turns the b tags into bold state names and each br into a line break,
        // giving one line per state followed by the usage note.
        tv_tips.setText(Html.fromHtml("<b>有效</b>：表示您可以使用该借支资格。" +
                "<br/><b>已到期</b>：表示您在有效期内未使用该借支资格。" +
                "<br/><b>使用中</b>：表示您申请借支到平台消费券，正在完成累计消费500元的任务(完成后自动到账)。" +
                "<br/><b>已使用</b>：表示您已使用该借支资格。" +
                "<br/>另:借支到专区购物券的金额只能用于在C2F优选专区和惠康优品专区消费使用。"));

    }

    @Override
    protected void initEvent() {


        //列表显示相关
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The status string goes to the adapter exactly as received, null included, along with the
        // same list instance held by this activity.
        adapter = new BorrowAdapter(this, list,xBorrowStatus);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BorrowAdapter.OnItemClickListener() {
            @Override
            public void OnBorrowPTXFQ(int position) {
                // The tapped position is given to the callback but not used here. Both dialogs
                // differ only in their message text.
                dialog = new WHCommonDialog(mContext,"","确定要借支到平台消费券吗？","不用了","确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener(){
                    @Override
                    public void onClickBtnL() {

                    }

                    @Override
                    public void onClickBtnR() {

                    }
                });
                dialog.show();
            }

            @Override
            public void OnBorrowZQGWQ(int position) {
                // This dialog mirrors the one above with the zone-shopping-voucher message, and it
                // replaces the same dialog field.
                dialog = new WHCommonDialog(mContext,"","确定要借支到专区购物券吗？","不用了","确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener(){
                    @Override
                    public void onClickBtnL() {

                    }

                    @Override
                    public void onClickBtnR() {

                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View view) {

    }


}
