/*
 * Opens a channel URL from the "quDaoUrl" extra in a WebView through the Alibaba Baichuan trade
 * SDK, set to prefer the Taobao client. While pages load, a URL with the watched shop prefix that
 * carries a code parameter triggers a relation-id request and stores the code in the session. When
 * that request succeeds the activity saves the relation id and bind flags, returns result code 888
 * with the code, phone and result note, and finishes. SDK failures are only logged or toasted, and
 * a failed request leaves the page open.
 */
package com.lx.whsq.cuiactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.UrlUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QuDaoWebActivity extends Activity {
    /**
     * Handed to the SDK show params as the back URL.
     */
    String backUrl = "alisdk://";
    private WebView webView;
    /**
     * Set from the relation-id reply and returned in the result Intent; the toast block below uses
     * its own local variable of the same name.
     */
    private String resultNote;
    /**
     * Set from the reply's wohui_phone key; it keeps its previous value, null on first use, when
     * that key is missing, because getString throws before the assignment.
     */
    private String wohui_phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qudaoweb_activity);
        Intent intent = getIntent();
        // Without an Intent nothing is opened and the activity shows only its layout.
        if (intent != null) {
            String openUrl = intent.getStringExtra("quDaoUrl");


            WebView webView = (WebView) findViewById(R.id.webView);
            // JavaScript and DOM storage are switched on before the page is handed to the SDK, so
            // they apply to the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // 使用openByUrl方法跳转
            openByUrl(openUrl, webView);
        }

    }


    //使用百川提供的webview，支持拦截跳转到淘宝页面
    private void openByUrl(String openUrl, WebView webView) {
        // set showParams
        AlibcShowParams showParams = new AlibcShowParams();
        // Native open type with client type taobao tells the SDK to prefer the Taobao client for
        // this URL.
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl(backUrl);
        // 淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOBAO_PID");
        Map<String, String> exParams = new HashMap<>();
        // The WebViewClient passed here sees the URLs the page navigates to, which is where the
        // code is captured.
        AlibcTrade.openByUrl(QuDaoWebActivity.this, "", openUrl, webView, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs with this prefix are inspected. contains("code") matches the text
                // anywhere in the URL, so the parsed "code" parameter is checked too: it can still
                // be absent and come back null.
                if (url.startsWith("http://m.shop.example/")) {
                    // UrlUtil.parse runs again on each use, so one URL is parsed up to four times;
                    // the code sent to the server and the one saved under quDaocode are the same
                    // value.
                    if (url.contains("code") && UrlUtil.parse(url).params.get("code") != null) {
                        Log.e("code", UrlUtil.parse(url).params.get("code"));
                        getRelationId(UrlUtil.parse(url).params.get("code"));
                        SPTool.addSessionMap("quDaocode", UrlUtil.parse(url).params.get("code"));
                    }

                }
                // Returning false lets the WebView load the URL itself, including the one carrying
                // the code.
                return false;
            }
        }, new WebChromeClient(), showParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            // Only code -1 shows the SDK message to the user; every other failure is just logged.
            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                if (code == -1) {
                    Toast.makeText(QuDaoWebActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the session uid and the captured code to getRelationId. The reply is parsed twice:
     * once in a main-thread block for the toast and session writes, and once in the callback for
     * the values returned to the caller.
     */
    private void getRelationId(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        OkHttpHelper.getInstance().post(QuDaoWebActivity.this, NetClass.BASE_URL_API + "getRelationId", map, new SpotsCallBack<String>(QuDaoWebActivity.this) {
            @Override
            public void onSuccess(Response response, final String resultBean) {
                Log.e("onSuccess-->", resultBean);
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the toast and session writes may happen after the result is set
                // below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBean);
                            // All three keys are read before anything is written, so if any is
                            // missing getString throws and neither the toast nor the session
                            // writes happen.
                            String result = jsonObject.getString("result");
                            String resultNote = jsonObject.getString("resultNote");
                            String relationId = jsonObject.getString("relationId");
                            ToastFactory.getToast(QuDaoWebActivity.this, resultNote).show();
                            SPTool.addSessionMap("CuirelationId", relationId);
                            // isBindTB is stored as true whatever value the result key holds.
                            SPTool.addSessionMap("isBindTB", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    JSONObject jsonObject = new JSONObject(resultBean);
                    resultNote = jsonObject.getString("resultNote");
                    wohui_phone = jsonObject.getString("wohui_phone");
                    // isBindAgin becomes 1 only for the exact note 重复绑定 and 0 for any other note;
                    // if resultNote is missing the flag keeps its previous value.
                    if (resultNote.equals("重复绑定")) {
                        SQSPLi.isBindAgin = "1";
                    } else {
                        SQSPLi.isBindAgin = "0";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result Intent is sent even when parsing failed; then the phone and note
                // carry whatever the fields held before.
                Intent intent = new Intent();
                intent.putExtra("quDaocode", code);
                intent.putExtra("wohui_phone", wohui_phone);
                intent.putExtra("resultNote", resultNote);
                QuDaoWebActivity.this.setResult(888, intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
