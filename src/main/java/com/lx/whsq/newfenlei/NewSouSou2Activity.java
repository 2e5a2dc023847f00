/*
 * An Android search screen that shows two rows of tappable keyword chips: hot keywords fetched
 * from the server and the user's own search history. Search history is kept as one comma-joined
 * string under the "SEARCH" key through SharedPreferencesUtil, and oldSearchStr mirrors it in
 * memory. A search from the confirm button, the keyboard's search action or the Enter key appends
 * the trimmed text, saves it and opens the result screen with request code 100. Returning from
 * that screen reloads the stored string and rebuilds the history chips, and the delete icon clears
 * the storage, the field and the chips together.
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
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewSouSou2Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NewSouSou1Activity";
    /**
     * Read from the launching intent in init and forwarded unchanged to every result screen as the
     * "tjtype" and "ejType" extras; each is null if the caller did not supply it.
     */
    private String type,ejType;
    /**
     * flowlinear holds the history chips rebuilt by setUpFlowLinear, while howWord holds the
     * hot-keyword chips added by the getHow callback.
     */
    private FlowLiner flowlinear,howWord;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.newsousou1_activity);
        Utility2.setActionBar(this);
        init();
    }
    private ClearEditText edText;
    /**
     * Comma-joined history kept equal to the stored "SEARCH" value; an empty string means there is
     * no history, so the next keyword is stored without a leading comma.
     */
    private String oldSearchStr = "";
    /**
     * The deduplicated list the history chips are built from; it is replaced as a whole rather
     * than edited in place.
     */
    private List<String> flowData = new ArrayList<>();
    private void init() {
         findViewById(R.id.finishBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        ejType = getIntent().getStringExtra("ejType");
        edText = (ClearEditText) findViewById(R.id.edText);
        TextView okID = findViewById(R.id.okID);
        ImageView del = findViewById(R.id.del);
        okID.setOnClickListener(this);
        del.setOnClickListener(this);
        flowlinear = findViewById(R.id.flowlinear);
        howWord = findViewById(R.id.howWord);

        // The session uid is sent to the hot-keyword request, which fills howWord asynchronously
        // while the rest of init continues.
        String sessionValue = SPTool.getSessionValue("uid");
        getHow(sessionValue);
        oldSearchStr = (String) SharedPreferencesUtil.getData(this,"SEARCH", "");
        if (TextUtils.isEmpty(oldSearchStr)) {

        } else {
            // Splitting and passing through a HashSet drops repeats but loses search order: a
            // stored "shoes,hat,shoes" yields two chips, shoes and hat, in hash order.
            List<String> stringList = Arrays.asList(oldSearchStr.split(","));
            Set<String> set = new HashSet<>(stringList);
            String[] array = set.toArray(new String[0]);
            List<String> list2 = Arrays.asList(array);
            flowData = list2;
            //flow流处理

            setUpFlowLinear();
        }

        // edText is assigned only here, so dispatchKeyEvent depends on init having run first
        // through initView.
        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // IME_ACTION_GO only hides the keyboard, IME_ACTION_SEARCH hides it and then
                // searches, and any other action returns false so the default editor handling
                // still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                        Log.i(TAG, "onEditorAction: 1111");
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager inputMethodManager2 = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager2.isActive()) {
                            inputMethodManager2.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                        Log.i(TAG, "onEditorAction: 2222");
                        if (!TextUtils.isEmpty(edText.getText().toString().trim())) {
                            String trim = edText.getText().toString().trim();

                            // Repeats are appended as well, so the stored string grows on each
                            // search; for example, "a" followed by a search for "b" gives "a,b". A
                            // keyword that itself contains a comma is later split into separate
                            // chips.
                            if (TextUtils.isEmpty(oldSearchStr)) {
                                oldSearchStr = trim;
                            } else {
                                oldSearchStr = oldSearchStr + "," + trim;
                            }
                            SharedPreferencesUtil.saveData(NewSouSou2Activity.this, "SEARCH", oldSearchStr);

                            Intent intent = new Intent(NewSouSou2Activity.this, QITA2PinDDShouYeSearchJieGuoActivity.class);
                            intent.putExtra("guanJianZi", trim);
                            intent.putExtra("tjtype", type);
                            intent.putExtra("ejType", ejType);
                            // Request code 100 is the value onActivityResult checks before
                            // reloading the history chips.
                            startActivityForResult(intent, 100);
                            hideInputMethod();
                        } else {
                            ToastFactory.getToast(mContext, "关键字不能为空").show();
                        }
                        break;
                     default:
                        return false;
                }

                return true;
            }
        });
    }

    private void setUpFlowLinear() {

        // Old chips are removed first so that rebuilding after each return from the result screen
        // does not stack duplicates.
        flowlinear.removeAllViews();
        for (int i = 0; i < flowData.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right and bottom margins of 10dp are the gaps between chips.
            params.setMargins(0, 0, ViewUtil.dp2px(this, 10), ViewUtil.dp2px(this, 10));
            textView.setLayoutParams(params);

            // The final copy is captured by the click listener, so each chip searches for its own
            // text.
            final String str = flowData.get(i);
            textView.setText(str);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            textView.setPadding(ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8), ViewUtil.dp2px(this, 14), ViewUtil.dp2px(this, 8));
            textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
            textView.setBackgroundResource(R.drawable.search_selector);
            textView.setFocusable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(NewSouSou2Activity.this, QITA2PinDDShouYeSearchJieGuoActivity.class);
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
        // Key code 66 is Enter. Only ACTION_DOWN is handled, so a press triggers one search, and
        // the press is consumed even when the field is empty; the matching ACTION_UP falls through
        // to super.
        if (66 == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            String trim = edText.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showToast("请输入关键词");
            } else {
                // This follows the same append-and-save rule as goSearch and the IME search path,
                // so all three keep oldSearchStr and storage equal.
                if (TextUtils.isEmpty(oldSearchStr)) {
                    oldSearchStr = trim;
                } else {
                    oldSearchStr = oldSearchStr + "," + trim;
                }
                SharedPreferencesUtil.saveData(NewSouSou2Activity.this, "SEARCH", oldSearchStr);

                Intent intent = new Intent(NewSouSou2Activity.this, QITA2PinDDShouYeSearchJieGuoActivity.class);
                intent.putExtra("guanJianZi", trim);
                intent.putExtra("tjtype", type);
                intent.putExtra("ejType", ejType);
                startActivityForResult(intent, 100);
            }

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result screen may change the stored history, so the string is re-read rather than
        // trusted from memory.
        if (requestCode == 100) {
            oldSearchStr = (String) SharedPreferencesUtil.getData(this,"SEARCH", "");
            // If the stored value is empty, the existing chips and flowData are left unchanged.
            if (TextUtils.isEmpty(oldSearchStr)) {

            } else {
                // This uses the same deduplication as init, so the order of the chips can change
                // after each return.
                List<String> stringList = Arrays.asList(oldSearchStr.split(","));
                Set<String> set = new HashSet<>(stringList);
                String[] array = set.toArray(new String[0]);
                List<String> list2 = Arrays.asList(array);
                flowData = list2;
                //flow流处理

                setUpFlowLinear();
            }

            Log.i(TAG, "onActivityResult: 执行方法");
        }

    }

    /**
     * The request carries only the uid. The map itself is passed to OkHttpHelper.post, and the
     * Gson form appears only in the log.
     */
    private void getHow(String uid) {
        Map<String,String> map  = new HashMap<>();
        map.put("uid",uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG,"获取热门关键字: " + NetClass.BASE_URL_API + "keywordList---" + new Gson().toJson(map));
        // SpotsCallBack parses the reply into a ReCiBean before onSuccess runs.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "keywordList", map, new SpotsCallBack<ReCiBean>(mContext) {
            @Override
            public void onSuccess(Response response, ReCiBean reCiBean) {
                List<String> keywords = reCiBean.getKeywords();
                // One chip is added per returned keyword. howWord is never cleared, and getHow is
                // called only from init, so the chips appear once.
                for (int i = 0; i < keywords.size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, ViewUtil.dp2px(mContext, 10), ViewUtil.dp2px(mContext, 10));
                    textView.setLayoutParams(params);

                    final String str = keywords.get(i);
                    textView.setText(str);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(13);
                    textView.setPadding(ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8), ViewUtil.dp2px(mContext, 14), ViewUtil.dp2px(mContext, 8));
                    textView.setTextColor(getResources().getColorStateList(R.color.radio_text_selector_primary_4d4d4d));
                    textView.setBackgroundResource(R.drawable.search_selector);
                    textView.setFocusable(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Hot-keyword chips open the result screen with the same extras and
                            // request code, but the keyword is not added to history.
                            Intent intent = new Intent(mContext, QITA2PinDDShouYeSearchJieGuoActivity.class);
                            intent.putExtra("guanJianZi", str);
                            intent.putExtra("tjtype", type);
                            intent.putExtra("ejType", ejType);
                            startActivityForResult(intent, 100);
                        }
                    });
                    howWord.addView(textView);
                }
            }

            // Failures are ignored, so the hot-keyword row simply stays empty.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The activity is the shared listener for the confirm text and the delete icon, so the
        // click is routed by view id.
        switch (v.getId()) {
            case R.id.okID:
                goSearch(v);
                break;
            case R.id.del:
                delHisKey();
                break;
        }
    }

    /**
     * The stored value, oldSearchStr and flowData are all reset, so a later search starts a fresh
     * history string and no stale chip can return on reload.
     */
    private void delHisKey() {
        SharedPreferencesUtil.saveData(NewSouSou2Activity.this, "SEARCH", "");
        oldSearchStr = "";
        flowData = new ArrayList<>();
        flowlinear.removeAllViews();
    }
    /**
     * This is the button path. It uses the same empty check, append rule and extras as the
     * keyboard paths, but the toast uses the clicked view's context.
     */
    private void goSearch(View v) {
        if (TextUtils.isEmpty(edText.getText().toString().trim())) {
            ToastFactory.getToast(v.getContext(), "关键字不能为空").show();
        } else {

            String trim = edText.getText().toString().trim();

            if (TextUtils.isEmpty(oldSearchStr)) {
                oldSearchStr = trim;
            } else {
                oldSearchStr = oldSearchStr + "," + trim;
            }
            SharedPreferencesUtil.saveData(NewSouSou2Activity.this, "SEARCH", oldSearchStr);

            Intent intent = new Intent(NewSouSou2Activity.this, QITA2PinDDShouYeSearchJieGuoActivity.class);
            intent.putExtra("guanJianZi", trim);
            intent.putExtra("tjtype", type);
            intent.putExtra("ejType", ejType);
            startActivityForResult(intent,100);

        }
    }
}
