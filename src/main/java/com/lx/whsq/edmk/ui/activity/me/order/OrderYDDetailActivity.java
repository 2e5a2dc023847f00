/*
 * Shows one order by the id passed in as the "orderId" extra and offers the actions that fit its
 * status. The order id is posted to the detail endpoint, and a successful reply is stored in
 * detail and written into every section of the layout. Buttons, the express section and the refund
 * section are then shown or hidden by the order's status code. Click handlers read detail to open
 * the factory, goods, pay, refund, express or evaluate screens. Confirming receipt posts to the
 * sign endpoint and, if the server returns result "0", loads the detail again so the screen moves
 * to the new status. The layout must be inflated and the views looked up in initView before
 * initEvent or getDetail touch any of those fields.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.bean.me.order.YDOrderDetailBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderYDDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyOrderYDDetailActivity";

    /**
     * Read from the launching intent in initData; it is the only key sent to the server and is
     * passed on to each order screen this activity starts.
     */
    private String orderId;
    /**
     * Null until the first successful load and replaced by each later one; click handlers read
     * money, express data, factory and goods from it.
     */
    private YDOrderDetailBean detail;

    /**
     * One field reused by every navigation branch of onClick; it holds only the intent built most
     * recently.
     */
    private Intent intent;

    private ImageView iv_back;
    private TextView tv_title, tv_status, tv_address, tv_name, tv_phone, tv_factoryName;
    private LinearLayout ll_factory, ll_goods;
    private ImageView iv_goodsImage;
    private TextView tv_goodsName, tv_goodsSku, tv_goodsNum, tv_goodsTongBan, tv_total, tv_freight, tv_money, tv_xfq, tv_zsq, tv_payType, tv_remark;
    private RelativeLayout rl_xfq, rl_zsq;
    private LinearLayout ll_express;
    private TextView tv_expressName, tv_expressNo,  tv_copyExpressNo, tv_orderId, tv_createTime, tv_cancelTime, tv_payTime, tv_sendTime, tv_overTime;
    private RelativeLayout rl_cancelTime, rl_payTime, rl_sendTime, rl_overTime;
    private LinearLayout ll_refund;
    private TextView tv_refundReason, tv_refundDesc, tv_refundMoney, tv_refundApplyTime, tv_refundStatus, tv_refundAuditTime;
    private LinearLayout ll_btn;
    private Button btn_cancel, btn_toPay, btn_toSign, btn_toEvaluate, btn_showExpress, btn_refundApply, btn_refundDetail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before the lookups below, because findViewById searches the
        // content view that has been set.
        setContentView(R.layout.activity_order_yd_detail);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        ll_factory = (LinearLayout) findViewById(R.id.ll_factory);
        tv_factoryName = (TextView) findViewById(R.id.tv_factoryName);

        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);

        iv_goodsImage = (ImageView) findViewById(R.id.iv_goodsImage);
        tv_goodsName = (TextView) findViewById(R.id.tv_goodsName);
        tv_goodsSku = (TextView) findViewById(R.id.tv_goodsSku);
        tv_goodsNum = (TextView) findViewById(R.id.tv_goodsNum);
        tv_goodsTongBan = (TextView) findViewById(R.id.tv_goodsTongBan);

        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_xfq = (TextView) findViewById(R.id.tv_xfq);
        tv_zsq = (TextView) findViewById(R.id.tv_zsq);
        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_remark = (TextView) findViewById(R.id.tv_remark);

        rl_xfq = (RelativeLayout) findViewById(R.id.rl_xfq);
        rl_zsq = (RelativeLayout) findViewById(R.id.rl_zsq);

        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        tv_expressName = (TextView) findViewById(R.id.tv_expressName);
        tv_expressNo = (TextView) findViewById(R.id.tv_expressNo);
        tv_copyExpressNo = (TextView) findViewById(R.id.tv_copyExpressNo);

        tv_orderId = (TextView) findViewById(R.id.tv_orderId);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_cancelTime = (TextView) findViewById(R.id.tv_cancelTime);
        tv_payTime = (TextView) findViewById(R.id.tv_payTime);
        tv_sendTime = (TextView) findViewById(R.id.tv_sendTime);
        tv_overTime = (TextView) findViewById(R.id.tv_overTime);

        rl_cancelTime = (RelativeLayout) findViewById(R.id.rl_cancelTime);
        rl_payTime = (RelativeLayout) findViewById(R.id.rl_payTime);
        rl_sendTime = (RelativeLayout) findViewById(R.id.rl_sendTime);
        rl_overTime = (RelativeLayout) findViewById(R.id.rl_overTime);

        ll_refund = (LinearLayout) findViewById(R.id.ll_refund);
        tv_refundReason = (TextView) findViewById(R.id.tv_refundReason);
        tv_refundDesc = (TextView) findViewById(R.id.tv_refundDesc);
        tv_refundMoney = (TextView) findViewById(R.id.tv_refundMoney);
        tv_refundApplyTime = (TextView) findViewById(R.id.tv_refundApplyTime);
        tv_refundStatus = (TextView) findViewById(R.id.tv_refundStatus);
        tv_refundAuditTime = (TextView) findViewById(R.id.tv_refundAuditTime);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_toPay = (Button) findViewById(R.id.btn_toPay);
        btn_toSign = (Button) findViewById(R.id.btn_toSign);
        btn_toEvaluate = (Button) findViewById(R.id.btn_toEvaluate);
        btn_showExpress = (Button) findViewById(R.id.btn_showExpress);
        btn_refundApply = (Button) findViewById(R.id.btn_refundApply);
        btn_refundDetail = (Button) findViewById(R.id.btn_refundDetail);

    }

    @Override
    protected void initEvent() {
        // Every listener is this activity, so all clicks are routed through onClick; the fields
        // must already be assigned by initView or these calls fail on null.
        iv_back.setOnClickListener(this);

        ll_factory.setOnClickListener(this);
        ll_goods.setOnClickListener(this);

        tv_copyExpressNo.setOnClickListener(this);

        btn_cancel.setOnClickListener(this);
        btn_toPay.setOnClickListener(this);
        btn_toSign.setOnClickListener(this);
        btn_toEvaluate.setOnClickListener(this);
        btn_showExpress.setOnClickListener(this);
        btn_refundApply.setOnClickListener(this);
        btn_refundDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("订单详情");
        // The id is read before getDetail runs, because that request and every screen started from
        // onClick use it.
        orderId = getIntent().getStringExtra("orderId");

        getDetail();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, and a view with no matching branch does nothing.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_factory && detail != null) {
            intent = new Intent(mContext, FactoryActivity.class);
            // The factory id comes from the loaded detail, not from the intent.
            intent.putExtra("factoryId", detail.getFactory().getId());
            startActivity(intent);
        } else if (id == R.id.ll_goods && detail != null) {
            intent = new Intent(mContext, YDDetailActivity.class);
            // The goods id of the ordered item is passed as "ydId" to open that item's detail
            // screen.
            intent.putExtra("ydId", detail.getItem().getGoodsId());
            startActivity(intent);
        } else if (id == R.id.btn_cancel) {
            intent = new Intent(mContext, OrderYDCancelActivity.class);
            // Only the order id is passed; the cancel screen works from that id alone.
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (id == R.id.btn_toPay) {
            intent = new Intent(mContext, PayActivity.class);
            intent.putExtra("orderId", orderId);
            // The pay-way code tells PayActivity which kind of order this is.
            intent.putExtra("money", detail.getMoney());
            intent.putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
            startActivity(intent);
        } else if (id == R.id.btn_refundApply) {
            intent = new Intent(mContext, OrderYDRefundApplyActivity.class);
            intent.putExtra("orderId", orderId);
            // The order's money from the loaded detail is passed as "maxMoney" to the refund
            // screen.
            intent.putExtra("maxMoney", detail.getMoney());
            startActivity(intent);
        } else if (id == R.id.btn_showExpress) {
            intent = new Intent(mContext, ExpressInfoActivity.class);
            intent.putExtra("orderId", orderId);
            // Number, name and code of the carrier all come from the loaded detail, together with
            // the order id.
            intent.putExtra("expressNo", detail.getExpressNo());
            intent.putExtra("expressName", detail.getExpressName());
            intent.putExtra("expressCode", detail.getExpressCode());
            startActivity(intent);
        } else if (id == R.id.btn_toSign) {
            // Receipt is confirmed only through the right button; the left handler is empty, so
            // that choice sends no request.
            final WHCommonDialog dialog = new WHCommonDialog(mContext, "", "确认收货？", "取消", "确定");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {

                }

                @Override
                public void onClickBtnR() {
                    toSign();
                }
            });
            dialog.show();
        } else if (id == R.id.btn_toEvaluate) {
            intent = new Intent(mContext, OrderYDEvaluateAddActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else if (id == R.id.tv_copyExpressNo) {
            // The express number copied is the one in the loaded detail, which is also the one
            // shown in tv_expressNo.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("", detail.getExpressNo()));
            ToastUtils.show(v.getContext(), "复制成功");
        }
    }

    /**
     * Posts the order id to the detail endpoint and, on success, fills every section and sets
     * which buttons are visible; it runs once from initData and again after a confirmed receipt.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        // Logs the endpoint and the JSON form of the parameters, the same map that is handed to
        // post below.
        Log.i(TAG, APIUrls.ForYDOrderDetail + "---" + new Gson().toJson(params));

        // SpotsCallBack is built with the reply type YDOrderDetailBean, so onSuccess receives the
        // parsed order rather than raw text.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDOrderDetail, params, new SpotsCallBack<YDOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDOrderDetailBean data) {
                // Stored before any view is filled so that click handlers see the same data that
                // is on screen.
                detail = data;

                // Cleared so that a status code not matched by the switch below leaves the label
                // blank instead of showing an earlier status.
                tv_status.setText("");

                tv_address.setText(detail.getAddress());
                tv_name.setText(detail.getName());
                tv_phone.setText(detail.getPhone());
                tv_factoryName.setText(detail.getFactory().getName());

                ImageUtils.load(detail.getItem().getGoodsImage(), iv_goodsImage);
                tv_goodsName.setText(detail.getItem().getGoodsName());
                tv_goodsSku.setText(detail.getItem().getSku());
                // MessageFormat replaces {0} with the argument, so a quantity of 2 is shown as
                // "x2".
                tv_goodsNum.setText(MessageFormat.format("x{0}", detail.getItem().getNum()));
                tv_goodsTongBan.setText(detail.getItem().getTongBan());

                // Money values are shown as the sign, a space and the value, so a total of "12.50"
                // becomes "¥ 12.50".
                tv_total.setText(MessageFormat.format("¥ {0}", detail.getTotal()));
                tv_freight.setText(MessageFormat.format("¥ {0}", detail.getFreight()));
                tv_money.setText(MessageFormat.format("¥ {0}", detail.getMoney()));
                tv_xfq.setText(MessageFormat.format("¥ {0}", detail.getXfq()));
                // The row is made visible only when the value parses above zero, for example
                // "5.00" gives 5.0; for "0" it keeps whatever visibility the layout gives it.
                if (Double.parseDouble(detail.getXfq()) > 0) {
                    rl_xfq.setVisibility(View.VISIBLE);
                }

                tv_zsq.setText(MessageFormat.format("¥{0}", detail.getZsq()));
                // Same rule as the row above: a value of "3" shows the row and "0" leaves it as
                // the layout set it.
                if (Double.parseDouble(detail.getZsq()) > 0) {
                    rl_zsq.setVisibility(View.VISIBLE);
                }

                // Codes "1" to "4" map to four payment labels; any other code leaves the text
                // unchanged.
                switch (detail.getPayType()) {
                    case "1":
                        tv_payType.setText("支付宝");
                        break;
                    case "2":
                        tv_payType.setText("微信");
                        break;
                    case "3":
                        tv_payType.setText("平台购物券");
                        break;
                    case "4":
                        tv_payType.setText("商城购物券");
                        break;
                }
                tv_remark.setText(detail.getRemark());

                tv_expressName.setText(detail.getExpressName());
                tv_expressNo.setText(detail.getExpressNo());

                // The id shown is the one from the intent, not a value read from the reply.
                tv_orderId.setText(orderId);
                tv_createTime.setText(detail.getCreateTime());
                tv_cancelTime.setText(detail.getCancelTime());
                // TextUtils.isEmpty treats both null and "" as empty, so each time row appears
                // only when the server sent a time for that step.
                if (!TextUtils.isEmpty(detail.getCancelTime())) {
                    rl_cancelTime.setVisibility(View.VISIBLE);
                }
                tv_payTime.setText(detail.getPayTime());
                if (!TextUtils.isEmpty(detail.getPayTime())) {
                    rl_payTime.setVisibility(View.VISIBLE);
                }
                tv_sendTime.setText(detail.getSendTime());
                if (!TextUtils.isEmpty(detail.getSendTime())) {
                    rl_sendTime.setVisibility(View.VISIBLE);
                }
                tv_overTime.setText(detail.getOverTime());
                if (!TextUtils.isEmpty(detail.getOverTime())) {
                    rl_overTime.setVisibility(View.VISIBLE);
                }

                // Refund texts are filled only when the reply carries a refund; whether the refund
                // section is shown is decided later by the order status.
                if (detail.getRefund() != null) {
                    tv_refundReason.setText(detail.getRefund().getReason());
                    tv_refundDesc.setText(detail.getRefund().getDesc());
                    tv_refundMoney.setText(detail.getRefund().getMoney());
                    tv_refundApplyTime.setText(detail.getRefund().getApplyTime());
                    // Refund status "0", "1" and "2" map to pending, approved and refused; any
                    // other code leaves the text unchanged.
                    switch (detail.getRefund().getStatus()) {
                        case "0":
                            tv_refundStatus.setText("待审核");
                            break;
                        case "1":
                            tv_refundStatus.setText("审核通过");
                            break;
                        case "2":
                            tv_refundStatus.setText("已拒绝");
                            break;
                    }
                    tv_refundAuditTime.setText(detail.getRefund().getAuditTime());
                }

                // The status sections and buttons are hidden first and then shown for the current
                // status, so a reload from toSign drops the buttons of the earlier status.
                btn_cancel.setVisibility(View.GONE);
                btn_toPay.setVisibility(View.GONE);
                btn_toSign.setVisibility(View.GONE);
                btn_toEvaluate.setVisibility(View.GONE);
                btn_showExpress.setVisibility(View.GONE);
                btn_refundApply.setVisibility(View.GONE);
                ll_express.setVisibility(View.GONE);
                ll_refund.setVisibility(View.GONE);
                // Example: status "2" with isPre "0" shows the sign and refund buttons plus the
                // express section and button; with isPre "1" the refund button stays hidden. Codes
                // "5" and "9" both mean cancelled and show no button.
                switch (detail.getStatus()) {
                    case "0":
                        tv_status.setText("待付款");
                        btn_cancel.setVisibility(View.VISIBLE);
                        btn_toPay.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tv_status.setText("待发货");
                        // A refund can be applied for while waiting for shipment only when the
                        // item's isPre flag is not "1".
                        if (!"1".equals(detail.getItem().getIsPre())) {
                            btn_refundApply.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2":
                        tv_status.setText("待收货");
                        btn_toSign.setVisibility(View.VISIBLE);
                        if (!"1".equals(detail.getItem().getIsPre())) {
                            btn_refundApply.setVisibility(View.VISIBLE);
                        }
                        // The express section and its button appear from status "2" through "4",
                        // the states after shipping.
                        ll_express.setVisibility(View.VISIBLE);
                        btn_showExpress.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        tv_status.setText("待评价");
                        ll_express.setVisibility(View.VISIBLE);
                        btn_showExpress.setVisibility(View.VISIBLE);
                        btn_toEvaluate.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        tv_status.setText("已完成");
                        ll_express.setVisibility(View.VISIBLE);
                        btn_showExpress.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                    case "9":
                        tv_status.setText("已取消");
                        break;
                    case "6":
                        tv_status.setText("退款审核中");
                        // Statuses "6", "7" and "8" show the refund section filled in above and no
                        // action button.
                        ll_refund.setVisibility(View.VISIBLE);
                        break;
                    case "7":
                        tv_status.setText("已退款");
                        ll_refund.setVisibility(View.VISIBLE);
                        break;
                    case "8":
                        tv_status.setText("已拒绝");
                        ll_refund.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // A failed load only shows a message, and detail keeps its previous value.
            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "加载失败");

            }
        });
    }

    /**
     * Posts the order id to the sign endpoint; a reply with result "0" triggers a fresh getDetail
     * so the status and buttons are redrawn from the server.
     */
    private void toSign() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        // The log line records the sign endpoint and the JSON of the parameters in the same way
        // getDetail does.
        Log.i(TAG, APIUrls.ForYDOrderSign + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDOrderSign, params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean data) {
                // The screen is not updated in place: on success it reloads the whole detail, and
                // on any other result it shows the server's note.
                if (data.getResult().equals("0")) {
                    getDetail();
                } else {
                    ToastUtils.show(mContext, data.getResultNote());
                }
            }

            // A failed confirm request shows a message and leaves the screen as it is.
            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "确认收货失败");

            }
        });
    }
}
