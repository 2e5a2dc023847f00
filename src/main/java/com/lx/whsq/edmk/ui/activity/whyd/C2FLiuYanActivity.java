/*
 * A message form. A tap on the button checks login and requires non-blank text. It then posts the
 * text as feedback with a fixed reason and an empty image list. The screen closes only on success.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * C2F 留言: the user leaves a message (the goods wanted from factories); it is sent through the
 * "feedback" endpoint with reason "C2F留言".
 */
public class C2FLiuYanActivity extends BaseActivity {

    private EditText et_content;
    private Button btn_ok;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_c2f_liuyan);
        setTopTitle("C2F留言");
        et_content = findViewById(R.id.et_content);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin fails, the click ends here and nothing is sent.
                if (!UserUtils.checkLogin(mContext)) return;
                // The text is trimmed, so input made only of whitespace is rejected as empty.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(mContext, "请输入留言内容");
                    return;
                }
                send(content);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void send(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("reason", "C2F留言");
        map.put("desc", content);
        // The value is an empty JSON array because this screen attaches no images.
        map.put("images", "[]");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "feedback", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // The server's note is shown either way. On failure, the screen stays open with
                // the text still in place so the user can resend.
                ToastUtils.show(mContext, bean.resultNote);
                if (bean.getResult().equals("0")) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
