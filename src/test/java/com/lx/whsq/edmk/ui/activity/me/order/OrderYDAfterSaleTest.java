/*
 * Robolectric tests of the cloud-store order screens. They run against the server that
 * YDOrderPayTest.start brings up once for the class. Each test logs a user in with
 * UserUtils.setLogged, drives activities and fragments by clicks, and checks the outcome both on
 * screen and by asking the server directly. YDOrderPayTest.await is used for every wait, since
 * answers arrive asynchronously. The private fragment fields "state" and "list" are read by
 * reflection through field; tab and union build on it to find the page of one order state.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDOrderPayTest;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.fragment.order.my.MyOrderUnionFragment;
import com.lx.whsq.edmk.ui.fragment.order.my.MyOrderYD1Fragment;
import com.lx.whsq.edmk.ui.fragment.order.my.MyOrderYDFragment;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.newfenlei.OldChannelScreensTest;
import com.lx.whsq.server.MallServer;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My cloud-store orders by status; refund apply and cancel, rating, the pay amount and parcel tracking of the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderYDAfterSaleTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before all tests of the class, and stop shuts MallServer down after the last
        // one, so every test here talks to the same server instance.
        YDOrderPayTest.start();
    }

    @AfterClass
    public static void stop() {
        MallServer.stop();
    }

    /**
     * Reads an order's status from the server's ForYDOrderDetail answer rather than from the
     * screen, so a wait on it proves the server changed. It fails if the answer has no "status"
     * member.
     */
    private static String status(String orderId) throws Exception {
        return YDOrderPayTest.ask("ForYDOrderDetail", "{\"orderId\":\"" + orderId + "\"}").get("status").getAsString();
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses, so the
     * named field must be declared on the concrete fragment or activity, or NoSuchFieldException
     * is thrown. setAccessible lets private fields be read.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The loaded list of the order tab of that state. */
    private static List<?> tab(MyOrderYDFragment yd, String state) throws Exception {
        // Child fragments of the pager exist only once their page has been created, so an
        // unvisited state gives null; callers therefore check for null before size.
        for (Fragment f : yd.getChildFragmentManager().getFragments()) {
            if (state.equals(field(f, "state"))) return (List<?>) field(f, "list");
        }
        return null;
    }

    @Test
    public void ordersListedByStatusAndRefundCancelled() throws Exception {
        UserUtils.setLogged("u1");
        // refund asked on the shipped order
        final OrderYDRefundApplyActivity r = Robolectric.buildActivity(OrderYDRefundApplyActivity.class,
                new Intent().putExtra("orderId", "o3").putExtra("maxMoney", "43.00")).setup().get();
        // The form is driven only after its private reason field has been filled from the server's
        // answer, so the clicks below act on a loaded screen.
        YDOrderPayTest.await(() -> field(r, "reason") != null);
        ((EditText) r.findViewById(R.id.et_money)).setText("50");
        // 50 is above the maxMoney extra of 43.00, so the apply is refused with a toast and the
        // order is not changed; 43 on the next try is within the limit.
        r.findViewById(R.id.btn_ok).performClick();
        assertEquals("超出最大可退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_money)).setText("43");
        r.findViewById(R.id.btn_ok).performClick();
        // The accepted refund apply moves o3 to status "6" on the server, which the tab checks
        // below rely on.
        YDOrderPayTest.await(() -> "6".equals(status("o3")));

        final OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The first fragment of OrderActivity is taken as the cloud-store order pager, which holds
        // one child fragment per order state.
        final MyOrderYDFragment yd = (MyOrderYDFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The tab of state "" lists all three of u1's orders; tab returns null until that child
        // exists, hence the null check first.
        YDOrderPayTest.await(() -> tab(yd, "") != null && tab(yd, "").size() == 3);
        ViewPager2 pager = yd.getView().findViewById(R.id.viewPager);
        // With smoothScroll false the pager switches at once; page 1 holds the state "0" tab, with
        // one order.
        pager.setCurrentItem(1, false);
        YDOrderPayTest.await(() -> tab(yd, "0") != null && tab(yd, "0").size() == 1);
        // Page 7 holds the state "6" tab, where the refunded o3 is now the single entry.
        pager.setCurrentItem(7, false);
        YDOrderPayTest.await(() -> tab(yd, "6") != null && tab(yd, "6").size() == 1);
        View cancel = null;
        // The cancel button is taken from the state "6" tab's view; with one order there it
        // belongs to o3. cancel stays null if no such tab is found.
        for (Fragment f : yd.getChildFragmentManager().getFragments()) {
            if ("6".equals(field(f, "state"))) cancel = f.getView().findViewById(R.id.btn_cancelRefund);
        }
        cancel.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // tv_btnR confirms the dialog; the server returns o3 to status "2" and the tab empties
        // once it reloads.
        d.findViewById(R.id.tv_btnR).performClick();
        YDOrderPayTest.await(() -> "2".equals(status("o3")));
        YDOrderPayTest.await(() -> tab(yd, "6").isEmpty());
    }

    /** A refund cancelled or a receipt confirmed after a load-more shows page 1 again, each order once. */
    @Test
    public void actionsAfterALoadMoreShowPageOneAgain() throws Exception {
        UserUtils.setLogged("u9");
        JsonObject order = new JsonObject();
        order.addProperty("uid", "u9");
        order.addProperty("addrId", "a9");
        // factoryList is a JSON string inside the JSON body: one factory with one goods line for
        // y1 and s1a, quantity 1, used for every created order.
        order.addProperty("factoryList", "[{\"factoryId\":\"f1\",\"goodsList\":[{\"ydId\":\"y1\",\"skuId\":\"s1a\",\"num\":1}]}]");
        for (int i = 0; i < 7; i++) YDOrderPayTest.ask("ForYDOrderCreate", order.toString());   // 11 orders, 10 a page; o93 is 9th
        // A refund is applied on o93 through the server, so its row offers the cancel-refund
        // button that the loop taps first.
        YDOrderPayTest.ask("ForYDOrderRefundApply", "{\"orderId\":\"o93\",\"reason\":\"x\",\"money\":\"1\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The all-orders list fragment (state "") is hosted alone in a bare activity, without the
        // pager; commitNow adds it at once so its view exists for the lookups below.
        MyOrderYD1Fragment all = new MyOrderYD1Fragment("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commitNow();
        // The fragment's list object is read once, and the awaits then watch that same instance
        // grow from 10 to 11 on load-more and fall back to 10 after each action.
        final List<?> list = (List<?>) field(all, "list");
        RecyclerView rows = all.getView().findViewById(R.id.recycler);
        // Two passes, one per button. Each pass waits for page 1 (10 rows), pulls up to load page
        // 2 (11 rows), then taps the button on adapter position 8, the 9th row, and confirms the
        // dialog. A reload that kept page 2, or appended page 1 again, would not bring the size
        // back to 10.
        for (int button : new int[]{R.id.btn_cancelRefund, R.id.btn_sign}) {
            YDOrderPayTest.await(() -> list.size() == 10);
            OldChannelScreensTest.pullUp(all.getView().findViewById(R.id.smart));
            YDOrderPayTest.await(() -> list.size() == 11);
            // RecyclerView binds rows only in a layout pass. Measuring it and laying it out 5000
            // pixels tall gives position 8 a view holder; without this,
            // findViewHolderForAdapterPosition gives null.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 5000);
            rows.findViewHolderForAdapterPosition(8).itemView.findViewById(button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        }
        // After the refund cancel and then the receipt, o93 ends in status "3" and the list is
        // back to exactly one page of 10.
        YDOrderPayTest.await(() -> "3".equals(status("o93")) && list.size() == 10);
    }

    @Test
    public void refundAmountOfALoneDotIsRefused() throws Exception {
        UserUtils.setLogged("u1");
        final OrderYDRefundApplyActivity r = Robolectric.buildActivity(OrderYDRefundApplyActivity.class,
                new Intent().putExtra("orderId", "o3").putExtra("maxMoney", "43.00")).setup().get();
        // Same loaded-form wait as in the first test.
        YDOrderPayTest.await(() -> field(r, "reason") != null);
        ((EditText) r.findViewById(R.id.et_money)).setText(".");
        // A lone dot is not a number, so the apply is refused with a toast, and isFinishing
        // confirms the screen stays open.
        r.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写正确的退款金额", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
    }

    @Test
    public void rateADeliveredOrder() throws Exception {
        UserUtils.setLogged("u1");
        final OrderYDEvaluateAddActivity a = Robolectric.buildActivity(OrderYDEvaluateAddActivity.class,
                new Intent().putExtra("orderId", "o1")).setup().get();
        // The factory name comes from o1's data, so its arrival shows that the screen has loaded
        // the order.
        YDOrderPayTest.await(() -> "西湖茶厂".equals(((android.widget.TextView) a.findViewById(R.id.tv_factoryName)).getText().toString()));
        ((RatingBar) a.findViewById(R.id.ratBar_factoryScore)).setRating(5);
        ((RatingBar) a.findViewById(R.id.ratBar_goodsScore)).setRating(4);
        // Both ratings are set but there is no text, so the submit is refused by toast.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写商品评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_evaluate)).setText("好茶");
        a.findViewById(R.id.btn_ok).performClick();
        // The rating moves o1 to status "4", and y1's evaluation list then counts two entries.
        YDOrderPayTest.await(() -> "4".equals(status("o1")));
        assertEquals(2, YDOrderPayTest.ask("ForYDEvaluateList", "{\"ydId\":\"y1\"}").getAsJsonArray("dataList").size());
    }

    @Test
    public void detailPaysTheAmountDueAndTracksTheParcel() throws Exception {
        UserUtils.setLogged("u1");
        OrderYDDetailActivity unpaid = Robolectric.buildActivity(OrderYDDetailActivity.class,
                new Intent().putExtra("orderId", "o2")).setup().get();
        // Both checks are needed: the order number proves the detail answer arrived, and the pay
        // button is visible for o2's unpaid state.
        YDOrderPayTest.await(() -> ((TextView) unpaid.findViewById(R.id.tv_orderId)).getText().length() > 0
                && unpaid.findViewById(R.id.btn_toPay).getVisibility() == View.VISIBLE);
        unpaid.findViewById(R.id.btn_toPay).performClick();
        // getNextStartedActivity pops the intent started by the pay tap; its money extra is the
        // amount due, "43.00".
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("43.00", pay.getStringExtra("money"));

        OrderYDDetailActivity shipped = Robolectric.buildActivity(OrderYDDetailActivity.class,
                new Intent().putExtra("orderId", "o3")).setup().get();
        // the button shows before the answer too: wait for the answer (the order number is set from it)
        YDOrderPayTest.await(() -> ((TextView) shipped.findViewById(R.id.tv_orderId)).getText().length() > 0
                && shipped.findViewById(R.id.btn_showExpress).getVisibility() == View.VISIBLE);
        shipped.findViewById(R.id.btn_showExpress).performClick();
        Intent track = shadowOf(shipped).getNextStartedActivity();
        // The tracking screen is built from the very intent the detail started, so it gets exactly
        // the extras the detail put in; its list shows two tracking steps.
        ExpressInfoActivity e = Robolectric.buildActivity(ExpressInfoActivity.class, track).setup().get();
        final RecyclerView steps = e.findViewById(R.id.recycler);
        YDOrderPayTest.await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);

        // another user's seeded order, paid partly with gift vouchers
        UserUtils.setLogged("u2");
        // o21 belongs to u2, so the login is switched before the detail is opened.
        OrderYDDetailActivity toShip = Robolectric.buildActivity(OrderYDDetailActivity.class,
                new Intent().putExtra("orderId", "o21")).setup().get();
        YDOrderPayTest.await(() -> "平台购物券".equals(((TextView) toShip.findViewById(R.id.tv_payType)).getText().toString()));
        // The voucher amount is shown with a ¥ sign and two decimals, and its row is visible.
        assertEquals("¥10.00", ((TextView) toShip.findViewById(R.id.tv_zsq)).getText().toString());
        assertEquals(View.VISIBLE, toShip.findViewById(R.id.rl_zsq).getVisibility());
    }

    @Test
    public void unionOrdersOpenTheGoodsOfTheirSource() throws Exception {
        UserUtils.setLogged("u1");
        final OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // tv_order_union switches the order screen to the union orders; union finds their
        // all-states tab, whose list holds two orders.
        a.findViewById(R.id.tv_order_union).performClick();
        YDOrderPayTest.await(() -> union(a) != null && ((List<?>) field(union(a), "list")).size() == 2);
        RecyclerView rows = union(a).getView().findViewById(R.id.recycler);
        // A layout pass binds rows 0 and 1 so that their items can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // The row-0 tap opens TaoDetailActivity with taoId t1; the row-1 tap below opens
        // PDDDetailActivity with pddSign ps1.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Intent tao = shadowOf(a).getNextStartedActivity();
        assertEquals(TaoDetailActivity.class.getName(), tao.getComponent().getClassName());
        assertEquals("t1", tao.getStringExtra("taoId"));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent pdd = shadowOf(a).getNextStartedActivity();
        assertEquals(PDDDetailActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("ps1", pdd.getStringExtra("pddSign"));
    }

    /** The order screen turned (rebuilt) lists each page's orders again. */
    @Test
    public void ordersShownAgainWhenTheScreenIsRebuilt() throws Exception {
        UserUtils.setLogged("u1");
        // The controller is kept so the same screen can be recreated; c.get() returns the new
        // instance afterwards, so every lookup after recreate goes through it.
        final ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        c.get().findViewById(R.id.tv_order_union).performClick();
        YDOrderPayTest.await(() -> union(c.get()) != null);
        // recreate destroys and rebuilds the activity as a rotation does; the union tab must then
        // reload its two orders in the new instance.
        c.recreate();
        YDOrderPayTest.await(() -> union(c.get()) != null && ((List<?>) field(union(c.get()), "list")).size() == 2);
        c.get().findViewById(R.id.tv_order_yd).performClick();
        // After switching back to the cloud-store orders, each pager fragment found must show
        // three orders in its all-states tab.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderYDFragment) YDOrderPayTest.await(() -> tab((MyOrderYDFragment) f, "").size() == 3);
        }
    }

    /** The union orders' tab of all states. */
    private static Fragment union(OrderActivity a) throws Exception {
        // Searches the activity's fragments for the union pager, then its children for the tab
        // whose state is ""; returns null until both exist.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderUnionFragment) {
                for (Fragment t : f.getChildFragmentManager().getFragments()) if ("".equals(field(t, "state"))) return t;
            }
        }
        return null;
    }
}
