package com.lx.whsq.edmk.ui.activity.me.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My cloud-store orders: cancel an unpaid one with a reason, confirm receipt of a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class OrderYDActionsTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    private static String status(String orderId) throws Exception {
        return YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"" + orderId + "\"}").get("status").getAsString();
    }

    @Test
    public void cancelWithTheFirstReason() throws Exception {
        UserUtils.setLogged("u1");
        final OrderYDCancelActivity a = Robolectric.buildActivity(OrderYDCancelActivity.class,
                new Intent().putExtra("orderId", "o2")).setup().get();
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
        a.findViewById(R.id.btn_toSign).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_btnR).performClick();
        YDOrderPayTest.await(() -> "3".equals(status("o3")));
    }
}
