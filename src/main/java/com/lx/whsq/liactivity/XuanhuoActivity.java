/*
 * Shows the signed-in user's proxy product list and a bottom sheet for sharing a shop link.
 * initView inflates the layout and turns the title bar's right text into a share button. initEvent
 * wires that button, the RecyclerView and its item clicks. Every onResume posts the session uid to
 * getProxyListById and replaces the shared list with the response. The share popup is built once,
 * on first use, and then reused; the window is dimmed while it shows and brought back to full
 * brightness when it closes.
 */
package com.lx.whsq.liactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.XuanhuoAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Xuanhuobean;
import com.lx.whsq.linet.SQSPLi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XuanhuoActivity extends BaseActivity {
    private static final String TAG = "XuanhuoActivity";

    /**
     * The session uid and display name are re-read on every share-button click, so the popup's
     * share titles use the values current at that click.
     */
    private String uid;

    private String shopName;

    private TranslateAnimation animation2;
    private View popupView2;
    private PopupWindow popupWindow2;


    /**
     * This field and the next two are read in initData from the launching intent's extras of the
     * same key, and are null when the extra is absent.
     */
    private String giftProxyNum;

    private String moeney;

    private String pickDay;

    private RecyclerView recycle;

    XuanhuoAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Backing data for the adapter and for the click handlers, which index it by adapter position.
     * It is cleared and refilled in place and never reassigned, so the object passed to the
     * adapter constructor stays the one being updated.
     */
    List<Xuanhuobean.DataListBean> list=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_xuanhuo);
        setTopTitle("我的店铺");


        // The right-hand title text becomes the share trigger.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享店铺");
        rightIcon.setVisibility(View.GONE);
        rightIcon.setImageResource(R.mipmap.xuanhuori);


        recycle=(RecyclerView) findViewById(R.id.recycle);

    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The uid is appended to the share URL as a query parameter; by string
                // concatenation a null uid would put the literal text "null" into the URL.
                uid = SPTool.getSessionValue("uid");
                shopName = SQSPLi.name;

                String urlPath = "https://m.mall.example/myshopShare?uid="+uid;
                tanSharePop(mContext, urlPath);
                // Dimming happens after the popup is shown; closing the popup by any path runs
                // onDismiss, which restores full brightness.
                lightoff();
            }
        });



        layoutManager=new LinearLayoutManager(this);

        recycle.setLayoutManager(layoutManager);

        adapter=new XuanhuoAdapter(this,list);

        recycle.setAdapter(adapter);


        adapter.setOnItemClickListener(new XuanhuoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String giftProxyNum) {
                // Both handlers look up the row in list by position, so list must still match what
                // the adapter displayed. intent_type "1" is a fixed value sent with every product
                // opened from this screen.
                Intent intent = new Intent(XuanhuoActivity.this, ProductActivity.class);
                intent.putExtra("proxyId",list.get(position).getProxyId());
                intent.putExtra("intent_type","1");//xuanhuo
                intent.putExtra("type",list.get(position).getType());
                intent.putExtra("Mcode",list.get(position).getMcode());
                startActivity(intent);
            }

            @Override
            public void OnLook(int position) {

                Intent intent = new Intent(XuanhuoActivity.this, DailichanpinActivity.class);
                intent.putExtra("proxyId",list.get(position).getProxyId());
                startActivity(intent);

            }
        });
    }

    //点击返回键,关闭当前页返回主页
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // After the back-release starts MainActivity and finishes this screen, the event is still
        // passed on to the superclass.
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void initData() {

        giftProxyNum = getIntent().getStringExtra("giftProxyNum");
        moeney = getIntent().getStringExtra("moeney");
        pickDay = getIntent().getStringExtra("pickDay");

    }

    private void getProxyListById() {


        Map<String, String> params = new HashMap<>();
        // The request carries only the session uid and no paging parameters, so each response
        // replaces the whole list.
        params.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody mBodyNew = RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "getProxyListById---" + new Gson().toJson(params));

        // The post takes the params map directly, and onSuccess receives the reply already typed
        // as Xuanhuobean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getProxyListById",
                params, new SpotsCallBack<Xuanhuobean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Xuanhuobean resultBean) {
                        // Clearing before adding keeps a refresh from appending duplicates of rows
                        // already shown. getDataList must be non-null, since addAll(null) throws
                        // NullPointerException.
                        list.clear();
                        list.addAll(resultBean.getDataList());

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the foreground, for
        // example after coming back from ProductActivity. It relies on adapter having been created
        // in initEvent before the first resume.
        getProxyListById();
    }




    /**
     * 分享
     * @param context
     * @param urlPath
     */
    private void tanSharePop(Context context, final String urlPath){
        // The popup and every listener inside it are created on the first call only. Those
        // listeners capture urlPath from that first call, so a later call with a different URL
        // still shares and copies the first one.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A non-null background, together with focusable and outside-touchable set, lets a tap
            // outside the popup dismiss it.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Y goes from 1 (one full parent height down) to 0, so the sheet slides up from the
            // bottom edge over 200 ms, speeding up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                    0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);

            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            //QQ
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared card takes its title from shopName as read at click time; if
                    // SQSPLi.name was null, the title starts with "null".
                    UMWeb web = new UMWeb(urlPath);
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");
                    new ShareAction(XuanhuoActivity.this).withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    // Brightness still comes back here without an explicit lighton call, because
                    // dismiss triggers the dismiss listener.
                    popupWindow2.dismiss();
                }
            });

            //微信
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(urlPath);
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");
                    new ShareAction(XuanhuoActivity.this).withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            //朋友圈
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMWeb web = new UMWeb(urlPath);
                    web.setTitle(shopName + "的店铺");
                    web.setDescription("少花钱，多省钱");

                    new ShareAction(XuanhuoActivity.this).withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            //复制链接
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the URL as plain text to the system clipboard, then confirms with a
                    // toast.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(urlPath);
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });
        }


        // If the popup is already visible it is closed first, so showAtLocation is not called on a
        // showing popup. That dismissal also runs lighton, and the caller dims the window again
        // afterwards.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // The rightText view only supplies the window to attach to; the gravity places the sheet
        // at the bottom centre of the screen with zero offset.
        popupWindow2.showAtLocation((View) findViewById(R.id.rightText), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);

    }

    /**
     * Share outcomes (start, success, error, cancel) all reach empty handlers, so the screen does
     * not react to how a share ended.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Lowers the alpha of the whole activity window to 0.3 so the content behind the popup looks
     * dimmed; lighton sets it back to 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
