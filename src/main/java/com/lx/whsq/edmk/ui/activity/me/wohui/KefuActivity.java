/*
 * Customer-service chat built from MessageBean items rendered by KefuAdapter: type 0 holds a list
 * of questions, type 1 a question as asked and type 2 an answer. initData sends an empty keyword,
 * and the reply's question list is put at position 0. Sending a message posts its text as the
 * keyword, then inserts that message and the reply's question list at index 1, so the newest
 * exchange sits just below the first item. Tapping a question searches every loaded question list
 * for its title and inserts the question and its answer, also at index 1.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.KefuAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.bean.MessageBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.libean.Kefubean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的客服
 * */
public class KefuActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "KefuActivity";

    /**
     * Shared with KefuAdapter: item 0 is the list from the first load, and newer exchanges are
     * inserted at index 1, above older ones.
     */
    List<MessageBean> list = new ArrayList<>();
    /**
     * Set to "0" after a question tap or the first load, and to "1" when a message is sent or its
     * reply arrives.
     */
    private String type;//type 类型（1：留言 0：常见问题首页）
    private String type_name;//问题
    private RecyclerView recycle;
    private TextView tv_fasong;
    private EditText et_content;
    KefuAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Number of questions in the first-load reply, or 0 when its list is null.
     */
    private int dataCount;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_kefu);
        setTopTitle("我的客服");
        recycle = findViewById(R.id.recycle);
        tv_fasong = findViewById(R.id.tv_fasong);
        et_content = findViewById(R.id.et_content);
    }

    @Override
    protected void initEvent() {
        tv_fasong.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new KefuAdapter(this, list);
        recycle.setAdapter(adapter);

        //点击问题询问详情
        adapter.setOnItemClickListener(new KefuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String question) {
                //得到点击问题
                type_name = question;

                //答案item
                MessageBean messageBean1 = new MessageBean();
                // Answer item; content stays unset when no title matches.
                messageBean1.type = 2;
                // Every item that has listBeans is searched, search results included. If several
                // titles match, the last one wins. If none match, content stays unset.
                for (MessageBean bean : list) {
                    if (bean.listBeans == null) {
                        continue;
                    }
                    for (int i = 0; i < bean.listBeans.size(); i++) {
                        if (bean.listBeans.get(i).getTitle().equals(type_name)) {
                            messageBean1.content = bean.listBeans.get(i).getContent();
                        }
                    }
                }
                // The answer goes in first at index 1; the question inserted next at index 1
                // pushes it to 2, giving [list, question, answer, ...].
                list.add(1, messageBean1);

                //问题item
                MessageBean messageBean = new MessageBean();
                messageBean.type = 1;
                // A second pass over the same lists; title is set only when some title equals the
                // tapped text.
                for (MessageBean bean : list) {
                    if (bean.listBeans == null) {
                        continue;
                    }
                    for (int i = 0; i < bean.listBeans.size(); i++) {
                        if (bean.listBeans.get(i).getTitle().equals(type_name)) {
                            messageBean.title = bean.listBeans.get(i).getTitle();
                        }
                    }
                }
                list.add(1, messageBean);
                adapter.notifyDataSetChanged();

                type = "0";
            }
        });
    }

    @Override
    protected void initData() {
        customerList("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fasong://发送留言

                // Set before the empty check, so it becomes "1" even when nothing is sent.
                type = "1";
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    showToast("发送内容不能为空");
                } else {
                    //关闭键盘
                    hintKeyBoard();
                    // The text is read before the box is cleared; the request keeps it as keyword
                    // so onRequestFailed can put it back.
                    customerList(et_content.getText().toString());
                    //清空输入框
                    et_content.setText("");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void onRequestFailed(String keyword) {
        showToast("请求失败，请稍后重试");
        // Restores the message only if it was a real keyword and the box is still empty, so text
        // typed since then is not overwritten.
        if (!TextUtils.isEmpty(keyword) && TextUtils.isEmpty(et_content.getText().toString())) {
            et_content.setText(keyword);
        }
    }

    /**
     * 我的客服问题列表
     */
    private void customerList(String keyword) {
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("keyword", keyword);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "customerList", map, new BaseCallback<Kefubean>() {
            @Override
            public void onSuccess(Response response, Kefubean kefubean) {
                //是否是留言请求
                if (TextUtils.isEmpty(keyword)) {//首次请求内容为空，显示问题标题列表
                    type = "0";
                    MessageBean messageBean = new MessageBean();
                    messageBean.type = 0;
                    if (kefubean.getDataList() != null) {
                        messageBean.listBeans = kefubean.getDataList();
                    }
                    // Put at the head; each empty-keyword success adds another list item at
                    // position 0.
                    list.add(0, messageBean);
                    // Zero when the reply has no list.
                    dataCount = kefubean.getDataList() != null ? kefubean.getDataList().size() : 0;
                    adapter.notifyDataSetChanged();
                } else {
                    type = "1";
                    MessageBean messageBean = new MessageBean();
                    messageBean.type = 0;
                    if (kefubean.getDataList() != null) {
                        messageBean.listBeans = kefubean.getDataList();
                    }
                    // Index 0 when the list is still empty, as after a failed first load;
                    // otherwise 1, just below the first item.
                    int index = Math.min(1, list.size());
                    list.add(index, messageBean);

                    MessageBean messageBean1 = new MessageBean();
                    messageBean1.type = 1;
                    messageBean1.title = keyword;
                    // Inserted at the same index after the reply list, pushing it down so the
                    // message shows above its results.
                    list.add(index, messageBean1);

                    adapter.notifyDataSetChanged();
                }
            }

            // Errors and failures show a toast and put an unsent message back in the input.
            @Override
            public void onError(Response response, int code, Exception e) {
                onRequestFailed(keyword);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                onRequestFailed(keyword);
            }

            // Left empty; this callback adds no items.
            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
