/*
 * Drives the customer order screens in Robolectric against the local mall server that
 * YDOrderPayTest.start brings up, with one server serving every test in the class. Each test logs
 * a user in through UserUtils.setLogged, hosts a fragment or activity, and then polls with
 * YDOrderPayTest.await until the asynchronous answer reaches the views.
 * assertDataCuiReceiversNotExported is public and static so that any screen's receiver
 * registration can be checked with it.
 */
package com.lx.whsq.kehu;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old screens of the customers' orders: the cloud order tabs of KeHuYunOrderAllFragment. */
@RunWith(RobolectricTestRunner.class)
public class KeHuOrderScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        // Startup goes through YDOrderPayTest.start, while teardown calls MallServer.stop
        // directly.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /** Tab 全部: a "DataCui" broadcast that carries no extras reloads the customers' orders. */
    @Test
    public void customersOrdersReloadOnABroadcastWithoutExtras() throws Exception {
        // Creates a delivery address for u2 through ForAddressAdd and keeps the returned id, which
        // the order below sends as addrId.
        String addr = YDOrderPayTest.ask("ForAddressAdd", "{\"uid\":\"u2\",\"name\":\"小红\",\"phone\":\"13800000002\","
                + "\"province\":\"浙江\",\"city\":\"杭州\",\"district\":\"西湖\",\"detail\":\"2号\"}").get("id").getAsString();
        // The screen is viewed as u1, while the order created below belongs to u2.
        UserUtils.setLogged("u1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches KeHuYunOrderAllFragment synchronously, and idling the main looper
        // then lets it add its child tab fragments.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KeHuYunOrderAllFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        OrderFragment1KeHu all = null;
        // Looks for the 全部 tab among the children of the first top-level fragment. If none is an
        // OrderFragment1KeHu, all stays null and the next line throws NullPointerException.
        for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderFragment1KeHu) all = (OrderFragment1KeHu) f;
        }
        final RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        // Waits for the first load, so that before counts the existing orders rather than an empty
        // list.
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() > 0);
        final int before = list.getAdapter().getItemCount();

        JsonObject order = new JsonObject();
        order.addProperty("uid", "u2");
        order.addProperty("addrId", addr);
        // factoryList is sent as a JSON string inside the JSON body, not as a nested array: one
        // factory f1 with one goods line, sku s1a, quantity 1.
        order.addProperty("factoryList", "[{\"factoryId\":\"f1\",\"goodsList\":[{\"ydId\":\"y1\",\"skuId\":\"s1a\",\"num\":1}]}]");
        // A result of "0" marks the create as accepted; only then can the list be expected to
        // grow.
        assertEquals("0", YDOrderPayTest.ask("ForYDOrderCreate", order.toString()).get("result").getAsString());
        // The intent has the DataCui action and no extras. The list must reload and show exactly
        // one more row, for example 3 rows becoming 4.
        host.sendBroadcast(new Intent("DataCui"));
        YDOrderPayTest.await(() -> list.getAdapter().getItemCount() == before + 1);
    }

    /** 商圈 orders: the "DataCui" receiver is registered for this app's broadcasts only. */
    @Test
    public void shangQuanOrdersTakeOnlyThisAppsBroadcasts() {
        UserUtils.setLogged("u1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Adding the fragment registers its receivers, which the helper then inspects; no server
        // answer is awaited here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShangQuanOrderFragment1KeHu()).commitNow();
        assertDataCuiReceiversNotExported(host);
    }

    /** A cancelled group order shows its cancel reason, and its parcel number keeps the "物流单号:" label. */
    @Test
    public void cancelledGroupOrderShowsItsCancelReason() throws Exception {
        UserUtils.setLogged("u1");
        // Cancels o2 as u1 with a reason before the detail screen is built, so the screen's first
        // load already sees the order cancelled.
        assertEquals("0", YDOrderPayTest.ask("cancelOrder",
                "{\"uid\":\"u1\",\"orderId\":\"o2\",\"type\":\"2\",\"reason\":\"地址填错了\"}").get("result").getAsString());
        final KeHuPinTuanOrderDetailActivity a = Robolectric.buildActivity(KeHuPinTuanOrderDetailActivity.class,
                new Intent().putExtra("orderId", "o2")).setup().get();
        final TextView status = a.findViewById(R.id.tv1);
        // The expected status has two leading spaces, and the equals check is exact.
        YDOrderPayTest.await(() -> "  已取消".equals(status.getText().toString()));
        assertEquals("取消原因:地址填错了", ((TextView) a.findViewById(R.id.tv23)).getText().toString());
        assertEquals("物流单号:", ((TextView) a.findViewById(R.id.tv12)).getText().toString());
    }

    /** Each receiver of "DataCui" registered in the app takes only the app's own broadcasts; there is at least one. */
    public static void assertDataCuiReceiversNotExported(Context context) {
        // Counting matches makes a screen that registers no DataCui receiver fail the final
        // assertTrue instead of passing with nothing checked.
        int found = 0;
        // Reads the receivers that Robolectric records as registered on the application.
        for (ShadowApplication.Wrapper w : shadowOf((android.app.Application) context.getApplicationContext()).getRegisteredReceivers()) {
            if (!w.getIntentFilter().hasAction("DataCui")) continue;
            found++;
            // Masking the flags ignores every other bit; the check holds only when the
            // RECEIVER_NOT_EXPORTED bit is set.
            assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
        }
        assertTrue(found > 0);
    }
}
