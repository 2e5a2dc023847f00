/*
 * Collects a feedback reason from a radio group and a free-text description, checks them, and
 * posts them with the user's uid to the feedback endpoint. The reason is kept in Reason, which
 * starts as the first radio button's text and is updated by the group's listener. The description
 * is read only when the user submits. The OK button calls Feedback, which disables the button
 * during the request and enables it again unless the server reports success, in which case the
 * screen closes.
 */
package com.lx.whsq.liactivity;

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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG="FeedbackActivity";
    private TextView tv_btnOK;
    private EditText et_Desc;
    private String Reason, Desc;
    private RadioGroup rg_Reason;
    private RadioButton rb_Reason1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_feedback);
        setTopTitle("期待您的反馈");
        tv_btnOK=findViewById(R.id.tv_btnOK);
        et_Desc=findViewById(R.id.et_Desc);
        rb_Reason1=findViewById(R.id.rb_Reason1);
        rg_Reason = findViewById(R.id.rg_Reason);
        // The group is cleared and the first button checked before the listener is attached, so
        // Reason is set by hand right after.
        rg_Reason.clearCheck();
        rb_Reason1.setChecked(true);
        // 动态获取选定的值
        Reason = rb_Reason1.getText().toString();
        rg_Reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Looks up the checked button by id on each change, so Reason always holds the
                // current selection's text.
                RadioButton rb_Reason = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                Reason = rb_Reason.getText().toString();

            }
        });

    }

    /*获取RadioButton选中的值*/
    private void GetRadioButtonCheckedText() {
        // Reads the checked button's text into Reason and shows it in a toast.
        RadioButton rb = (RadioButton)findViewById(rg_Reason.getCheckedRadioButtonId());
        Reason = rb.getText().toString();
        Toast.makeText(this, Reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }
    /*提交反馈*/
    private void Feedback() {
        if(Reason.isEmpty() || Reason.equals("")){
            Toast.makeText(this, "请选择您要反馈的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is trimmed first, so "  short  " counts as 5 characters and is rejected below
        // with the 10-character message.
        Desc = et_Desc.getText().toString().trim();
        if(Desc.isEmpty() || "".equals(Desc)){
            Toast.makeText(this, "请详细描述您要反馈的问题,不少于10个字。", Toast.LENGTH_SHORT).show();
            return;
        }
        if(Desc.length()<10){
            Toast.makeText(this, "请详细描述您要反馈的问题,不少于10个字。", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before posting so repeated taps cannot send the same feedback again while the
        // request is running.
        tv_btnOK.setEnabled(false);

        // 表单实体对应的map
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("reason", Reason);
        map.put("desc", Desc);
        // No images are attached; the field is sent as the string "[]".
        map.put("images", "[]");
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i("FeedbackActivity", NetClass.BASE_URL_API+"feedback---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "feedback", map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A result of "0" counts as success, so the user is thanked and the screen closes.
                // Any other result shows the server's resultNote and enables the button for a
                // retry.
                if(resultBean.result.equals("0")){
                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(FeedbackActivity.this, resultBean.resultNote, Toast.LENGTH_SHORT).show();
                    tv_btnOK.setEnabled(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Enabled again so the user can resubmit after a network failure.
                tv_btnOK.setEnabled(true);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_btnOK:
                Feedback();
                break;
        }

    }
}
