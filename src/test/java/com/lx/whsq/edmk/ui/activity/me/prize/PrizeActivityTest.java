/*
 * Robolectric tests of the prize list and claim screens, run against MallServer, which is started
 * once for the class. loaded waits until the list shows the expected number of prizes, then lays
 * it out so rows can be reached by adapter position. The claim test follows the started intents
 * from the list to the claim screen, the address book and the payment. The return test confirms
 * dialogs and polls each row's status text.
 */
package com.lx.whsq.edmk.ui.activity.me.prize;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.set.AddressActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Prizes: claim one with an address picked from the address book, then pay its fee; return one for money. */
@RunWith(RobolectricTestRunner.class)
public class PrizeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Waits for the adapter and its count, then measures and lays out 480 by 4000 pixels so each
     * row gets a view holder; without the layout pass, findViewHolderForAdapterPosition gives
     * null.
     */
    private static RecyclerView loaded(PrizeActivity a, final int count) throws Exception {
        final RecyclerView r = a.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.getAdapter() != null && r.getAdapter().getItemCount() == count;
            }
        });
        r.measure(0, 0);
        r.layout(0, 0, 480, 4000);
        return r;
    }

    @Test
    public void claimWithPickedAddressThenPay() throws Exception {
        UserUtils.setLogged("u1");
        final PrizeActivity a = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        RecyclerView r = loaded(a, 3);
        // Row 0's claim button starts the claim screen with the prize's PGUID, "P1".
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_toGetSend).performClick();
        Intent claim = shadowOf(a).getNextStartedActivity();
        assertEquals("P1", claim.getStringExtra("PGUID"));

        final PrizeToGetActivity g = Robolectric.buildActivity(PrizeToGetActivity.class, claim).setup().get();
        final TextView name = g.findViewById(R.id.tv_addr_name);
        // The address name appears once the claim screen's answer has arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        g.findViewById(R.id.ll_addr_box).performClick();
        // The address box starts the address book for a result. That result is fed back by hand
        // with receiveResult, since no real activity runs to return it.
        Intent pick = shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // The address book answers as it does for every caller: RESULT_OK with id, name, phone, address.
        shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "a1").putExtra("name", "小明")
                .putExtra("phone", "13800000001").putExtra("address", "浙江省杭州市西湖区文三路 100 号"));
        // The picked phone and full address replace the ones shown before.
        assertEquals("13800000001", ((TextView) g.findViewById(R.id.tv_addr_phone)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路 100 号", ((TextView) g.findViewById(R.id.tv_addr_info)).getText().toString());
        g.findViewById(R.id.tv_OK).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the address picker's intent stays in the started list: wait for the one after it
                Intent top = shadowOf(g).peekNextStartedActivity();
                return top != null && !AddressActivity.class.getName().equals(top.getComponent().getClassName());
            }
        });
        // The payment intent asks for the claim fee of "10.00".
        Intent pay = shadowOf(g).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10.00", pay.getStringExtra("money"));
    }

    @Test
    public void returnPrizeAndConfirmReceipt() throws Exception {
        UserUtils.setLogged("u1");
        PrizeActivity a = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        RecyclerView r = loaded(a, 3);
        // Row 1 shows the return button; a tap, then a confirm on the dialog, sends the return.
        View back = r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_toGetBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll lays the list out again so the row is rebound with its new status;
                // without this, a stale view holder would keep the old text.
                r.measure(0, 0);
                r.layout(0, 0, 480, 4000);
                return "已完成".equals(((TextView) r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_Status)).getText().toString());
            }
        });
        assertEquals("已完成", ((TextView) r.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_Status)).getText().toString());
        // Row 2 is confirmed as received in the same way and must end with the same status text as
        // row 1.
        r.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_sureSign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                r.measure(0, 0);
                r.layout(0, 0, 480, 4000);
                return "已完成".equals(((TextView) r.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_Status)).getText().toString());
            }
        });
        assertEquals("已完成", ((TextView) r.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_Status)).getText().toString());
    }
}
