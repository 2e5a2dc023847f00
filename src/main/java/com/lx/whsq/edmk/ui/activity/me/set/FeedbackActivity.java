/*
 * Complaint and suggestion form. A radio group picks the reason, with the first option checked at
 * start, and a listener keeps `Reason` set to the text of the checked button. Feedback checks that
 * the trimmed description has at least 10 characters, disables the submit view and posts uid,
 * reason, description and an empty image list. A result of "0" thanks the user and closes the
 * screen; any other result or a request error enables the submit view again.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 投诉与建议
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FeedbackActivity";
    /**
     * Reason holds the visible text of the checked radio button and is sent as-is; Desc is the
     * trimmed description.
     */
    private String Reason, Desc;
    private RadioGroup rg_Reason;
    private EditText et_Desc;
    private RadioButton rb_Reason1;
    private TextView tv_btnOK;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_feedback);
        setTopTitle("期待您的反馈");
        tv_btnOK = (TextView) findViewById(R.id.tv_btnOK);
        et_Desc = (EditText) findViewById(R.id.et_Desc);
        rb_Reason1 = (RadioButton) findViewById(R.id.rb_Reason1);
        rg_Reason = (RadioGroup) findViewById(R.id.rg_Reason);

        // The listener is only attached below, so this default check does not reach it, and Reason
        // has to be filled directly on the next lines.
        rg_Reason.clearCheck();// 清除选中
        rb_Reason1.setChecked(true); //默认选择第一个
        Reason = rb_Reason1.getText().toString(); // 原因

        rg_Reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                // The button's label text, not its id, becomes the reason sent to the server.
                Reason = radioButton.getText().toString();
            }
        });
    }

    private void GetRadioButtonCheckedText() {// 获取选中项的文字内容

        RadioButton radioButton = (RadioButton) findViewById(rg_Reason.getCheckedRadioButtonId());
        Reason = radioButton.getText().toString();
        Toast.makeText(this, Reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
    }

    private void Feedback() {// 提交
        if (Reason.isEmpty() || Reason.equals("")) {
            Toast.makeText(this, "请选择您要反馈的问题", Toast.LENGTH_SHORT).show();
            return;
        }

        // Trimming means leading and trailing spaces do not count toward the length.
        Desc = et_Desc.getText().toString().trim();
        if (Desc.isEmpty() || "".equals(Desc)) {
            Toast.makeText(this, "请详细描述您要反馈的问题,不少于10个字。", Toast.LENGTH_SHORT).show();
            return;
        }
        // length counts UTF-16 chars, so ten Chinese characters pass, while "太慢了" (3) is rejected
        // with the same message as an empty entry.
        if (Desc.length() < 10) {
            Toast.makeText(this, "请详细描述您要反馈的问题,不少于10个字。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is disabled so the form can't be sent twice. It is enabled again when
        // the server result is not "0" or the request fails.
        tv_btnOK.setEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("reason", Reason);
        params.put("desc", Desc);
        // images is sent as the text "[]", an empty JSON array.
        params.put("images", "[]");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "feedback" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "feedback", params, new SpotsCallBack<ResultBean>(this) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {


                // result is compared as the string "0"; any other value counts as a failure and
                // shows the server's note.
                if (bean.result.equals("0")) {
                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, bean.resultNote, Toast.LENGTH_SHORT).show();
                    tv_btnOK.setEnabled(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                tv_btnOK.setEnabled(true);


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btnOK: {
                Feedback();
            }
            break;

        }
    }

    @Override
    protected void initData() {

    }
}
