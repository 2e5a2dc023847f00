/*
 * Shows a list of category entries as RecyclerView cells built from R.layout.item_three, each with
 * a name, an icon and a type code, and turns a tap on a cell into navigation. onCreateViewHolder
 * inflates a cell and MyHolder caches its views; onBindViewHolder fills them and attaches a click
 * listener that switches on the entry's type string. Depending on the code, a tap moves
 * MainActivity's viewPager, starts another activity with title extras, or, once a uid exists in
 * the SPTool session, opens an installed app by URI, a Baichuan trade page through openByUrl, a
 * WeChat mini program through openWXMini, or a server lookup whose answer picks between an app and
 * an in-app web view. isInstallApp decides which external path is taken, and codes "1" and "4" and
 * openByUrl cast mContext to MainActivity, so the adapter must be built with that activity as its
 * context.
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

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
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiactivity.CuiSanPinDDActivity;
import com.lx.whsq.cuiactivity.QuDaoWebActivity;
import com.lx.whsq.cuibean.Home1TabeBean1;
import com.lx.whsq.cuibean.PinDDRouterBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.doudou.MyDouDouActivity;
import com.lx.whsq.edmk.ui.activity.me.help.QAActivity;
import com.lx.whsq.edmk.ui.activity.whyd.C2FLiuYanActivity;
import com.lx.whsq.home1.SearchResultActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.newfenlei.JingDongActivity;
import com.lx.whsq.newfenlei.JuHuaSuanCuiSan1Activity;
import com.lx.whsq.newfenlei.TaoBaoCuiSan1Activity;
import com.lx.whsq.newfenlei.TianMaoCuiSan1Activity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiAdapterCui extends RecyclerView.Adapter<MultiAdapterCui.MyHolder> {

    private static final String TAG = "MultiAdapterCui";
    /**
     * Used for Picasso loads, for starting every activity, and cast to MainActivity by the
     * pager-switching cases and openByUrl.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    /**
     * Held by reference as passed to the constructor, so changes to the caller's list show up only
     * after the adapter is notified and rebinds.
     */
    private List<Home1TabeBean1.CategoryListBean> mData; //列表数据
    /**
     * Shared by all cells and overwritten by each click before it is started; cases "11" and "14"
     * declare their own local Intent instead.
     */
    private Intent intent;
    /**
     * Leaves mContext and mData null; getItemCount then reports 0, so no cell is ever bound.
     */
    public MultiAdapterCui(){}

    public MultiAdapterCui(Context context, List<Home1TabeBean1.CategoryListBean> infos) {
        mContext = context;
        mData = infos;

    }
    /**
     * Package names that isInstallApp looks up to choose between launching an installed app and a
     * fallback path.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String taoBaoName = "com.taobao.taobao";
    String JingDongName = "com.jingdong.app.mall";
    String elemeName = "me.ele";
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the cell to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.title.setText(mData.get(position).getName());
        String icon = mData.get(position).getIcon();
        // A null or empty icon URL falls back to the bundled mipmap. NO_CACHE makes Picasso skip
        // its memory cache, so each bind loads the image again, and fit() resizes it to the
        // ImageView's laid-out size.
        if (TextUtils.isEmpty(icon)) {
            Picasso.with(mContext).load(R.mipmap.huilogologo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        } else {
            Picasso.with(mContext).load(icon).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.image);
        }

        // type and name are read once at bind time and captured by the listener, so a tap acts on
        // the entry as it was when the cell was last bound.
        String type = mData.get(position).getType();

        String name = mData.get(position).getName();

        // The listener is replaced on every bind, so a recycled holder never keeps the action of
        // the entry it showed before.
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String switch compares by equals; a code matching no case makes the tap do
                // nothing.
                switch (type) {
                    // Switches the host MainActivity's pager to page index 1, which needs mContext
                    // to be MainActivity.
                    case "1":
                        ((MainActivity) mContext).viewPager.setCurrentItem(1);
                        break;
                    case "2":
                        // SearchResultActivity receives Type "8" and the entry name as TitleName;
                        // case "3" opens the same screen with Type "6".
                        intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("Type", "8");
                        intent.putExtra("TitleName", name);
                        mContext.startActivity(intent);
                        break;
                    case "15":
                        intent = new Intent(mContext, QAActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("Type", "6");
                        intent.putExtra("TitleName", name);
                        mContext.startActivity(intent);
                        break;
                    case "4":
                        ((MainActivity) mContext).viewPager.setCurrentItem(2);
                        break;
                    case "5":
                        mContext.startActivity(new Intent(mContext, C2FLiuYanActivity.class));
                        break;
                    case "6":


                        // Cases "6" to "10" each start their own activity with the entry name and
                        // a TitleNameType equal to the case's own code.
                        intent = new Intent(mContext, TianMaoCuiSan1Activity.class);
                        intent.putExtra("TitleName", mData.get(position).getName());
                        intent.putExtra("TitleNameType", "6");
                        mContext.startActivity(intent);

                        break;
                    case "7":
                        intent = new Intent(mContext, TaoBaoCuiSan1Activity.class);
                        intent.putExtra("TitleName", mData.get(position).getName());
                        intent.putExtra("TitleNameType", "7");
                        mContext.startActivity(intent);

                        break;
                    case "8":
                        intent = new Intent(mContext, JingDongActivity.class);
                        intent.putExtra("TitleName", mData.get(position).getName());
                        intent.putExtra("TitleNameType", "8");
                        mContext.startActivity(intent);
                        break;
                    case "9":
                        intent = new Intent(mContext, JuHuaSuanCuiSan1Activity.class);
                        intent.putExtra("TitleName", mData.get(position).getName());
                        intent.putExtra("TitleNameType", "9");
                        mContext.startActivity(intent);
                        break;
                    case "10":
                        intent = new Intent(mContext, CuiSanPinDDActivity.class);
                        intent.putExtra("TitleName", mData.get(position).getName());
                        intent.putExtra("TitleNameType", "10");
                        mContext.startActivity(intent);
                        break;


                    case "11":
                        // Login gate: with no uid in the session it shows a toast, opens
                        // LoginActivity and returns from onClick, so nothing below runs; cases
                        // "13" and "14" use the same gate.
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // Three-step fallback: if the app in elemeName is installed, its own URI
                        // scheme is opened; otherwise, if the app in taoBaoName is installed, the
                        // page goes through openByUrl; otherwise a WeChat mini program is
                        // launched.
                        if (isInstallApp(mContext, elemeName)) {

                            // A local Intent that shadows the shared field, so the field keeps its
                            // previous value.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("eleme://web?action=ali.open.nav&module=h5&packageName=me.ele&bc_fl_src=locallife_wtzt_0-0-ADGROUPID-__REQID__-2&url=https%3A%2F%2Ffc.ele.me%2Fa%2FMWJhZDM1OTY5ZTg5MTFlYzllYWEwMDE2M2UxM2FkMTE%3D%3Fscene%3Db1f54f1e2793440ea3c1576e91ec1c93%26o2i_1st_clk%3D__CLICK_ID__&fastmode=1"));
                            mContext.startActivity(intent);
                        } else if (isInstallApp(mContext, taoBaoName)) {
                            openByUrl("https://fc.ele.me/a/MWJhZDM1OTY5ZTg5MTFlYzllYWEwMDE2M2UxM2FkMTE=?scene=b1f54f1e2793440ea3c1576e91ec1c93");
                        } else {
                            openWXMini("gh_6506303a12bb", "commercialize/pages/taoke-guide/index" +
                                    "?scene=b1f54f1e2793440ea3c1576e91ec1c93");
                        }
                        break;
                    case "12":
                        intent = new Intent(mContext, MyDouDouActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "13":

                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }

                        // Unlike case "11", this case checks for no installed app and always goes
                        // through the mini program.
                        openWXMini("gh_870576f3c6f9", "/index/pages/h5/h5?lch=cps:x:0:702552521c5d0aec834f65df94551007:duomai84:153:355381&f_userId=1&weburl=https%3A%2F%2Fclick.meituan.com%2Ft%3Ft%3D3%26c%3D2%26p%3DacxYSr5z14hJ&f_token=1");
                        break;

                    // The braces give params, JSON and body a scope of their own inside the
                    // switch.
                    case "14": { //拼多多资源位

                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // Request fields: the session uid plus fixed resource_type and url values.
                        Map<String, Object> params = new HashMap<>();
                        params.put("uid", SPTool.getSessionValue("uid"));
                        params.put("resource_type", "39997");
                        params.put("url", "xxx");

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
                        Log.i(TAG, NetClass.BASE_URL_API + "DuoduoRouter---" + new Gson().toJson(params));

                        // The post runs asynchronously with SpotsCallBack, which parses the reply
                        // into PinDDRouterBean; the callbacks below run after onClick has already
                        // returned.
                        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "DuoduoRouter", params,
                                new SpotsCallBack<PinDDRouterBean>(mContext) {

                                    @Override
                                    public void onSuccess(Response response, PinDDRouterBean data) {
                                        // A result of "0" takes the success path; any other result
                                        // only shows resultNote as a toast.
                                        if (data.result.equals("0")) {
                                            Log.i(TAG, "onSuccess: 话费充值中心");
                                            // Reads the link through data, resource_url_response
                                            // and single_url_list.
                                            String url = data.getData().getResource_url_response().getSingle_url_list().getUrl();
                                            if (isInstallApp(mContext, pinDDName)) {
                                                Log.i(TAG, "onClick:拼多多" + url);
                                                // Swaps the web prefix for the app's URI scheme,
                                                // keeping the rest of the path, so the installed app
                                                // opens the same page; a URL without that prefix is
                                                // left unchanged by replace.
                                                String appUrl = url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                                                Log.e(TAG, "appUrl" + appUrl);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                                                mContext.startActivity(intent);
                                            } else {
                                                // Without the app, the same URL opens in
                                                // LiWebviewtwoActivity, which gets the title and URL
                                                // through the webTitle and webUrl extras.
                                                Intent intent = new Intent(mContext, LiWebviewtwoActivity.class);
                                                intent.putExtra("webTitle", "拼多多充话费");
                                                intent.putExtra("webUrl", url);
                                                mContext.startActivity(intent);
                                            }
                                        } else {
                                            ToastFactory.getToast(mContext, data.resultNote).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e) {
                                        // Network or parse errors are only logged; the user sees
                                        // no message from this path.
                                        Log.i(TAG, "onError:" + e.getMessage());
                                    }
                                });
                        break;
                    }
                }
            }

        });
    }


    /**
     * Shows the Baichuan login screen; on success it opens QuDaoWebActivity with an authorize URL
     * in the quDaoUrl extra, and on failure it only logs.
     */
    private void loginTaoBao() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.i(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);

                Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=http://m.app.example/&state=1212");
                Log.e("nihao-->", "去绑定");
                mContext.startActivity(intent);


                JSONObject jsonObject = new JSONObject();
                JSONObject data = new JSONObject();
                try {

                    jsonObject.put("status", true);
                    jsonObject.put("msg", "登录成功-----");
                    // The token comes from AlibcLogin's current session, read right after the
                    // login callback reports success.
                    data.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                    jsonObject.put("data", data);
                    Log.i(TAG, "onSuccess: 授权的Token ");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // loginResult and errresult are written to the log and nothing else happens.
            @Override
            public void onFailure(int loginResult, String errresult) {
                //登录失败
                Log.i(TAG, "onFailure: 登录失败" + loginResult + "---" + errresult);

            }
        });
    }


    private void openByUrl(String url) {
        String backUrl = "alisdk://";
        //配置百川Sdk WebView相关属性
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backUrl);
        String subPID = "YOUR_TAOKE_PID";
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid(subPID);
        Map<String, String> bizParams = new HashMap<String, String>();

        // The first argument is mContext cast to MainActivity; both trade outcomes are only logged
        // through AlibcLogger.
        AlibcTrade.openByUrl(((MainActivity) mContext), "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, bizParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }


    /**
     * Fetches every installed package with flags 0, copies their names into a list and checks
     * whether packagename is in it; a null package list leaves the list empty and the answer
     * false. The whole list is scanned on each call, and one tap can make up to two calls.
     */
    public static boolean isInstallApp(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                pName.add(packageInfo.get(i).packageName);
            }
        }
        //判断该包名的应用是否存在
        return pName.contains(packagename);
    }

    /**
     * 唤起微信小程序
     */
    public void openWXMini(String UserName, String url) {

        // Builds the WeChat API for the given app id; sendReq hands the request to WeChat and its
        // return value is not checked, so a failed launch gives the user no sign.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = UserName; // 小程序原始ID
        req.path = url;  //拉起小程序页面的路径
        // The release build of the mini program is opened, not a development or trial build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the cell's views once per inflated layout so binding does not search the view tree
     * again; the field View is the R.id.View container that receives the click listener.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public MyHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            View = view.findViewById(R.id.View);
        }
    }

    /**
     * Stores the listener that OnItemClickListener instances provide, keyed to a cell position.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
    }
}
