/*
 * Binds ShouYeBean.MenuBtn entries to a RecyclerView of icon-and-name buttons and turns each tap
 * into one action chosen by the entry's string type. The action either switches a page of the
 * hosting MainActivity, starts a screen with extras, or, for four of the types, sends a network
 * request that first needs a login. Those requests go through OkHttpHelper with a SpotsCallBack.
 * Their onSuccess handlers scan the returned data for entries of a wanted type, then open an
 * installed app through UnionUtils, fall back to UnionUtils.wxMiniLaunch, or show a dialog that
 * copies a command. The intent and dialog fields are shared across taps and overwritten by each
 * new one.
 */
package com.lx.whsq.edmk.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.help.QAActivity;
import com.lx.whsq.edmk.ui.activity.union.jd.JDActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoActivity;
import com.lx.whsq.edmk.ui.activity.whyd.C2FLiuYanActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDZoneActivity;
import com.lx.whsq.edmk.ui.bean.ShouYeBean;
import com.lx.whsq.edmk.ui.bean.union.eleme.ElemeBean;
import com.lx.whsq.edmk.ui.bean.union.jd.JDWaiMaiBean;
import com.lx.whsq.edmk.ui.bean.union.meituan.MeiTuanBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UnionUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyHolder> {

    private static final String TAG = "MenuAdapter";
    private Context mContext;
    private List<ShouYeBean.MenuBtn> mData;
    /**
     * Every click branch that starts an Activity reuses this field, and each branch builds a new
     * Intent first, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * Holds the latest dialog built by jdWaiMai. A later response replaces it.
     */
    private WHCommonDialog dialog;

    public MenuAdapter(Context mContext, List<ShouYeBean.MenuBtn> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MenuAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuAdapter.MyHolder holder = new MenuAdapter.MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuAdapter.MyHolder holder, final int position) {
        holder.title.setText(mData.get(position).getName());
        String imgUrl = mData.get(position).getIcon();
        // Type and name are captured at bind time, while several branches below re-read mData at
        // the bound position when tapped.
        Picasso.with(mContext).load(imgUrl).error(R.mipmap.app_logo_circle_gray).into(holder.image);

        final String type = mData.get(position).getType();
        final String name = mData.get(position).getName();
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type that matches no case falls through with no action, and a null type throws
                // when the switch runs.
                switch (type) {
                    // Types "1" and "4" cast the context to MainActivity and move its viewPager to
                    // page 1 or 2. For these types the adapter must be built with a MainActivity
                    // context, or the cast throws ClassCastException.
                    case "1":
                        ((MainActivity) mContext).viewPager.setCurrentItem(1);
                        break;
                    case "2":
                        // Types "2" and "3" open the same YDZoneActivity and differ only in the
                        // zoneType extra, which repeats the type string. The entry's name becomes
                        // the title.
                        intent = new Intent(mContext, YDZoneActivity.class);
                        intent.putExtra("title", name);
                        intent.putExtra("zoneType", "2");
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(mContext, YDZoneActivity.class);
                        intent.putExtra("title", name);
                        intent.putExtra("zoneType", "3");
                        mContext.startActivity(intent);
                        break;
                    case "4":
                        ((MainActivity) mContext).viewPager.setCurrentItem(2);
                        break;
                    case "5":
                        mContext.startActivity(new Intent(mContext, C2FLiuYanActivity.class));
                        break;
                    case "6"://天猫
                        // Types "6", "7" and "9" all open TaoActivity with the entry name as title
                        // and differ only in the EnumSource code passed as "source". Types "8" and
                        // "10" open their own activities with only a title.
                        intent = new Intent(mContext, TaoActivity.class);
                        intent.putExtra("title", mData.get(position).getName());
                        intent.putExtra("source", EnumSource.ENUM_TMALL.getCode());
                        mContext.startActivity(intent);
                        break;
                    case "7"://淘宝
                        intent = new Intent(mContext, TaoActivity.class);
                        intent.putExtra("title", mData.get(position).getName());
                        intent.putExtra("source", EnumSource.ENUM_TAOBAO.getCode());
                        mContext.startActivity(intent);
                        break;
                    case "8"://京东
                        intent = new Intent(mContext, JDActivity.class);
                        intent.putExtra("title", mData.get(position).getName());
                        mContext.startActivity(intent);
                        break;
                    case "9"://聚划算
                        intent = new Intent(mContext, TaoActivity.class);
                        intent.putExtra("title", mData.get(position).getName());
                        intent.putExtra("source", EnumSource.ENUM_JHS.getCode());
                        mContext.startActivity(intent);
                        break;
                    case "10"://拼多多
                        intent = new Intent(mContext, PDDActivity.class);
                        intent.putExtra("title", mData.get(position).getName());
                        mContext.startActivity(intent);
                        break;
                    case "11"://饿了么
                        // Types "11" to "14" send a request only after UserUtils.checkLogin
                        // returns true. Without a login the tap does nothing here.
                        if (UserUtils.checkLogin(mContext)) {
                            eleme();
                        }
                        break;
                    case "12"://京东外卖
                        if (UserUtils.checkLogin(mContext)) {
                            jdWaiMai();
                        }
                        break;
                    case "13"://美团
                        if (UserUtils.checkLogin(mContext)) {
                            // Type "13" launches the returned entries whose type is "1", and type
                            // "14" launches those whose type is "0". Both hit the same endpoint.
                            meituan("1");
                        }
                        break;
                    case "14"://美团
                        if (UserUtils.checkLogin(mContext)) {
                            meituan("0");
                        }
                        break;
                    case "15":
                        intent = new Intent(mContext, QAActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);
        }
    }

    /************************************             饿了么                *************************************************/

    private void eleme() {
        // Posts an empty parameter map to APIUrls.ForEleme. The request runs asynchronously, and
        // its result is handled only in the callback below.
        Map<String, String> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForEleme + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForEleme, params, new SpotsCallBack<ElemeBean>(mContext) {
            @Override
            public void onSuccess(Response response, ElemeBean result) {
                // Every response entry of type "0" triggers a launch, so two matching entries
                // launch twice. Entries of other types are ignored.
                for (ElemeBean.Data d : result.getData()) {
                    // Tries three routes in order. First it uses the first checked package if it
                    // is installed and the scheme is non-empty. Next it uses the second checked
                    // package with taoScheme. Otherwise it calls wxMiniLaunch with weAppInfo's
                    // user name and path, which needs weAppInfo to be non-null.
                    if ("0".equals(d.getType())) {
                        //饿了么
                        if (AppUtils.isInstalled(mContext, "me.ele") && !TextUtils.isEmpty(d.getScheme())) {
                            UnionUtils.appLaunch(mContext, "饿了么", d.getScheme());
                        } else if (AppUtils.isInstalled(mContext, "com.taobao.taobao") && !TextUtils.isEmpty(d.getTaoScheme())) {
                            UnionUtils.appLaunch(mContext, "淘宝", d.getTaoScheme());
                        } else {
                            UnionUtils.wxMiniLaunch(mContext, "饿了么", d.getWeAppInfo().getUserName(), d.getWeAppInfo().getPath());
                        }
                    }
                }
            }

            // Errors are ignored here, so a failed request ends the tap with no further effect
            // from this adapter.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /************************************             美团                *************************************************/

    private void meituan(final String t1) {
        // Follows the same flow as eleme but against APIUrls.ForMeiTuan. t1 is final so the
        // anonymous callback can read it when the response arrives.
        Map<String, String> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForMeiTuan + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForMeiTuan, params, new SpotsCallBack<MeiTuanBean>(mContext) {
            @Override
            public void onSuccess(Response response, MeiTuanBean result) {
                for (MeiTuanBean.Data d : result.getData()) {
                    if (t1.equals(d.getType())) {
                        // Only one package is tried here. If it is missing or the entry has no
                        // scheme, the mini program from weAppInfo is launched instead.
                        if (AppUtils.isInstalled(mContext, "com.sankuai.meituan") && !TextUtils.isEmpty(d.getScheme())) {
                            //美团
                            UnionUtils.appLaunch(mContext, "美团", d.getScheme());
                        } else {
                            //微信小程序拉取
                            UnionUtils.wxMiniLaunch(mContext, "美团", d.getWeAppInfo().getUserName(), d.getWeAppInfo().getPath());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /************************************             京东外卖                *************************************************/

    private void jdWaiMai() {
        // Unlike the other two requests, this one sends the stored uid from SPUtils. The raw Map
        // type lets put accept whatever SPUtils.get returns.
        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        LogUtils.i(APIUrls.ForJDWaiMai + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDWaiMai, params, new SpotsCallBack<JDWaiMaiBean>(mContext) {
            @Override
            public void onSuccess(Response response, JDWaiMaiBean result) {
                for (JDWaiMaiBean.Data d : result.getData()) {
                    if ("0".equals(d.getType())) {
                        //京东外卖
                        final String command = d.getCommand();
                        // Each matching entry builds and shows its own dialog and overwrites the
                        // dialog field.
                        dialog = new WHCommonDialog(mContext, "京东外卖", "【" + command + "】复制口令打开“京东”App", "复制口令");
                        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                            @Override
                            public void onClickBtnR() {
                                // onClickBtnR puts the command on the system clipboard as plain
                                // text and confirms with a toast. onClickBtnL does nothing.
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("Label", command);
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(mContext, "复制成功");
                            }

                            @Override
                            public void onClickBtnL() {

                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
