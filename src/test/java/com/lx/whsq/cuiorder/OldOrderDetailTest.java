/*
 * Opens the older order detail screens against the local mall server and checks both the screens
 * and, through YDOrderPayTest.ask, the server's order status and voucher balance after each
 * action. Several tests chain screens by building the next activity from the intent the last one
 * started, and read private fields by reflection where no view shows the state, as firstTab does
 * for the customers' order tabs. The last test hosts the cloud order fragment in a bare
 * FragmentActivity and drives paging with synthetic touches and a DataCui broadcast.
 */
package com.lx.whsq.cuiorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.YunOrderFragment.YunOrderAllFragment;
import com.lx.whsq.cuiactivity.WuLiuInfoActivity;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.KeHuOrderActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.ui.fragment.order.kehu.KeHuOrderUnionFragment;
import com.lx.whsq.edmk.ui.fragment.order.kehu.KeHuOrderYDFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home2.CuiShopDescActivity;
import com.lx.whsq.kehu.KeHuOrderScreensTest;
import com.lx.whsq.home2.ShangQuanOrderDetailActivity;
import com.lx.whsq.liactivity.Card_recordsActivity;
import com.lx.whsq.liactivity.RedactActivity;
import com.lx.whsq.liactivity.VoucheActivity;
import com.lx.whsq.server.MallServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older order details: a group-buy order (receipt, parcel), an affiliate order, a local voucher order (pay, refund,
 * shop), the customers' orders, credit-card records, and the merchant's voucher order and voucher edit.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrderDetailTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an android.app.AlertDialog
     * or the cast throws; refunds and receipts are confirmed this way before their request is
     * sent.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        // getDeclaredField sees only fields declared on the runtime class itself; setAccessible
        // lets private values be read.
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void groupBuyOrderConfirmsReceiptAndTracksTheParcel() throws Exception {
        UserUtils.setLogged("u9");
        final PinTuanOrderDetailActivity a = Robolectric.buildActivity(PinTuanOrderDetailActivity.class,
                new Intent().putExtra("orderId", "o93")).setup().get();
        // The status text carries two leading spaces and is matched exactly; o93 starts out
        // awaiting receipt.
        YDOrderPayTest.await(() -> "  待收货".equals(text(a, R.id.tv1)));
        assertEquals("¥:67.00", text(a, R.id.textCui));
        a.findViewById(R.id.button4).performClick();
        // Tracking starts at once with the order's express code, with no request first.
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(WuLiuInfoActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("SF", track.getStringExtra("expressCode"));
        a.findViewById(R.id.button5).performClick();
        // Confirming receipt sends a request and reloads the detail; both the screen text and the
        // server's status 3 must move to awaiting review.
        confirm();
        YDOrderPayTest.await(() -> "  待评价".equals(text(a, R.id.tv1)));
        assertEquals("3", YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"o93\"}").get("status").getAsString());
        // the reload hides the confirm-receipt and refund buttons of the earlier state
        assertEquals(View.GONE, a.findViewById(R.id.button5).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.button3).getVisibility());
    }

    /** The group-buy detail's "DataCui" receiver is registered for this app's broadcasts only. */
    @Test
    public void groupBuyDetailTakesOnlyThisAppsBroadcasts() {
        UserUtils.setLogged("u9");
        PinTuanOrderDetailActivity a = Robolectric.buildActivity(PinTuanOrderDetailActivity.class,
                new Intent().putExtra("orderId", "o93")).setup().get();
        KeHuOrderScreensTest.assertDataCuiReceiversNotExported(a);
    }

    /** A group-buy order cancelled through the server route the cancel screen posts to shows its cancel reason. */
    @Test
    public void cancelledGroupBuyOrderShowsItsCancelReason() throws Exception {
        UserUtils.setLogged("u9");
        // The cancel goes straight to the server with type 2 and a reason, so the detail opened
        // afterwards shows the cancelled state on its first load.
        assertEquals("0", YDOrderPayTest.ask("cancelOrder",
                "{\"uid\":\"u9\",\"orderId\":\"o91\",\"type\":\"2\",\"reason\":\"地址填错了\"}").get("result").getAsString());
        final PinTuanOrderDetailActivity a = Robolectric.buildActivity(PinTuanOrderDetailActivity.class,
                new Intent().putExtra("orderId", "o91")).setup().get();
        YDOrderPayTest.await(() -> "  已取消".equals(text(a, R.id.tv1)));
        assertEquals("取消原因:地址填错了", text(a, R.id.tv23));
    }

    @Test
    public void affiliateOrderShowsItsGoods() throws Exception {
        UserUtils.setLogged("u9");
        final TaoKeOrderDetailActivity a = Robolectric.buildActivity(TaoKeOrderDetailActivity.class,
                new Intent().putExtra("orderId", "uo91")).setup().get();
        // The order number is awaited first, so the platform label and the single goods row are
        // checked on the loaded screen.
        YDOrderPayTest.await(() -> "订单号: uo91".equals(text(a, R.id.tv15)));
        assertEquals("淘宝/天猫", text(a, R.id.tv5));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
    }

    @Test
    public void localVoucherOrderIsPaidThenRefunded() throws Exception {
        UserUtils.setLogged("u9");
        final ShangQuanOrderDetailActivity a = Robolectric.buildActivity(ShangQuanOrderDetailActivity.class,
                new Intent().putExtra("OrderId", "SQ91")).setup().get();
        YDOrderPayTest.await(() -> "订单号: SQ91".equals(text(a, R.id.tv10)));
        assertEquals("巷口面馆", text(a, R.id.tv2));
        a.findViewById(R.id.tv3).performClick();
        final CuiShopDescActivity desc = Robolectric.buildActivity(CuiShopDescActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        final RecyclerView images = desc.findViewById(R.id.recyclerView);
        // The adapter is checked for null first, since the image list may have none until the
        // shop's answer arrives; the shop has two images.
        YDOrderPayTest.await(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.Button2).performClick();
        Intent payIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The unpaid order's pay button hands the amount to the pay screen as a two-decimal
        // string.
        assertEquals("45.00", payIntent.getStringExtra("money"));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Paying from the voucher balance opens an entry dialog; tv_btnR sends the entry, after
        // which the order is paid, status 1, and u9's balance reads 255.00.
        pay.findViewById(R.id.ll_comsumer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("888888");
        d.findViewById(R.id.tv_btnR).performClick();
        YDOrderPayTest.await(() -> "1".equals(YDOrderPayTest.ask("sqOrderDetail", "{\"orderId\":\"SQ91\"}").get("status").getAsString()));
        assertEquals("255.00", YDOrderPayTest.ask("ForUserInfo", "{\"uid\":\"u9\"}").getAsJsonObject("bonus").get("xfq").getAsString());

        // A new detail screen is built to load the paid state; its pay time line appears only once
        // the order is paid.
        final ShangQuanOrderDetailActivity paid = Robolectric.buildActivity(ShangQuanOrderDetailActivity.class,
                new Intent().putExtra("OrderId", "SQ91")).setup().get();
        YDOrderPayTest.await(() -> text(paid, R.id.tv13).startsWith("付款时间"));
        // The refund, once confirmed, sets status 4 and returns the 45.00 to the balance: 255.00 +
        // 45.00 = 300.00.
        paid.findViewById(R.id.Button3).performClick();
        confirm();
        YDOrderPayTest.await(() -> "4".equals(YDOrderPayTest.ask("sqOrderDetail", "{\"orderId\":\"SQ91\"}").get("status").getAsString()));
        assertEquals("300.00", YDOrderPayTest.ask("ForUserInfo", "{\"uid\":\"u9\"}").getAsJsonObject("bonus").get("xfq").getAsString());
    }

    /** The loaded list of the customers' orders of the first tab of that page of the screen (null before it loads). */
    private static List<?> firstTab(KeHuOrderActivity a, Class<?> page) throws Exception {
        // Looks only in fragments of the given page class, then picks the child tab whose private
        // state is the empty string; every child tab searched must declare state, or
        // getDeclaredField throws.
        for (Fragment p : a.getSupportFragmentManager().getFragments()) {
            if (!page.isInstance(p)) continue;
            for (Fragment f : p.getChildFragmentManager().getFragments()) {
                if ("".equals(field(f, "state"))) return (List<?>) field(f, "list");
            }
        }
        // Null also means the page or its first tab is not created yet, which the waits treat like
        // an unloaded list.
        return null;
    }

    @Test
    public void customersCloudAndAffiliateOrders() throws Exception {
        UserUtils.setLogged("u1");
        final KeHuOrderActivity a = Robolectric.buildActivity(KeHuOrderActivity.class).setup().get();
        // firstTab is called twice, first to rule out null, then to require u1's two cloud orders.
        YDOrderPayTest.await(() -> firstTab(a, KeHuOrderYDFragment.class) != null && firstTab(a, KeHuOrderYDFragment.class).size() == 2);
        a.findViewById(R.id.tv_order_union).performClick();
        // the page slides over (animated): let its time pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The affiliate page exists only after the switch, so firstTab stays null until then; its
        // first tab lists one order.
        YDOrderPayTest.await(() -> firstTab(a, KeHuOrderUnionFragment.class) != null && firstTab(a, KeHuOrderUnionFragment.class).size() == 1);
    }

    /** The customers' orders screen turned (rebuilt) lists their affiliate orders again. */
    @Test
    public void customersOrdersShownAgainWhenTheScreenIsRebuilt() throws Exception {
        UserUtils.setLogged("u1");
        // The controller is kept so recreate can rebuild the activity; c.get() then returns the
        // new instance, whose restored fragments must load their list again.
        final ActivityController<KeHuOrderActivity> c = Robolectric.buildActivity(KeHuOrderActivity.class).setup();
        c.get().findViewById(R.id.tv_order_union).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        YDOrderPayTest.await(() -> firstTab(c.get(), KeHuOrderUnionFragment.class) != null);
        // Before recreate only the tab's existence is awaited; afterwards the list must be filled
        // again with one order.
        c.recreate();
        YDOrderPayTest.await(() -> firstTab(c.get(), KeHuOrderUnionFragment.class) != null && firstTab(c.get(), KeHuOrderUnionFragment.class).size() == 1);
    }

    @Test
    public void creditCardRecords() throws Exception {
        UserUtils.setLogged("u9");
        final Card_recordsActivity a = Robolectric.buildActivity(Card_recordsActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycle);
        // The records list is filled from the answer, two records for u9.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void merchantSeesAVoucherOrderAndEditsTheVoucher() throws Exception {
        UserUtils.setLogged("u9");
        final VoucheActivity v = Robolectric.buildActivity(VoucheActivity.class, new Intent().putExtra("orderId", "SQ92")).setup().get();
        // The order number is awaited first so the voucher value and period below are read on the
        // loaded screen.
        YDOrderPayTest.await(() -> "订单编号:SQ92".equals(text(v, R.id.tv_orderNum)));
        assertEquals("50.00元代金券", text(v, R.id.tv_site));
        assertEquals("2026-01-01 至 2099-12-31", text(v, R.id.tv_time));

        final RedactActivity a = Robolectric.buildActivity(RedactActivity.class,
                new Intent().putExtra("voucherId", "sv1").putExtra("type", "1")).setup().get();
        // tv_money holds the voucher price and is editable, as the EditText cast below relies on;
        // 45.00 shows the load is done.
        YDOrderPayTest.await(() -> "45.00".equals(text(a, R.id.tv_money)));
        ((EditText) a.findViewById(R.id.et_content)).setText("");
        a.findViewById(R.id.tv_login).performClick();
        // An empty rule is refused by toast before any request, and the screen stays open.
        assertEquals("请填写使用规则", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("周末可用");
        ((EditText) a.findViewById(R.id.tv_money)).setText("40.00");
        a.findViewById(R.id.tv_login).performClick();
        // A saved edit closes the screen, after which the server returns the new price and rule
        // for sv1.
        YDOrderPayTest.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = YDOrderPayTest.ask("findCouponByVid", "{\"voucherId\":\"sv1\"}");
        assertEquals("40.00", saved.get("price").getAsString());
        assertEquals("周末可用", saved.get("content").getAsString());
    }

    /**
     * My cloud orders, tab 全部 of the old order screen: a user with no orders sees the no-data note; once orders
     * exist, a "DataCui" broadcast (as the pay, cancel and review screens send) shows them, and after paging on to
     * page 2 the next broadcast rebuilds the list from page 1 instead of appending page 2 again.
     */
    /** A finger pulling the layout up at the end of its list, which asks for the next page. */
    private static void pullUp(View v) {
        // All four events share downTime t and move from y 1000 to 0 at x 10 over 150 ms; moving
        // up past the list's end is what makes the refresh layout ask for the next page.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 1000, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 500, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 10, 0, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 10, 0, 0));
    }

    @Test
    public void cloudOrderListReloadsFromTheFirstPage() throws Exception {
        // The address is added before logging in as u4 because order creation below needs its id;
        // u4 has no orders yet, hence the no-data note first.
        String addr = YDOrderPayTest.ask("ForAddressAdd", "{\"uid\":\"u4\",\"name\":\"阿芳\",\"phone\":\"13800000004\","
                + "\"province\":\"浙江\",\"city\":\"杭州\",\"district\":\"西湖\",\"detail\":\"1号\"}").get("id").getAsString();
        UserUtils.setLogged("u4");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow and the looper idle let the hosted fragment create its child tabs before they
        // are searched; the last OrderFragment1 found is used.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YunOrderAllFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        OrderFragment1 all = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderFragment1) all = (OrderFragment1) f;
        }
        assertNotNull(all);
        final View page = all.getView();
        final SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        YDOrderPayTest.await(() -> page.findViewById(R.id.CuiNoData).getVisibility() == View.VISIBLE);

        JsonObject order = new JsonObject();
        order.addProperty("uid", "u4");
        order.addProperty("addrId", addr);
        order.addProperty("factoryList", "[{\"factoryId\":\"f1\",\"goodsList\":[{\"ydId\":\"y1\",\"skuId\":\"s1a\",\"num\":1}]}]");
        // Eleven orders, one more than the first page shows, so page 1 holds ten and page 2 one.
        for (int i = 0; i < 11; i++) {
            assertEquals("0", YDOrderPayTest.ask("ForYDOrderCreate", order.toString()).get("result").getAsString());
        }
        // The broadcast carries DataCui as both action and extra; the list reloads to its first
        // page of ten.
        host.sendBroadcast(new Intent("DataCui").putExtra("DataCui", "DataCui"));
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.CuiNoData).getVisibility());

        // Paging on adds page 2's single order: 10 + 1 = 11.
        pullUp(refresh);
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == 11);
        host.sendBroadcast(new Intent("DataCui").putExtra("DataCui", "DataCui"));
        // Waiting for any count but 11 lets a wrong append, such as 12, fail the exact check of 10
        // rather than time out.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
