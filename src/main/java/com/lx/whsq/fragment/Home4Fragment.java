/*
 * Shows the user's personal-center page. It inflates a layout of profile, balance and entry rows,
 * routes every tappable row to one click handler, and fills the page from the personalCenterInfo
 * endpoint each time the fragment resumes while visible. The server reply is copied into fields
 * such as status codes, role flags and contact details. onClick later reads those fields to decide
 * whether to open a screen, show a toast or show an explanation dialog, so a tap made before the
 * first successful fetch sees the defaults or null. Most entries first check for a session uid and
 * send the user to login when it is empty. Binding an inviter runs as a chain: the bind dialog,
 * then checkUser, then BindShngXiaJi, then a fresh personalCenterInfo.
 */
package com.lx.whsq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.MD5Util;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.common.CommonBeanByPhone;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.edmk.ui.activity.me.order.MyOrderActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.ui.activity.me.BHSignActivity;
import com.lx.whsq.edmk.ui.activity.me.BorrowActivity;
import com.lx.whsq.edmk.ui.activity.me.XFQBuyActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.ApplyCFMActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.ApplyPCAActivity;
import com.lx.whsq.edmk.ui.activity.me.prize.PrizeActivity;
import com.lx.whsq.edmk.ui.activity.me.set.SetActivity;
import com.lx.whsq.home1.SearchResultActivity;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.order.KeHuOrderActivity;
import com.lx.whsq.liactivity.AboutActivity;
import com.lx.whsq.liactivity.BanklistActivity;
import com.lx.whsq.liactivity.ChouJiangActivity;
import com.lx.whsq.liactivity.CollectActivity;
import com.lx.whsq.liactivity.DailichanpinActivity;
import com.lx.whsq.liactivity.EntityActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.FaqActivity;
import com.lx.whsq.liactivity.GeneynewActivity;
import com.lx.whsq.liactivity.InviteActivity;
import com.lx.whsq.liactivity.KefuActivity;
import com.lx.whsq.liactivity.LiWebviewActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.LvyouActivity;
import com.lx.whsq.liactivity.FactoryManageActivity;
import com.lx.whsq.liactivity.MessageActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.MyteacherActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.RecommendActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.ShouRuliebiaoActivity;
import com.lx.whsq.liactivity.TixianActivity;
import com.lx.whsq.liactivity.VenderActivity;
import com.lx.whsq.liactivity.ZengpinActivity;
import com.lx.whsq.liactivity.ZhuceHuiyuanActivity;
import com.lx.whsq.libean.MeBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.ActionDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The fragment is its own OnClickListener. Every view registered in initData therefore goes
 * through the single switch in onClick, and a new entry needs both a registration there and a case
 * there.
 */
