/*
 * Shows the coupon balance passed in the launching intent and lets the user step a use-count field
 * between 1 and that balance with minus and plus buttons. A third button opens the search result
 * screen with fixed extras. The listeners set in initEvent and the title and balance set in
 * initData all use views looked up in initView. The balance read in initData is the upper bound
 * that every plus press checks.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.home1.SearchResultActivity;

/**
 * 惠赠优品优惠券
 */

public class HZYPQActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HZYPQActivity";


    private TextView tv_HZYPQ,tv_useHZYPQSub,tv_useHZYPQAdd,tv_btnGoBuy,tv_btnOK;
    private EditText et_useHZYPQ;

    /**
     * HZYPQ holds the whole-number balance from the intent, and useHZYPQ is the count read from
     * the field just before each step.
     */
    private int HZYPQ,useHZYPQ;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_hzypq);

       tv_HZYPQ = findViewById(R.id.tv_HZYPQ);//惠赠优品券
       tv_useHZYPQSub = findViewById(R.id.tv_useHZYPQSub);//减
       tv_useHZYPQAdd = findViewById(R.id.tv_useHZYPQAdd);//加
       et_useHZYPQ = findViewById(R.id.et_useHZYPQ);//使用惠赠优品券数量
       tv_btnGoBuy = findViewById(R.id.tv_btnGoBuy);//去惠赠优品券商城购买
       tv_btnOK = findViewById(R.id.tv_btnOK);//确定
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
        tv_useHZYPQSub.setOnClickListener(this);
        tv_useHZYPQAdd.setOnClickListener(this);
        tv_btnGoBuy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("惠赠优品优惠券");
        Log.i(TAG, "initData: "+getIntent().getStringExtra("HZYPQ"));
        // The extra is parsed as a double and then truncated, so "3.7" gives 3 and "5" gives 5.
        HZYPQ = new Double(getIntent().getStringExtra("HZYPQ")).intValue();//惠赠优品券
        tv_HZYPQ.setText(HZYPQ+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            //确定
            case R.id.tv_btnOK:
                toBack();
                break;

                //减
                case R.id.tv_useHZYPQSub:

                    // An empty field is first set to "1" so that the parse below has a number,
                    // which means a minus press on an empty field ends at the lower bound and
                    // shows the toast.
                    if ("".equals(et_useHZYPQ.getText().toString())) {
                        et_useHZYPQ.setText("1");
                    }
                    useHZYPQ = new Double(et_useHZYPQ.getText().toString()).intValue();
                    // The count never drops below 1: a field of 3 becomes 2, while a field of 1
                    // shows the toast instead.
                    if (useHZYPQ>1) {
                        et_useHZYPQ.setText((useHZYPQ-1)+"");
                    }else {
                        ToastFactory.getToast(this, "不能再减啦").show();
                    }
                    break;

                    //加
                    case R.id.tv_useHZYPQAdd:


                        if ("".equals(et_useHZYPQ.getText().toString())) {
                            et_useHZYPQ.setText("1");
                        }
                        useHZYPQ = new Double(et_useHZYPQ.getText().toString()).intValue();
                        // The count only rises while it is below the balance: with HZYPQ 5, "4"
                        // becomes "5" and "5" shows the toast; an empty field with a balance of 1
                        // becomes "1" and then toasts.
                        if (HZYPQ>useHZYPQ) {
                            et_useHZYPQ.setText((useHZYPQ+1)+"");
                        }else {
                            ToastFactory.getToast(this, "不能再加啦").show();
                        }
                        break;

                        //去惠赠优品购买
                        case R.id.tv_btnGoBuy:
                            // The search result screen is opened with Type "8" and the given title
                            // as extras.
                            Intent intent=new Intent(mContext, SearchResultActivity.class);
                            intent.putExtra("Type","8");
                            intent.putExtra("TitleName","惠赠优品");
                            startActivity(intent);
                            break;
        }
    }

    private void toBack() {
    }
}
