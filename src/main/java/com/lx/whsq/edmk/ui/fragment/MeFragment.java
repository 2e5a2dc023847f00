/*
 * Shows the signed-in user's profile screen and sends each of its taps to the right screen, web
 * page or help dialog. initView looks up the views and builds the fixed dialogs, and initEvent
 * points every clickable view at the single onClick switch. Each visible onResume calls
 * getUserInfo, which posts the stored uid, fills the views and stores status fields that onClick
 * reads later, so tap behaviour follows the last successful response. Binding an inviter is a
 * chain of calls: the confirm dialog built in getUserInfo checks a phone number, checkUser looks
 * it up, bindInvite binds it, and getUserInfo then refreshes the screen. The response is also
 * written to SPUtils (a user summary and the factory or shop ids) and to the static role flags in
 * AppData.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.common.CommonBeanByPhone;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.AppData;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.InviteActivity;
import com.lx.whsq.edmk.ui.activity.me.TixianActivity;
import com.lx.whsq.edmk.ui.activity.me.XFQBuyActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.ApplyCFMActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.ApplyNFHActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.ApplyPCAActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.prize.PrizeActivity;
import com.lx.whsq.edmk.ui.activity.me.set.SetActivity;
import com.lx.whsq.edmk.ui.activity.me.shop.EntityActivity;
import com.lx.whsq.edmk.ui.activity.me.shop.VenderActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.AboutActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.BankListActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.CollectActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.FaqActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.KefuActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.LvyouActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.MyteacherActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.RecommendActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.ShouRuliebiaoActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.ZengpinActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.ZhuceHuiyuanActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDCartActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDZoneActivity;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.ui.view.dialog.WHConfirmDialog;
import com.lx.whsq.edmk.utils.MD5Utils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.ChouJiangActivity;
import com.lx.whsq.liactivity.FactoryManageActivity;
import com.lx.whsq.liactivity.GeneynewActivity;
import com.lx.whsq.liactivity.MessageActivity;
import com.lx.whsq.utils.Utility2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fills the BaseFragment hooks; initEvent calls setOnClickListener on fields that initView
 * assigns, so initView has to run first or those calls throw a NullPointerException.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag for the request lines logged before each POST; its text does not match the class
     * name, so search for this string when filtering logcat.
     */
    private static final String TAG = "Home4Fragment";
    private LinearLayout ll_message, ll_set, ll_user;
    private ImageView iv_info_tb, iv_info_pca, iv_info_cfm;
    private ImageView iv_apply_pca, iv_apply_nfh, iv_apply_cfm, iv_buyXFQ, iv_rebuy;
    private ImageView ll_inviteId;
    private ImageView ll_kanyidao;
    /**
     * Start and end times copied from the response's kyd section and forwarded as extras to
     * ChouJiangActivity; they stay null until getUserInfo has succeeded at least once.
     */
    private String KYDStartTime, KYDEndTime;

    private LinearLayout ll_recommend, ll_myPCAStore, ll_myNFH, ll_myCFMStore;
    private LinearLayout ll_shouquan, ll_shouquanlist, ll_faq, ll_Shopping, ll_about, ll_fupin, ll_weixin;
    private LinearLayout ll_manage, ll_kefu, ll_zengpin, ll_vip;
    private LinearLayout ll_collect, ll_vender, ll_entity, ll_invite, ll_geney, ll_me_order;
    private LinearLayout ll_banklist, ll_lvyou, ll_cssalelog, ll_prize;

    private RoundedImageView ri_icon;
    private TextView tv_tixian, tv_message, tv_availableCoupons;

    private LinearLayout ll_myteacher, ll_zhuce, ll_shouru;
    private TextView tv_uNickName, tv_uPhone;
    private LinearLayout ll_uRolePCA, ll_uRoleCFM;
    private TextView tv_uRolePCA, tv_uRoleCFM, tv_cfmTips, tv_pcaTips;
    private TextView tv_XFQ, tv_PreXFQ, tv_TMBonus, tv_LMBonus, tv_TMJSBonus, tv_LMJSBonus, tv_YDBonus;
    private View v_lineThree;
    private LinearLayout ll_blackThree, ll_bpgwq, ll_lyjj;
    private LinearLayout ll_bonusNeedBack, ll_bonusHasBack, ll_zsq;
    private TextView tv_bpgwq, tv_lyjj, tv_bonusNeedBack, tv_bonusHasBack, tv_zsq;
    private LinearLayout ll_ZTCardNum, ll_SumGV, ll_PCAInvNum;
    private TextView tv_ZTCardNum, tv_SumGV, tv_PCAInvNum;
    private LinearLayout ll_TMBonus, ll_LMBonus, ll_TMJSBonus, ll_LMJSBonus;

    /**
     * One Intent field shared by every onClick branch and the dialog callbacks; each branch builds
     * a new Intent before starting it, so no extras carry over from an earlier tap.
     */
    private Intent intent;
    private Context mContext;
    /**
     * Built only inside getUserInfo's success callback and rebuilt on every refresh, so it is null
     * until the first response arrives; the ll_inviteId branch checks for that.
     */
    private WHConfirmDialog dialog;
    /**
     * Reapply dialogs shown when a factory or physical-shop application has status "3"; their
     * right button reopens the application screen with int_type "1", which no other branch sends.
     */
    private WHCommonDialog changjiaruzhudialog, shitichangjiaruzhudialog;
    /**
     * Help dialogs that only explain a value on screen; both button callbacks are empty, and they
     * are shown from onClick without any login check.
     */
    private WHCommonDialog dialogLMBonus, dialogLMJSBonus, dialogTMBonus, dialogTMJSBonus, dialogLYJJ, dialogBPGWQ;
    private WHCommonDialog dialogZTCardNum, dialogSumGV, dialogPCAInvNum;

    /**
     * Starts as "" so the equals checks in onClick work before any response; an empty or unknown
     * status matches no branch there, so the tap does nothing. The toasts show the codes: "0" not
     * applied, "1" under review, "2" approved, "3" rejected, "4" frozen.
     */
    private String shopStatus = "", factoryStatus = "";
    /**
     * isBindReg is the response's invBind flag, where "1" hides the bind-inviter entry; inviteId
     * holds the id that checkUser finds and passes to bindInvite.
     */
    private String isBindReg, inviteId;
    /**
     * Balance text from the bonus section, shown on screen and passed unchanged to TixianActivity;
     * it is null if the user taps before the first response.
     */
    private String availableCoupons;
    /**
     * The "" defaults keep the equals calls in onClick from failing before the first load. pcaType
     * and pcaExpTime are assigned only when the PCA status is "1", so a later refresh with another
     * status leaves their earlier values in place.
     */
    private String IsCFM = "", CFMRank, IsDPA = "", pcaType, pcaExpTime;
    /**
     * IsNFH uses the same "1" convention as IsDPA and IsCFM; me_photo is also forwarded to
     * GeneynewActivity as the "touxiang" extra.
     */
    private String IsNFH = "", me_photo, me_name, me_phone;
    /**
     * The user's own WeChat id and phone, plus the inviter's (ZT) pair, all read from the
     * response's mentor section; the inviter's WeChat id decides whether ll_myteacher opens a
     * screen.
     */
    private String WeChat, UsePhone, ZTWeChat, ZTUsePhone;


    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment; every id looked up in initView must exist in it, or
        // findViewById returns null and the listener set-up in initEvent crashes.
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        // Styles the host action bar before the views are used; getContext() is non-null only
        // while the fragment is attached.
        Utility2.setActionBar(getContext());
        // Cached context used for every dialog, Intent, toast and HTTP call below, including
        // callbacks that arrive after the request returns.
        mContext = getContext();
        //title
        ll_message = view.findViewById(R.id.ll_message);
        tv_message = view.findViewById(R.id.tv_message);
        iv_info_tb = view.findViewById(R.id.iv_info_tb);
        iv_info_pca = view.findViewById(R.id.iv_info_pca);
        iv_info_cfm = view.findViewById(R.id.iv_info_cfm);
        ll_set = view.findViewById(R.id.ll_set);
        ll_user = view.findViewById(R.id.ll_user);
        iv_apply_pca = view.findViewById(R.id.iv_apply_pca);
        iv_apply_nfh = view.findViewById(R.id.iv_apply_nfh);
        iv_apply_cfm = view.findViewById(R.id.iv_apply_cfm);
        iv_buyXFQ = view.findViewById(R.id.iv_buyXFQ);
        ll_recommend = view.findViewById(R.id.ll_recommend);
        ll_myPCAStore = view.findViewById(R.id.ll_myPCAStore);
        ll_myNFH = view.findViewById(R.id.ll_myNFH);
        ll_myCFMStore = view.findViewById(R.id.ll_myCFMStore);
        //my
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
        ll_kefu = view.findViewById(R.id.ll_kefu);
        ll_zengpin = view.findViewById(R.id.ll_zengpin);
        ll_vip = view.findViewById(R.id.ll_vip);
        ll_uRolePCA = view.findViewById(R.id.ll_uRolePCA);
        ll_uRoleCFM = view.findViewById(R.id.ll_uRoleCFM);
        tv_uRolePCA = view.findViewById(R.id.tv_uRolePCA);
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
        iv_rebuy = view.findViewById(R.id.iv_rebuy);

        //Bonus
        tv_availableCoupons = view.findViewById(R.id.tv_availableCoupons);
        tv_XFQ = view.findViewById(R.id.tv_XFQ);

        ll_TMBonus = view.findViewById(R.id.ll_TMBonus);
        ll_LMBonus = view.findViewById(R.id.ll_LMBonus);

        ll_TMJSBonus = view.findViewById(R.id.ll_TMJSBonus);
        ll_LMJSBonus = view.findViewById(R.id.ll_LMJSBonus);

        tv_YDBonus = view.findViewById(R.id.tv_YDBonus);
        tv_PreXFQ = view.findViewById(R.id.tv_PreXFQ);
        tv_TMBonus = view.findViewById(R.id.tv_TMBonus);
        tv_LMBonus = view.findViewById(R.id.tv_LMBonus);
        tv_TMJSBonus = view.findViewById(R.id.tv_TMJSBonus);
        tv_LMJSBonus = view.findViewById(R.id.tv_LMJSBonus);

        v_lineThree = view.findViewById(R.id.v_lineThree);
        ll_blackThree = view.findViewById(R.id.ll_blackThree);
        ll_bpgwq = view.findViewById(R.id.ll_bpgwq);
        ll_lyjj = view.findViewById(R.id.ll_lyjj);

        ll_bonusNeedBack = view.findViewById(R.id.ll_bonusNeedBack);
        ll_bonusHasBack = view.findViewById(R.id.ll_bonusHasBack);
        ll_zsq = view.findViewById(R.id.ll_zsq);
        tv_bpgwq = view.findViewById(R.id.tv_bpgwq);
        tv_lyjj = view.findViewById(R.id.tv_lyjj);
        tv_bonusNeedBack = view.findViewById(R.id.tv_bonusNeedBack);
        tv_bonusHasBack = view.findViewById(R.id.tv_bonusHasBack);
        tv_zsq = view.findViewById(R.id.tv_zsq);
        ll_ZTCardNum = view.findViewById(R.id.ll_ZTCardNum);
        tv_ZTCardNum = view.findViewById(R.id.tv_ZTCardNum);
        ll_SumGV = view.findViewById(R.id.ll_SumGV);
        tv_SumGV = view.findViewById(R.id.tv_SumGV);
        ll_PCAInvNum = view.findViewById(R.id.ll_PCAInvNum);
        tv_PCAInvNum = view.findViewById(R.id.tv_PCAInvNum);

        tv_pcaTips = view.findViewById(R.id.tv_pcaTips);
        tv_cfmTips = view.findViewById(R.id.tv_cfmTips);
        // Right-button path for a rejected factory application: it reopens VenderActivity with
        // int_type "1". The plain status-"0" path in onClick starts VenderActivity with no extra,
        // which lets that screen tell the two cases apart.
        changjiaruzhudialog = new WHCommonDialog(mContext, "提示", "您的入住申请被拒绝，请重新申请（再次申请无需支付）", "确定");
        changjiaruzhudialog.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
                intent = new Intent(mContext, VenderActivity.class);
                intent.putExtra("int_type", "1");
                startActivity(intent);
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Same reapply flow as the factory dialog above, but for a physical shop: it opens
        // EntityActivity with int_type "1" when shopStatus is "3".
        shitichangjiaruzhudialog = new WHCommonDialog(mContext, "提示", "您的入住申请被拒绝，请重新申请（再次申请无需支付）", "确定");
        shitichangjiaruzhudialog.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
                intent = new Intent(mContext, EntityActivity.class);
                intent.putExtra("int_type", "1");
                startActivity(intent);
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Explains tv_ZTCardNum, the count of members who registered with this user's invite code;
        // shown when ll_ZTCardNum is tapped.
        dialogZTCardNum = new WHCommonDialog(mContext, "邀请注册会员", "通过填写你的邀请码或者扫描您的邀请二维码成功注册成为示例会员的总数。", "确定");
        dialogZTCardNum.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Explains tv_SumGV, the total coins the user has spent on the platform; the numbers come
        // from the server, and this dialog only holds the text.
        dialogSumGV = new WHCommonDialog(mContext, "累计消费铜板", "您在平台累计消费的铜板数(2023.05.01起)。", "确定");
        dialogSumGV.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Explains tv_PCAInvNum, the number of invited members who applied as single-product
        // agents.
        dialogPCAInvNum = new WHCommonDialog(mContext, "邀请单品代理", "您邀请的会员申请单品代理的数量。", "确定");
        dialogPCAInvNum.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_TMBonus, the current month's pending income; per the text, the server moves
        // this amount into last month's pending figure on the first of each month and resets it.
        dialogTMBonus = new WHCommonDialog(mContext, "本月待入账", "本月所有付款的订单所产生的预估收入（期间可能会因退款退货等原因而减少），每月1号【本月代入账】的金额自动转到【上月待入账】中，【本月待入账】的数据清零（再统计新的一个月产生的数据）。\n", "确定");
        dialogTMBonus.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_LMBonus, last month's pending income, which receives the current-month
        // amount when a new month starts.
        dialogLMBonus = new WHCommonDialog(mContext, "上月待入账", "上月所有付款的订单所产生的预估收入（期间可能会因退款退货等原因而减少），每月1号【本月待入账】的金额到【上月待入账】中。\n", "确定");
        dialogLMBonus.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_TMJSBonus, income from orders confirmed and settled this month, including
        // orders paid last month but received this month.
        dialogTMJSBonus = new WHCommonDialog(mContext, "本月待结算", "本月所有确认收货并结算的订单（包括上个月付款并在本月确认收货的订单）产生的收入（期间可能会因为退款退货等原因而减少）。本月待结算的金额包含【本月付款后确认收货并结算的收入】和【上月付款后没有确认收货，在这个月确认收货并结算的收入】。\n", "确定");
        dialogTMJSBonus.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_LMJSBonus, last month's settled income, which the text says becomes
        // withdrawable balance on the first of the month.
        dialogLMJSBonus = new WHCommonDialog(mContext, "上月待结算", "上月所有确认收货并结算的订单产生的收入（期间可能会因为维权等原因而减少）。每月1号【上月待结算】中的金额转到可提现余额中。\n", "确定");
        dialogLMJSBonus.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_lyjj, the travel fund, where one unit equals one unit of cash subsidy paid
        // after the trip.
        dialogLYJJ = new WHCommonDialog(mContext, "旅游基金", "旅游完成之后现金补贴往返机票的一种标识，1旅游基金等于1元现金补贴。\n", "确定");
        dialogLYJJ.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });

        // Describes tv_bpgwq, a voucher that can only be redeemed for certain featured products.
        dialogBPGWQ = new WHCommonDialog(mContext, "爆品购物券", "兑换特定爆品产品的一种消费券。", "确定");
        dialogBPGWQ.setOnClickListener(new WHCommonDialog.OnClickListener() {

            @Override
            public void onClickBtnR() {
            }

            @Override
            public void onClickBtnL() {
            }
        });
    }


    @Override
    protected void initEvent() {
        // Every clickable view is routed to this fragment's onClick; a view added here also needs
        // a matching case there, or its taps are silently ignored.
        ll_message.setOnClickListener(this);
        iv_info_tb.setOnClickListener(this);
        iv_info_pca.setOnClickListener(this);
        iv_info_cfm.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_user.setOnClickListener(this);
        iv_apply_pca.setOnClickListener(this);
        iv_apply_nfh.setOnClickListener(this);
        iv_apply_cfm.setOnClickListener(this);
        iv_buyXFQ.setOnClickListener(this);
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
        iv_rebuy.setOnClickListener(this);

        // Bonus and count tiles whose only action is to open the matching help dialog built in
        // initView.
        ll_TMBonus.setOnClickListener(this);
        ll_LMBonus.setOnClickListener(this);
        ll_TMJSBonus.setOnClickListener(this);
        ll_LMJSBonus.setOnClickListener(this);
        ll_bpgwq.setOnClickListener(this);
        ll_lyjj.setOnClickListener(this);

        ll_ZTCardNum.setOnClickListener(this);
        ll_SumGV.setOnClickListener(this);
        ll_PCAInvNum.setOnClickListener(this);
    }

    /**
     * Left empty because loading happens in onResume, which also covers returning to this screen
     * after editing data elsewhere.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; most cases first pass UserUtils.checkLogin and do
        // nothing when it returns false, but the help pages, help dialogs, FAQ, About, CFM apply
        // and rebuy entries have no such check.
        switch (v.getId()) {
            case R.id.tv_tixian:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, TixianActivity.class);
                    // Passes the balance text as last loaded; if no response has arrived yet, the
                    // extra is null.
                    intent.putExtra("availableCoupons", availableCoupons);
                    startActivity(intent);
                }
                break;

            case R.id.ll_myteacher:
                if (UserUtils.checkLogin(mContext)) {
                    // Checks only the inviter's WeChat id; an empty or missing id shows a toast
                    // even if the inviter's phone is known.
                    if (TextUtils.isEmpty(ZTWeChat)) {
                        ToastUtils.show(mContext, "您的邀请人还未设置微信号信息！");
                    } else {
                        intent = new Intent(mContext, MyteacherActivity.class);//直推
                        intent.putExtra("phone", ZTUsePhone);
                        intent.putExtra("wechat", ZTWeChat);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_invite:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, InviteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_me_order:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            case R.id.ll_message:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, MessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_kefu:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, KefuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_zengpin:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ZengpinActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_vip:
                if (UserUtils.checkLogin(mContext)) {
                    // Builds the member-centre sign-on link: the stored uid and a fixed suffix are
                    // MD5-hashed, the hash is uppercased, and it is sent as Sign next to the same
                    // uid and app name, so each uid always gets the same Sign.
                    String unencodedStr = SPUtils.get("uid") + "SIGN_SALT_PLACEHOLDER";
                    String encodedStr = MD5Utils.encrypt(unencodedStr);
                    String strUrl = NetClass.BASE_URL_VIP + "/Home/AppLogin?UGUID=" + SPUtils.get("uid") + "&AppName=APP_NAME_PLACEHOLDER" + "&Sign=" + encodedStr.toUpperCase();
                    // Opens the signed URL in the app's web view helper with a page title; no
                    // response fields are needed, so this works before getUserInfo returns.
                    SystemUtils.showWebView(mContext, "会员中心", strUrl);
                }
                break;
            case R.id.ll_weixin:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, SetWechatActivity.class);
                    intent.putExtra("wechat", WeChat);
                    intent.putExtra("phone", UsePhone);
                    startActivity(intent);
                }
                break;
            case R.id.ll_collect:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, CollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_shouru:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ShouRuliebiaoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_banklist:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, BankListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_vender:
                if (UserUtils.checkLogin(mContext)) {
                    // Chooses the action from the factory status: "0" opens a fresh application,
                    // "3" offers reapplication through the dialog, and "1", "2" and "4" only show
                    // a toast; any other value, including the initial "", does nothing.
                    if (factoryStatus.equals("0")) {
                        intent = new Intent(mContext, VenderActivity.class);
                        startActivity(intent);
                    } else if (factoryStatus.equals("1")) {
                        Toast.makeText(mContext, "商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if (factoryStatus.equals("2")) {
                        Toast.makeText(mContext, "商家入驻已通过，无需再次申请", Toast.LENGTH_SHORT).show();
                    } else if (factoryStatus.equals("3")) {
                        changjiaruzhudialog.show();
                    } else if (factoryStatus.equals("4")) {
                        Toast.makeText(mContext, "商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_entity:
                if (UserUtils.checkLogin(mContext)) {
                    // Same status-code mapping as ll_vender, but driven by shopStatus and the
                    // physical-shop application screens.
                    if (shopStatus.equals("0")) {
                        intent = new Intent(mContext, EntityActivity.class);
                        startActivity(intent);
                    } else if (shopStatus.equals("1")) {
                        Toast.makeText(mContext, "实体商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if (shopStatus.equals("2")) {
                        Toast.makeText(mContext, "实体商家入驻已通过，无需再次申请", Toast.LENGTH_SHORT).show();
                    } else if (shopStatus.equals("3")) {
                        shitichangjiaruzhudialog.show();
                    } else if (shopStatus.equals("4")) {
                        Toast.makeText(mContext, "实体商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_manage:
                if (UserUtils.checkLogin(mContext)) {
                    // The reverse of ll_vender: only an approved factory ("2") opens
                    // FactoryManageActivity, and every other known code explains why not.
                    if (factoryStatus.equals("0")) {
                        Toast.makeText(mContext, "未申请商家入驻", Toast.LENGTH_SHORT).show();
                    } else if (factoryStatus.equals("1")) {
                        Toast.makeText(mContext, "商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if (factoryStatus.equals("2")) {
                        intent = new Intent(mContext, FactoryManageActivity.class);
                        startActivity(intent);
                    } else if (factoryStatus.equals("3")) {
                        Toast.makeText(mContext, "商家入驻已拒绝,请重新申请", Toast.LENGTH_SHORT).show();
                    } else if (factoryStatus.equals("4")) {
                        Toast.makeText(mContext, "商家入驻已冻结", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_geney:
                if (UserUtils.checkLogin(mContext)) {
                    // Only an approved physical shop ("2") reaches GeneynewActivity, which
                    // receives the avatar URL from the last response (null if none was sent).
                    if (shopStatus.equals("0")) {
                        Toast.makeText(mContext, "未申请实体商家入驻", Toast.LENGTH_SHORT).show();
                    } else if (shopStatus.equals("1")) {
                        Toast.makeText(mContext, "实体商家入驻审核中", Toast.LENGTH_SHORT).show();
                    } else if (shopStatus.equals("2")) {
                        intent = new Intent(mContext, GeneynewActivity.class);
                        intent.putExtra("touxiang", me_photo);
                        startActivity(intent);
                    } else if (shopStatus.equals("3")) {
                        Toast.makeText(mContext, "实体商家入驻已拒绝,请重新申请", Toast.LENGTH_SHORT).show();
                    } else if (shopStatus.equals("4")) {
                        Toast.makeText(mContext, "实体商家已冻结", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_faq:
                // FAQ and About need no account, so they skip the login check.
                intent = new Intent(mContext, FaqActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_Shopping:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, YDCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_fupin:
                if (UserUtils.checkLogin(mContext)) {
                    // Same signing scheme as the member-centre link (MD5 of uid plus the fixed
                    // suffix, uppercased), but sent to a different portal with a different page
                    // title.
                    String unencodedStr = SPUtils.get("uid") + "SIGN_SALT_PLACEHOLDER";
                    String encodedStr = MD5Utils.encrypt(unencodedStr);
                    String strUrl = "http://portal.example/Poor/GOV/Login?UGUID=" + SPUtils.get("uid") + "&AppName=APP_NAME_PLACEHOLDER" + "&Sign=" + encodedStr.toUpperCase();
                    SystemUtils.showWebView(mContext, "扶贫系统", strUrl);
                }
                break;
            // Help dialogs for the count tiles; they need no data, so they open even before the
            // first response.
            case R.id.ll_SumGV:
                dialogSumGV.show();
                break;
            case R.id.ll_ZTCardNum:
                dialogZTCardNum.show();
                break;
            case R.id.ll_PCAInvNum:
                dialogPCAInvNum.show();
                break;

            case R.id.ll_TMBonus:
                dialogTMBonus.show();
                break;
            case R.id.ll_LMBonus:
                dialogLMBonus.show();
                break;

            case R.id.ll_TMJSBonus:
                dialogTMJSBonus.show();
                break;
            case R.id.ll_LMJSBonus:
                dialogLMJSBonus.show();
                break;

            case R.id.ll_bpgwq:
                dialogBPGWQ.show();
                break;
            case R.id.ll_lyjj:
                dialogLYJJ.show();
                break;

            case R.id.ll_prize:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, PrizeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhuce:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ZhuceHuiyuanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_recommend:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, RecommendActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_myPCAStore:
                if (UserUtils.checkLogin(mContext)) {
                    // Only status "1" opens the store; "" before the first load and any other
                    // status both show the not-opened toast.
                    if (IsDPA.equals("1")) {
                        intent = new Intent(mContext, PCAGoodsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "您还没有开通", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_myCFMStore:
                if (UserUtils.checkLogin(mContext)) {
                    // Same gate for the cloud shop: IsCFM must be "1", taken from the cfm section
                    // of the last response.
                    if (IsCFM.equals("1")) {
                        intent = new Intent(mContext, CFMGoodsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "抱歉，您还没有开通小店", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_myNFH:
                if (UserUtils.checkLogin(mContext)) {
                    // Same gate for NFH, using the nfh section's status.
                    if (IsNFH.equals("1")) {
                        intent = new Intent(mContext, NFHGoodsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "抱歉，您还没有开通总店", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_lvyou:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, LvyouActivity.class);
                    startActivity(intent);
                }
                break;

            // Info links open fixed agreement pages from Constants in the web view and do not
            // depend on login or user data.
            case R.id.iv_info_tb:
                String TBTitle = "什么是铜板";
                SystemUtils.showWebView(mContext, TBTitle, Constants.APP_AGREEMENT_URL_TB);
                break;
            case R.id.iv_info_pca:
                String PCATitle = "什么是单品代理";
                SystemUtils.showWebView(mContext, PCATitle, Constants.APP_AGREEMENT_URL_PCA);
                break;
            case R.id.iv_info_cfm:
                String CFMTitle = "什么是云店铺";
                SystemUtils.showWebView(mContext, CFMTitle, Constants.APP_AGREEMENT_URL_CFM);
                break;
            case R.id.iv_apply_pca:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ApplyPCAActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_apply_nfh:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ApplyNFHActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_apply_cfm:
                // Unlike the PCA and NFH apply buttons, this opens the CFM application without a
                // login check; it is visible only when the response's cfm apply flag is "1".
                intent = new Intent(mContext, ApplyCFMActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_buyXFQ:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, XFQBuyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_kanyidao:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, ChouJiangActivity.class);
                    // Passes the event window from the last response; both extras are null if the
                    // user has not been loaded yet.
                    intent.putExtra("KYDStartTime", KYDStartTime);
                    intent.putExtra("KYDEndTime", KYDEndTime);
                    startActivity(intent);
                }
                break;

            case R.id.iv_rebuy:
                // Opens the product zone with zoneType "4" and a fixed title; no login check, and
                // the button is visible only when the rebuy show flag is "1".
                intent = new Intent(mContext, YDZoneActivity.class);
                intent.putExtra("zoneType", "4");
                intent.putExtra("title", "工厂价购买");
                startActivity(intent);
                break;
            // The settings row and the user header share one case by falling through, so both open
            // SetActivity after the login check.
            case R.id.ll_set:
            case R.id.ll_user:
                if (UserUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, SetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_inviteId:
                // The bind dialog exists only after a successful getUserInfo, so an earlier tap is
                // ignored rather than crashing on a null dialog.
                if (UserUtils.checkLogin(mContext) && dialog != null) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Looks up an account by phone number. Result "0" supplies that account's id and goes straight
     * on to bindInvite with the stored uid; "1" means no such user; any other result, or an HTTP
     * error, ends the flow without a message.
     */
    private void checkUser(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Logs the endpoint and the parameters as JSON, which here include the phone number
        // entered.
        Log.i(TAG, NetClass.BASE_URL_API + "GetUInfoByPhone" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "GetUInfoByPhone", params, new SpotsCallBack<CommonBeanByPhone>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBeanByPhone commonBeanByPhone) {
                if (commonBeanByPhone.getResult().equals("0")) {
                    // Kept in the field as well as passed on, so the last looked-up inviter id
                    // stays available after the call.
                    inviteId = commonBeanByPhone.getWohuiGuid();
                    bindInvite(SPUtils.get("uid"), inviteId);
                } else if (commonBeanByPhone.getResult().equals("1")) {
                    ToastUtils.show(mContext, "邀请人不存在");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Binds uid to inviteId on the server. Only result "0" gives feedback: it shows a toast and
     * re-runs getUserInfo, which receives invBind "1" and hides the bind entry. Errors, failures
     * and non-zero results are ignored.
     */
    private void bindInvite(String uid, String inviteId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("inviteId", inviteId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "newbindRelation" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "newbindRelation", params, new BaseCallback<CommonBean>() {

            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")) {
                    ToastUtils.show(mContext, "绑定成功");
                    // Refreshes the whole screen instead of just hiding the entry, so all data
                    // shown agrees with the server after binding.
                    getUserInfo();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Loads the profile for the stored uid and, on success, rewrites the views, the click-state
     * fields, SPUtils entries, AppData flags and the bind dialog in one pass; error and failure
     * callbacks do nothing, so the screen keeps its previous values.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, params, new BaseCallback<UserInfoBean>() {

            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                // Hides the withdraw button first and shows it only for status "10"; resetting it
                // on each refresh means a user whose status has changed no longer sees it.
                tv_tixian.setVisibility(View.GONE);
                if (userInfoBean.getStatus().equals("10")) {
                    tv_tixian.setVisibility(View.VISIBLE);
                }
                //看一到
                KYDStartTime = userInfoBean.getKyd().getStartTime();
                KYDEndTime = userInfoBean.getKyd().getEndTime();
                //其他
                ZTWeChat = userInfoBean.getMentor().getZtWeChat();
                ZTUsePhone = userInfoBean.getMentor().getZtPhone();
                WeChat = userInfoBean.getMentor().getMyWeChat();
                UsePhone = userInfoBean.getMentor().getMyPhone();
                IsDPA = userInfoBean.getPca().getStatus();
                IsCFM = userInfoBean.getCfm().getStatus();
                CFMRank = userInfoBean.getCfm().getRank();
                IsNFH = userInfoBean.getNfh().getStatus();
                me_photo = userInfoBean.getUserIcon();
                me_name = userInfoBean.getNickName();
                me_phone = userInfoBean.getPhone();

                // Loads the avatar only when a URL is present; with an empty URL the image view
                // keeps whatever it showed before.
                if (!TextUtils.isEmpty(me_photo)) {
                    Picasso.with(mContext).load(me_photo).into(ri_icon);
                }
                tv_uNickName.setText(me_name);
                // An 11-character phone is masked by StringUtils.safePhone; other lengths, such as
                // a 13-character number with a country prefix, are shown unmasked.
                if (me_phone.length() == 11) {
                    tv_uPhone.setText(StringUtils.safePhone(me_phone));
                } else {
                    tv_uPhone.setText(me_phone);
                }

                // Stored for the later taps on ll_vender, ll_manage, ll_entity and ll_geney, which
                // branch on these codes.
                factoryStatus = userInfoBean.getFactory().getStatus();//商家入住
                shopStatus = userInfoBean.getShop().getStatus();//实体商家入住
                //邀请人
                isBindReg = userInfoBean.getInvBind();
                // Only hides the entry; nothing in this method makes it visible again while the
                // same view exists.
                if (isBindReg.equals("1")) {
                    ll_inviteId.setVisibility(View.GONE);
                }

                //金额
                ll_blackThree.setVisibility(View.VISIBLE);
                v_lineThree.setVisibility(View.VISIBLE);
                // Shown only for a positive amount, with the server's text used as it is: "0" or
                // "0.00" hides the row, "12.5" shows "12.5". Text that is not a number makes
                // parseDouble throw, which stops the rest of this method.
                if (Double.parseDouble(userInfoBean.getBpq()) > 0) {
                    ll_bpgwq.setVisibility(View.VISIBLE);
                    tv_bpgwq.setText(userInfoBean.getBpq());
                } else {
                    ll_bpgwq.setVisibility(View.GONE);
                }

                // Same positive-value rule for the travel fund row.
                if (Double.parseDouble(userInfoBean.getTravelFunds()) > 0) {
                    ll_lyjj.setVisibility(View.VISIBLE);
                    tv_lyjj.setText(userInfoBean.getTravelFunds());
                } else {
                    ll_lyjj.setVisibility(View.GONE);
                }

                // Both repayment rows appear only when the amount owed is positive and larger than
                // the amount repaid: needBack "100" with hasBack "40" shows them, while "100" with
                // "100", or "0", hides both.
                if (Double.valueOf(userInfoBean.getBonus().getNeedBack()) > 0 && Double.valueOf(userInfoBean.getBonus().getNeedBack()) > Double.valueOf(userInfoBean.getBonus().getHasBack())) {
                    ll_bonusNeedBack.setVisibility(View.VISIBLE);
                    ll_bonusHasBack.setVisibility(View.VISIBLE);
                    tv_bonusNeedBack.setText(userInfoBean.getBonus().getNeedBack());
                    tv_bonusHasBack.setText(userInfoBean.getBonus().getHasBack());
                } else {
                    ll_bonusNeedBack.setVisibility(View.GONE);
                    ll_bonusHasBack.setVisibility(View.GONE);
                }

                // Same positive-value rule for the zsq balance.
                if (Double.valueOf(userInfoBean.getBonus().getZsq()) > 0) {
                    ll_zsq.setVisibility(View.VISIBLE);
                    tv_zsq.setText(userInfoBean.getBonus().getZsq());
                } else {
                    ll_zsq.setVisibility(View.GONE);
                }

                // Ids are saved only when approved ("2"); for any other status the SPUtils entry
                // keeps its old value.
                if (userInfoBean.getFactory().getStatus().equals("2")) {
                    SPUtils.put("userFactoryId", userInfoBean.getFactory().getId());
                }
                if (userInfoBean.getShop().getStatus().equals("2")) {
                    SPUtils.put("userShopId", userInfoBean.getShop().getId());
                }

                // A summary of the profile (icon, name, phone, region, WeChat and QQ bind flags)
                // is saved to SPUtils as JSON under "userInfo" for reading elsewhere.
                User user = new User();
                user.setIcon(userInfoBean.getUserIcon());
                user.setNickName(userInfoBean.getNickName());
                user.setPhone(userInfoBean.getPhone());
                user.setProvince(userInfoBean.getProvince());
                user.setCity(userInfoBean.getCity());
                user.setDistrict(userInfoBean.getDistrict());
                user.setIsBindWX(userInfoBean.getThirdBind().getWechat());
                user.setIsBindQQ(userInfoBean.getThirdBind().getQq());
                SPUtils.put("userInfo", new Gson().toJson(user));

                // Copies the PCA and CFM status into static AppData fields so code without this
                // response can read the current roles.
                AppData.uIsPCA = userInfoBean.getPca().getStatus();
                AppData.uIsCFM = userInfoBean.getCfm().getStatus();

                // The counts explained by the help dialogs are shown as the server's raw strings.
                tv_ZTCardNum.setText(userInfoBean.getInvNum());
                tv_SumGV.setText(userInfoBean.getSumGV());
                tv_PCAInvNum.setText(userInfoBean.getPca().getInvNum());

                // "0" hides the unread badge; any other value, such as "3", shows it with that
                // text.
                if (userInfoBean.getMsgRead().equals("0")) {
                    tv_message.setVisibility(View.GONE);
                } else {
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText(userInfoBean.getMsgRead());
                }

                //图标显示
                iv_apply_pca.setVisibility(View.GONE);
                iv_apply_nfh.setVisibility(View.GONE);
                iv_apply_cfm.setVisibility(View.GONE);
                iv_buyXFQ.setVisibility(View.GONE);
                iv_rebuy.setVisibility(View.GONE);
                ll_kanyidao.setVisibility(View.GONE);
                // The constant-first comparison treats a missing apply flag as not set instead of
                // throwing.
                if ("1".equals(userInfoBean.getPca().getApply())) {
                    iv_apply_pca.setVisibility(View.VISIBLE);
                }
                // Extra PCA details are copied only for an active agent; see the field note on
                // stale values.
                if ("1".equals(userInfoBean.getPca().getStatus())) {
                    pcaType = userInfoBean.getPca().getType();
                    pcaExpTime = userInfoBean.getPca().getExpTime();
                }
                if ("1".equals(userInfoBean.getCfm().getApply())) {
                    iv_apply_cfm.setVisibility(View.VISIBLE);
                }
                if ("1".equals(userInfoBean.getNfh().getApply())) {
                    iv_apply_nfh.setVisibility(View.VISIBLE);
                }

                // These three flags are compared with the value first, so unlike the apply flags
                // above, a null value throws here.
                if (userInfoBean.getIconBtn().getXfq().equals("1")) {
                    iv_buyXFQ.setVisibility(View.VISIBLE);
                }
                if (userInfoBean.getRebuy().getShow().equals("1")) {
                    iv_rebuy.setVisibility(View.VISIBLE);
                }
                if (userInfoBean.getKyd().getShow().equals("1")) {
                    ll_kanyidao.setVisibility(View.VISIBLE);
                }

                // The balance is kept for the withdraw screen as well as shown, so both show the
                // same figure.
                availableCoupons = userInfoBean.getBonus().getBalance();
                tv_availableCoupons.setText(availableCoupons);
                tv_XFQ.setText(userInfoBean.getBonus().getXfq());

                // The remaining bonus figures go straight from the response into their text views
                // with no formatting.
                tv_YDBonus.setText(userInfoBean.getBonus().getYdBonus());
                tv_PreXFQ.setText(userInfoBean.getBonus().getXfqPre());
                tv_TMBonus.setText(userInfoBean.getBonus().getUnionTM());
                tv_LMBonus.setText(userInfoBean.getBonus().getUnionLM());
                tv_TMJSBonus.setText(userInfoBean.getBonus().getUnionTMJS());
                tv_LMJSBonus.setText(userInfoBean.getBonus().getUnionLMJS());

                //dialog邀请人
                dialog = new WHConfirmDialog(mContext, "绑定邀请人", "", "请输入邀请人的手机号(示例账号)", "取消", "确定");
                dialog.setOnClickListener(new WHConfirmDialog.OnClickListener() {

                    @Override
                    public void onClickBtnR(String input) {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show(mContext, "请输入邀请人手机号");
                        } else {
                            if (!StringUtils.isPhone(input)) {
                                ToastUtils.show(mContext, "请输入邀请人正确的手机号");
                            } else {
                                checkUser(input);
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onClickBtnL() {
                        // Cancel only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                });

                // Role rows use the same hide-first pattern, shown with the server's role text
                // only while the matching status is "1".
                ll_uRolePCA.setVisibility(View.GONE);
                ll_uRoleCFM.setVisibility(View.GONE);

                if (IsDPA.equals("1")) {
                    ll_uRolePCA.setVisibility(View.VISIBLE);
                    tv_uRolePCA.setText(userInfoBean.getPca().getRole());
                }

                if (IsCFM.equals("1")) {
                    ll_uRoleCFM.setVisibility(View.VISIBLE);
                    tv_uRoleCFM.setText(userInfoBean.getCfm().getRole());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onResume() {//可见时刷新用户信息
        super.onResume();
        // If the fragment is resumed while hidden, isVisible() is false and no request is sent;
        // data then loads on a later resume while it is shown.
        if (isVisible()) {
            getUserInfo();
        }
    }

}
