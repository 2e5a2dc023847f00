/*
 * Shows promotion banners in a RecyclerView, loading each image with Picasso and acting on a tap
 * according to the item's type code. Type "1" opens the item link in LiWebviewtwoActivity, while
 * types "0"/"3" and "2" first call a server endpoint through OkHttpHelper and then, in the async
 * callback, choose between an installed app (found by isAvilible) and the in-app web page. The
 * stored Context is shared by every path: it starts activities, hosts the network callbacks and is
 * cast to Activity in openByUrl. When the login check is needed, loginTaoBao runs the AlibcLogin
 * flow.
 */
package com.lx.whsq.cuiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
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
import com.lx.whsq.cuibean.ElmBean;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.cuibean.PinDDRouterBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyHolder> {
    /**
     * Used to start every screen and to build network callbacks; it must be an Activity when
     * openByUrl runs, because it is cast there.
     */
    private Context mContext;
    /**
     * The caller's list reference is kept as is, so later changes to that list need a notify call
     * on this adapter before rows reflect them.
     */
    private List<Home1TabeBean1.ActivityListBean> mData;
    private static final String TAG = "ActivityAdapter";

    /**
     * Passed to AlibcShowParams as the back URL, so the external client can return to this app
     * through that scheme.
     */
    String aliSdkScheme = "alisdk://";
    /**
     * Package names compared against the installed-package list in isAvilible; pinDDName also
     * forms the authority of the app URI built in getPinDDShareUrl.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String taoBaoName = "com.taobao.taobao";
    String JingDongName = "com.jingdong.app.mall";

    /**
     * With this constructor mData stays null, so getItemCount reports 0 and nothing is bound.
     */
    public ActivityAdapter() {
    }

    public ActivityAdapter(Context context, List<Home1TabeBean1.ActivityListBean> data) {
        this.mContext = context;
        mData = data;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Values are read once per bind and captured by the click listener below, so a recycled
        // row gets a fresh listener with its new position's data.
        String imageUrl = mData.get(position).getImage();
        String type = mData.get(position).getType();

        String link = mData.get(position).getLink();

        String actid = mData.get(position).getActid();

        // MemoryPolicy.NO_CACHE skips the memory cache lookup and store, so each bind fetches the
        // image again; fit() waits for the ImageView to be measured before resizing.
        Picasso.with(mContext).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);

        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String throws NullPointerException if type is null; codes other
                // than "0" to "3" fall through and the tap does nothing.
                switch (type) {
                    case "0":
                    case "3":
                        //淘宝
                        if (TextUtils.isEmpty("CuirelationId")) {
                            loginTaoBao();
                        } else {
                            // The session uid and the item's actid become the uid and
                            // promotion_scene_id sent by getHd.
                            getHd(SPTool.getSessionValue("uid"), actid);
                        }
                        break;
                    case "1":
                        //京东
                        Intent intent = new Intent(mContext, LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "京东");
                        intent.putExtra("webUrl", link);
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        //拼多多
                        getPinDDShareUrl(link);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        /**
         * The row's clickable container from item_activity; the click listener is set on it rather
         * than on itemView.
         */
        private final LinearLayout View;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_activity_item);
            View = (LinearLayout) itemView.findViewById(R.id.View);
        }
    }

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void getPinDDShareUrl(String url) {
        /**
         * 获取拼多多推广链接
         * uid
         * url  拼多多链接
         * resource_type  拼多多：39998
         */

        Map<String, String> params = new HashMap<>();
        // The map is what post sends; uid comes from the stored session and url is the item link
        // to convert.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("resource_type", "39998");
        params.put("url", url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "DuoduoRouter---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "DuoduoRouter", params, new SpotsCallBack<PinDDRouterBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinDDRouterBean pddRouterBean) {
                Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                // Reads the converted link through the nested response beans; each level must be
                // present or this throws before any screen opens.
                String url = pddRouterBean.getData().getResource_url_response().getSingle_url_list().getUrl();

                boolean pinddis = isAvilible(mContext, pinDDName);//判断拼多多存不存在

                if (pinddis) {
                    Log.e(TAG, "onClick:    拼多多" + url);
                    String appUrl = url.replace("https://mobile.yangkeduo.com", "pinduoduo" + "://" + pinDDName);
                    Log.e(TAG, "appUrl" + appUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appUrl));
                    mContext.startActivity(intent);
                } else {
                    // Without the app, the converted URL is shown inside LiWebviewtwoActivity
                    // instead.
                    Intent intent = new Intent(mContext, LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "拼多多");
                    intent.putExtra("webUrl", url);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed request is only logged, so the tap shows no feedback.
                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
            }
        });
    }

    /**
     * 判断应用是否已安装
     *
     * @return true 存在， false 不存在
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，加入列表中
        if (packageInfos != null) {
            // getInstalledPackages only lists packages visible to this app, so the result depends
            // on what the platform lets it see; the loop copies names so contains can compare them
            // by equality.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * If AlibcLogin already has a session the authorization page opens at once in
     * QuDaoWebActivity; otherwise the login UI is shown and the same page opens only after
     * onSuccess.
     */
    private void loginTaoBao() {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Log.e(TAG, "淘宝已经登录");
            Intent intent = new Intent(mContext, QuDaoWebActivity.class);
            intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.app.example/&state=1212");
            mContext.startActivity(intent);
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int resultCode, String resultMsg, String userId) {
                    Log.e(TAG, "onSuccess: 淘宝登录成功" + resultCode + "---" + resultMsg + "-----" + userId);
                    Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                    intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.app.example/&state=1212");
                    mContext.startActivity(intent);
                    JSONObject obj = new JSONObject();
                    JSONObject data = new JSONObject();
                    try {
                        obj.put("status", true);
                        obj.put("msg", "登录成功-----");
                        data.put("ssoToken", alibcLogin.getSession().topAccessToken);
                        obj.put("data", data);
                        Log.e(TAG, "onSuccess: 授权的Token已获取");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Login failure is only logged; no page is opened.
                    Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);
                }
            });
        }

    }


    /**
     * Posts uid and promotion_scene_id to getHdongUrl and acts on the returned status: "0" carries
     * a URL to open, "1" sends the user through loginTaoBao, and any other value shows a toast.
     */
    private void getHd(String uid, String promotion_scene_id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("promotion_scene_id", promotion_scene_id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getHdongUrl---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getHdongUrl", params, new SpotsCallBack<ElmBean>(mContext) {
            @Override
            public void onSuccess(Response response, ElmBean elmBean) {
                // A null status would throw on equals below.
                String status = elmBean.getStatus();
                Log.e("nihao", status);

                if (status.equals("0")) {
                    String haoUrl = elmBean.gethDongUrl();

                    // The installed app is opened through openByUrl; without it the same URL goes
                    // to the in-app web page.
                    boolean abc1 = isAvilible(mContext, taoBaoName);//判断淘宝存不存在
                    if (abc1) {
                        //打开app
                        openByUrl(haoUrl);
                    } else { //手机没有淘宝
                        Intent intent = new Intent(mContext, LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "淘宝");
                        intent.putExtra("webUrl", haoUrl);
                        mContext.startActivity(intent);
                    }
                } else if (status.equals("1")) {
                    loginTaoBao();
                    //去授权
                } else {
                    ToastFactory.getToast(mContext, "其他错误").show();
                }
            }

            // Network errors are ignored here, so nothing happens for the user.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Opens the URL through AlibcTrade in native mode, targeting client type "taobao" with
     * aliSdkScheme as the back URL and a taoke PID set on empty taoke params; mContext must be an
     * Activity or the cast throws ClassCastException.
     */
    private void openByUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl(aliSdkScheme);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");
        Map<String, String> trackParams = new HashMap<>();
        // The WebViewClient and WebChromeClient are fresh default instances, and trackParams is an
        // empty map.
        AlibcTrade.openByUrl((Activity) mContext, "", url, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                // Trade results are only logged through AlibcLogger, with no effect on the
                // adapter.
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }
}
