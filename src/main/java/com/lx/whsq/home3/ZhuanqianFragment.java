/*
 * Shows an earning-tasks screen: task rows that open rule dialogs, action buttons that navigate or
 * start other screens, and a progress area for three reward goals. onCreateView inflates the
 * layout, looks up the views and builds the dialogs, then wires the clicks. When a session uid is
 * stored, it also fires two POST requests. personalHBnum fills the first three progress bars and
 * their captions from the figures it receives. personalCenterInfo caches profile fields, which
 * later clicks pass on as Intent extras, and uses the WeChat value to style the last button.
 * onResume repeats both requests for a logged-in user, so the figures refresh whenever the
 * fragment resumes.
 */
package com.lx.whsq.home3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.liactivity.InviteActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity;
import com.lx.whsq.libean.HBnumbean;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.view.ActionDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Handles every click itself through View.OnClickListener, dispatching on the clicked view's id in
 * onClick.
 */
public class ZhuanqianFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CollegeFragment";

    /**
     * Rows lv_1 to lv_7 open rule dialogs, and the tv_go buttons are their action buttons. All are
     * found in initView, and initData attaches this fragment as their listener.
     */
    private LinearLayout lv_1, lv_2, lv_3, lv_4, lv_5, lv_6, lv_7;
    private TextView tv_go1, tv_go2, tv_go3, tv_go4, tv_go5, tv_go6, tv_go7;
    /**
     * Only pb_1 to pb_3, tv_pb1 to tv_pb3 and tv_nam1 to tv_nam3 are written in this class, all by
     * the personalHBnum success callback.
     */
    private ProgressBar pb_1, pb_2, pb_3, pb_4, pb_5, pb_6;
    private TextView tv_pb1, tv_pb2, tv_pb3, tv_pb4, tv_pb5, tv_pb6;
    private TextView tv_nam1, tv_nam2, tv_nam3, tv_nam4, tv_nam5, tv_nam6;

    private ImageView ljtongban;

    private int TotalTongbanIntegral, Yd_amount, GV, GVYDTB;
    private double SumTBX;
    private String isDisProxy, isDisRCS, isProxy, isDisDPA,  isRCS,  IsDPA;

    /**
     * Raw string values copied from the two responses. Each stays null until its request succeeds,
     * so a click that comes first passes null extras, for example to InviteActivity.
     */
    private String xfnumbercop,xhnumbercop,txnumbercop,xftargetGVTB,xfwneedGVTB;
    private String txtargetGVTB,txwneedGVTB,xhtargetGVTB,xhwneedGVTB,XFTBSum,TXCardNum;
    private String XHGoodsSum,IsHPQR,touxiang,me_name,me_phone,WeChat,UsePhone;

    private ActionDialog actionDialogtong,actionDialog1,actionDialog2,actionDialog3,actionDialog4,actionDialog5,actionDialog6
            ,actionDialog7;//任务规则说明弹窗

    /**
     * initView must run before initData, because initData attaches listeners to the views that
     * initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zhuanqian, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Looks up every view by id and builds each rule dialog once. The dialogs are kept in fields
     * and shown again on later clicks rather than rebuilt.
     */
    private void initView(View view) {
        lv_1 = view.findViewById(R.id.lv_1);
        lv_2 = view.findViewById(R.id.lv_2);
        lv_3 = view.findViewById(R.id.lv_3);
        lv_4 = view.findViewById(R.id.lv_4);
        lv_5 = view.findViewById(R.id.lv_5);
        lv_6 = view.findViewById(R.id.lv_6);
        lv_7 = view.findViewById(R.id.lv_7);
        tv_go1 = view.findViewById(R.id.tv_go1);
        tv_go2 = view.findViewById(R.id.tv_go2);
        tv_go3 = view.findViewById(R.id.tv_go3);
        tv_go4 = view.findViewById(R.id.tv_go4);
        tv_go5 = view.findViewById(R.id.tv_go5);
        tv_go6 = view.findViewById(R.id.tv_go6);
        tv_go7 = view.findViewById(R.id.tv_go7);
        pb_1 = view.findViewById(R.id.pb_1);
        pb_2 = view.findViewById(R.id.pb_2);
        pb_3 = view.findViewById(R.id.pb_3);
        pb_4 = view.findViewById(R.id.pb_4);
        pb_5 = view.findViewById(R.id.pb_5);
        pb_6 = view.findViewById(R.id.pb_6);
        tv_pb1 = view.findViewById(R.id.tv_pb1);
        tv_pb2 = view.findViewById(R.id.tv_pb2);
        tv_pb3 = view.findViewById(R.id.tv_pb3);
        tv_pb4 = view.findViewById(R.id.tv_pb4);
        tv_pb5 = view.findViewById(R.id.tv_pb5);
        tv_pb6 = view.findViewById(R.id.tv_pb6);
        tv_nam1 = view.findViewById(R.id.tv_nam1);
        tv_nam2 = view.findViewById(R.id.tv_nam2);
        tv_nam3 = view.findViewById(R.id.tv_nam3);
        tv_nam4 = view.findViewById(R.id.tv_nam4);
        tv_nam5 = view.findViewById(R.id.tv_nam5);
        tv_nam6 = view.findViewById(R.id.tv_nam6);
        ljtongban = view.findViewById(R.id.ljtongban);

        actionDialogtong = new ActionDialog(getContext(), "权益和规则",
                "我惠省钱app中的每款产品都标注有铜板，铜板是每款产品佣金的计算依据，1铜板等于1元佣金。", "确定", false);
        // Both buttons of every dialog in this method only dismiss it, so the dialogs are
        // informational and change no state.
        actionDialogtong.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialogtong.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialogtong.dismiss();
            }
        });
        actionDialog1 = new ActionDialog(getContext(), "权益和规则",
                "活动期间，每累计消费100铜板即可获得一份消费流量红包，多消费多得，上不封顶。\n消费流量红包：是指我惠省钱平台拿出平台利润的一部分给获得消费流量红包的会员进行永久分红的一种权益。\n", "确定", false);
        actionDialog1.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog1.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog1.dismiss();
            }
        });

        actionDialog2 = new ActionDialog(getContext(), "权益和规则",
                "活动期间，邀请好友免费下载我惠省钱app并注册即可获得拓新流量红包，多邀多得，上不封顶。\n8月1日起每邀请15名获得一份拓新流量红包；\n拓新红包：我惠省钱平台拿出平台利润的一部分给所有获得拓新红包的会员进行永久分红的一种权益。\n", "确定", false);
        actionDialog2.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog2.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog2.dismiss();
            }
        });
        actionDialog3 = new ActionDialog(getContext(), "权益和规则",
                "活动期间，每增选50款产品线上区域独家代理权即可获得5份选货流量红包，多增选多得，上不封顶。\n选货流量红包：是指我惠省钱平台拿出平台利润的一部分给获得选货流量红包的会员进行永久分红的一种权益。\n", "确定", false);
        actionDialog3.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog3.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog3.dismiss();
            }
        });
        actionDialog4 = new ActionDialog(getContext(), "权益和规则",
                "在我惠省钱平台任意消费一笔(含铜板)订单即可申请开通一款产品的线上区域独家代理，您代理的区域内只要有人购买您代理的产品，您将获得铜板10%的收入。例：会员A在我惠省钱平台购买了一件服装，该件服装含有5铜板，此时会员A申请开通了某款手机在河北省邯郸市曲周县的线上区域独家代理，以后凡是注册地址在河北省邯郸市曲周县的会员在购买该款手机时，会员A都可以获得该款手机铜板10%的收入。\n", "确定", false);
        actionDialog4.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog4.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog4.dismiss();
            }
        });
        actionDialog5 = new ActionDialog(getContext(), "权益和规则",
                "活动期间，在我惠省钱APP的【云店】板块累积消费达到100铜板即可申请开通云店铺。\n关于云店铺：云店铺具体权益请咨询您的邀约人。", "确定", false);
        actionDialog5.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog5.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog5.dismiss();
            }
        });
