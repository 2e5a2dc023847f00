/*
 * Robolectric tests for account screens under "我的", run against a local MallServer started once
 * for the class. Each screen is built as user u1, driven through its views and checked by toasts,
 * started activities and list counts once waitFor sees the server's answer applied. userInfo reads
 * the balance back from the server through the app's own OkHttpHelper callback path, and pick
 * drives the date dialog used by the income filter.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.TixianActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.liactivity.AuditActivity;
import com.lx.whsq.liactivity.MessageActivity;
import com.lx.whsq.liactivity.MessageDetailActivity;
import com.lx.whsq.server.MallServer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account screens of "我的": withdraw to a bank card, the message list and a message's detail, the income list. */
@RunWith(RobolectricTestRunner.class)
public class TixianActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The user's profile as the server answers it now. */
    private static String userInfo(String uid) throws Exception {
        // A one-element array lets the anonymous callback hand the body back to this thread.
        final String[] got = new String[1];
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Posts form values to ForUserInfo under NetClass.BASE_URL_API with the app's helper, so
        // the answer arrives on a callback instead of a return value.
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), NetClass.BASE_URL_API + "ForUserInfo", map, new BaseCallback<String>() {
            public void onFailure(Request request, Exception e) {
            }

            public void onResponse(Response response) {
            }

            // Only onSuccess fills the slot; failures and errors leave it null, so the wait below
            // ends only on a successful answer.
            public void onSuccess(Response response, String s) {
                got[0] = s;
            }

            public void onError(Response response, int code, Exception e) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    @Test
    public void withdrawToBankCardMovesBalance() throws Exception {
        UserUtils.setLogged("u1");
        final TixianActivity a = Robolectric.buildActivity(TixianActivity.class,
                new Intent().putExtra("availableCoupons", "128.50")).setup().get();
        final TextView card = a.findViewById(R.id.opening_bank_number);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The card number is empty until the server's card answer has been shown.
                return card.getText().length() > 0;
            }
        });
        assertEquals("6222000000001234", card.getText().toString());
        EditText money = a.findViewById(R.id.et_moeney);
        money.setText("80");
        a.findViewById(R.id.tv_login).performClick();
        // 80 is under the 100 minimum and is refused with a toast.
        assertEquals("提现金额不能小于100", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        // 100 passes the minimum, so the withdrawal is sent, the screen finishes and AuditActivity
        // is started.
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals(AuditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 128.50 available minus 100 withdrawn leaves 28.50, which the server must now report as
        // the balance.
        assertTrue(userInfo("u1").contains("\"balance\":\"28.50\""));
    }

    /** Picks a day in the date dialog the field opens. */
    private static void pick(ShouRuliebiaoActivity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        // DatePicker months count from zero, hence month - 1: pick(a, f, 2026, 5, 15) sets May 15.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        // The positive button writes the date into the field, and idling runs what it posts.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomeListFiltersByPickedDates() throws Exception {
        UserUtils.setLogged("u1");
        final ShouRuliebiaoActivity a = Robolectric.buildActivity(ShouRuliebiaoActivity.class).setup().get();
        final RecyclerView rows = a.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Three income rows exist before filtering.
                return rows.getAdapter().getItemCount() == 3;
            }
        });
        pick(a, R.id.et3, 2026, 5, 15);                       // the end is left open
        // The field shows the date without zero padding.
        assertEquals("2026-5-15", ((TextView) a.findViewById(R.id.et3)).getText().toString());
        // Querying with only the start date set drops the rows before 2026-05-15, leaving 2 of the
        // 3.
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, rows.getAdapter().getItemCount());   // 2026-05-20 and 2026-06-01
    }

    @Test
    public void messageListOpensDetail() throws Exception {
        UserUtils.setLogged("u1");
        final MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView recycle = list.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return recycle.getAdapter().getItemCount() == 2;
            }
        });
        // Layout creates the view holders; position 0 is the first message.
        recycle.measure(0, 0);
        recycle.layout(0, 0, 480, 800);
        recycle.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the intent the list started and must show the first message's
        // title and text.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("订单已发货", ((TextView) detail.findViewById(R.id.tv_title_item)).getText().toString());
        assertEquals("你的订单 o1 已发货", ((TextView) detail.findViewById(R.id.tv_context)).getText().toString());
    }

    /** A lone "." (the decimal keypad allows it) is refused with a message instead of crashing the screen. */
    @Test
    public void amountThatIsNoNumberIsRefused() throws Exception {
        UserUtils.setLogged("u1");
        TixianActivity a = Robolectric.buildActivity(TixianActivity.class,
                new Intent().putExtra("availableCoupons", "128.50")).setup().get();
        ((EditText) a.findViewById(R.id.et_moeney)).setText(".");
        // The "." passes the keypad but is no number, and the screen answers with a toast.
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        org.junit.Assert.assertFalse(a.isFinishing());
    }
}
