/*
 * Hosts a screen of test buttons that hand the user off to other shopping apps and to the Alibaba
 * Baichuan trade and login SDK. Six text views (tv31 to tv36) each get a click listener. The
 * listener checks through isAvilible whether the package in pinDDName is installed. If it is, it
 * opens a fixed web link as a view intent; if not, it sends the user to that package's store
 * listing. Three ButterKnife-bound views (tv1 to tv3) go through onClick to loginTaoBao, openShop
 * and loginOut, which drive AlibcLogin and AlibcTrade. The other private helpers build
 * OkHttpHelper requests, log request URLs or open further AlibcTrade pages.
 */
package com.lx.whsq.newfenlei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CeShiTaoBaoActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag shared by the Log and AlibcLogger calls in this activity.
     */
    private static final String TAG ="CeShiTaoBaoActivity";
    /**
     * tv1 to tv3 are filled in only by ButterKnife.bind at the end of onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
private WebView webView;

    /**
     * Package name checked by every tv31 to tv36 listener. The market URIs below repeat it
     * literally, so changing this field does not change the store page they open.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String mimeType ="text/html";
    String enCoding ="utf-8";

    @Override
    protected void onDestroy() {
        super.onDestroy();
       }

    /**
     * Gets its answer by copying the name of each PackageInfo returned by getInstalledPackages(0)
     * into a list and testing for an exact string match. A partial name such as "com.xunmeng"
     * gives false. A null package list leaves the list empty and also gives false. The method is
     * static and reads no activity state, so any Context works.
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls and ButterKnife.bind, because both
        // search the inflated view tree.
        setContentView(R.layout.ceshitaobao_activity);
        TextView textView1 = findViewById(R.id.tv31);
        TextView textView2 = findViewById(R.id.tv32);
        TextView textView3 = findViewById(R.id.tv33);
        TextView textView4 = findViewById(R.id.tv34);
        TextView textView5 = findViewById(R.id.tv35);
        TextView textView6 = findViewById(R.id.tv36);
        // A View holds one OnClickListener, so the anonymous listeners set further down replace
        // these six registrations. As a result, onClick(View) only receives the tv1 to tv3 clicks
        // that ButterKnife wires up.
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);

        // All six listeners share one shape. They check for the package, build an intent from a
        // fixed URL and start it, then return. Otherwise they show a toast and open the store
        // listing.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on every click, so installing the app while this screen is open
                // takes effect on the next tap.
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                        // Intent.getIntent parses the URI string. For a plain https link it yields
                        // an ACTION_VIEW intent with that data, so the system picks whichever
                        // installed app or browser handles the link.
                        intent1 = Intent.getIntent("https://p.pinduoduo.com/9mmrlnUD");

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    // The return ends the handler, so the store fallback never runs after a
                    // launch.
                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    // The market: scheme asks an installed app store to show the listing page for
                    // the given id.
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                       // The launch_url value is percent-encoded so that its own separators are
                       // not read as parameters of the outer URL. textView4 and textView6 open the
                       // same landing page path directly, without the wrapper.
                       String str2 ="https://mobile.yangkeduo.com/app.html?use_reload=1&launch_url=duo_coupon_landing.html%3Fgoods_id%3D47270611358%26pid%3DYOUR_PDD_PID%26authDuoId%3DYOUR_AUTH_DUO_ID%26cpsSign%3DYOUR_CPS_SIGN%26duoduo_type%3D2";
                                intent1 = Intent.getIntent(str2);

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                        // textView3 and textView5 open this same short link, so those two buttons
                        // behave identically.
                        intent1 = Intent.getIntent("https://p.pinduoduo.com/9Ourlakg");

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                        // textView6 uses exactly this URL too.
                        intent1 = Intent.getIntent("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=47270611358&pid=YOUR_PDD_PID&authDuoId=YOUR_AUTH_DUO_ID&cpsSign=YOUR_CPS_SIGN&duoduo_type=2");

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });

        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                        intent1 = Intent.getIntent("https://p.pinduoduo.com/9Ourlakg");

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean upanExist = isAvilible(CeShiTaoBaoActivity.this, pinDDName);
                Intent intent1 = null;
                if (upanExist) {
                    try {
                        intent1 = Intent.getIntent("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=47270611358&pid=YOUR_PDD_PID&authDuoId=YOUR_AUTH_DUO_ID&cpsSign=YOUR_CPS_SIGN&duoduo_type=2");

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    startActivity(intent1);
                    return;
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, "请先下载拼多多APP").show();
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });
        // Binds tv1 to tv3 and attaches onClick to them through the @OnClick annotation. It is
        // called after setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Opens a fixed item URL through AlibcTrade.openByUrl with automatic open type and a pid set
     * on the taoke params. Unlike getBaiWeb, it passes no WebView of its own.
     */
    private void openShop() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        // 唤起手淘失败时跳转H5
        alibcShowParams.setNativeOpenFailedMode(
        AlibcFailModeType.AlibcNativeFailModeJumpH5
        );
        // Built with three empty strings. Only the pid is filled in afterwards.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");
        // An empty map, so no extra tracking parameters go with the request.
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(this, "", "https://detail.tmall.com/item.htm?id=604943785550", null,
                                new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, trackParams,
                                new AlibcTradeCallback() {
                  @Override
                  public void onTradeSuccess(AlibcTradeResult tradeResult) {
                      AlibcLogger.i(TAG, "request success");
                  }
                  @Override
                  public void onFailure(int code, String msg) {
                      AlibcLogger.e(TAG,  "code=" + code + ", msg=" + msg);
                      // Only failure code -1 shows the SDK message to the user. Every other code
                      // is only logged.
                      if (code == -1)
                          Toast.makeText(CeShiTaoBaoActivity.this, msg, Toast.LENGTH_SHORT).show();
                   }
                });
    }

    /**
     * Logs the fixed URL followed by the JSON of an empty map. Gson renders an empty HashMap as
     * "{}", so the log ends with "---{}".
     */
    private void getTaoBao() {
        Map<String, Object> params = new HashMap<>();
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                                     new Gson().toJson(params));
        String url ="https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx?inviter_code=YOUR_INVITER_CODE&backurl=http://m.shop.example&type=0";
        Log.i(TAG, "淘宝: " +url
                +"---"+ new Gson().toJson(params));
    }

    /**
     * Posts an empty parameter map through OkHttpHelper to the fixed authorize URL.
     * SpotsCallBack<String> hands the response body back as a String, which onSuccess logs.
     * onError does nothing, so failures leave no trace.
     */
    private void requestTaoBaoAuthorize(){

        Map<String, String> params = new HashMap<String, String>();
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                                     new Gson().toJson(params));
         String url ="https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=http://203.0.113.10/api/getRelationId";
        OkHttpHelper.getInstance().post(this,url, params, new
                SpotsCallBack<String>(this){
            @Override
            public void onSuccess(Response response, String s) {
              Log.e("onSuccess",s);
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                  }
              });
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                // 淘宝登录
                loginTaoBao();
                break;
            case R.id.tv2:
                // 打开商品详情
                openShop();
                break;
            case R.id.tv3:
                // 退出登录
                loginOut();
                break;
        }
    }
    /**
     * Asks the AlibcLogin singleton to log out and shows a fixed toast for each outcome. The SDK's
     * msg text is not shown.
     */
    private void loginOut() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String msg, String token) {
               Toast.makeText(CeShiTaoBaoActivity.this, "登出成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(int code, String msg) {
             Toast.makeText(CeShiTaoBaoActivity.this, "登出失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the AlibcLogin login UI. On success it opens QuDaoWebActivity with a fixed authorize
     * URL and closes this screen. On failure it only logs the code and message.
     */
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String msg, String token) {
                Log.i(TAG, "onSuccess: "+"淘宝登录成功"+resultCode+"---"+msg+"-----"+token);
                // 登录成功后打开渠道授权页面
                Intent starIntent = new Intent(CeShiTaoBaoActivity.this, QuDaoWebActivity.class);
                // The receiving activity gets the URL under the extra key quDaoUrl.
                starIntent.putExtra("quDaoUrl","https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=http://203.0.113.20:8080/&state=1212");
                startActivity(starIntent);
                // finish() only schedules this activity's destruction, so the statements after it
                // still run inside this callback.
                finish();

                JSONObject jsonObject = new JSONObject();
                JSONObject data = new JSONObject();
            // JSONObject.put declares the checked JSONException, so the puts must sit in a try
            // block.
            try {
                jsonObject.put("status", true);
                jsonObject.put("msg", "登录成功"+"-----");
                // Reads topAccessToken from the current AlibcLogin session, which this success
                // callback assumes is present.
                data.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                jsonObject.put("data",data);
            Log.i(TAG, "onSuccess: 授权的Token ");
            } catch (JSONException e) {
            e.printStackTrace();
                    }
            }
            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "onFailure: "+"登录失败"+code+"---"+msg);
            }
        });
    }
    /**
     * Opens urlString through AlibcTrade like openShop, with three differences. It forces Native
     * open type, passes a WebView created fresh on each call, and sets no native-failure fallback
     * mode.
     */
    private void getBaiWeb(String urlString) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 打开方式
            alibcShowParams.setOpenType(OpenType.Native);

        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        Map<String, String> exParams;

        exParams = new HashMap<String, String>();
        WebView webView = new WebView(this);
        AlibcTrade.openByUrl(this, "", urlString, webView,
                new WebViewClient(),
                new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams,
                new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                // Writes the same payResult and resultType details to both AlibcLogger and Log.
                AlibcLogger.i(TAG, "request success" +tradeResult.payResult+"--"+tradeResult.resultType+"--"+tradeResult.toString());
                Log.i(TAG, "onTradeSuccess: " +tradeResult.payResult+"--"+tradeResult.resultType+"--"+tradeResult.toString());
                tradeResult.toString();
                Log.i(TAG, "onSuccess: ");
            }
            @Override
            public void onFailure(int code, String msg) {
             AlibcLogger.e(TAG,  "code=" + code + ", msg=" + msg);
             // As in openShop, only code -1 reaches the user as a toast.
             if (code == -1) {
             Toast.makeText(CeShiTaoBaoActivity.this, msg, Toast.LENGTH_SHORT).show();
             }
             }
        });
    }

    /**
     * The argument is sent as relation_id, while uid is read from the SPTool session. The request
     * is posted to NetClass.BASE_URL_API + "bindTaobao", and the result arrives parsed as a
     * ResultBean.
     */
    private void BindTaoBaoMethod(String uid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid",SPTool.getSessionValue("uid") );
        params.put("relation_id",uid );

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                                     new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API +"bindTaobao"+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "bindTaobao", params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onError(Response response, int code, Exception e) {
            }
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                String result = resultBean.getResult();
                String resultNote = resultBean.getResultNote();
                // Both branches show resultNote, so the toast text always comes from the server,
                // whatever the result code.
                if (result.equals("0")) {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, resultNote).show();
                } else {
                    ToastFactory.getToast(CeShiTaoBaoActivity.this, resultNote).show();
                }
            }
        });
    }

    /**
     * Logs one fixed URL with the empty params ("{}") but posts to a different authorize URL. It
     * logs the response body twice under two tags and ignores errors.
     */
    private void getTaoBaoToken() {
        Map<String, String> params = new HashMap<>();
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                                     new Gson().toJson(params));
        Log.i(TAG, "淘宝: " +"https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx?inviter_code=YOUR_INVITER_CODE&backurl=http://m.shop.example&type=0"
                +"---"+ new Gson().toJson(params));
        String url ="https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY_2&view=wap&redirect_uri=https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx?pama100=YOUR_PAMA100";
        OkHttpHelper.getInstance().post(this,url, params,
                                        new SpotsCallBack<String>(this) {
            @Override
            public void onSuccess(Response response, final String s) {
                Log.i(TAG, "onSuccess: "+s );
                Log.e("onSuccess",s);
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