//        云店铺
        actionDialog6 = new ActionDialog(getContext(), "权益和规则",
                "活动期间，在我惠省钱APP平台累积消费达到100铜板即可申请开通云店铺。\n关于云店铺：云店铺具体权益请咨询您的邀约人。", "确定", false);
        actionDialog6.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog6.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog6.dismiss();
            }
        });
        // Rule text for row lv_7, which sits beside tv_go7, the button that opens the WeChat and
        // phone setting screen.
        actionDialog7 = new ActionDialog(getContext(), "权益和规则",
                "设置您的微信号和手机号，方便您注册的会员联系到您。", "确定", false);
        actionDialog7.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog7.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog7.dismiss();
            }
        });
    }



    /**
     * Registers this fragment as the click handler for the rows, the action buttons and ljtongban.
     * The network fetches run only when SPTool holds a non-empty uid, so a logged-out user sees
     * the layout's default progress values.
     */
    private void initData() {
        lv_1.setOnClickListener(this);
        lv_2.setOnClickListener(this);
        lv_3.setOnClickListener(this);
        lv_4.setOnClickListener(this);
        lv_5.setOnClickListener(this);
        lv_6.setOnClickListener(this);
        lv_7.setOnClickListener(this);
        tv_go1.setOnClickListener(this);
        tv_go2.setOnClickListener(this);
        tv_go3.setOnClickListener(this);
        tv_go4.setOnClickListener(this);
        tv_go5.setOnClickListener(this);
        tv_go6.setOnClickListener(this);
        tv_go7.setOnClickListener(this);
        ljtongban.setOnClickListener(this);

        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            personalHBnum();
            personalCenterInfo( );
        }

    }

    @Override
    public void onClick(View v) {
        // Ids without a case here fall out of the switch, and their clicks have no effect.
        switch (v.getId()) {
            case R.id.lv_1://消费流量红包
                actionDialog1.show();
                break;
            case R.id.lv_2://拓新红包
                actionDialog2.show();
                break;
            case R.id.lv_3://线上区域独家代理权
                actionDialog3.show();
                break;
            case R.id.lv_4://铜板10%的收入
                actionDialog4.show();
                break;
            case R.id.lv_5://云店铺
                actionDialog5.show();
                break;
            case R.id.lv_6://云店铺
                actionDialog6.show();
                break;
            case R.id.lv_7://设置微信号手机号
                actionDialog7.show();
                break;

            // Unlike the rows, this link opens CuiWebViewActivity with a fixed title and a URL
            // built from NetClass.BASE_URL_WEB plus a fixed agreement path.
            case R.id.ljtongban://什么是铜板
                Intent intentweb = new Intent(getActivity(), CuiWebViewActivity.class);
                intentweb.putExtra("webTitle", "什么是铜板");
                intentweb.putExtra("webUrl", NetClass.BASE_URL_WEB+"display/agreement?id=6");
                startActivity(intentweb);
                break;
            // Casts the hosting context to MainActivity and selects page 0 of its public
            // viewPager. This requires the fragment to be attached to a MainActivity; any other
            // host makes the cast throw ClassCastException.
            case R.id.tv_go1:// 首页
             ((MainActivity) getContext()).viewPager.setCurrentItem(0);
                break;
            case R.id.tv_go2://邀请好友
                // Logged-out users get a toast and the login screen. Logged-in users open
                // InviteActivity with the avatar, nickname, phone and IsHPQR values cached by
                // personalCenterInfo.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent1 = new Intent(getActivity(), InviteActivity.class);
                    intent1.putExtra("touxiang",touxiang);
                    intent1.putExtra("name",me_name);
                    intent1.putExtra("phone",me_phone);
                    intent1.putExtra("IsHPQR",IsHPQR);
                    startActivity(intent1);
                }
                break;
            // Only the logged-out case is handled: it shows the login prompt and screen, and for a
            // logged-in user the click has no effect.
            case R.id.tv_go3:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_go4:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // "1".equals treats a null field, from a request that has not returned, as not
                    // "1". A logged-in user with IsDPA, isProxy and isDisDPA all different from
                    // "1" is sent to page 0; any other combination leaves the screen unchanged.
                    if (!"1".equals(IsDPA) && !"1".equals(isProxy)) {
                        if ("1".equals(isDisDPA)) {
                            if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                                ToastFactory.getToast(getActivity(), "请先登录").show();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        } else {
                            ((MainActivity) getContext()).viewPager.setCurrentItem(0);
                        }

                    }

                }
                break;
            case R.id.tv_go7: //设置微信号手机号
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // SetWechatActivity opens only while WeChat is empty or null, so the wechat
                    // extra is always empty or null. Once personalCenterInfo reports a WeChat ID,
                    // clicks on this button do nothing.
                    if(TextUtils.isEmpty(WeChat)){
                        Intent intent = new Intent(getActivity(), SetWechatActivity.class);
                        intent.putExtra("wechat",WeChat);
                        intent.putExtra("phone",UsePhone);
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    //红包进度获取
    private void personalHBnum() {
                // The stored uid is the only field sent. The response is parsed into HBnumbean and
                // handed to onSuccess.
                Map<String, String> infomap = new HashMap<>();
        infomap.put("uid", SPTool.getSessionValue("uid"));

        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(infomap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "personalHBnum---" + new Gson().toJson(infomap));

        // Posts infomap to BASE_URL_API plus personalHBnum. The error, failure and raw-response
        // callbacks are empty, so after any failure the bars and captions keep whatever they
        // showed before.
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "personalHBnum", infomap, new BaseCallback<HBnumbean>() {
            @Override
            public void onSuccess(Response response, HBnumbean hBnumbean) {
                // Per the captions below, pb_1 and tv_nam1 compare XFTBSum with xftargetGVTB, pb_2
                // compares TXCardNum with txtargetGVTB, and pb_3 compares XHGoodsSum with
                // xhtargetGVTB. The wneedGVTB values give the remaining amount, and the numbercop
                // values give the reward count.
                xfnumbercop=hBnumbean.getXfnumbercop();
                xhnumbercop=hBnumbean.getXhnumbercop();
                txnumbercop=hBnumbean.getTxnumbercop();
                xftargetGVTB=hBnumbean.getXftargetGVTB();
                xfwneedGVTB=hBnumbean.getXfwneedGVTB();
                txtargetGVTB=hBnumbean.getTxtargetGVTB();
                txwneedGVTB=hBnumbean.getTxwneedGVTB();
                xhtargetGVTB=hBnumbean.getXhtargetGVTB();
                xhwneedGVTB=hBnumbean.getXhwneedGVTB();

                XFTBSum=hBnumbean.getXFTBSum();
                TXCardNum=hBnumbean.getTXCardNum();
                XHGoodsSum=hBnumbean.getXHGoodsSum();

                // Each figure arrives as a string and goes through Double.parseDouble, which
                // throws NumberFormatException for non-numeric text and NullPointerException for
                // null. intValue then truncates toward zero. Example: XFTBSum "35.7" and
                // xftargetGVTB "100" give progress 35 and max 100.
                pb_1.setProgress(new Double(Double.parseDouble(XFTBSum)).intValue());
                pb_1.setMax(new Double(Double.parseDouble(xftargetGVTB)).intValue());
                pb_2.setProgress(new Double(Double.parseDouble(TXCardNum)).intValue());
                pb_2.setMax(new Double(Double.parseDouble(txtargetGVTB)).intValue());
                pb_3.setProgress(new Double(Double.parseDouble(XHGoodsSum)).intValue());
                pb_3.setMax(new Double(Double.parseDouble(xhtargetGVTB)).intValue());

                // tv_pb1 keeps the fraction: the same values display as 35.7/100.0, because a
                // double concatenated to a String prints with at least one decimal. tv_pb2 and
                // tv_pb3 truncate both numbers, so "3.0" and "15" show as 3/15.
                tv_pb1.setText(Double.parseDouble(XFTBSum )+"/"+ Double.parseDouble(xftargetGVTB));
                tv_pb2.setText(new Double(Double.parseDouble(TXCardNum)).intValue()+"/"+ new Double(Double.parseDouble(txtargetGVTB)).intValue());
                tv_pb3.setText(new Double(Double.parseDouble(XHGoodsSum)).intValue()+"/"+ new Double(Double.parseDouble(xhtargetGVTB)).intValue());

                // The spending caption prints both amounts as doubles. The other two captions
                // print the reached count as the raw string and only truncate the remaining
                // amount: TXCardNum "3" with txwneedGVTB "12.0" reads as 3 done and 12 to go.
                tv_nam1.setText("您已消费"+Double.parseDouble(XFTBSum )+"铜板，再消费"+ Double.parseDouble(xfwneedGVTB)
                        +"铜板即可获得"+xfnumbercop+"份消费流量红包");
                tv_nam2.setText("您已拓新"+TXCardNum+"位会员，再拓新"+ new Double(Double.parseDouble(txwneedGVTB)).intValue()
                        +"位会员即可获得"+txnumbercop+"份拓新流量红包");
                tv_nam3.setText("您已增选"+XHGoodsSum+"款产品，再增选"+ new Double(Double.parseDouble(xhwneedGVTB)).intValue()
                        +"款产品即可获得"+xhnumbercop+"份选货流量红包");
            }

            @Override
            public void onError(Response response, int code, Exception e) {// 出错

            }

            @Override
            public void onFailure(Request request, Exception e) {//请求失败
            }

            @Override
            public void onResponse(Response response) {//返回值

            }
        });

    }
    //个人信息
    private void personalCenterInfo() {
        // Follows the same request pattern as personalHBnum, posting the uid to the
        // personalCenterInfo endpoint and parsing the reply into MeBean.
        Map<String, String> infomap = new HashMap<>();
        infomap.put("uid", SPTool.getSessionValue("uid"));
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(infomap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "personalCenterInfo---" + new Gson().toJson(infomap));


        // Failures are ignored here as well, leaving the cached profile fields and the look of
        // tv_go7 unchanged.
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "personalCenterInfo", infomap, new BaseCallback<MeBean>() {
            @Override
            public void onSuccess(Response response, MeBean mebean) {
                // IsDPA and isDisDPA drive the tv_go4 branch in onClick. IsHPQR and the profile
                // values below are only forwarded as Intent extras.
                IsDPA = mebean.getIsDPA();
                isDisDPA = mebean.getIsDisDPA();
                IsHPQR = mebean.getIsHPQR();

                touxiang=mebean.getUserIcon();
                me_name=mebean.getNickName();
                me_phone=mebean.getPhoneNum();
                WeChat=mebean.getWeChat();
                UsePhone=mebean.getUsePhone();

                // An empty or null WeChat labels tv_go7 as still to be set, which matches onClick
                // still routing that button to SetWechatActivity.
                if(TextUtils.isEmpty(WeChat)){
                    tv_go7.setText("去设置");
                }else {
                    tv_go7.setText("已设置");
                    // The colour is read through the button's own resources, which stay available
                    // after the fragment is detached. This branch restyles the button as done, and
                    // the empty-WeChat branch only changes its text.
                    tv_go7.setTextColor(tv_go7.getResources().getColor(android.R.color.darker_gray));
                    tv_go7.setBackgroundResource(R.drawable.biankuangwan);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {// 出错

            }

            @Override
            public void onFailure(Request request, Exception e) {//请求失败
            }

            @Override
            public void onResponse(Response response) {//返回值

            }
        });



    }
    /**
     * Repeats both requests on every resume while a uid is stored. Their responses overwrite the
     * cached fields and views, so the screen reflects the server's data after returning from an
     * activity started here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            personalHBnum();
            personalCenterInfo( );
        }
    }


}
