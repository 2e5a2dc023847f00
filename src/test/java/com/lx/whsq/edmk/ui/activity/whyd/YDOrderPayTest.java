/*
 * Order creation and payment tests. The class also holds the helpers the other cloud-store test
 * classes call. start launches MallServer, stores its URL in base and publishes it through the
 * NetClass.SERVER_PROPERTY system property, which the app reads when it sends requests. await
 * polls a condition while running the main looper, so that server answers delivered there get
 * applied. ask posts JSON straight to an endpoint, to set up data or to check results without a
 * screen.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud-store order: place it from the cart, then pay it with the user's own vouchers. */
@RunWith(RobolectricTestRunner.class)
public class YDOrderPayTest {
    /**
     * Stays null until start has run. The other classes read it to build expected URLs and to
     * restore the server property.
     */
    static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Must run before any screen is built, which is why the other classes call it from their
        // own @BeforeClass.
        base = MallServer.start();
        System.setProperty(NetClass.SERVER_PROPERTY, base);
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    public static void await(Callable<Boolean> cond) throws Exception {
        // Deadline of 10 seconds. Each round runs queued main-looper tasks, then sleeps 20 ms, so
        // a condition true after three rounds returns after about 60 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the deadline, so one that became true at the
        // last moment still passes. An exception from the condition ends the test at once.
        assertTrue("timed out", cond.call());
    }

    /** The server's answer to an endpoint, asked directly. */
    public static JsonObject ask(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/" + endpoint).openConnection();
        // Calling getOutputStream with output enabled turns the connection's default GET into a
        // POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token. An error status makes
            // getInputStream throw, and an empty body makes next throw.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void cartOrderGoesToPaymentWithServerFreight() throws Exception {
        UserUtils.setLogged("u1");
        Intent in = new Intent().putExtra("isCart", true).putExtra("cartIds", "c1");
        final YDOrderCreateActivity a = Robolectric.buildActivity(YDOrderCreateActivity.class, in).setup().get();
        final TextView freight = a.findViewById(R.id.tv_total_freight);
        // Waits until the freight from the server has been shown.
        await(() -> "¥10.00".equals(freight.getText().toString()));
        a.findViewById(R.id.btn_toPay).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // 98.0 matches u1's 88.00 cart line plus the ¥10.00 freight.
        assertEquals("98.0", next.getStringExtra("money"));
        JsonObject o = ask("ForYDOrderDetail", "{\"orderId\":\"" + next.getStringExtra("orderId") + "\"}");
        // Status 0 is unpaid. The cart lines that were ordered are removed, leaving u1's cart
        // empty.
        assertEquals("0", o.get("status").getAsString());
        assertEquals(0, ask("ForYDCartList", "{\"uid\":\"u1\"}").getAsJsonArray("dataList").size());
    }

    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        UserUtils.setLogged("u3");
        Intent in = new Intent().putExtra("isCart", true).putExtra("cartIds", "c1");
        YDOrderCreateActivity a = Robolectric.buildActivity(YDOrderCreateActivity.class, in).setup().get();
        // Lets the address lookup finish, after which u3 still has no address.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_toPay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucherPaymentChecksThePasswordAndMovesTheBalance() throws Exception {
        UserUtils.setLogged("u1");
        Intent in = new Intent().putExtra("orderId", "o2").putExtra("money", "43.00")
                .putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
        final PayActivity a = Robolectric.buildActivity(PayActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The voucher row opens a password dialog.
        a.findViewById(R.id.ll_comsumer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("wrong");
        d.findViewById(R.id.tv_btnR).performClick();
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves order o2 unpaid.
        assertEquals("0", ask("ForYDOrderDetail", "{\"orderId\":\"o2\"}").get("status").getAsString());

        a.findViewById(R.id.ll_comsumer).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("123456");
        d.findViewById(R.id.tv_btnR).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject o = ask("ForYDOrderDetail", "{\"orderId\":\"o2\"}");
        assertEquals("1", o.get("status").getAsString());
        assertEquals("3", o.get("payType").getAsString());
        // After the 43.00 payment, u1's voucher balance is 17.00, and the order is recorded as
        // paid with pay type 3.
        assertEquals("17.00", ask("ForUserInfo", "{\"uid\":\"u1\"}").getAsJsonObject("bonus").get("xfq").getAsString());
    }

    @Test
    public void listedVoucherTypeShowsItsOwnRow() throws Exception {
        UserUtils.setLogged("u2"); // holds platform vouchers (type 3) only
        // The intent carries no money or pay way, only the order id.
        final PayActivity a = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderId", "o2")).setup().get();
        final TextView balance = a.findViewById(R.id.tv_pingtai);
        // The platform balance text fills in once the user info has arrived.
        await(() -> balance.getText().length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_comsumer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_coupon).getVisibility());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        UserUtils.setLogged("u1");
        JsonObject req = new JsonObject();
        req.addProperty("uid", "u1");
        req.addProperty("addrId", "a1");
        // factoryList is added as a string holding JSON, not as a nested array, so the server
        // receives it as text.
        req.addProperty("factoryList", "[{\"factoryId\":\"f2\",\"goodsList\":[{\"ydId\":\"y4\",\"skuId\":\"s4a\",\"num\":1}]}]");
        final String orderId = ask("ForYDOrderCreate", req.toString()).get("orderId").getAsString();
        Intent in = new Intent().putExtra("orderId", orderId).putExtra("money", "43.00")
                .putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
        final PayActivity a = Robolectric.buildActivity(PayActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_wechat).performClick();
        // Both taps must fail: the failure toast appears, no result screen opens, and the order
        // stays at status 0.
        a.findViewById(R.id.ll_alipy).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("0", ask("ForYDOrderDetail", "{\"orderId\":\"" + orderId + "\"}").get("status").getAsString());
    }
}