public class Home4Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "Home4Fragment";
    private View v_lineThree;
    private TextView tv_availableCoupons;
    /**
     * Repurchase rank from the last fetch. It is refreshed only when IsDisBHRebuy is "1" and stays
     * 0 until then. Rank 1 or 2 chooses both the icon and the Type extra sent to
     * SearchResultActivity.
     */
    private int rebuyRank = 0;
    private ImageView iv_info_tb;
    private ImageView iv_info_pca;
    private ImageView iv_info_cfm;
    private LinearLayout ll_me_order;
    private LinearLayout tv_customer_order;
    /**
     * 邀请码
     */
    private String inviteId;
    /**
     * Bind-inviter input dialog. It stays null until the first successful personalCenterInfo,
     * which builds a new one on every success; that is why the ll_inviteId tap checks it for null
     * first.
     */
    private ActionDialog dialog;
    private RoundedImageView ri_icon;
    private TextView tv_uNickName;
    private TextView tv_uPhone;
    private TextView tv_message;
    private LinearLayout ll_message;
    private LinearLayout ll_user;
    private ImageView ll_applyPCA;
    private ImageView iv_apply_dp;
    private ImageView iv_apply_zg;
    private ImageView iv_apply_borrow;
    private ImageView iv_buyXFQ;
    private ImageView iv_bhSign;
    private LinearLayout ll_recommend;
    private LinearLayout ll_myPCAStore;
    private LinearLayout ll_myNFH;
    private LinearLayout ll_myCFMStore;
    private LinearLayout ll_collect;
    private LinearLayout ll_vender;
    private LinearLayout ll_entity;
    private LinearLayout ll_manage;
    private LinearLayout ll_invite;
    private LinearLayout ll_geney;
    private LinearLayout ll_kefu;
    private LinearLayout ll_shouquan;
    private LinearLayout ll_shouquanlist;
    private LinearLayout ll_faq;
    private ImageView ll_inviteId;
    private LinearLayout ll_about;
    private LinearLayout ll_set;
    /**
     * The profile picture, nickname and phone cached from the last fetch. They are forwarded as
     * extras to InviteActivity, and the picture also goes to GeneynewActivity.
     */
    private String me_photo;
    private String me_name;
    private String me_phone;
    private LinearLayout ll_uRolePCA;
    private LinearLayout ll_uRoleCFM;
    private TextView tv_uRoleCFM;
    /**
     * Contact details of the user's referrer. The ll_myteacher tap opens MyteacherActivity only
     * when this WeChat value is non-empty.
     */
    private String ZTWeChat;
    private String ZTUsePhone;
    /**
     * Physical-shop application code as a string. The onClick toasts read it as "0" not applied,
     * "1" under review, "2" approved, "3" rejected and "4" frozen; factoryStatus uses the same
     * codes for the merchant application.
     */
    private String shopStatus;
    private String WeChat;
    private String UsePhone;
    /**
     * Role flags where "1" means enabled. onClick compares them with "1".equals, so the null they
     * hold before the first fetch counts as not enabled and produces the "not opened" toasts.
     */
    private String IsDPA;
    private String IsCFM;
    private String CFMStar;
    private String IsHPQR;
    private String IsNFH;
    private String availableCoupons;
    /**
     * Sign-in count sent to BHSignActivity as the int extra bhSignNum; it stays 0 until a fetch
     * sets it.
     */
    private int BHSignNum = 0;

    /**
     * Both start as "0", so the apply and borrow screens receive a value even before any fetch.
     * After a fetch they carry the server status that also decided which apply icons are visible.
     */
    private String xStatus = "0";
    private String xBorrowStatus = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        Utility2.setActionBar(getContext());
        // initView must come before initData: initData registers listeners on the fields initView
        // assigns, and those would still be null otherwise. Nothing is fetched here; the page data
        // arrives from onResume.
        initView(view);
        initData();
        return view;
    }

    /**
     * These rows are shown only when their parsed value is positive; personalCenterInfo sets both
     * their text and their visibility on every successful fetch.
     */
    private RelativeLayout rl_bonusBack;
    private RelativeLayout rl_zqgwq;
    private RelativeLayout rl_ptxfq;
    private TextView tv_bonusBack;
    private TextView tv_zqgwq;
    private TextView tv_ptxfq;

    private LinearLayout ll_vip;
    private LinearLayout ll_myteacher;
    private LinearLayout ll_weixin;
    private LinearLayout ll_fupin;
    private LinearLayout ll_zhuce;
    private LinearLayout ll_Shopping;
    private LinearLayout ll_shouru;
    private LinearLayout ll_zengpin;
    private LinearLayout ll_banklist;
    private LinearLayout ll_lvyou;
    private LinearLayout ll_cssalelog;
    private LinearLayout ll_prize;
    private TextView tv_tixian;
    private ImageView ll_kanyidao;
    private ImageView iv_hkqyaJH;

    //薪资部分
    private LinearLayout ll_ZTCardNum;
    private LinearLayout ll_SumGV;
    private LinearLayout ll_XFQ;
    private LinearLayout ll_whiteThree;
    private LinearLayout ll_blackThree;

    private LinearLayout ll_TMBonus;
    private LinearLayout ll_LMBonus;
    private LinearLayout ll_TMJSBonus;
    private LinearLayout ll_LMJSBonus;
    private TextView tv_YDBonus;
    private TextView tv_TMBonus;
    private TextView tv_LMBonus;
    private TextView tv_TMJSBonus;
    private TextView tv_LMJSBonus;

    /**
     * Tapping these rows opens dialogBPGWQ or dialogLYJJ. The amounts go into tv_bpgwq and
     * tv_lyjj, and the whole ll_blackThree strip is hidden unless one of the amounts is positive.
     */
    private LinearLayout ll_bpgwq;
    private LinearLayout ll_lyjj;
    private TextView tv_bpgwq;
    private TextView tv_lyjj;


    private TextView tv_ZTCardNum;
    private TextView tv_SumGV;
    private TextView tv_XFQ;

    private LinearLayout ll_XFHBNum;
    private TextView tv_XFHBNum;
    private LinearLayout ll_TXHBNum;
    private TextView tv_TXHBNum;
    private LinearLayout ll_XHHBNum;
    private TextView tv_XHHBNum;

    //弹框
    private ActionDialog changjiaruzhudialog;
    /**
     * Shown when the ll_entity tap finds shopStatus "3". Its confirm button reopens EntityActivity
     * with int_type "1", and its other button only dismisses.
     */
    private ActionDialog shitichangjiaruzhudialog;
    private ActionDialog dialogZTCardNum;  //直推人数
    private ActionDialog dialogSumGV; // GV
    private ActionDialog dialogXFQ;    //消费券
    private ActionDialog dialogTMBonus;  //本月待入账
    private ActionDialog dialogLMBonus;  //上月待入账
    private ActionDialog dialogTMJSBonus; // 本月待结算
    private ActionDialog dialogLMJSBonus; // 上月待结算
    private ActionDialog dialogLYJJ; // 旅游基金描述
    private ActionDialog dialogBPGWQ; // 爆品购物券描述
    private ActionDialog dialogXFHBNum; // 消费合伙人描述
    private ActionDialog dialogTXHBNum; // 团队合伙人描述
    private ActionDialog dialogXHHBNum; // 线下合伙人描述


    /**
     * Tip labels filled with server HTML. Each is hidden when its text is blank after trimming.
     */
    private TextView tv_pcaTips;
    private TextView tv_cfmTips;


    /**
     * Looks up every view by id and builds the fixed explanation dialogs. This runs once per
     * onCreateView, so the dialogs live as long as the view. The bind-inviter dialog is not built
     * here but after each successful fetch.
     */
    private void initView(View view) {
        ll_message = view.findViewById(R.id.ll_message);
        tv_message = view.findViewById(R.id.tv_message);
        iv_info_tb = view.findViewById(R.id.iv_info_tb);
        iv_info_pca = view.findViewById(R.id.iv_info_pca);
        iv_info_cfm = view.findViewById(R.id.iv_info_cfm);
        ll_set = view.findViewById(R.id.ll_set);
        ll_user = view.findViewById(R.id.ll_user);
        ll_applyPCA = view.findViewById(R.id.ll_applyPCA);
        iv_apply_dp = view.findViewById(R.id.iv_apply_dp);
        iv_apply_zg = view.findViewById(R.id.iv_apply_zg);
        iv_apply_borrow = view.findViewById(R.id.iv_apply_borrow);
        iv_buyXFQ = view.findViewById(R.id.iv_buyXFQ);
        iv_bhSign = view.findViewById(R.id.iv_bhSign);
        ll_recommend = view.findViewById(R.id.ll_recommend);
        ll_myPCAStore = view.findViewById(R.id.ll_myPCAStore);
        ll_myNFH = view.findViewById(R.id.ll_myNFH);
        ll_myCFMStore = view.findViewById(R.id.ll_myCFMStore);
        ll_collect = view.findViewById(R.id.ll_collect);
        ll_vender = view.findViewById(R.id.ll_vender);
        ll_entity = view.findViewById(R.id.ll_entity);
        ll_manage = view.findViewById(R.id.ll_manage);
        ll_invite = view.findViewById(R.id.ll_invite);
        ll_geney = view.findViewById(R.id.ll_geney);
        ll_shouquan = view.findViewById(R.id.ll_shouquan);
        ll_shouquanlist = view.findViewById(R.id.ll_shouquanlist);
        ll_faq = view.findViewById(R.id.ll_faq);
        ll_Shopping = view.findViewById(R.id.ll_Shopping);
        ll_about = view.findViewById(R.id.ll_about);
        ll_fupin = view.findViewById(R.id.ll_fupin);
        ll_weixin = view.findViewById(R.id.ll_weixin);
        ll_inviteId = view.findViewById(R.id.ll_inviteId);
        tv_uNickName = view.findViewById(R.id.tv_uNickName);
        tv_uPhone = view.findViewById(R.id.tv_uPhone);
        ri_icon = view.findViewById(R.id.ri_icon);
        ll_me_order = view.findViewById(R.id.ll_me_order);
        tv_customer_order = view.findViewById(R.id.tv_customer_order);
        ll_kefu = view.findViewById(R.id.ll_kefu);
        ll_zengpin = view.findViewById(R.id.ll_zengpin);
        ll_vip = view.findViewById(R.id.ll_vip);
        ll_uRolePCA = view.findViewById(R.id.ll_uRolePCA);
        ll_uRoleCFM = view.findViewById(R.id.ll_uRoleCFM);
        tv_uRoleCFM = view.findViewById(R.id.tv_uRoleCFM);
        ll_myteacher = view.findViewById(R.id.ll_myteacher);

        tv_tixian = view.findViewById(R.id.tv_tixian);
        ll_zhuce = view.findViewById(R.id.ll_zhuce);
        ll_shouru = view.findViewById(R.id.ll_shouru);
        ll_banklist = view.findViewById(R.id.ll_banklist);
        ll_lvyou = view.findViewById(R.id.ll_lvyou);
        ll_cssalelog = view.findViewById(R.id.ll_cssalelog);
        ll_prize = view.findViewById(R.id.ll_prize);


        ll_kanyidao = view.findViewById(R.id.ll_kanyidao);
        iv_hkqyaJH = view.findViewById(R.id.iv_hkqyaJH);
        tv_availableCoupons = view.findViewById(R.id.tv_availableCoupons);

        //新薪 给佣部分
        ll_TMBonus = view.findViewById(R.id.ll_TMBonus);
        ll_LMBonus = view.findViewById(R.id.ll_LMBonus);
        ll_TMJSBonus = view.findViewById(R.id.ll_TMJSBonus);
        ll_LMJSBonus = view.findViewById(R.id.ll_LMJSBonus);
        tv_YDBonus = view.findViewById(R.id.tv_YDBonus);
        tv_TMBonus = view.findViewById(R.id.tv_TMBonus);
        tv_LMBonus = view.findViewById(R.id.tv_LMBonus);
        tv_TMJSBonus = view.findViewById(R.id.tv_TMJSBonus);
        tv_LMJSBonus = view.findViewById(R.id.tv_LMJSBonus);


        v_lineThree = view.findViewById(R.id.v_lineThree);
        ll_blackThree = view.findViewById(R.id.ll_blackThree);
        ll_bpgwq = view.findViewById(R.id.ll_bpgwq);
        ll_lyjj = view.findViewById(R.id.ll_lyjj);

        tv_bpgwq = view.findViewById(R.id.tv_bpgwq);
        tv_lyjj = view.findViewById(R.id.tv_lyjj);


        rl_bonusBack = view.findViewById(R.id.rl_bonusBack);
        rl_zqgwq = view.findViewById(R.id.rl_zqgwq);
        rl_ptxfq = view.findViewById(R.id.rl_ptxfq);

        tv_bonusBack = view.findViewById(R.id.tv_bonusBack);
        tv_zqgwq = view.findViewById(R.id.tv_zqgwq);
        tv_ptxfq = view.findViewById(R.id.tv_ptxfq);

        //薪资部分
        ll_ZTCardNum = view.findViewById(R.id.ll_ZTCardNum);
        tv_ZTCardNum = view.findViewById(R.id.tv_ZTCardNum);
        ll_SumGV = view.findViewById(R.id.ll_SumGV);
        tv_SumGV = view.findViewById(R.id.tv_SumGV);
        ll_XFQ = view.findViewById(R.id.ll_XFQ);
        tv_XFQ = view.findViewById(R.id.tv_XFQ);
        // tv_XFQFreeze and v_grayOne are fields declared further down the class. Java field order
        // does not matter for this assignment.
        tv_XFQFreeze = view.findViewById(R.id.tv_XFQFreeze);
        v_grayOne = view.findViewById(R.id.v_grayOne);
        ll_whiteThree = view.findViewById(R.id.ll_whiteThree);

        ll_XFHBNum = view.findViewById(R.id.ll_XFHBNum);
        tv_XFHBNum = view.findViewById(R.id.tv_XFHBNum);
        ll_TXHBNum = view.findViewById(R.id.ll_TXHBNum);
        tv_TXHBNum = view.findViewById(R.id.tv_TXHBNum);
        ll_XHHBNum = view.findViewById(R.id.ll_XHHBNum);
        tv_XHHBNum = view.findViewById(R.id.tv_XHHBNum);

        tv_pcaTips = view.findViewById(R.id.tv_pcaTips);
        tv_cfmTips = view.findViewById(R.id.tv_cfmTips);


        // Merchant-application rejection dialog, shown when the ll_vender tap finds factoryStatus
        // "3". The right button dismisses it and reopens VenderActivity with int_type "1"; the
        // left button only dismisses.
        changjiaruzhudialog = new ActionDialog(getContext(), "提示", "您的入住申请被拒绝，请重新申请（再次申请无需支付）", "确定", false);
        changjiaruzhudialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                changjiaruzhudialog.dismiss();
            }

            @Override
            public void onRightClick() {
                changjiaruzhudialog.dismiss();
                Intent intent = new Intent(getActivity(), VenderActivity.class);
                intent.putExtra("int_type", "1");
                startActivity(intent);
            }
        });

        shitichangjiaruzhudialog = new ActionDialog(getContext(), "提示", "您的入住申请被拒绝，请重新申请（再次申请无需支付）", "确定", false);
        shitichangjiaruzhudialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                shitichangjiaruzhudialog.dismiss();
            }

            @Override
            public void onRightClick() {
                shitichangjiaruzhudialog.dismiss();
                Intent intent = new Intent(getActivity(), EntityActivity.class);
                intent.putExtra("int_type", "1");
                startActivity(intent);
            }
        });

        // Each explanation dialog from here on dismisses on either button and carries only text.
        // onClick shows the one whose row id matches.
        dialogZTCardNum = new ActionDialog(getContext(), "直接注册会员", "通过填写你的邀请码直接注册或者通过扫描您的邀请码成功注册成为我惠会员的总数。\n", "确定", false);
        dialogZTCardNum.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogZTCardNum.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogZTCardNum.dismiss();
            }
        });

        dialogSumGV = new ActionDialog(getContext(), "累计消费铜板", "您在平台累计消费的铜板数(20230501起)。", "确定", false);
        dialogSumGV.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogSumGV.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogSumGV.dismiss();
            }
        });

        dialogXFQ = new ActionDialog(getContext(), "可用消费券", "当前可以使用的消费券。", "确定", false);
        dialogXFQ.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogXFQ.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogXFQ.dismiss();
            }
        });

        dialogTMBonus = new ActionDialog(getContext(), "本月待入账", "本月所有付款的订单所产生的预估收入（期间可能会因退款退货等原因而减少），每月1号【本月代入账】的金额自动转到【上月待入账】中，【本月待入账】的数据清零（再统计新的一个月产生的数据）。\n", "确定", false);
        dialogTMBonus.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogTMBonus.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogTMBonus.dismiss();
            }
        });

        dialogLMBonus = new ActionDialog(getContext(), "上月待入账", "上月所有付款的订单所产生的预估收入（期间可能会因退款退货等原因而减少），每月1号【本月待入账】的金额到【上月待入账】中。\n", "确定", false);
        dialogLMBonus.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogLMBonus.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogLMBonus.dismiss();
            }
        });

        dialogTMJSBonus = new ActionDialog(getContext(), "本月待结算", "本月所有确认收货并结算的订单（包括上个月付款并在本月确认收货的订单）产生的收入（期间可能会因为退款退货等原因而减少）。本月待结算的金额包含【本月付款后确认收货并结算的收入】和【上月付款后没有确认收货，在这个月确认收货并结算的收入】。\n", "确定", false);
        dialogTMJSBonus.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogTMJSBonus.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogTMJSBonus.dismiss();
            }
        });

        dialogLMJSBonus = new ActionDialog(getContext(), "上月待结算", "上月所有确认收货并结算的订单产生的收入（期间可能会因为维权等原因而减少）。每月1号【上月待结算】中的金额转到可提现余额中。\n", "确定", false);
        dialogLMJSBonus.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogLMJSBonus.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogLMJSBonus.dismiss();
            }
        });

        dialogLYJJ = new ActionDialog(getContext(), "旅游基金", "旅游完成之后现金补贴往返机票的一种标识，1旅游基金等于1元现金补贴。\n", "确定", false);
        dialogLYJJ.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogLYJJ.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogLYJJ.dismiss();
            }
        });

        dialogBPGWQ = new ActionDialog(getContext(), "爆品购物券", "爆品专区全额兑换产品的一种消费券。", "确定", false);
        dialogBPGWQ.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                dialogBPGWQ.dismiss();
            }

            @Override
            public void onRightClick() {
                dialogBPGWQ.dismiss();
            }
        });


    }


    /**
     * Registers this fragment as the click listener for each interactive view found in initView.
     * Tapping a registered view whose id has no case in onClick reaches the default branch and
     * does nothing.
     */
    private void initData() {
        ll_message.setOnClickListener(this);
        iv_info_tb.setOnClickListener(this);
        iv_info_pca.setOnClickListener(this);
        iv_info_cfm.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_user.setOnClickListener(this);
        ll_applyPCA.setOnClickListener(this);
        iv_apply_dp.setOnClickListener(this);
        iv_apply_zg.setOnClickListener(this);
        iv_apply_borrow.setOnClickListener(this);
        iv_buyXFQ.setOnClickListener(this);
        iv_bhSign.setOnClickListener(this);

        ll_recommend.setOnClickListener(this);
        ll_myPCAStore.setOnClickListener(this);
        ll_myNFH.setOnClickListener(this);
        ll_myCFMStore.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_vender.setOnClickListener(this);
        ll_entity.setOnClickListener(this);
        ll_manage.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_geney.setOnClickListener(this);
        ll_shouquan.setOnClickListener(this);
        ll_shouquanlist.setOnClickListener(this);
        ll_faq.setOnClickListener(this);
        ll_Shopping.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_fupin.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_inviteId.setOnClickListener(this);
        ll_me_order.setOnClickListener(this);
        tv_customer_order.setOnClickListener(this);

        ll_kefu.setOnClickListener(this);
        ll_zengpin.setOnClickListener(this);
        ll_vip.setOnClickListener(this);

        ll_myteacher.setOnClickListener(this);

        tv_tixian.setOnClickListener(this);
        ll_zhuce.setOnClickListener(this);
        ll_shouru.setOnClickListener(this);
        ll_banklist.setOnClickListener(this);
        ll_lvyou.setOnClickListener(this);
        ll_cssalelog.setOnClickListener(this);
        ll_prize.setOnClickListener(this);
        ll_kanyidao.setOnClickListener(this);

        iv_hkqyaJH.setOnClickListener(this);

        ll_TMBonus.setOnClickListener(this);
        ll_LMBonus.setOnClickListener(this);
        ll_TMJSBonus.setOnClickListener(this);
        ll_LMJSBonus.setOnClickListener(this);
        ll_bpgwq.setOnClickListener(this);
        ll_lyjj.setOnClickListener(this);


        ll_ZTCardNum.setOnClickListener(this);
        ll_SumGV.setOnClickListener(this);
        ll_XFQ.setOnClickListener(this);


    }

    /**
     * 打开网页
     */
    public void toWebUrl(String webtitle, String weburl) {
        // Opens CuiWebViewActivity with the title and address passed as the extras webTitle and
        // webUrl. onClick uses it for the three info icons with addresses taken from Constants.
        Intent intent = new Intent(getActivity(), CuiWebViewActivity.class);
        intent.putExtra("webTitle", webtitle);
        intent.putExtra("webUrl", weburl);
        startActivity(intent);
    }


    Intent intent;

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The recurring guard treats an empty session uid as
        // logged out: it shows a toast and starts LoginActivity instead of the target. The cases
        // without that guard are the info icons, the two apply icons, borrow, FAQ, about, rebuy
        // and the dialog rows.
        switch (v.getId()) {
            case R.id.iv_info_tb:
                toWebUrl("什么是铜板", Constants.APP_AGREEMENT_URL_TB);
                break;
            case R.id.iv_info_pca:
                toWebUrl("什么是单品代理", Constants.APP_AGREEMENT_URL_PCA);
                break;
            case R.id.iv_info_cfm:
                toWebUrl("什么是云店铺", Constants.APP_AGREEMENT_URL_CFM);
                break;
            case R.id.ll_message:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.ll_user:
            // ll_user and ll_set share one branch, so both open SetActivity.
            case R.id.ll_set:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SetActivity.class));
                }
                break;
            case R.id.ll_applyPCA:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ApplyPCAActivity.class));
                }

                break;
            // The braces give each case its own scope, so several cases can declare a local named
            // intent without clashing. This case sends the last fetched xStatus with role "DP";
            // the next case sends "ZG" in the same way.
            case R.id.iv_apply_dp: {
                Intent intent = new Intent(getActivity(), ApplyCFMActivity.class);
                intent.putExtra("xStatus", xStatus);
                intent.putExtra("xRole", "DP");
                startActivity(intent);
                break;
            }
            case R.id.iv_apply_zg: {
                Intent intent = new Intent(getActivity(), ApplyCFMActivity.class);
                intent.putExtra("xStatus", xStatus);
                intent.putExtra("xRole", "ZG");
                startActivity(intent);
                break;
            }
            // Sends the borrow status from the last fetch. Before any fetch this is the default
            // "0".
            case R.id.iv_apply_borrow: {
                Intent intent = new Intent(getActivity(), BorrowActivity.class);
                intent.putExtra("xBorrowStatus", xBorrowStatus);
                startActivity(intent);
                break;
            }
            // This case and the next use an early return instead of else. Nothing follows the
            // switch, so the outcome is the same as in the other cases.
            case R.id.iv_buyXFQ:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), XFQBuyActivity.class));
                break;
            case R.id.iv_bhSign: {
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), BHSignActivity.class);
                intent.putExtra("bhSignNum", BHSignNum);
                startActivity(intent);
                break;
            }

            case R.id.ll_recommend:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity((new Intent(getActivity(), RecommendActivity.class)));
                }
                break;
            case R.id.ll_myPCAStore:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Only "1" opens the agent-product screen. Any other value, including null
                    // before the first fetch, gives the not-opened toast.
                    if ("1".equals(IsDPA)) {
                        startActivity(new Intent(getActivity(), DailichanpinActivity.class));
                    } else {
                        Toast.makeText(getContext(), "您还没有开通", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_myNFH:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Same check as the branch above, for IsNFH and NFHGoodsActivity; the next
                    // case does the same for IsCFM and CFMGoodsActivity.
                    if ("1".equals(IsNFH)) {
                        startActivity(new Intent(getActivity(), NFHGoodsActivity.class));
                    } else {
                        Toast.makeText(getContext(), "抱歉，您还没有开通总店", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_myCFMStore:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if ("1".equals(IsCFM)) {
                        startActivity(new Intent(getActivity(), CFMGoodsActivity.class));
                    } else {
                        Toast.makeText(getContext(), "抱歉，您还没有开通小店", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_collect:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }

                break;
            case R.id.ll_vender:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Status "0" opens the application and "3" offers to reapply through
                    // changjiaruzhudialog. A code outside "0" to "4", including null before the
                    // first fetch, matches no branch and the tap does nothing.
                    if ("0".equals(factoryStatus)) {
                        startActivity(new Intent(getActivity(), VenderActivity.class));
                    } else if ("1".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻已通过，无需再次申请", Toast.LENGTH_SHORT).show();
                    } else if ("3".equals(factoryStatus)) {
                        changjiaruzhudialog.show();
                    } else if ("4".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.ll_entity:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if ("0".equals(shopStatus)) {
                        startActivity(new Intent(getActivity(), EntityActivity.class));
                    } else if ("1".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家入驻已通过，无需再次申请", Toast.LENGTH_SHORT).show();
                    } else if ("3".equals(shopStatus)) {
                        shitichangjiaruzhudialog.show();
                    } else if ("4".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.ll_manage:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The reverse of ll_vender: only an approved merchant, status "2", reaches
                    // FactoryManageActivity, and every other known code explains why not in a
                    // toast.
                    if ("0".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "未申请商家入驻", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(factoryStatus)) {
                        startActivity(new Intent(getActivity(), FactoryManageActivity.class));
                    } else if ("3".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻已拒绝,请重新申请", Toast.LENGTH_SHORT).show();
                    } else if ("4".equals(factoryStatus)) {
                        Toast.makeText(getContext(), "商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.ll_invite:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Forwards the cached profile picture, name and phone plus the IsHPQR flag.
                    // All are null if no fetch has succeeded yet.
                    Intent intent = new Intent(getActivity(), InviteActivity.class);
                    intent.putExtra("touxiang", me_photo);
                    intent.putExtra("name", me_name);
                    intent.putExtra("phone", me_phone);
                    intent.putExtra("IsHPQR", IsHPQR);
                    startActivity(intent);
                }
                break;
            case R.id.ll_geney:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Uses shopStatus rather than factoryStatus. Only "2" opens GeneynewActivity,
                    // sending along the picture and IsHPQR.
                    if ("0".equals(shopStatus)) {
                        Toast.makeText(getContext(), "未申请实体商家入驻", Toast.LENGTH_SHORT).show();
                    } else if ("1".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(shopStatus)) {
                        Intent intent = new Intent(getActivity(), GeneynewActivity.class);
                        intent.putExtra("touxiang", me_photo);
                        intent.putExtra("IsHPQR", IsHPQR);
                        startActivity(intent);
                    } else if ("3".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家入驻已拒绝,请重新申请", Toast.LENGTH_SHORT).show();
                    } else if ("4".equals(shopStatus)) {
                        Toast.makeText(getContext(), "实体商家已冻结", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.ll_faq:
                startActivity(new Intent(getActivity(), FaqActivity.class));
                break;
            case R.id.ll_Shopping:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ShoppingActivity.class));
                }

                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.ll_fupin:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //调用后台的的一下加密方法
                    String sign = MD5Util.encrypt(SPTool.getSessionValue("uid") + "YOUR_SIGN_SALT");
                    // The sign above is MD5Util.encrypt applied to the uid with a fixed suffix
                    // appended. It is upper-cased before it goes into the Sign query parameter,
                    // alongside the uid as UGUID. The page opens in LiWebviewActivity, not through
                    // toWebUrl.
                    Intent intent = new Intent(getContext(), LiWebviewActivity.class);
                    intent.putExtra("webTitle", "扶贫系统");
                    intent.putExtra("webUrl", "http://vip.shop.example/Poor/GOV/Login?UGUID=" + SPTool.getSessionValue("uid") + "&AppName=WoHuiSQ&Sign=" + sign.toUpperCase());
                    startActivity(intent);
                }
                break;
            case R.id.ll_weixin:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), SetWechatActivity.class);
                    intent.putExtra("wechat", WeChat);
                    intent.putExtra("phone", UsePhone);
                    startActivity(intent);
                }
                break;
            case R.id.ll_inviteId:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // dialog is null until a fetch has succeeded, so a tap before then does
                    // nothing at all.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                break;
            case R.id.ll_kefu:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), KefuActivity.class));
                }
                break;
            case R.id.ll_me_order:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Opens the user's own orders with type "1". tv_customer_order below opens
                    // KeHuOrderActivity without extras.
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;

            case R.id.tv_customer_order:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), KeHuOrderActivity.class));
                }
                break;

            case R.id.ll_vip:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //调用后台的的一下加密方法
                    String sign = MD5Util.encrypt(SPTool.getSessionValue("uid") + "YOUR_SIGN_SALT");
                    // Same signing as the ll_fupin case: the uid and its upper-cased signature are
                    // appended to an address built on NetClass.BASE_URL_VIP.
                    Intent intent = new Intent(getContext(), LiWebviewActivity.class);
                    intent.putExtra("webTitle", "会员中心");
                    intent.putExtra("webUrl", NetClass.BASE_URL_VIP + "/Home/AppLogin?UGUID=" + SPTool.getSessionValue("uid") + "&AppName=WoHuiSQ&Sign=" + sign.toUpperCase());
                    startActivity(intent);
                }
                break;
            case R.id.ll_myteacher:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // An empty referrer WeChat value shows a toast instead. The referrer's phone
                    // alone is not enough to open the screen.
                    if (!TextUtils.isEmpty(ZTWeChat)) {
                        Intent intent = new Intent(getContext(), MyteacherActivity.class);
                        intent.putExtra("phone", ZTUsePhone);
                        intent.putExtra("wechat", ZTWeChat);
                        startActivity(intent);
                    } else {
                        ToastFactory.getToast(getActivity(), "您的邀请人还未设置微信号信息！").show();
                    }

                }
                break;
            case R.id.tv_tixian:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Sends the coupon balance string cached by the last fetch. The button is
                    // visible only when the fetched status was "10".
                    Intent intent = new Intent(getContext(), TixianActivity.class);
                    intent.putExtra("availableCoupons", availableCoupons);
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhuce:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ZhuceHuiyuanActivity.class));
                }
                break;
            case R.id.ll_shouru:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ShouRuliebiaoActivity.class));
                }
                break;
            case R.id.ll_zengpin:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ZengpinActivity.class));
                }
                break;
            case R.id.ll_banklist:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BanklistActivity.class));
                }
                break;
            case R.id.ll_lvyou:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LvyouActivity.class));
                }
                break;
            case R.id.ll_prize:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PrizeActivity.class));
                }
                break;
            case R.id.ll_kanyidao:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Sends the KYD start and end times from the last fetch. The ll_kanyidao row
                    // itself is shown only when IsDisKYD is "1".
                    Intent intent = new Intent(getContext(), ChouJiangActivity.class);
                    intent.putExtra("KYDStartTime", KYDStartTime);
                    intent.putExtra("KYDEndTime", KYDEndTime);
                    startActivity(intent);
                }
                break;
            case R.id.iv_hkqyaJH: {
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                // Rank 2 sends Type "4" and rank 1 sends Type "7", each with its title. Any other
                // rank starts SearchResultActivity with neither extra. The icon is visible only
                // when IsDisBHRebuy was "1".
                if (rebuyRank == 2) {
                    intent.putExtra("Type", "4");
                    intent.putExtra("TitleName", "代理价进货");
                } else if (rebuyRank == 1) {
                    intent.putExtra("Type", "7");
                    intent.putExtra("TitleName", "掌柜价进货");
                }
                startActivity(intent);
                break;
            }


            // Each of these rows only shows the matching explanation dialog built in initView.
            case R.id.ll_TMBonus: // 本月代入账
                dialogTMBonus.show();
                break;
            case R.id.ll_LMBonus: // 上月待入账
                dialogLMBonus.show();
                break;
            case R.id.ll_TMJSBonus: // 本月待结算
                dialogTMJSBonus.show();
                break;
            case R.id.ll_LMJSBonus: // 上月待结算
                dialogLMJSBonus.show();
                break;
            case R.id.ll_lyjj:
                dialogLYJJ.show();
                break;
            case R.id.ll_bpgwq:
                dialogBPGWQ.show();
                break;

            case R.id.ll_ZTCardNum:
                dialogZTCardNum.show();
                break;
            case R.id.ll_SumGV:
                dialogSumGV.show();
                break;
            case R.id.ll_XFQ:
                dialogXFQ.show();
                break;


            default:
                break;
        }
    }


    /**
     * 绑定邀请人时去验证是否存在
     *
     * @param phone
     */
    private void checkUser(String phone) {
        // Looks up the inviter whose phone was typed into the bind dialog. Result "0" stores the
        // returned WohuiGuid in inviteId and moves on to BindShngXiaJi. Result "1" reports that
        // the inviter does not exist. Any other result is ignored silently, and a transport error
        // shows the network toast.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "checkPhone---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "GetUInfoByPhone", map,
                new SpotsCallBack<CommonBeanByPhone>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CommonBeanByPhone commonBean) {
                        if (commonBean.getResult().equals("0")) {
                            inviteId = commonBean.getWohuiGuid();
                            Log.e(TAG, "checkPhoneIsRegister: " + inviteId);
                            // The session uid is read when the callback runs, not when the dialog
                            // was opened.
                            BindShngXiaJi(SPTool.getSessionValue("uid"), inviteId);
                        } else if (commonBean.getResult().equals("1")) {
                            ToastFactory.getToast(getActivity(), "邀请人不存在").show();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastFactory.getToast(getActivity(), "网络异常，请稍后重试").show();
                    }
                });
    }

    /**
     * Posts the session uid and the looked-up inviteId to newbindRelation. Result "0" shows
     * success, dismisses the bind dialog and fetches the profile again, which hides the bind row
     * once isBindReg comes back "1". Any other result only toasts, so the dialog stays open for
     * another try.
     */
    private void BindShngXiaJi(String uid, String inviteId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("inviteId", inviteId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "newbindRelation---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "newbindRelation", map,
                new BaseCallback<CommonBean>() {
                    @Override
                    public void onSuccess(Response response, CommonBean commonBean) {
                        if (commonBean.getResult().equals("0")) {//绑定成功 1 绑定失败
                            Log.i(TAG, "onSuccess: 绑定上下级成功");
                            ToastFactory.getToast(getActivity(), "绑定成功").show();
                            // Dismisses whatever instance the dialog field holds when the reply
                            // arrives; each successful profile fetch replaces that instance.
                            dialog.dismiss();
                            personalCenterInfo();
                        } else {
                            Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                            ToastFactory.getToast(getActivity(), "绑定失败").show();
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Failure and error share one retry toast. The dialog is left open and
                        // nothing is fetched again.
                        ToastFactory.getToast(getActivity(), "绑定失败，请稍后重试").show();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastFactory.getToast(getActivity(), "绑定失败，请稍后重试").show();
                    }

                    @Override
                    public void onResponse(Response response) {

                    }
                });
    }


    private String factoryStatus;
    private String isBindReg;
    private String IsGYS;
    private String pcaType;
    private String pcaExpTime;
    private String KYDStartTime;
    private String KYDEndTime;
    private TextView tv_XFQFreeze;
    private View v_grayOne;

    /**
     * Fetches the profile for the session uid and redraws the whole page from it. It is called
     * from onResume while the fragment is visible and after a successful bind. Every success
     * rewrites the cached fields that onClick depends on.
     */
    private void personalCenterInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        Log.i(TAG, "personalCenterInfo: " + NetClass.BASE_URL_API + "personalCenterInfo---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "personalCenterInfo", map,
                new BaseCallback<MeBean>() {
                    @Override
                    public void onSuccess(Response response, MeBean mebean) {
                        // Hidden first and shown again only for status "10", so a later fetch with
                        // another status hides it again.
                        tv_tixian.setVisibility(View.GONE);
                        if (mebean.getStatus().equals("10")) {
                            tv_tixian.setVisibility(View.VISIBLE);
                        }

                        KYDStartTime = mebean.getKYDStartTime();
                        KYDEndTime = mebean.getKYDEndTime();
                        // Some values are written into static fields of SQSPLi as well as into
                        // this fragment's own fields.
                        SQSPLi.txopenidstate = mebean.getTxopenidstate();
                        ZTWeChat = mebean.getZTWeChat();
                        ZTUsePhone = mebean.getZTUsePhone();
                        WeChat = mebean.getWeChat();
                        UsePhone = mebean.getUsePhone();
                        IsDPA = mebean.getIsDPA();
                        IsCFM = mebean.getIsCFM();
                        CFMStar = mebean.getCFMStar();
                        SQSPLi.IsDPA = IsDPA;
                        SQSPLi.IsCFM = IsCFM;
                        IsHPQR = mebean.getIsHPQR();
                        IsNFH = mebean.getIsNFH();
                        BHSignNum = mebean.getBHSignNum();

                        me_photo = mebean.getUserIcon();
                        SQSPLi.icon = me_photo;
                        // Placeholder and error image are both ic_figure_head, so a missing or
                        // failing icon address shows the default head.
                        Glide.with(getContext()).load(me_photo).apply(new RequestOptions()
                                        .error(R.drawable.ic_figure_head)
                                        .placeholder(R.drawable.ic_figure_head))
                                .into(ri_icon);
                        me_name = mebean.getNickName();
                        SQSPLi.name = me_name;
                        tv_uNickName.setText(me_name);
                        me_phone = mebean.getPhoneNum();

                        // The phone is also kept in the SPTool session map under phoneNum.
                        SPTool.addSessionMap("phoneNum", me_phone);


                        // A value of exactly 11 characters is masked by
                        // StringUtil_li.replacePhone, while any other length, say an 8-character
                        // value, is shown unchanged.
                        if (me_phone.length() == 11) {
                            tv_uPhone.setText(StringUtil_li.replacePhone(me_phone));
                        } else {
                            tv_uPhone.setText(me_phone);
                        }
                        factoryStatus = mebean.getFactoryStatus();
                        shopStatus = mebean.getShopStatus();

                        //绑定邀请人
                        isBindReg = mebean.getIsBindReg();
                        // A value of "1" hides the bind-inviter row. No line here makes it visible
                        // again, so it stays hidden for the rest of this view's life.
                        if (isBindReg.equals("1")) {
                            ll_inviteId.setVisibility(View.GONE);
                        }

                        IsGYS = mebean.getIsSupplier();
                        tv_bpgwq.setText(mebean.getBPQ());

                        // The shopping-coupon amount is also stored in the session map as
                        // module_BPQ.
                        SPTool.addSessionMap("module_BPQ", mebean.getBPQ());


                        tv_lyjj.setText(mebean.getTravelFunds());


                        // The strip shows when either amount parses above zero. For example BPQ
                        // "0" with TravelFunds "12.5" shows it, and both "0" hide it. Text that is
                        // not a number makes Double.valueOf throw NumberFormatException, and the
                        // remaining lines of this callback do not run.
                        if (Double.valueOf(mebean.getBPQ()) > 0 || Double.valueOf(mebean.getTravelFunds()) > 0) {
                            ll_blackThree.setVisibility(View.VISIBLE);
                            v_lineThree.setVisibility(View.VISIBLE);
                        } else {
                            ll_blackThree.setVisibility(View.GONE);
                            v_lineThree.setVisibility(View.GONE);
                        }


                        // Shown only while the amount owed is positive and still above the amount
                        // refilled. For example, need "100" with has "40" shows "应回填：100 /
                        // 已回填：40", and has "100" hides the row.
                        if (Double.valueOf(mebean.getBonusNeedBack()) > 0 && Double.valueOf(mebean.getBonusNeedBack()) > Double.valueOf(mebean.getBonusHasBack())) {
                            rl_bonusBack.setVisibility(View.VISIBLE);
                            tv_bonusBack.setText("应回填：" + mebean.getBonusNeedBack() + " / 已回填：" + mebean.getBonusHasBack()); //奖金应回填与已回填
                        } else {
                            rl_bonusBack.setVisibility(View.GONE);
                        }


                        tv_zqgwq.setText(mebean.getZQGWQ()); // 转卖购物券
                        // The text is always set, but the row is visible only for a positive
                        // amount; the PTXFQ row below follows the same rule.
                        if (Double.valueOf(mebean.getZQGWQ()) > 0) {
                            rl_zqgwq.setVisibility(View.VISIBLE);
                        } else {
                            rl_zqgwq.setVisibility(View.GONE);
                        }

                        tv_ptxfq.setText(mebean.getPTXFQ());  // 普通消费券
                        if (Double.valueOf(mebean.getPTXFQ()) > 0) {
                            rl_ptxfq.setVisibility(View.VISIBLE);
                        } else {
                            rl_ptxfq.setVisibility(View.GONE);
                        }

                        //新薪
                        tv_ZTCardNum.setText(mebean.getZTCardNum());  // 直推注册会员
                        tv_SumGV.setText(mebean.getSumGV());  // 累计消费铜板
                        tv_XFQ.setText(mebean.getXFQ());   // 消费券余额
                        // A positive frozen amount adds a "(冻结:x)" label next to the coupon
                        // balance; zero or less hides the label.
                        if (Double.parseDouble(mebean.getXFQFreeze()) > 0) {
                            tv_XFQFreeze.setVisibility(View.VISIBLE);
                            tv_XFQFreeze.setText("(冻结:" + mebean.getXFQFreeze() + ")");
                        } else {
                            tv_XFQFreeze.setVisibility(View.GONE);
                        }

                        //合伙人数量
                        tv_XFHBNum.setText(new Double(Double.parseDouble(mebean.getXFHBNum())).intValue() + " 份"); //消费合伙人数量
                        tv_TXHBNum.setText(new Double(Double.parseDouble(mebean.getTXHBNum())).intValue() + " 份"); //团队合伙人数量
                        tv_XHHBNum.setText(new Double(Double.parseDouble(mebean.getXHHBNum())).intValue() + " 份"); //线下合伙人数量

                        // The row and its gray divider disappear only when all three counts are at
                        // most zero; a single positive count shows the whole row.
                        if (Double.parseDouble(mebean.getXFHBNum()) <= 0 && Double.parseDouble(mebean.getTXHBNum()) <= 0 && Double.parseDouble(mebean.getXHHBNum()) <= 0) {
                            v_grayOne.setVisibility(View.GONE);
                            ll_whiteThree.setVisibility(View.GONE);
                        } else {
                            v_grayOne.setVisibility(View.VISIBLE);
                            ll_whiteThree.setVisibility(View.VISIBLE);
                        }

                        // "0" hides the unread badge. Any other string becomes the badge text as
                        // sent.
                        if (mebean.getMsgRead().equals("0")) { //消息红点展示
                            tv_message.setVisibility(View.GONE);
                        } else {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText(mebean.getMsgRead());
                        }


                        // Province, city and district go into the session map under the key names
                        // held by SQSPLi.
                        SPTool.addSessionMap(SQSPLi.Province, mebean.getProvince());
                        SPTool.addSessionMap(SQSPLi.City, mebean.getCity());
                        SPTool.addSessionMap(SQSPLi.District, mebean.getDistrict());


                        //店铺状态
                        if (mebean.getFactoryStatus().equals("2")) {
                            SPTool.addSessionMap("factoryId", mebean.getFactoryId());
                        }
                        if (mebean.getShopStatus().equals("2")) {
                            SPTool.addSessionMap("shopId", mebean.getShopId());
                        }

                        //新薪酬 隐藏单品代理，CFM云店，我要借款,消费券,获取今日红包
                        ll_applyPCA.setVisibility(View.GONE);
                        // Every optional entry is reset to hidden first and then shown again only
                        // when its own flag allows. A refetch therefore reflects the current flags
                        // instead of keeping entries from an earlier reply.
                        iv_apply_dp.setVisibility(View.GONE);
                        iv_apply_zg.setVisibility(View.GONE);
                        iv_apply_borrow.setVisibility(View.GONE);
                        iv_buyXFQ.setVisibility(View.GONE);
                        iv_bhSign.setVisibility(View.GONE);
                        iv_hkqyaJH.setVisibility(View.GONE);
                        ll_kanyidao.setVisibility(View.GONE);

                        // The agent-application entry depends on IsDisDPA, a separate flag from
                        // IsDPA, which marks an existing agent role.
                        if (mebean.getIsDisDPA().equals("1")) {
                            ll_applyPCA.setVisibility(View.VISIBLE);
                        }

                        // Updated only for agents. Otherwise the previous values remain.
                        if ("1".equals(mebean.getIsDPA())) {
                            pcaType = mebean.getPCAType();
                            pcaExpTime = mebean.getPCAExpTime();
                        }

                        xStatus = mebean.getXStatus();
                        // "20" shows both apply icons, "21" or "22" shows only the ZG one, and
                        // every other status shows neither. The same stored status travels with
                        // either apply tap.
                        if ("20".equals(xStatus)) {
                            iv_apply_dp.setVisibility(View.VISIBLE);
                            iv_apply_zg.setVisibility(View.VISIBLE);
                        } else if ("21".equals(xStatus) || "22".equals(xStatus)) {
                            iv_apply_zg.setVisibility(View.VISIBLE);
                        }


                        xBorrowStatus = mebean.getXBorrowStatus();
                        // The borrow entry appears only for borrow status "20" or "30".
                        if ("20".equals(xBorrowStatus) || "30".equals(xBorrowStatus)) {
                            iv_apply_borrow.setVisibility(View.VISIBLE);
                        }

                        if (mebean.getIsDisXFQ().equals("1")) {
                            iv_buyXFQ.setVisibility(View.VISIBLE);
                        }

                        // 签到次数未达上限时显示签到入口
                        if (mebean.getBHSignMax() > mebean.getBHSignNum()) {
                            // Shown while the maximum is above the current count. For example, max
                            // 3 with count 2 shows the entry, and count 3 hides it.
                            iv_bhSign.setVisibility(View.VISIBLE);
                        }

                        // rebuyRank changes only inside this branch, so when the flag is off the
                        // previous rank stays in the field. A rank other than 1 or 2 keeps
                        // whatever image the view already had.
                        if (mebean.getIsDisBHRebuy().equals("1")) {
                            iv_hkqyaJH.setVisibility(View.VISIBLE);

                            rebuyRank = mebean.getRebuyRank();
                            if (rebuyRank == 1) {
                                // 复购权益等级（1掌柜权益：享受掌柜价；2代理权益：享受代理价）
                                iv_hkqyaJH.setImageResource(R.drawable.icon_rebuy_rank1);
                            }
                            if (rebuyRank == 2) {
                                iv_hkqyaJH.setImageResource(R.drawable.icon_rebuy_rank2);
                            }
                        }


                        if (mebean.getIsDisKYD().equals("1")) {
                            ll_kanyidao.setVisibility(View.VISIBLE);
                        }


                        // Kept as a string as well, so the withdraw tap can pass it on to
                        // TixianActivity.
                        tv_availableCoupons.setText(mebean.getAvailableCoupons());
                        availableCoupons = mebean.getAvailableCoupons();

                        //新薪, 给佣部分
                        tv_YDBonus.setText(mebean.getYDBonus());
                        tv_TMBonus.setText(mebean.getThisMonth());
                        tv_LMBonus.setText(mebean.getLastMonth());
                        tv_TMJSBonus.setText(mebean.getTMJSBonus());
                        tv_LMJSBonus.setText(mebean.getLMJSBonus());


                        // A new bind dialog replaces the previous reference on every success. Its
                        // onPassword text is treated as the inviter's phone and handed to
                        // checkUser, which starts the binding chain.
                        dialog = new ActionDialog(getContext(), "绑定邀请人", "取消", "确定", "");
                        dialog.setOnPasswordClickListener(new ActionDialog.OnPasswordClickListener() {
                            @Override
                            public void onPassword(String pwd) {
                                checkUser(pwd); //验证邀请人是否存在，存在则执行
                            }

                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }
                        });


                        // Role badges are reset and then shown per flag, the same
                        // reset-then-enable pattern used for the entry icons.
                        ll_uRolePCA.setVisibility(View.GONE);
                        ll_uRoleCFM.setVisibility(View.GONE);

                        //对【单品代理】和【云店铺】做权限判断处理
                        if (IsDPA.equals("1")) {
                            ll_uRolePCA.setVisibility(View.VISIBLE);
                        }
                        if (IsCFM.equals("1")) {
                            ll_uRoleCFM.setVisibility(View.VISIBLE);
                        }

                        // A tip shows only when it is non-blank after trimming. The original
                        // untrimmed text is rendered as HTML through Html.fromHtml.
                        if (!TextUtils.isEmpty(mebean.getPCATips().trim())) {
                            tv_pcaTips.setVisibility(View.VISIBLE);
                            tv_pcaTips.setText(Html.fromHtml(mebean.getPCATips()));
                        } else {
                            tv_pcaTips.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(mebean.getCFMTips().trim())) {
                            tv_cfmTips.setVisibility(View.VISIBLE);
                            tv_cfmTips.setText(Html.fromHtml(mebean.getCFMTips()));
                        } else {
                            tv_cfmTips.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // On failure or error the cached fields and views keep whatever the
                        // previous successful fetch set, and only a toast reports the problem.
                        ToastFactory.getToast(getActivity(), "获取个人信息失败，请稍后重试").show();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastFactory.getToast(getActivity(), "获取个人信息失败，请稍后重试").show();
                    }

                    @Override
                    public void onResponse(Response response) {

                    }
                });
    }


    /**
     * Does nothing beyond the BaseFragment behaviour; the profile fetch is driven by onResume and
     * setUserVisibleHint.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Covers hosts that change visibility through the user-visible hint without a lifecycle
     * change. Becoming visible calls onResume, which fetches again, and becoming hidden calls
     * onPause, which here only reaches super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only an already resumed fragment is refreshed here. One not yet resumed will fetch
            // in its own onResume once it resumes.
            if (isResumed()) { //fragment是否在界面上
                onResume();
            }
        } else {
            if (!isVisibleToUser) {
                onPause();
            }
        }
    }

    /**
     * The fetch runs only while the user-visible hint is true, so an instance kept alive offscreen
     * does not request the profile. Together with setUserVisibleHint, this refreshes the page each
     * time it is resumed and shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            personalCenterInfo();
        }
    }

    /**
     * Adds nothing to the base pause; no request is cancelled here, so a reply arriving later
     * still updates the fields and views.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
