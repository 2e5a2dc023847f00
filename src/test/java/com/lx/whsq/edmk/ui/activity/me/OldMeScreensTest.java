/*
 * Drives several older shop-role screens under Robolectric against a local MallServer. The server
 * is started once for the class, and the screens find it through the NetClass.SERVER_PROPERTY
 * system property. Each test logs a user id in with UserUtils.setLogged, builds one screen, clicks
 * it, then checks toasts, the started Intent or the server's own answers using helpers imported
 * from other test classes. The server stays up for the whole class, so what one test changes on it
 * stays visible to later tests. An example is the region that u9 claims and u1 then finds taken.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.liactivity.SignActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.OldAgencyScreensTest.pay;
import static com.lx.whsq.liactivity.OldAgencyScreensTest.started;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.ask;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.pickRegion;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.toast;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.waitFor;
import static com.lx.whsq.liactivity.OldWalletScreensTest.items;
import static com.lx.whsq.liactivity.OldWalletScreensTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older "me" screens of the shop roles: opening a cloud shop, regional agency, product coupons, handing on agency rights, total-store goods. */
@RunWith(RobolectricTestRunner.class)
public class OldMeScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The address returned by start() must be in the property before any activity is built, or
        // the screens' requests would not reach this server.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Test
    public void cloudShopOpeningNeedsTheAgreementAndIsPaid() throws Exception {
        UserUtils.setLogged("u1");
        final ApplyCFMActivity a = Robolectric.buildActivity(ApplyCFMActivity.class).setup().get();
        final TextView margin = a.findViewById(R.id.tv_margin);
        // The first click is made only after the margin field shows the loaded amount, so it
        // cannot race the screen's own load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "￥0.00".equals(margin.getText().toString());
            }
        });
        // With the agreement unticked the click is refused with no request, so the toast is read
        // straight away without waiting.
        a.findViewById(R.id.tv_btnOK).performClick();
        assertEquals("请先阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.check_agreement)).setChecked(true);
        a.findViewById(R.id.tv_btnOK).performClick();
        // started(a) gives the Intent the screen launched. The pay screen must get the amount
        // 59.00 and an order id to pay.
        Intent pay = started(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("59.00", pay.getStringExtra("money"));
        // Paying that order id through the shared pay helper must answer result 0. Afterwards u1's
        // personal center info must report IsCFM as 1, which shows the payment opened the shop.
        assertTrue(pay(pay.getStringExtra("orderId"), "123456").contains("\"result\":\"0\""));
        assertTrue(ask("personalCenterInfo", "u1").contains("\"IsCFM\":\"1\""));
    }

    @Test
    public void regionalAgencyNeedsARegionFreeOfAgents() throws Exception {
        UserUtils.setLogged("u9");
        ApplyHKQYAActivity a = Robolectric.buildActivity(ApplyHKQYAActivity.class).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        // The toast is waited for before it is asserted, so an earlier test's toast is not
        // mistaken for this one.
        waitFor(toast("请选择所在地区"));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickRegion(a.findViewById(R.id.tv_area));
        a.findViewById(R.id.tv_submit).performClick();
        waitFor(toast("恭喜您，申请成功"));
        // A successful application finishes the screen.
        assertTrue(a.isFinishing());

        // pickRegion takes no choice, so u1 submits the same region u9 has just claimed, and the
        // server refuses it as already having an agent.
        UserUtils.setLogged("u1");
        a = Robolectric.buildActivity(ApplyHKQYAActivity.class).setup().get();
        pickRegion(a.findViewById(R.id.tv_area));
        a.findViewById(R.id.tv_submit).performClick();
        waitFor(toast("该区域已有区域代理"));
        assertEquals("该区域已有区域代理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityPartnerApplicationNeedsAnArea() throws Exception {
        UserUtils.setLogged("u1");
        ApplyCFDMActivity a = Robolectric.buildActivity(ApplyCFDMActivity.class).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        // Unlike the agency screen, this screen reports the missing area at once, so there is no
        // wait before the assertion.
        assertEquals("请选择您所在区域", ShadowToast.getTextOfLatestToast());
        pickRegion(a.findViewById(R.id.tv_area));
        a.findViewById(R.id.tv_submit).performClick();
        waitFor(toast("恭喜您，申请成功"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void productCouponsBoughtThroughThePayScreen() throws Exception {
        UserUtils.setLogged("u9");
        BHVIPOpenActivity a = Robolectric.buildActivity(BHVIPOpenActivity.class).setup().get();
        a.findViewById(R.id.tv_submit).performClick();
        Intent pay = started(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The coupon screen hands the pay screen a fixed 99.00 and an order id, and that order can
        // then be paid with the password 888888.
        assertEquals("99.00", pay.getStringExtra("money"));
        assertTrue(pay(pay.getStringExtra("orderId"), "888888").contains("\"result\":\"0\""));
    }

    @Test
    public void agencyOpenRightsHandedOn() throws Exception {
        UserUtils.setLogged("u9");
        // The count reaches the screen only through the pcaNum extra and is shown as it is.
        final PCANumTurnActivity a = Robolectric.buildActivity(PCANumTurnActivity.class, new Intent().putExtra("pcaNum", 9)).setup().get();
        assertEquals("9", ((TextView) a.findViewById(R.id.tv_pcaNum)).getText().toString());
        a.findViewById(R.id.tv_btnOK).performClick();
        assertEquals("请输入要授权的我惠账号！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_Phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_useNum)).setText("6");
        // The request for 6 is refused with the not-enough toast even though the extra said 9, so
        // the limit being checked is not the extra's value.
        a.findViewById(R.id.tv_btnOK).performClick();
        waitFor(toast("可授权数量不足"));
        assertEquals("可授权数量不足", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_useNum)).setText("2");
        a.findViewById(R.id.tv_btnOK).performClick();
        // The success toast is read only after the screen finishes, because success both finishes
        // it and shows the toast.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void totalStoreGoodsReplacedThroughThePicker() throws Exception {
        UserUtils.setLogged("u9");
        NFHGoodsActivity a = Robolectric.buildActivity(NFHGoodsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        waitFor(items(list, 1));
        // Laying out the list creates the holder for row 0, which the change button is clicked on.
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_change).performClick();
        // The change button opens SignActivity with jumpName NFH and the row's goods id NFHG1 in
        // nfhgGUID.
        Intent pick = started(a);
        assertEquals(SignActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("NFH", pick.getStringExtra("jumpName"));
        assertEquals("NFHG1", pick.getStringExtra("nfhgGUID"));
    }
}
