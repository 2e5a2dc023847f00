/*
 * Shows travel and service tiles from ChuXingBean.CategoryListBean rows and routes taps by each
 * row's type code. Codes "11", "12" and "13" need a uid in SPTool's session: without one the user
 * gets a toast and LoginActivity, otherwise getChuXingRenZheng posts the uid to getAuthInfo. On a
 * "0" result the returned authinfo is stored in the session and passed as "AutoInfo" to the web
 * activity matching the mapped code "1", "2" or "3". Codes "14" and "15" open
 * Voucher_centerActivity and CreditActivity directly, and any other code does nothing.
 */
package com.lx.whsq.cuiadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.WebFeiJiActivity;
import com.lx.whsq.cuiactivity.WebHuoCheActivity;
import com.lx.whsq.cuiactivity.WebJiuDianActivity;
import com.lx.whsq.cuibean.ChuXingBean;
import com.lx.whsq.cuibean.QiangQuanBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.CreditActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.Voucher_centerActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WoHuiChuXingTopAdapter extends RecyclerView.Adapter<WoHuiChuXingTopAdapter.ViewHolder> {

    private Context mContext;
    private List<ChuXingBean.CategoryListBean> mData;
    /**
     * Shared by all success callbacks; each one assigns a new Intent before starting it, so no
     * earlier Intent is reused.
     */
    private Intent intent;
    private static final String TAG = "WoHuiChuXingTopAdapter";

    public WoHuiChuXingTopAdapter() {
    }

    public WoHuiChuXingTopAdapter(Context context, List<ChuXingBean.CategoryListBean> dataListX) {
        mContext = context;
        mData = dataListX;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.title.setText(mData.get(position).getName());
        // An empty or null icon URL falls back to the bundled logo; loads skip Picasso's memory
        // cache and are fitted to the ImageView.
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.with(mContext)
                    .load(mData.get(position).getIcon())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.logo)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .into(holder.image);
        }
        // Read at bind time and captured by the listener, so a tap routes by the code the row had
        // when bound, not by a later change to the list.
        String type = mData.get(position).getType();


        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type throws NullPointerException on tap, as a switch on a null String
                // does.
                switch (type) {
                    case "11"://机票
                        // TextUtils.isEmpty treats a missing and an empty uid alike as logged out;
                        // the return ends the handler once LoginActivity has been started.
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        } else {
                            // Code "11" maps to "1", which the success callback turns into
                            // WebFeiJiActivity; "12" to "2" and "13" to "3" follow the same
                            // pattern.
                            getChuXingRenZheng("1", SPTool.getSessionValue("uid"));
                        }
                        break;
                    case "12"://火车
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        } else {
                            getChuXingRenZheng("2", SPTool.getSessionValue("uid"));
                        }
                        break;
                    case "13"://酒店
                        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                            ToastFactory.getToast(mContext, "请先登录").show();
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        } else {
                            getChuXingRenZheng("3", SPTool.getSessionValue("uid"));
                        }
                        break;
                    case "14":
                        mContext.startActivity(new Intent(mContext, Voucher_centerActivity.class));
                        break;
                    case "15":
                        mContext.startActivity(new Intent(mContext, CreditActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Posts the uid to NetClass.BASE_URL_API + "getAuthInfo" and, on a successful reply, opens the
     * web screen for type. A type other than "1", "2" or "3" still stores authinfo but opens
     * nothing.
     */
    private void getChuXingRenZheng(String type, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, new Gson().toJson(params));
        // Logs the full URL and the JSON form of the parameters, uid included.
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getAuthInfo---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getAuthInfo", params
                , new SpotsCallBack<QiangQuanBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, QiangQuanBean qiangQuanBean) {
                        String result = qiangQuanBean.getResult();
                        String resultNote = qiangQuanBean.getResultNote();
                        // Only result "0" counts as success; any other result leaves the screen
                        // unchanged without showing resultNote, and a null result throws
                        // NullPointerException here.
                        if (result.equals("0")) {
                            String authinfo = qiangQuanBean.getAuthinfo();
                            SPTool.addSessionMap("authinfo", authinfo);
                            Log.i(TAG, "onSuccess: 出行认证");
                            switch (type) {
                                case "1":  //飞机
                                    intent = new Intent(mContext, WebFeiJiActivity.class);
                                    intent.putExtra("AutoInfo", authinfo);
                                    mContext.startActivity(intent);
                                    break;
                                case "2":  //火车
                                    intent = new Intent(mContext, WebHuoCheActivity.class);
                                    intent.putExtra("AutoInfo", authinfo);
                                    mContext.startActivity(intent);
                                    break;
                                case "3": //酒店
                                    intent = new Intent(mContext, WebJiuDianActivity.class);
                                    intent.putExtra("AutoInfo", authinfo);
                                    mContext.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastFactory.getToast(mContext, "网络错误,请稍后重试").show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter from the no-argument constructor binds
        // nothing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final LinearLayout View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            View = itemView.findViewById(R.id.View);
        }
    }
}
