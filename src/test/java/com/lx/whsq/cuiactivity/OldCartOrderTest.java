/*
 * Drives the older cart and order confirmation screens against the local mall server, checking
 * both what they show and what the server stored, through YDOrderPayTest.ask. Cart rows are
 * reached with goodsRow, which lays out the nested lists by hand, and server-side counts are read
 * with cartNum. The order test chains screens by hand: the picker is built from the intent the
 * confirmation started, and its result is fed back into the confirmation.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.MyOrderActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.liactivity.ShippingActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older cart (count, delete, settle) on the live cart, and the older order confirmation (address, vouchers, buy for someone) up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class OldCartOrderTest {

    @BeforeClass
    public static void start() throws Exception {
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /** The count of the cart row, or null when it is gone. */
    private static String cartNum(String uid, String cartId) throws Exception {
        // Walks each shop group and each goods row, returning on the first cartId match; a deleted
        // row falls through to null, which the delete check relies on.
        for (JsonElement g : YDOrderPayTest.ask("ForYDCartList", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("dataList")) {
            for (JsonElement it : g.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (cartId.equals(it.getAsJsonObject().get("cartId").getAsString())) return it.getAsJsonObject().get("num").getAsString();
            }
        }
        return null;
    }

    /** The goods row of the cart's shop group. */
    private static View goodsRow(RecyclerView shops, int group) {
        // Forces a measure and layout pass so rows get view holders;
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the itemView
        // access would throw.
        shops.measure(0, 0);
        shops.layout(0, 0, 480, 4000);
        RecyclerView goods = shops.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.re_two);
        // The nested goods list is a separate RecyclerView that needs its own pass; only its row
        // at position 0 is returned.
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 2000);
        return goods.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void cartChangesCountDeletesAndSettles() throws Exception {
        UserUtils.setLogged("u9");
        final ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        final RecyclerView shops = a.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> shops.getAdapter().getItemCount() == 2);

        ViewGroup amount = goodsRow(shops, 0).findViewById(R.id.AmountView);
        // The third child of the amount widget raises the count; the test trusts the change only
        // once the server reports 3 for c91.
        amount.getChildAt(2).performClick();
        YDOrderPayTest.await(() -> "3".equals(cartNum("u9", "c91")));

        a.findViewById(R.id.tv_accounts).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        ((CheckBox) goodsRow(shops, 1).findViewById(R.id.imageSel)).setChecked(true);
        assertEquals("45.00", ((TextView) a.findViewById(R.id.tv_sell_moeney)).getText().toString());
        // The wait needs both the server row gone and one group left, so the remaining shop
        // becomes group 0.
        a.findViewById(R.id.rightText).performClick();
        YDOrderPayTest.await(() -> cartNum("u9", "c92") == null && shops.getAdapter().getItemCount() == 1);

        ((CheckBox) goodsRow(shops, 0).findViewById(R.id.imageSel)).setChecked(true);
        // The remaining row keeps the count of 3 set earlier, so the total is three times its
        // price: 3 × 59.00 = 177.00.
        assertEquals("177.00", ((TextView) a.findViewById(R.id.tv_sell_moeney)).getText().toString());
        a.findViewById(R.id.tv_accounts).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        // Settling from the cart passes the checked cart ids and isCart true, not a goods id and a
        // count.
        assertEquals(OrderOKActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("c91", order.getStringExtra("cartIds"));
        assertEquals(true, order.getBooleanExtra("isCart", false));
    }

    @Test
    public void cartTotalOfAPriceThatADoubleCannotHoldShowsTheRightCent() throws Exception {
        UserUtils.setLogged("u2");
        // The goods is put in u2's cart on the server before the screen opens, so the first load
        // already lists one group.
        YDOrderPayTest.ask("ForYDAddCart", "{\"uid\":\"u2\",\"skuId\":\"s8a\",\"num\":\"1\"}");
        final ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        final RecyclerView shops = a.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> shops.getAdapter().getItemCount() == 1);
        ((CheckBox) goodsRow(shops, 0).findViewById(R.id.imageSel)).setChecked(true);
        assertEquals("19.90", ((TextView) a.findViewById(R.id.tv_sell_moeney)).getText().toString());
    }

    @Test
    public void orderToAPickedAddressWithVouchersForSomeoneGoesToThePayScreen() throws Exception {
        UserUtils.setLogged("u9");
        // The 50 stored under module_XFQ is the voucher amount later taken off the total and saved
        // on the order.
        SPTool.addSessionMap("module_XFQ", "50");
        YDOrderPayTest.ask("ForAddressAdd", "{\"uid\":\"u9\",\"name\":\"王太太\",\"phone\":\"13800000019\",\"province\":\"浙江省\","
                + "\"city\":\"宁波市\",\"district\":\"海曙区\",\"detail\":\"中山路 9 号\"}");
        final OrderOKActivity a = Robolectric.buildActivity(OrderOKActivity.class, new Intent().putExtra("isCart", false)
                .putExtra("ydId", "y4").putExtra("skuId", "s4a").putExtra("buyNum", 2)).setup().get();
        final TextView total = a.findViewById(R.id.tv_totalPrice);
        // The total arrives with the server's answer; 79.0 includes the freight of 9.0 asserted
        // below.
        YDOrderPayTest.await(() -> "79.0".equals(total.getText().toString()));
        assertEquals("老王", ((TextView) a.findViewById(R.id.tv_addr_name)).getText().toString());
        assertEquals("¥9.0", ((TextView) a.findViewById(R.id.tv_total_freight)).getText().toString());
        a.findViewById(R.id.ll_addr_box).performClick();
        Intent pickIntent = shadowOf(a).getNextStartedActivity();
        // The picker is built from the exact intent the confirmation started, so receiveResult
        // matches it to that request.
        final ShippingActivity pick = Robolectric.buildActivity(ShippingActivity.class, pickIntent).setup().get();
        final RecyclerView addresses = pick.findViewById(R.id.recycle);
        YDOrderPayTest.await(() -> addresses.getChildCount() == 2);
        addresses.getChildAt(1).performClick();
        shadowOf(a).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("13800000019", ((TextView) a.findViewById(R.id.tv_addr_phone)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_show_xfq).getVisibility());
        ((CheckBox) a.findViewById(R.id.chk_xfq)).setChecked(true);
        // Checking the voucher row takes the session amount off the total: 79.0 − 50 = 29.0.
        assertEquals("29.0", total.getText().toString());

        ((CheckBox) a.findViewById(R.id.chk_helpBuy)).setChecked(true);
        a.findViewById(R.id.btn_toPay).performClick();
        assertEquals("请填写代买手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_helpBuy_phone)).setText("13800000001");
        a.findViewById(R.id.btn_toPay).performClick();
        // The order is created by a request, so the pay screen starts only after the answer; peek
        // leaves the intent for getNextStartedActivity.
        YDOrderPayTest.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("29.00", pay.getStringExtra("money"));
        // The stored order must be unpaid, status 0, carry the 50.00 voucher and the picked
        // address joined from province to detail.
        JsonObject o = YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"" + pay.getStringExtra("orderId") + "\"}");
        assertEquals("0", o.get("status").getAsString());
        assertEquals("50.00", o.get("xfq").getAsString());
        assertEquals("浙江省宁波市海曙区中山路 9 号", o.get("address").getAsString());
        assertEquals("250.00", YDOrderPayTest.ask("ForUserInfo", "{\"uid\":\"u9\"}").getAsJsonObject("bonus").get("xfq").getAsString());
    }

    @Test
    public void paidOrderLeadsToTheOrders() throws Exception {
        UserUtils.setLogged("u9");
        // The pay way code decides the success screen's text and where its button leads.
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode())).setup().get();
        assertEquals("恭喜您支付成功", ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());
        a.findViewById(R.id.tv_do).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
