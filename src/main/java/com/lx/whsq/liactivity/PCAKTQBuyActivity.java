/*
 * Lets the user choose how many wholesale single-product agency units to buy and shows a price of
 * 2 per unit. The minus and plus buttons step the quantity by 10 and never go below 100. The
 * confirm button checks the typed quantity and then builds a JSON body with the quantity and the
 * session uid. inputNum and totalMoney carry the last value between onClick and toBuy.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PCAKTQBuyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PCAKTQBuyActivity";
    private TextView tv_NumSub, tv_NumAdd, tv_btnOK, tv_totalMoney;
    private EditText et_Num;
    private int inputNum;
    /**
     * Text shown in tv_totalMoney, for example "¥ 240.0" for 120 units.
     */
    private String totalMoney;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pcaktqbuy);
        tv_NumSub = findViewById(R.id.tv_NumSub);
        tv_NumAdd = findViewById(R.id.tv_NumAdd);
        et_Num = findViewById(R.id.et_Num);
        tv_totalMoney = findViewById(R.id.tv_totalMoney);
        tv_btnOK = findViewById(R.id.tv_btnOK);
    }

    @Override
    protected void initEvent() {
        tv_NumSub.setOnClickListener(this);
        tv_NumAdd.setOnClickListener(this);
        tv_btnOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("批发单品代理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_NumSub:
                // An empty field is set to 100 so the parse below has a number to read; on minus,
                // 100 is then below 110, so only the toast shows.
                if ("".equals(et_Num.getText().toString())) {
                    inputNum = 100;
                    et_Num.setText("" + inputNum);
                }
                // Parsing through Double accepts decimal text and drops the fraction, so "123.7"
                // becomes 123.
                inputNum = new Double(et_Num.getText().toString()).intValue();
                int minus = inputNum;
                // Keeps the floor at 100: 115 goes down to 105, but 105 only shows the "can't
                // reduce" toast.
                if (minus >= 110) {
                    minus -= 10;
                    inputNum = minus;
                    et_Num.setText("" + inputNum);
                    // inputNum * 2 is an int wrapped in a Double, so the label gets ".0", for
                    // example 110 gives "¥ 220.0".
                    totalMoney = "¥ " + new Double(inputNum * 2);
                    tv_totalMoney.setText(totalMoney);

                } else {
                    ToastFactory.getToast(PCAKTQBuyActivity.this, "不能再减啦").show();
                }
                break;
            case R.id.tv_NumAdd:
                if ("".equals(et_Num.getText().toString())) {
                    inputNum = 100;
                    et_Num.setText("" + inputNum);
                }
                inputNum = new Double(et_Num.getText().toString()).intValue();
                int add = inputNum;
                // There is no upper limit; an empty field becomes 100 and then 110 on the first
                // tap.
                add = add + 10;
                inputNum = add;
                et_Num.setText("" + inputNum);
                totalMoney = "¥ " + new Double(inputNum * 2);
                tv_totalMoney.setText(totalMoney);
                break;

            case R.id.tv_btnOK:
                toBuy();
                break;
        }
    }

    /**
     * 购买
     */
    private void toBuy() {
        // Unlike the step buttons this rejects decimal text such as "120.0", and empty text
        // shows the quantity toast.
        if ("".equals(et_Num.getText().toString().trim())) {
            ToastFactory.getToast(PCAKTQBuyActivity.this, "请输入正确的授权数量！").show();
            return;
        }
        inputNum = Integer.valueOf(et_Num.getText().toString().trim());
        // Zero or negative values get the general quantity message before the 100-minimum check
        // runs.
        if (inputNum <= 0) {
            ToastFactory.getToast(PCAKTQBuyActivity.this, "请输入正确的授权数量！").show();
            return;
        }
        if (inputNum < 100) {
            ToastFactory.getToast(PCAKTQBuyActivity.this, "单次至少批发100个单品代理！").show();
            return;
        }
        // The button is disabled only after all checks pass; nothing in this class enables it
        // again.
        tv_btnOK.setEnabled(false);


        Map<String, String> params_userInfo = new HashMap<>();
        params_userInfo.put("num", inputNum + "");
        params_userInfo.put("uid", SPTool.getSessionValue("uid"));


        // Both map values are strings, so the JSON holds "num" as text, for example
        // {"num":"120","uid":...}.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params_userInfo));
    }

}
