/*
 * Runs a keyword search screen that sends every search to YunSouSouJieGuoYunDianActivity with
 * request code 100, together with the keyword and the three type strings. The tjtype and ejType
 * values come from the starting intent, and a spinner sets yjType. Every typed search adds its
 * keyword to a comma-joined history string stored under the "SEARCH" preference. That history is
 * read back, deduplicated and drawn as tappable chips, both on start and whenever a result screen
 * returns. A second chip row holds hot keywords fetched from the server's keywordList endpoint.
 */
package com.lx.whsq.newfenlei;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
 * 搜索关键字页面
 */

public class YunSerachActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Container for the history chips, rebuilt from flowData by setUpFlowLinear.
     */
    private FlowLiner flowlinear;
    /**
     * Raw history as saved under "SEARCH", with keywords joined by commas. It can hold repeats,
     * because each search appends without checking.
     */
    private String oldSearchStr = "";
    /**
     * Deduplicated history keywords shown as chips. Once loaded it is a fixed-size list made by
     * Arrays.asList, so it is replaced as a whole and never edited in place.
     */
    private List<String> flowData = new ArrayList<>();
    private Spinner spinner;
    private ClearEditText edText;
    private LinearLayout viewDown;
    /**
     * Passed through unchanged from the starting intent to every result screen, and null if the
     * extra is absent.
     */
    private String tjtype;
    private String ejType;
    /**
     * Container for the hot-keyword chips filled by getHow.
     */
    private FlowLiner howWord;

    /**
     * Type code for the spinner choice. It starts at "2", the same value that spinner position 0
     * sets, so a search run before any selection event matches the first entry.
     */
    private String yjType = "2";


    /**
     * Called by BaseActivity to build the screen; init needs the content view set first so that
     * its findViewById calls resolve.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.yunserach_activity);
        Utility2.setActionBar(this);


        init();
    }

    private static final String TAG = "YunSerachActivity";

    /**
     * Wires the listeners, reads the intent extras, starts the hot-keyword request and draws any
     * saved history.
     */
    private void init() {

        findViewById(R.id.finishBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tie = (TextView) findViewById(R.id.tie);

        // Both extras are read once here and reused by every search path below.
        tjtype = getIntent().getStringExtra("tjtype");
        ejType = getIntent().getStringExtra("ejType");

        ImageView del = findViewById(R.id.del);
        TextView okID = findViewById(R.id.okID);
        del.setOnClickListener(this);
        okID.setOnClickListener(this);


        spinner = (Spinner) findViewById(R.id.spinner);
        edText = (ClearEditText) findViewById(R.id.edText);
        viewDown = (LinearLayout) findViewById(R.id.ViewDown);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Styles the selected item's view so the closed spinner shows it as black, 12sp,
                // centred text.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setTextSize(12.0f);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                Log.i(TAG, "onItemClick: "+position+"-----");
                // Maps spinner position to the type code sent as yjType: 0 gives "2", 1 gives "0",
                // 2 gives "1". Any other position leaves the previous value.
                if (position == 0) {
                    yjType = "2";
                } else if (position == 1) {
                    yjType = "0";
                } else if (position == 2) {
                    yjType = "1";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i(TAG, "onNothingSelected: "+parent.toString()+"-----"+parent.getTransitionName());
            }
        });

        // Handles the keyboard action key. Returning true marks the action as handled, and false
        // lets the default handling run.
        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The GO action only hides the keyboard and starts no search.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    Log.i(TAG, "onEditorAction: 1111");

                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    Log.i(TAG, "onEditorAction: 2222");
                    // An empty or blank field starts no search and shows a toast instead. For
                    // example, "  " trims to "" and is rejected.
                    if (!TextUtils.isEmpty(edText.getText().toString().trim())) {
                        String s = edText.getText().toString().trim();

                        // The first keyword is stored alone and later ones are joined with a
                        // comma. For example, "a" followed by "b" gives "a,b".
                        if (TextUtils.isEmpty(oldSearchStr)) {
                            oldSearchStr = s;
                        } else {
                            oldSearchStr = oldSearchStr + "," + s;
                        }

                        // The updated history is saved before the result screen starts, so
                        // onActivityResult can read it back when that screen returns.
                        SharedPreferencesUtil.saveData(YunSerachActivity.this, "SEARCH", oldSearchStr);

                        Intent intent = new Intent(mContext, YunSouSouJieGuoYunDianActivity.class);
                        intent.putExtra("guanJianZi", edText.getText().toString().trim());
                        intent.putExtra("tjtype", tjtype);
                        intent.putExtra("ejType", ejType);
                        intent.putExtra("yjType",yjType);
                        // Request code 100 is the one onActivityResult checks before it reloads
                        // the history.
                        startActivityForResult(intent, 100);

                        hideInputMethod();
                    } else {
                        ToastFactory.getToast(mContext, "关键字不能为空").show();
                    }


                    return true;
                }
                return false;
            }

        });

        flowlinear = (FlowLiner) findViewById(R.id.flowlinear);
        howWord = (FlowLiner) findViewById(R.id.howWord);


        // The session uid is sent as the only field of the hot-keyword request.
        String uid = SPTool.getSessionValue("uid");
        getHow(uid);

        // Loads the saved history, with "" as the default when nothing has been stored yet.
        oldSearchStr = (String) SharedPreferencesUtil.getData(this, "SEARCH", "");

        if (!TextUtils.isEmpty(oldSearchStr)) {
            // Splitting on "," means a keyword that itself contains a comma comes back as separate
            // entries.
            List<String> strings = Arrays.asList(oldSearchStr.split(","));
            // Passing through a HashSet removes repeats, but the chips then follow the set's
            // iteration order rather than the order of the searches.
            HashSet<String> sets = new HashSet<>(strings);
            String[] toArray = sets.toArray(new String[0]);

            flowData = Arrays.asList(toArray);

            setUpFlowLinear();
        }
    }


    //安卓搜索按钮点击事件。
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Any Enter key press is handled here, at key-down only, before it reaches the focused
        // view. That way the key-up of the same press does not start a second search.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {

            String s = edText.getText().toString().trim();

            if (TextUtils.isEmpty(s)) {
                showToast("请输入关键词");
            } else {
                if (TextUtils.isEmpty(oldSearchStr)) {
                    oldSearchStr = s;
                } else {
                    oldSearchStr = oldSearchStr + "," + s;
                }

                SharedPreferencesUtil.saveData(this, "SEARCH", oldSearchStr);

                Intent intent = new Intent(this, YunSouSouJieGuoYunDianActivity.class);
                intent.putExtra("guanJianZi", s);
                intent.putExtra("tjtype", tjtype);
                intent.putExtra("ejType", ejType);
                intent.putExtra("yjType", yjType);
                startActivityForResult(intent, 100);
            }
            // Enter is consumed even when the field is empty, so no other view receives it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Rebuilds the history row from flowData, clearing it first so that repeat calls do not stack
     * duplicate chips.
     */
    private void setUpFlowLinear() {

        flowlinear.removeAllViews();

        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtil.dp2px(this, 10f), ViewUtil.dp2px(this, 10f));
            textView.setLayoutParams(layoutParams);
            // Copied into a final local so the click listener searches with this chip's own text.
            final String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13.0f);
            textView.setPadding(ViewUtil.dp2px(this, 14f), ViewUtil.dp2px(this, 8f), ViewUtil.dp2px(this, 14f), ViewUtil.dp2px(this, 8f));
            // The colour selector and the background drawable give the chip its look when pressed
            // or focused.
            ColorStateList selectorColorStateList = getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d);
            textView.setTextColor(selectorColorStateList);
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a history chip searches with that keyword directly, without adding
                    // it to the history again.
                    Intent intent = new Intent(YunSerachActivity.this, YunSouSouJieGuoYunDianActivity.class);
                    intent.putExtra("guanJianZi", str);
                    intent.putExtra("tjtype", tjtype);
                    intent.putExtra("ejType", ejType);
                    intent.putExtra("yjType",yjType);
                    startActivityForResult(intent, 100);
                    hideInputMethod();

                }
            });


            flowlinear.addView(textView);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the result screen, which was started with code 100, reload the
        // history. The history can change while that screen is open, so it is read fresh from
        // preferences rather than kept from before.
        if (requestCode == 100) {
            oldSearchStr = (String) SharedPreferencesUtil.getData(this, "SEARCH", "");

            if (!TextUtils.isEmpty(oldSearchStr)) {
                List<String> strings = Arrays.asList(oldSearchStr.split(","));
                HashSet<String> sets = new HashSet<>(strings);
                String[] toArray = sets.toArray(new String[0]);

                flowData = Arrays.asList(toArray);

                setUpFlowLinear();
            }

            Log.i(TAG, "onActivityResult: 执行方法");
        }
    }

    /**
     * Posts the uid as JSON to keywordList and adds one chip per returned keyword to howWord.
     */
    private void getHow(String initUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", initUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Logs the full request URL and its JSON body.
        Log.i(TAG, "获取热门关键字: " + NetClass.BASE_URL_API + "keywordList" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "keywordList", params, new SpotsCallBack<ReCiBean>(mContext) {

            @Override
            public void onSuccess(Response response, ReCiBean bean) {


                // Each keyword becomes a chip styled the same as the history chips.
                List<String> keywords = bean.getKeywords();

                for (int i = 0; i < keywords.size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, ViewUtil.dp2px(mContext, 10f), ViewUtil.dp2px(mContext, 10f));
                    textView.setLayoutParams(layoutParams);
                    final String str = keywords.get(i);
                    textView.setText(str);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13.0f);
                    textView.setPadding(ViewUtil.dp2px(mContext, 14f), ViewUtil.dp2px(mContext, 8f), ViewUtil.dp2px(mContext, 14f), ViewUtil.dp2px(mContext, 8f));
                    ColorStateList selectorColorStateList = getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d);
                    textView.setTextColor(selectorColorStateList);
                    textView.setBackgroundResource(R.drawable.search_selector);
                    textView.setFocusable(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a hot keyword searches with it but does not record it in the
                            // history.
                            Intent intent = new Intent(mContext, YunSouSouJieGuoYunDianActivity.class);
                            intent.putExtra("guanJianZi", str);
                            intent.putExtra("tjtype", tjtype);
                            intent.putExtra("ejType", ejType);
                            intent.putExtra("yjType",yjType);
                            startActivityForResult(intent, 100);

                        }
                    });


                    // Chips are appended without clearing howWord, so the row gains a new set of
                    // chips each time this request succeeds.
                    howWord.addView(textView);
                }


            }

            // A failed request is ignored and leaves the hot-keyword row empty.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Routes the clear-history icon and the search button; clicks on any other view do nothing
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del:
                delHisKey();
                break;
            case R.id.okID:
                goSearch(v);
                break;
        }
    }

    /**
     * Clears the history in preferences, in memory and on screen together, so a later reload does
     * not bring old keywords back.
     */
    private void delHisKey() {
        SharedPreferencesUtil.saveData(this, "SEARCH", "");
        oldSearchStr = "";
        flowData = new ArrayList<>();
        flowlinear.removeAllViews();

    }

    /**
     * Button-triggered search that follows the same rules as the keyboard paths: blank input shows
     * a toast, while any other input is added to the history, saved and searched.
     */
    private void goSearch(View view) {
        if (TextUtils.isEmpty(edText.getText().toString().trim())) {
            ToastFactory.getToast(view.getContext(), "关键字不能为空").show();
        } else {
            String s = edText.getText().toString().trim();

            if (TextUtils.isEmpty(oldSearchStr)) {
                oldSearchStr = s;
            } else {
                oldSearchStr = oldSearchStr + "," + s;
            }

            SharedPreferencesUtil.saveData(this, "SEARCH", oldSearchStr);

            Intent intent = new Intent(this, YunSouSouJieGuoYunDianActivity.class);
            intent.putExtra("guanJianZi", s);
            intent.putExtra("tjtype", tjtype);
            intent.putExtra("ejType", ejType);
            intent.putExtra("yjType",yjType);
            // Unlike the editor-action path, this path does not hide the keyboard before starting
            // the result screen.
            startActivityForResult(intent, 100);
        }
    }
}
