/*
 * Search-entry screen that keeps a typed-keyword history and launches
 * JingDongSearchJieGuoActivity. The history is one comma-joined string stored in shared
 * preferences under "SEARCH"; it is split and deduplicated into flowData and drawn as tappable
 * chips in flowlinear, while getHow posts the session uid to the keywordList endpoint and draws
 * the returned keywords as chips in howWord. A search can start from the keyboard search action, a
 * hardware Enter, the okID button or a chip tap, and each passes the keyword plus this screen's
 * type and ejType extras with request code 100. Only the three typed paths append the keyword to
 * the stored history; chip taps do not. When a request-100 result comes back, onActivityResult
 * rereads storage and redraws the history chips.
 */
package com.lx.whsq.newfenlei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * 搜索关键字
 */
public class JingDongSouSou1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Input read, trimmed, by all three typed search paths.
     */
    private ClearEditText edText;
    private static final String TAG = "NewSouSou1Activity";
    private FlowLiner flowlinear, howWord;
    /**
     * In-memory copy of the stored history string; every write path updates this field and then
     * saves it, so both hold the same value.
     */
    private String oldSearchStr = "";
    /**
     * Chip source for the history row; Arrays.asList gives a fixed-size list, so this field is
     * replaced wholesale rather than appended to.
     */
    private List<String> flowData = new ArrayList<>();
    /**
     * Read from the launching intent and may be null if the caller did not set it; forwarded
     * unchanged as "tjtype".
     */
    private String type;
    private String ejType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.newsousou1_activity);
        Utility2.setActionBar(this);
        init();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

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

                // Runs once per creation, so howWord is filled a single time.
                String uid = SPTool.getSessionValue("uid");
                getHow(uid);


        oldSearchStr = (String) SharedPreferencesUtil.getData(this, "SEARCH", "");
        // With no stored history the row is left as inflated and no chips are built.
        if (!TextUtils.isEmpty(oldSearchStr)) {
            // Example: "tea,cup,tea" splits to [tea, cup, tea], the set keeps {tea, cup}, and the
            // chip order follows HashSet iteration, not entry order; the stored string itself
            // still holds the repeat.
            List<String> list = Arrays.asList(oldSearchStr.split(","));
            HashSet<String> hashSet = new HashSet<String>(list);
            flowData = Arrays.asList(hashSet.toArray(new String[0]));

            setUpFlowLinear();
        }

        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The "go" action only hides the keyboard and consumes the event; it starts no
                // search.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    Log.i(TAG, "onEditorAction: 1111");
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    Log.i(TAG, "onEditorAction: 2222");

                    // Whitespace-only input trims to empty and gets the toast instead of a search.
                    if (!TextUtils.isEmpty(edText.getText().toString().trim())) {
                        String trim = edText.getText().toString().trim();
                        // Joining example: empty history plus "tea" gives "tea" with no leading
                        // comma; "tea" plus "cup" gives "tea,cup".
                        if (TextUtils.isEmpty(oldSearchStr)) {
                            oldSearchStr = trim;
                        } else {
                            oldSearchStr = oldSearchStr + "," + trim;
                        }

                        SharedPreferencesUtil.saveData(JingDongSouSou1Activity.this, "SEARCH", oldSearchStr);

                        Intent intent = new Intent(JingDongSouSou1Activity.this, JingDongSearchJieGuoActivity.class);
                        intent.putExtra("guanJianZi", trim);
                        intent.putExtra("tjtype", type);
                        intent.putExtra("ejType", ejType);
                        // Code 100 is what onActivityResult checks before redrawing the history
                        // chips.
                        startActivityForResult(intent, 100);

                        hideInputMethod();
                    } else {
                        ToastFactory.getToast(mContext, "关键字不能为空").show();
                    }
                    return true;
                }
                // Any other action is not consumed, so the default editor handling still runs.
                return false;
            }
        });
    }

    /**
     * Clears the row first so a rebuild after returning from results does not stack a second set
     * of chips.
     */
    private void setUpFlowLinear() {
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins of 10dp space chips apart as they wrap; padding is 14dp
            // across and 8dp down.
            relParams.setMargins(0, 0, ViewUtil.dp2px(this, 10), ViewUtil.dp2px(this, 10));
            textView.setLayoutParams(relParams);
            // Final copy so the click listener captures this chip's keyword.
            final String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13f);
            textView.setPadding(ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8),
                    ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            // Tapping a history chip searches directly and does not append to the stored history.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JingDongSouSou1Activity.this, JingDongSearchJieGuoActivity.class);
                    intent.putExtra("guanJianZi", str);
                    intent.putExtra("tjtype", type);
                    intent.putExtra("ejType", ejType);
                    startActivityForResult(intent, 100);
                    hideInputMethod();
                }
            });
            flowlinear.addView(textView);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled so one key press triggers one search; the event is consumed
        // in both branches, so Enter never reaches the text field.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            String searchStr = edText.getText().toString().trim();
            if (TextUtils.isEmpty(searchStr)) {
                showToast("请输入关键词");
            } else {

                if (TextUtils.isEmpty(oldSearchStr)) {
                    oldSearchStr = searchStr;
                } else {
                    oldSearchStr = oldSearchStr + "," + searchStr;
                }

                // Unlike the keyboard search path, this path does not hide the keyboard after
                // launching.
                SharedPreferencesUtil.saveData(JingDongSouSou1Activity.this, "SEARCH", oldSearchStr);

                Intent intent = new Intent(this, JingDongSearchJieGuoActivity.class);
                intent.putExtra("guanJianZi", searchStr);
                intent.putExtra("tjtype", type);
                intent.putExtra("ejType", ejType);
                startActivityForResult(intent, 100);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen launched here is handled; resultCode and data are ignored, and an
        // empty stored string leaves the current chips in place.
        if (requestCode == 100) {
            oldSearchStr = (String) SharedPreferencesUtil.getData(this, "SEARCH", "");
            if (!TextUtils.isEmpty(oldSearchStr)) {
                List<String> list = Arrays.asList(oldSearchStr.split(","));
                HashSet<String> hashSet = new HashSet<String>(list);
                flowData = Arrays.asList(hashSet.toArray(new String[0]));
                setUpFlowLinear();
            }
            Log.i(TAG, "onActivityResult: 执行方法");
        }
    }

    /**
     * 获取热门关键字
     */
    private void getHow(String uid) {
        // The same map feeds both the log line and the post call below.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList" + "---" + (new Gson().toJson(params)));
        // The response body is parsed into ReCiBean by SpotsCallBack before onSuccess runs.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "keywordList",
                params, new SpotsCallBack<ReCiBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ReCiBean reCiBean) {
                        // Chips are appended to howWord without clearing it first, which stays
                        // correct because getHow runs once per creation.
                        List<String> keywords = reCiBean.getKeywords();
                        for (int i = 0; i < keywords.size(); i++) {
                            TextView textView = new TextView(mContext);
                            LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            relParams.setMargins(0, 0, ViewUtil.dp2px(mContext, 10), ViewUtil.dp2px(mContext, 10));
                            textView.setLayoutParams(relParams);
                            final String str = keywords.get(i);
                            textView.setText(str);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13f);
                            textView.setPadding(ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8),
                                    ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8));
                            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
                            textView.setBackgroundResource(R.drawable.search_selector);
                            textView.setFocusable(true);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, JingDongSearchJieGuoActivity.class);
                                    intent.putExtra("guanJianZi", str);
                                    intent.putExtra("tjtype", type);
                                    intent.putExtra("ejType", ejType);
                                    // Like history chips, a tapped server keyword is not recorded
                                    // in history.
                                    startActivityForResult(intent, 100);
                                }
                            });
                            howWord.addView(textView);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.okID:
                goSearch(view);
                break;
            case R.id.del:
                delHisKey();
                break;
            default:
                break;
        }
    }

    private void delHisKey() {
        // Writing an empty string reads back the same as no history, since the reads use "" as
        // their default.
        SharedPreferencesUtil.saveData(JingDongSouSou1Activity.this, "SEARCH", "");
        oldSearchStr = "";
        // All three stores are reset together so the next search starts a fresh string with no
        // leading comma.
        flowData = new ArrayList<>();
        flowlinear.removeAllViews();
    }

    private void goSearch(View view1) {
        if (TextUtils.isEmpty(edText.getText().toString().trim())) {
            // The toast takes the clicked view's context rather than mContext.
            ToastFactory.getToast(view1.getContext(), "关键字不能为空").show();
        } else {

            String searchStr = edText.getText().toString().trim();

            if (TextUtils.isEmpty(oldSearchStr)) {
                oldSearchStr = searchStr;
            } else {
                oldSearchStr = oldSearchStr + "," + searchStr;
            }

            SharedPreferencesUtil.saveData(JingDongSouSou1Activity.this, "SEARCH", oldSearchStr);

            Intent intent = new Intent(this, JingDongSearchJieGuoActivity.class);
            intent.putExtra("guanJianZi", searchStr);
            intent.putExtra("tjtype", type);
            intent.putExtra("ejType", ejType);
            // This path records history and launches like the keyboard path, but leaves the
            // keyboard shown.
            startActivityForResult(intent, 100);
        }
    }

}
