/*
 * Robolectric tests of the address book, run against the server that YDOrderPayTest.start brings
 * up once for the class. One test adds, edits and deletes an address on screen and checks each
 * step by the server's ForAddressList answer through addresses. The other adds an address on the
 * server and picks it in the address book opened from the order screen. It forwards the picked
 * result back and checks that the created order carries that address.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderCreateActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book: add, edit, delete, and pick an address for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /**
     * Returns the server's address list for a user, so each check sees the stored data rather than
     * the screen.
     */
    private static JsonArray addresses(String uid) throws Exception {
        return YDOrderPayTest.ask("ForAddressList", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("dataList");
    }

    @Test
    public void addEditDelete() throws Exception {
        UserUtils.setLogged("u3");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // An empty form is refused by toast.
        add.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写收货人信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("小红");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_detail)).setText("解放路 1 号");
        // The area picker shows an AlertDialog, and its positive button accepts the choice. Idling
        // the main looper then runs the work posted after it, so tv_area gets filled.
        add.findViewById(R.id.ll_site).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) add.findViewById(R.id.tv_area)).getText().length() > 0);
        add.findViewById(R.id.btn_ok).performClick();
        YDOrderPayTest.await(() -> addresses("u3").size() == 1);

        final AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recycle);
        // The list waits for one row on screen, the address just added.
        YDOrderPayTest.await(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit screen is built from the intent the list started, so it opens on the stored
        // address and fills in the name.
        final AddressAddActivity ed = Robolectric.buildActivity(AddressAddActivity.class, edit).setup().get();
        final EditText name = ed.findViewById(R.id.et_name);
        YDOrderPayTest.await(() -> "小红".equals(name.getText().toString()));
        name.setText("小红红");
        ed.findViewById(R.id.btn_ok).performClick();
        YDOrderPayTest.await(() -> "小红红".equals(addresses("u3").get(0).getAsJsonObject().get("name").getAsString()));

        // The same row's delete button removes the address with no dialog to confirm, after which
        // the server list is empty.
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        YDOrderPayTest.await(() -> addresses("u3").size() == 0);
    }

    @Test
    public void pickedAddressReachesTheOrder() throws Exception {
        UserUtils.setLogged("u1");
        // The new address is added directly on the server, so the book then holds two rows: 小明's,
        // shown on the order screen first, and this one.
        YDOrderPayTest.ask("ForAddressAdd", "{\"uid\":\"u1\",\"name\":\"老王\",\"phone\":\"13800000009\",\"province\":\"浙江省\","
                + "\"city\":\"宁波市\",\"district\":\"海曙区\",\"detail\":\"中山路 9 号\"}");
        Intent in = new Intent().putExtra("isCart", true).putExtra("cartIds", "c1");
        final YDOrderCreateActivity order = Robolectric.buildActivity(YDOrderCreateActivity.class, in).setup().get();
        final TextView name = order.findViewById(R.id.tv_addr_name);
        // The order screen shows 小明's address until another one is picked.
        YDOrderPayTest.await(() -> "小明".equals(name.getText().toString()));
        order.findViewById(R.id.ll_addr_box).performClick();
        Intent pickIntent = shadowOf(order).getNextStartedActivity();

        final AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, pickIntent).setup().get();
        final RecyclerView rv = pick.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> rv.getChildCount() == 2);
        // Tapping row 1 picks the added address, and the book sets RESULT_OK with its data.
        rv.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The result is forwarded by hand to the order screen, and idling the looper lets the
        // screen update.
        shadowOf(order).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老王", name.getText().toString());
        // The address line is province, city, district and detail joined without separators: 浙江省 +
        // 宁波市 + 海曙区 + 中山路 9 号.
        assertEquals("浙江省宁波市海曙区中山路 9 号", ((TextView) order.findViewById(R.id.tv_addr_info)).getText().toString());

        order.findViewById(R.id.btn_toPay).performClick();
        YDOrderPayTest.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The created order is read back from the server using the payment intent's orderId extra,
        // and its name is that of the picked address.
        JsonObject o = YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"" + pay.getStringExtra("orderId") + "\"}");
        assertEquals("老王", o.get("name").getAsString());
    }
}
