/*
 * Robolectric tests for the gift list with its claim, payment, tracking and receipt, the travel
 * voucher list and the customer-service chat, all run against a local MallServer started once for
 * the class. row waits until a RecyclerView holds a position, lays the list out tall enough for
 * that holder to exist and returns its item view; status reads a gift row's state text through
 * row. The gift test is one ordered story on user u1, where each step depends on the server state
 * the one before left, such as the claimed gift being paid before the list shows it awaiting
 * shipment.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.ExpressInfoActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gifts (claim, pay with the own balance, track, confirm receipt) and the travel vouchers of the account. */
@RunWith(RobolectricTestRunner.class)
public class ZengpinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The row of the list at the position, once the list holds it. */
    private static View row(final RecyclerView rv, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list fills from a server answer, so the wait comes before measuring.
                return rv.getAdapter().getItemCount() > position;
            }
        });
        // Exact 1080 by 20000 specs give the list room to bind every row the tests reach; with a
        // short height later positions would have no holder and findViewHolderForAdapterPosition
        // would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(RecyclerView rv, int position) throws Exception {
        // tv_7 holds the gift's state text.
        return ((TextView) row(rv, position).findViewById(R.id.tv_7)).getText().toString();
    }

    @Test
    public void giftClaimPayTrackAndConfirm() throws Exception {
        UserUtils.setLogged("u1");
        ZengpinActivity gifts = Robolectric.buildActivity(ZengpinActivity.class).setup().get();
        RecyclerView rv = gifts.findViewById(R.id.recycle);
        // Gift 0 starts unclaimed.
        assertEquals("待领取", status(rv, 0));
        // tv_81 is the claim button; its started intent builds GiftAddActivity and is reused below
        // for the second claim.
        row(rv, 0).findViewById(R.id.tv_81).performClick();
        Intent claim = shadowOf(gifts).getNextStartedActivity();

        final GiftAddActivity add = Robolectric.buildActivity(GiftAddActivity.class, claim).setup().get();
        add.findViewById(R.id.tv_login).performClick();
        // An empty name is refused first.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("小明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_detail)).setText("文三路 100 号");
        // The region row opens an AlertDialog; its positive button accepts the region it shows,
        // and idling applies it.
        add.findViewById(R.id.ll_site).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(add).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The claim creates payment order Gg1.
        assertEquals("Gg1", pay.getStringExtra("orderId"));

        // The same gift claimed again (a stale list): the server refuses and no payment opens.
        final GiftAddActivity again = Robolectric.buildActivity(GiftAddActivity.class, claim).setup().get();
        ((EditText) again.findViewById(R.id.et_name)).setText("小明");
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) again.findViewById(R.id.et_detail)).setText("文三路 100 号");
        again.findViewById(R.id.ll_site).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "该赠品不能领取".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("该赠品不能领取", ShadowToast.getTextOfLatestToast());
        // The refused claim started no activity.
        assertNull(shadowOf(again).getNextStartedActivity());

        // Paying the fee with the platform vouchers (bonus.xfq 60.00 of u1).
        final PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The vouchers row only becomes visible once the pay screen has loaded what the
                // user can spend.
                return payScreen.findViewById(R.id.ll_comsumer).getVisibility() == View.VISIBLE;
            }
        });
        payScreen.findViewById(R.id.ll_comsumer).performClick();
        // The row asks for the pay password in a dialog; 123456 is entered and the right button
        // confirms.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_content)).setText("123456");
        pwd.findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(payScreen).peekNextStartedActivity() != null;
            }
        });
        // Success is recognised by the class name ending, whatever package PaySuccessActivity is
        // in.
        assertTrue(shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName().endsWith("PaySuccessActivity"));

        ZengpinActivity after = Robolectric.buildActivity(ZengpinActivity.class).setup().get();
        final RecyclerView rv2 = after.findViewById(R.id.recycle);
        // A freshly built list reads the server again and shows gift 0 awaiting shipment.
        assertEquals("待发货", status(rv2, 0));
        // Another order's pay screen shows the vouchers left: 60.00 before, 50.00 now, so paying
        // Gg1 took 10.00.
        final PayActivity next = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderId", "Gg2")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The text fills in only after the pay screen's request returns, hence the wait
                // for the amount.
                return ((TextView) next.findViewById(R.id.tv_pingtai)).getText().toString().contains("50.00");
            }
        });
        assertEquals("当前可用铜板50.00", ((TextView) next.findViewById(R.id.tv_pingtai)).getText().toString());

        // Tracking the sent gift (g3), then confirming its receipt.
        assertEquals("待签收", status(rv2, 2));
        // tv_82 on the sent gift starts ExpressInfoActivity, built from that intent.
        row(rv2, 2).findViewById(R.id.tv_82).performClick();
        ExpressInfoActivity track = Robolectric.buildActivity(ExpressInfoActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        final RecyclerView steps = track.findViewById(R.id.recycler);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two tracking steps are expected.
                return steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, steps.getAdapter().getItemCount());
        // tv_83 asks to confirm receipt, and the dialog's right button sends it.
        row(rv2, 2).findViewById(R.id.tv_83).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            // status may throw through row, so this callable declares Exception; the same list
            // must update the row to completed.
            public Boolean call() throws Exception {
                return "已完成".equals(status(rv2, 2));
            }
        });
        assertEquals("已完成", status(rv2, 2));
    }

    @Test
    public void travelVoucherOpensItsDetail() throws Exception {
        UserUtils.setLogged("u1");
        LvyouActivity list = Robolectric.buildActivity(LvyouActivity.class).setup().get();
        // llView is the clickable body of the first voucher row, and its started intent opens the
        // detail.
        row((RecyclerView) list.findViewById(R.id.recycle), 0).findViewById(R.id.llView).performClick();
        LvyouDetailActivity detail = Robolectric.buildActivity(LvyouDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail shows the state, order type and order number of voucher 0.
        assertEquals("待使用", ((TextView) detail.findViewById(R.id.tv1)).getText().toString());
        assertEquals("类型：自购团购订单", ((TextView) detail.findViewById(R.id.tv4)).getText().toString());
        assertEquals("订单号：TR0001", ((TextView) detail.findViewById(R.id.tv5)).getText().toString());
    }

    /** Customer service: a keyword's answers are added below the question list, which keeps its own questions for a tap (KefuAdapter). */
    @Test
    public void kefuQuestionListKeepsItsQuestionsAfterAKeywordSearch() throws Exception {
        UserUtils.setLogged("u1");
        final KefuActivity a = Robolectric.buildActivity(KefuActivity.class).setup().get();
        final RecyclerView chat = a.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The chat starts with one item, the question list.
                return chat.getAdapter().getItemCount() == 1;
            }
        });
        ((EditText) a.findViewById(R.id.et_content)).setText("赠品");
        // Sending the keyword raises the count from 1 to 3, with the answers at position 2.
        a.findViewById(R.id.tv_fasong).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.getAdapter().getItemCount() == 3;
            }
        });
        RecyclerView questions = row(chat, 0).findViewById(R.id.recycle);
        RecyclerView answers = row(chat, 2).findViewById(R.id.recycle);
        // The answers hold one entry while the question list still has its three, so the two
        // nested lists keep separate contents.
        assertEquals(1, answers.getAdapter().getItemCount());
        assertEquals(3, questions.getAdapter().getItemCount());
        // The nested list is laid out the same way so its rows get holders.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 20000);
        // Tapping the question at position 1 must put its text on the right side of chat row 1.
        questions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("如何绑定银行卡？", ((TextView) row(chat, 1).findViewById(R.id.tvRight)).getText().toString());
    }
}
