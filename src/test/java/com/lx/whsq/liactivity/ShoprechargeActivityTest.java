package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.ask;
import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The physical shop: paying it after scanning its code (with vouchers), its figures and transactions, and the prize wheel. */
@RunWith(RobolectricTestRunner.class)
public class ShoprechargeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The OK key of the number pad the screen attaches to the amount field. */
    private static void pressOk(ShoprechargeActivity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        ViewGroup pad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        pad.getChildAt(pad.getChildCount() - 1).performClick();
    }

    @Test
    public void payShopWithVoucherDeduction() throws Exception {
        UserUtils.setLogged("u1");
        final ShoprechargeActivity a = Robolectric.buildActivity(ShoprechargeActivity.class,
                new Intent().putExtra("shopid", "s1")).setup().get();
        final TextView name = a.findViewById(R.id.tv_shopname);
        final CheckBox useXfq = a.findViewById(R.id.cbox_xfq);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0 && useXfq.getText().toString().contains("60");
            }
        });
        assertEquals("巷口面馆", name.getText().toString());
        EditText money = a.findViewById(R.id.et_moeney);
        money.setText("0.3");
        pressOk(a);
        assertEquals("金额不能小于0.5元", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        useXfq.setChecked(true);
        assertEquals("40.00", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        a.findViewById(R.id.et_moeney).performClick();
        pressOk(a);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("40.00", pay.getStringExtra("money"));
        Map<String, String> m = new HashMap<>();
        m.put("uid", "u1");
        assertTrue(ask("ForUserInfo", m).contains("\"xfq\":\"0.00\""));
    }

    @Test
    public void shopFiguresAndTransactions() throws Exception {
        UserUtils.setLogged("u9");
        SPUtils.put("userShopId", "s1");
        GeneynewActivity a = Robolectric.buildActivity(GeneynewActivity.class).setup().get();
        final TextView total = a.findViewById(R.id.tv_to_sales);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().length() > 0;
            }
        });
        assertEquals("73.50", total.getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_totalClient)).getText().toString());
        a.findViewById(R.id.ll_wallet).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordnewActivity.class.getName(), open.getComponent().getClassName());
        RecordnewActivity r = Robolectric.buildActivity(RecordnewActivity.class, open).setup().get();
        final RecyclerView list = r.findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= 2;
            }
        });
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void prizeWheelSpendsTodaysCut() throws Exception {
        UserUtils.setLogged("u9");
        final ChouJiangActivity a = Robolectric.buildActivity(ChouJiangActivity.class, new Intent()
                .putExtra("KYDStartTime", "2026/12/01 00:00:00").putExtra("KYDEndTime", "2099/12/31 23:59:59")).setup().get();
        final TextView hint = a.findViewById(R.id.hit_user_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "您有一次砍一刀机会".equals(hint.getText().toString());
            }
        });
        assertEquals("您有一次砍一刀机会", hint.getText().toString());
        a.findViewById(R.id.go).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Map<String, String> m = new HashMap<>();
                m.put("uid", "u9");
                return ask("ForKYDPrizeListToday", m).contains("\"PL_IsGet\":\"True\"");
            }
        });
        Map<String, String> m = new HashMap<>();
        m.put("uid", "u9");
        assertTrue(ask("ForKYDPrizeListToday", m).contains("\"PL_IsGet\":\"True\""));
    }
}
