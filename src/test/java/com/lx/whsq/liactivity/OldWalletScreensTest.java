/*
 * Exercises the older wallet screens under Robolectric against a local MallServer. It covers the
 * shop owner's withdrawal form and its refusals, the user's amount check, the shop bill, top-up
 * and cloud-shop sale lists and the credit card application. waitFor, toast and ask come from
 * OldSettingsScreensTest, so server answers are polled the same way and balances are read back
 * from the server. List tests wait for the adapter's item count, then force a layout with layout()
 * so row view holders exist before their texts are read.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.OldSettingsScreensTest.ask;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.toast;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older wallet screens: the shop's withdrawal and bill, top-ups, cloud-shop sales, credit cards. */
@RunWith(RobolectricTestRunner.class)
public class OldWalletScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server address is stored before any activity is built; stopServer stops it after the
        // last test.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Condition that holds once the adapter has exactly n items; more or fewer keep the wait going
     * until its timeout.
     */
    public static Callable<Boolean> items(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        };
    }

    /**
     * Measuring and laying out the list at a fixed 480 by 1600 px makes it bind rows, so
     * findViewHolderForAdapterPosition can return them; rows past that height get no holder.
     */
    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
    }

    @Test
    public void shopWithdrawalTakesTheOwnersBalance() throws Exception {
        UserUtils.setLogged("u9");
        // userShopId is stored before the screen is built so the form loads the shop's bank card.
        SPUtils.put("userShopId", "s1");
        final WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("prop", "1")).setup().get();
        final EditText card = a.findViewById(R.id.tv_bank_cade);
        // The card number is filled from the server, so it is awaited before the card and bank are
        // compared.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return card.getText().length() > 0;
            }
        });
        assertEquals("6222020000009999", card.getText().toString());
        assertEquals("中国工商银行", ((TextView) a.findViewById(R.id.et_opening_bank)).getText().toString());
        a.findViewById(R.id.tv_login).performClick();
        // An empty amount is refused locally.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_moeney)).setText("100");
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // Success finishes the form and opens the audit screen; the server then reports the
        // owner's balance as 400.00, so the 100 has been taken from it.
        assertEquals(AuditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("ForUserInfo", "u9").contains("\"balance\":\"400.00\""));
    }

    /** A shop withdrawal over the balance is refused by the server: its note is shown and the form stays. */
    @Test
    public void shopWithdrawalOverTheBalanceStaysOnTheForm() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        ForUserBankAddActivity a = Robolectric.buildActivity(ForUserBankAddActivity.class,
                new Intent().putExtra("availableCoupons", "500.00")).setup().get();
        EditText card = a.findViewById(R.id.tv_bank_cade);
        // The form's card is awaited first so the submit runs with the loaded data.
        waitFor(() -> card.getText().length() > 0);
        ((EditText) a.findViewById(R.id.et_moeney)).setText("99999");
        a.findViewById(R.id.tv_login).performClick();
        // 99999 is far over the 500.00 passed in, and the server's refusal toast is awaited.
        waitFor(toast("可提现金额不足"));
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        // A refusal must leave the form open.
        assertFalse(a.isFinishing());
    }

    /** A lone "." in the user's withdrawal amount (the decimal keypad allows it) is refused, not a crash. */
    @Test
    public void userWithdrawalAmountThatIsNoNumberIsRefused() throws Exception {
        UserUtils.setLogged("u1");
        TixianActivity a = Robolectric.buildActivity(TixianActivity.class,
                new Intent().putExtra("availableCoupons", "128.50")).setup().get();
        ((EditText) a.findViewById(R.id.et_moeney)).setText(".");
        a.findViewById(R.id.tv_login).performClick();
        // The refusal comes with no request, so it is asserted right after the click.
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shopBillListsItsCollections() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        // At least two rows are awaited; the bill may hold more, so rows are searched rather than
        // indexed.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= 2;
            }
        });
        layout(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row's four texts are joined with spaces and the row ends with '|', so a
            // contains check matches one whole row in field order.
            for (int id : new int[] {R.id.tv_name, R.id.tv_add_subtract, R.id.tv_moeney, R.id.tv_time}) rows.append(((TextView) row.findViewById(id)).getText()).append(' ');
            rows.append('|');
        }
        // The joined rows are the assertion message, so a failure shows what was listed.
        assertTrue(rows.toString(), rows.toString().contains("扫码收款 + ¥45.00 2026-12-10 |"));
        assertTrue(rows.toString(), rows.toString().contains("扫码收款 + ¥28.50 2026-12-12 |"));
    }

    @Test
    public void topUpsListed() throws Exception {
        UserUtils.setLogged("u9");
        Recharge_recordActivity a = Robolectric.buildActivity(Recharge_recordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        // Exactly one top-up is listed for u9.
        waitFor(items(list, 1));
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("余额充值", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥200.00", ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void cloudShopSalesListed() throws Exception {
        UserUtils.setLogged("u9");
        CSSaleLogActivity a = Robolectric.buildActivity(CSSaleLogActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        waitFor(items(list, 2));
        layout(list);
        assertEquals("CS20261201001", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_OrderNO)).getText().toString());
    }

    @Test
    public void creditCardApplicationWithSmsCode() throws Exception {
        UserUtils.setLogged("u9");
        CreditActivity list = Robolectric.buildActivity(CreditActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.recycle);
        waitFor(items(cards, 2));
        layout(cards);
        // Applying for the first card starts the form with that card's id.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("cc1", next.getStringExtra("creditCardId"));

        final String phone = "13800000009";
        final ApplyActivity a = Robolectric.buildActivity(ApplyActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.tv_name)).setText("老王");
        ((EditText) a.findViewById(R.id.et_id_number)).setText("12345");
        a.findViewById(R.id.tv_code).performClick();
        // An id number of the wrong form is refused before any code is requested.
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_id_number)).setText("33010619900101123X");
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Credit card codes are recorded under "3".
                return MallServer.lastSmsCode("3", phone) != null;
            }
        });
        ((EditText) a.findViewById(R.id.et_code)).setText(MallServer.lastSmsCode("3", phone));
        a.findViewById(R.id.tv_apply).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The result of the submit is a started activity; peekNextStartedActivity leaves
                // it queued for getNextStartedActivity to take.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CuiWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page opened is the card's own application page.
        assertTrue(web.getStringExtra("webUrl").endsWith("/h5/credit_cc1.html"));
    }

    /** A wrong SMS code is refused by the server: its note is shown and no web page opens. */
    @Test
    public void creditCardApplicationWithWrongCodeShowsTheRefusal() throws Exception {
        UserUtils.setLogged("u9");
        ApplyActivity a = Robolectric.buildActivity(ApplyActivity.class, new Intent().putExtra("creditCardId", "cc1")).setup().get();
        ((EditText) a.findViewById(R.id.tv_name)).setText("老王");
        ((EditText) a.findViewById(R.id.et_id_number)).setText("33010619900101123X");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) a.findViewById(R.id.et_code)).setText("000000");
        a.findViewById(R.id.tv_apply).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait also ends if a page starts, so a wrongly accepted code ends it early
                // and the checks below fail at once.
                return shadowOf(a).peekNextStartedActivity() != null || "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No activity was queued after the refusal.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }
}
