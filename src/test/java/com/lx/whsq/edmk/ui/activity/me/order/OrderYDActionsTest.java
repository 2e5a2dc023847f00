/*
 * Drives the cloud-store order screens for cancelling, confirming receipt and loading a detail. It
 * uses YDOrderPayTest's start, ask and await, so this class sees the same server orders as that
 * one. Results are checked through the server's own order status, or through which buttons the
 * detail shows, and each check polls with await. The last test points the screens at a refused
 * address to check the failure path, then restores the real one.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My cloud-store orders: cancel an unpaid one with a reason, confirm receipt of a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class OrderYDActionsTest {

    @BeforeClass
    public static void start() throws Exception {
        // The server is started through YDOrderPayTest.start. stop() below shuts MallServer down
        // directly.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /**
     * Asks ForYDOrderDetail for the order and returns its status field as a string. In these tests
     * a cancelled order reads "5" and a received one reads "3".
     */
    private static String status(String orderId) throws Exception {
        return YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"" + orderId + "\"}").get("status").getAsString();
    }

    @Test
    public void cancelWithTheFirstReason() throws Exception {
        UserUtils.setLogged("u1");
        final OrderYDCancelActivity a = Robolectric.buildActivity(OrderYDCancelActivity.class,
                new Intent().putExtra("orderId", "o2")).setup().get();
        // The click is repeated inside the await condition, and the looper is idled after each
        // click. The cancel therefore goes through once the screen is ready, and the loop ends
        // when o2 reads "5".
        YDOrderPayTest.await(() -> {
            a.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return "5".equals(status("o2"));
        });
        // a second cancel is refused: the order is no longer unpaid
        assertEquals("1", YDOrderPayTest.ask("ForYDOrderCancel", "{\"orderId\":\"o2\",\"reason\":\"x\"}").get("result").getAsString());
    }

    @Test
    public void confirmReceiptFromTheDetail() throws Exception {
        UserUtils.setLogged("u1");
        OrderYDDetailActivity a = Robolectric.buildActivity(OrderYDDetailActivity.class,
                new Intent().putExtra("orderId", "o3")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming receipt goes through the dialog's right button, after which o3 must read "3".
        a.findViewById(R.id.btn_toSign).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_btnR).performClick();
        YDOrderPayTest.await(() -> "3".equals(status("o3")));
    }

    @Test
    public void signedOrderOffersNoMoreReceiptOrRefund() throws Exception {
        UserUtils.setLogged("u9");
        final OrderYDDetailActivity a = Robolectric.buildActivity(OrderYDDetailActivity.class,
                new Intent().putExtra("orderId", "o93")).setup().get();
        // Waiting until the receipt button shows ensures the detail for o93 has loaded before it
        // is clicked.
        YDOrderPayTest.await(() -> a.findViewById(R.id.btn_toSign).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn_toSign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        // After receipt the evaluate button appears, and both the receipt and refund buttons are
        // hidden.
        YDOrderPayTest.await(() -> a.findViewById(R.id.btn_toEvaluate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btn_toSign).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_refundApply).getVisibility());
    }

    /** With the server unreachable, the detail shows a message and its rows open nothing. */
    @Test
    public void detailWithoutServerShowsAMessage() throws Exception {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1"); // connection refused
        try {
            UserUtils.setLogged("u1");
            OrderYDDetailActivity a = Robolectric.buildActivity(OrderYDDetailActivity.class,
                    new Intent().putExtra("orderId", "o3")).setup().get();
            // With the connection refused, the detail shows its load-failure toast. Clicking the
            // goods and factory rows then starts no activity.
            YDOrderPayTest.await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            a.findViewById(R.id.ll_goods).performClick();
            a.findViewById(R.id.ll_factory).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            // The real address is put back so later tests in this class reach the server.
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
