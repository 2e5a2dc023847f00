/*
 * Drives the nearby-merchant screens against the replacement server, which the class starts once
 * and stops at the end, so changes made by one test may be seen by later ones. Each test logs a
 * user in or out through UserUtils, builds one screen and waits with the shared await helper until
 * a server reply fills a list. It then clicks and checks the started intent, and builds the next
 * screen from that intent to continue the flow. ask queries the server directly to read balances
 * and auth info around the UI steps.
 */
package com.lx.whsq.cuiactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home2.NearShopActivity;
import com.lx.whsq.liactivity.MakerActivity;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lx.whsq.newfenlei.OldChannelScreensTest.ask;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.await;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.count;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.row;
import static com.lx.whsq.newfenlei.OldChannelScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby merchants: the shop list by industry, a shop's vouchers, buying one and paying it; the travel pages' sign-in. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMerchantsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Test
    public void nearbyShopsByIndustryOpenTheShopsPage() throws Exception {
        UserUtils.setLogged("u9");
        final NearShopActivity a = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        final Spinner industries = a.findViewById(R.id.spinner);
        final RecyclerView shops = a.findViewById(R.id.recycle);
        await(() -> industries.getCount() == 4);   // 全部 and the three industries
        a.findViewById(R.id.tv_addr).performClick();
        // Tapping the address opens the city picker for a result, and the shop list is awaited
        // only after RESULT_CITY with cityStr has been fed back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CitySelectCuiActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, CitySelectCuiActivity.RESULT_CITY, new Intent().putExtra("cityStr", "杭州市"));
        await(() -> count(shops) == 2);
        industries.setSelection(2);                 // 超市
        await(() -> count(shops) == 1);
        assertEquals("街角超市", text(row(shops, 0), R.id.tv1));
        // The click goes to llView inside the row; the shop id travels in the extra named orderId,
        // here s2.
        row(shops, 0).findViewById(R.id.llView).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(BussYouHuiQuanActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("s2", page.getStringExtra("orderId"));
    }

    @Test
    public void boughtVoucherIsPaidOnThePayScreen() throws Exception {
        UserUtils.setLogged("u9");
        MakerActivity map = Robolectric.buildActivity(MakerActivity.class).setup().get();
        final RecyclerView shops = map.findViewById(R.id.lvPoi);
        // The map screen's list shows the same two shops; row 0 must lead to shop s1, as the
        // shopID check at the end confirms.
        await(() -> count(shops) == 2);
        row(shops, 0).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        final BussYouHuiQuanActivity a = Robolectric.buildActivity(BussYouHuiQuanActivity.class, open).setup().get();
        final RecyclerView vouchers = a.findViewById(R.id.recyclerView);
        await(() -> count(vouchers) == 3);   // s1's vouchers but the expired one
        assertEquals("巷口面馆", text(a.getWindow().getDecorView(), R.id.tv1));
        assertEquals("¥ 40.00", text(row(vouchers, 0), R.id.tv2));
        // u9's xfq balance is read before buying, so the later check compares against it rather
        // than a fixed figure that earlier payments could have changed.
        double before = ask("ForUserInfo", "{\"uid\":\"u9\"}").getAsJsonObject("bonus").get("xfq").getAsDouble();
        row(vouchers, 0).findViewById(R.id.tv6).performClick();
        // The buy goes through the server before the pay screen is started, so the intent is
        // awaited rather than read at once.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("40.00", pay.getStringExtra("money"));

        final PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // Runs work that PayActivity posted during setup before its controls are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // ll_comsumer opens a password dialog, and pressing its right button with the pay password
        // pays. With balance B read above and a 40.00 voucher, the check below expects B - 40
        // within 0.001.
        p.findViewById(R.id.ll_comsumer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("888888");
        d.findViewById(R.id.tv_btnR).performClick();
        // Paying counts as done once the pay screen starts another activity; only then is the
        // balance read again.
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        JsonObject bonus = ask("ForUserInfo", "{\"uid\":\"u9\"}").getAsJsonObject("bonus");
        assertEquals(before - 40, bonus.get("xfq").getAsDouble(), 0.001);

        // view2 on the voucher screen opens the shop description, keyed by shopID rather than
        // orderId.
        a.findViewById(R.id.view2).performClick();
        Intent desc = shadowOf(a).getNextStartedActivity();
        assertEquals(FuJinShopDescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("s1", desc.getStringExtra("shopID"));
    }

    @Test
    public void buyingAVoucherNeedsALogin() throws Exception {
        // Logged out, a buy click on shop s2's single voucher must only toast and start nothing.
        UserUtils.clearLogin(false);
        final BussYouHuiQuanActivity a = Robolectric.buildActivity(BussYouHuiQuanActivity.class,
                new Intent().putExtra("orderId", "s2").putExtra("shopName", "街角超市")).setup().get();
        final RecyclerView vouchers = a.findViewById(R.id.recyclerView);
        await(() -> count(vouchers) == 1);
        row(vouchers, 0).findViewById(R.id.tv6).performClick();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void travelPageSignsInWithTheUsersAuthInfo() throws Exception {
        UserUtils.setLogged("u9");
        // The auth string comes from the server and is passed under the extra named AutoInfo.
        String auth = ask("getAuthInfo", "{\"uid\":\"u9\"}").get("authinfo").getAsString();
        WebFeiJiActivity a = Robolectric.buildActivity(WebFeiJiActivity.class, new Intent().putExtra("AutoInfo", auth)).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the end of the loaded URL is checked, so the host can differ; the auth string must
        // follow authinfo= unchanged.
        assertTrue(url, url.endsWith("/flight/auth/third_auth/THIRD_AUTH_ID_PLACEHOLDER?authinfo=" + auth));
    }
}
