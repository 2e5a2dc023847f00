/*
 * Provides the keyword search entry screen: the user types a keyword or taps a history or
 * hot-keyword tag, and the screen opens QiTa1SearchJieGuoActivity with that keyword. Search
 * history is kept as one comma-joined string under the "SEARCH" shared-preferences key and
 * mirrored in oldSearchStr. Typed searches append to that string and save it before launching. Tag
 * taps launch without appending. When the result screen returns, onActivityResult reloads the
 * history and rebuilds its tags. Hot keywords are fetched once, during init, from the keywordList
 * endpoint using the session uid.
 */
package com.lx.whsq.newfenlei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuibean.ReCiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.SharedPreferencesUtil;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.utils.ViewUtil;
import com.lx.whsq.view.ClearEditText;
import com.lx.whsq.view.FlowLiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 搜索的第一个界面
 */

public class NewSouSou1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The keyword input. The IME search action, the Enter key and the okID button each read its
     * text trimmed, and an empty result blocks the search.
     */
    private ClearEditText edText;
    /**
     * In-memory copy of the stored history string. Each typed search appends to it and then saves
     * the whole string, so it must match the "SEARCH" value. For example, searching "a" then "b"
     * stores "a,b". A keyword that contains a comma is split into separate tags on reload.
     */
    private String oldSearchStr = "";
    /**
     * Holds the history tags, while howWord holds the hot-keyword tags.
     */
    private FlowLiner flowlinear;
    private FlowLiner howWord;
    /**
     * Texts of the history tags. After loading it is the fixed-size list from Arrays.asList, so it
     * is replaced rather than added to.
     */
    private List<String> flowData = new ArrayList<>();
    /**
     * The type and ejType extras from the launching intent. Every launch of the result screen
     * forwards them as "tjtype" and "ejType", and each is null if the caller did not set it.
     */
    private String type;
    private String ejType;
    private static final String TAG = "NewSouSou1Activity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All view setup happens here through init, which is why initData and initEvent are empty.
        setContentView(R.layout.newsousou1_activity);
        Utility2.setActionBar(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void init() {
        findViewById(R.id.finishBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        ejType = getIntent().getStringExtra("ejType");
        edText = (ClearEditText) findViewById(R.id.edText);
        TextView okID = (TextView) findViewById(R.id.okID);
        ImageView del = (ImageView) findViewById(R.id.del);
        okID.setOnClickListener(this);
        del.setOnClickListener(this);
        flowlinear = (FlowLiner) findViewById(R.id.flowlinear);
        howWord = (FlowLiner) findViewById(R.id.howWord);
        String uid1 = SPTool.getSessionValue("uid");
        // The hot-keyword request is sent before the history is read. Its tags are added later,
        // when the response arrives.
        getHow(uid1);
        oldSearchStr = (String) SharedPreferencesUtil.getData(NewSouSou1Activity.this, "SEARCH", "");
        // When nothing is stored, flowData stays an empty list and no history tags are built.
        if (!TextUtils.isEmpty(oldSearchStr)) {
            List<String> oldsearch = Arrays.asList(oldSearchStr.split(","));
            // Passing the list through a HashSet removes duplicates but loses the search order.
            // For example, "a,b,a" yields two tags, a and b, in set order.
            List<String> newList = Arrays.asList(new HashSet<>(oldsearch).toArray(new String[0]));
            flowData = newList;
            setUpFlowLinear();
        }
        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The GO action only hides the keyboard and consumes the event. It does not start
                // a search.
                if (i == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    Log.i(TAG, "onEditorAction: " + "1111");
                    // 隐藏软键盘
                    return true;
                }
                // The SEARCH action hides the keyboard, records the trimmed keyword in the history
                // and opens the result screen.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    Log.i(TAG, "onEditorAction: " + "2222");
                    if (!TextUtils.isEmpty(edText.getText().toString().trim())) {
                        String s1 = edText.getText().toString().trim();
                        if (TextUtils.isEmpty(oldSearchStr)) {
                            oldSearchStr = s1;
                        } else {
                            oldSearchStr = oldSearchStr + "," + s1;
                        }
                        SharedPreferencesUtil.saveData(NewSouSou1Activity.this, "SEARCH", oldSearchStr);
                        SharedPreferencesUtil.saveData(NewSouSou1Activity.this, "SEARCH", oldSearchStr);
                        Intent intent = new Intent(NewSouSou1Activity.this, QiTa1SearchJieGuoActivity.class);
                        intent.putExtra("guanJianZi", s1);
                        intent.putExtra("tjtype", type);
                        intent.putExtra("ejType", ejType);
                        // Request code 100 makes onActivityResult refresh the history tags when
                        // the result screen returns. The tags are not redrawn here.
                        startActivityForResult(intent, 100);
                        hideInputMethod();
                    } else {
                        ToastFactory.getToast(mContext, "关键字不能为空").show();
                    }
                    return true;
                }
                // Returning false for any other action leaves it to the editor's default handling.
                return false;
            }
        });
    }

    //历史搜索标签布局
    private void setUpFlowLinear() {
        // Clearing first keeps repeated calls, such as one after each returned search, from
        // stacking duplicate tags.
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView view = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins of 10dp space the tags apart. The padding below gives 14dp
            // horizontally and 8dp vertically, the same as the hot-keyword tags.
            lp.setMargins(0, 0, ViewUtil.dp2px(this, 10), ViewUtil.dp2px(this, 10));
            view.setLayoutParams(lp);
            // A final copy is kept so the click listener can capture this tag's text.
            final String str = flowData.get(i);
            view.setText(str);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(13);
            view.setPadding(ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8), ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8));
            int textColor = R.color.radio_text_selector_primary_4d4d4d;
            view.setTextColor(getResources().getColorStateList(textColor));
            int bg = R.drawable.search_selector;
            view.setBackgroundResource(bg);
            view.setFocusable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a history tag searches its text directly, without appending it to
                    // the history again.
                    Intent intent = new Intent(NewSouSou1Activity.this, QiTa1SearchJieGuoActivity.class);
                    intent.putExtra("guanJianZi", str);
                    intent.putExtra("tjtype", type);
                    intent.putExtra("ejType", ejType);
                    startActivityForResult(intent, 100);
                    hideInputMethod();
                }
            });
            flowlinear.addView(view);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 66 matches the Enter key. Only ACTION_DOWN is consumed here, so the matching ACTION_UP
        // goes on to the default dispatch.
        int keycode = 66; //回车键
        if (keycode == event.getKeyCode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The Enter key is handled at activity level before the focused view sees it.
                // Empty input shows a toast, and other input follows the same append, save and
                // launch steps as the other typed searches. Either way the key-down is consumed.
                String str = edText.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    showToast("请输入关键词");
                } else {
                    if (TextUtils.isEmpty(oldSearchStr)) {
                        oldSearchStr = str;
                    } else {
                        oldSearchStr = oldSearchStr + "," + str;
                    }
                    SharedPreferencesUtil.saveData(this, "SEARCH", oldSearchStr);
                    Intent intent = new Intent(NewSouSou1Activity.this, QiTa1SearchJieGuoActivity.class);
                    intent.putExtra("guanJianZi", str);
                    intent.putExtra("tjtype", type);
                    intent.putExtra("ejType", ejType);
                    // Unlike the IME and button paths, this path does not call hideInputMethod.
                    startActivityForResult(intent, 100);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 is handled, and the result code and data are ignored. The history
        // is re-read from storage, and if the stored value is empty the existing tags are left as
        // they are.
        if (requestCode == 100) {
            oldSearchStr = (String) SharedPreferencesUtil.getData(NewSouSou1Activity.this, "SEARCH", "");
            if (!TextUtils.isEmpty(oldSearchStr)) {
                List<String> oldsearch = Arrays.asList(oldSearchStr.split(","));
                List<String> newList = Arrays.asList(new HashSet<>(oldsearch).toArray(new String[0]));
                flowData = newList;
                setUpFlowLinear();
            }
            Log.i(TAG, "onActivityResult: " + "执行方法");
        }
    }


    private void getHow(String uid1) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid1);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList" + "---" + new Gson().toJson(map));
        // Posts the uid to keywordList. On success, each returned keyword is added to howWord as a
        // tag without clearing it first, so calling this more than once would repeat the tags.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "keywordList", map, new SpotsCallBack<ReCiBean>(mContext) {
            @Override
            public void onSuccess(Response response, ReCiBean reCiBean) {
                List<String> keywords = reCiBean.getKeywords();
                for (int i = 0; i < keywords.size(); i++) {
                    TextView view = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, ViewUtil.dp2px(mContext, 10), ViewUtil.dp2px(mContext, 10));
                    view.setLayoutParams(lp);
                    // Each hot keyword becomes a tag styled like the history tags.
                    final String str = keywords.get(i);
                    view.setText(str);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(13);
                    view.setPadding(ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8), ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8));
                    int textColor = R.color.radio_text_selector_primary_4d4d4d;
                    view.setTextColor(getResources().getColorStateList(textColor));
                    int bg = R.drawable.search_selector;
                    view.setBackgroundResource(bg);
                    view.setFocusable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A hot-keyword tap opens the result screen without recording the
                            // keyword in the history or hiding the keyboard.
                            Intent intent = new Intent(mContext, QiTa1SearchJieGuoActivity.class);
                            intent.putExtra("guanJianZi", str);
                            intent.putExtra("tjtype", type);
                            intent.putExtra("ejType", ejType);
                            startActivityForResult(intent, 100);
                        }
                    });
                    howWord.addView(view);
                }
            }

            // Errors are ignored, so the hot-keyword area simply stays empty.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Routes the two clicks registered in init: del clears the history, and okID runs a typed
        // search.
        switch (v.getId()) {
            case R.id.del:
                delHisKey();
                break;
            case R.id.okID:
                goSearch(v);
                break;
        }
    }

    //删除缓存的关键字
    private void delHisKey() {
        // Clears the stored string, the in-memory copy, the tag list and the tag views together,
        // so a later append starts a fresh history.
        SharedPreferencesUtil.saveData(this, "SEARCH", "");
        oldSearchStr = "";
        flowData = new ArrayList<>();
        flowlinear.removeAllViews();
    }

    private void goSearch(View v) {
        // The button path repeats the IME search flow's empty check, append, save and launch, but
        // does not hide the keyboard.
        if (TextUtils.isEmpty(edText.getText().toString().trim())) {
            ToastFactory.getToast(v.getContext(), "关键字不能为空").show();
            return;
        }
        String s1 = edText.getText().toString().trim();
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr = s1;
        } else {
            oldSearchStr = oldSearchStr + "," + s1;
        }
        SharedPreferencesUtil.saveData(NewSouSou1Activity.this, "SEARCH", oldSearchStr);
        Intent intent = new Intent(NewSouSou1Activity.this, QiTa1SearchJieGuoActivity.class);
        intent.putExtra("guanJianZi", s1);
        intent.putExtra("tjtype", type);
        intent.putExtra("ejType", ejType);
        startActivityForResult(intent, 100);
    }
}
