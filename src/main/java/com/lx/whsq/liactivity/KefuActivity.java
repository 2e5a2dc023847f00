/*
 * Runs a customer-service chat screen in which one MessageBean list backs a KefuAdapter, and
 * customerList posts the session uid plus a keyword to the customerList endpoint. On start, an
 * empty keyword loads the FAQ entry (type 0) at the top. Sending text posts it as the keyword and
 * adds the user's message (type 1) followed by the server reply (type 0). Tapping an FAQ title
 * adds that question and its stored answer (type 2) without a request. New pairs go in at index 1,
 * so the latest exchange sits directly under the first entry and older ones move down.
 */
package com.lx.whsq.liactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.bean.MessageBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.libean.Kefubean;
import com.lx.whsq.utils.StringUtil_li;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KefuActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "KefuActivity";

    private RecyclerView recycle;
    private TextView tv_fasong;
    private EditText et_content;
    KefuAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Shared by the adapter and every insertion path; each change is followed by
     * notifyDataSetChanged so the RecyclerView redraws the whole list.
     */
    List<MessageBean> list = new ArrayList<>();

    /**
     * Set to "0" after the FAQ load and after an FAQ tap, and to "1" when the user sends text and
     * when a keyword reply arrives.
     */
    private String type;
    private String type_name;
    /**
     * Number of FAQ items in the last empty-keyword reply, or 0 when that reply had no data list.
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

        // Answers an FAQ tap locally from the items already in list, with no network request.
        adapter.setOnItemClickListener(new KefuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(String name) {
                type_name = name;

                MessageBean choseAnswer = new MessageBean();
                choseAnswer.type = 2;
                // Looks up the tapped title among the FAQ items of every entry that has them, search
                // replies included. If several items match, the last one wins; with no match,
                // content stays unset.
                for (MessageBean bean : list) {
                    if (bean.listBeans == null) {
                        continue;
                    }
                    for (int j = 0; j < bean.listBeans.size(); j++) {
                        if (bean.listBeans.get(j).getTitle().equals(type_name)) {
                            choseAnswer.content = bean.listBeans.get(j).getContent();
                        }
                    }
                }
                // The answer goes in at index 1 first and the question is then inserted at index 1
                // above it. Starting from [faq], this gives [faq, answer] and then [faq, question,
                // answer].
                list.add(1, choseAnswer);

                MessageBean myQuestion = new MessageBean();
                myQuestion.type = 1;

                // Same scan as above, but it copies the matching title; if nothing matches, title
                // stays unset.
                for (MessageBean bean : list) {
                    if (bean.listBeans == null) {
                        continue;
                    }
                    for (int z = 0; z < bean.listBeans.size(); z++) {
                        if (bean.listBeans.get(z).getTitle().equals(type_name)) {
                            myQuestion.title = bean.listBeans.get(z).getTitle();
                        }
                    }
                }
                list.add(1, myQuestion);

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fasong:
                type = "1";
                // Input that StringUtil_li.isSpace rejects shows a toast and sends nothing.
                if (StringUtil_li.isSpace(et_content.getText().toString())) {
                    showToast("发送内容不能为空");
                } else {
                    hintKeyBoard();
                    customerList(et_content.getText().toString());
                    // The field is cleared as soon as the request is issued; onRequestFailed may
                    // put the text back.
                    et_content.setText("");
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shared by onFailure and onError. It restores a non-blank keyword into the input only if the
     * field is still blank, so anything typed since is kept and the initial empty-keyword load
     * restores nothing.
     */
    private void onRequestFailed(String keyword) {
        showToast("请求失败，请稍后重试");
        if (!StringUtil_li.isSpace(keyword) && StringUtil_li.isSpace(et_content.getText().toString())) {
            et_content.setText(keyword);
        }
    }

    /**
     * Empty keyword: puts the FAQ entry at the start of list. Non-empty keyword: inserts the
     * server reply, then the user's message, both at index 1. The uid comes from the session
     * store.
     */
    private void customerList(final String keyword) {
        final Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("keyword", keyword);

        final String paramsJE = new Gson().toJson(params);
        final RequestBody bodyJE = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJE);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "customerList" + "---" + new Gson().toJson(params));
        // The request sends the params map, and onSuccess receives the reply as a Kefubean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "customerList", params, new BaseCallback<Kefubean>() {
            @Override
            public void onSuccess(Response response, Kefubean baseDTO) {

                // A blank keyword means the initial FAQ load, which prepends at index 0; any other
                // keyword is a user question, handled in the else branch.
                if (StringUtil_li.isSpace(keyword)) {
                    type = "0";

                    MessageBean messageBean5 = new MessageBean();
                    messageBean5.type = 0;
                    // With a null data list, listBeans stays null, and the tap handler skips such
                    // entries.
                    if (baseDTO.getDataList() != null) {
                        messageBean5.listBeans = baseDTO.getDataList();
                    }
                    list.add(0, messageBean5);

                    dataCount = baseDTO.getDataList() != null ? baseDTO.getDataList().size() : 0;

                    adapter.notifyDataSetChanged();
                }else {
                    type = "1";

                    MessageBean messageBean5 = new MessageBean();
                    messageBean5.type = 0;
                    if(baseDTO.getDataList()!= null) {
                        messageBean5.listBeans = baseDTO.getDataList();
                    }
                    // Index 1 is below the initial empty-keyword load's entry; before that entry is
                    // there, index 0. The reply goes in first and the question lands above it.
                    int index = Math.min(1, list.size());
                    list.add(index, messageBean5);


                    MessageBean messageBean1 = new MessageBean();
                    messageBean1.type = 1;
                    messageBean1.title = keyword;

                    // Inserting at the same index pushes the reply down one place. For list [faq],
                    // index is 1, giving [faq, question, reply]; for an empty list, index is 0,
                    // giving [question, reply].
                    list.add(index, messageBean1);


                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onRequestFailed(keyword);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onRequestFailed(keyword);
            }

        });
    }
}
