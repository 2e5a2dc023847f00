/*
 * Follows the first launch against a local mall server. StartActivity shows WHAgreeDialog, and
 * agreeing, or declining twice, leads to MainActivity. UserUtils.clearLogin(true) runs before each
 * test, and every test here expects the agreement dialog on launch. next() waits for the hand-off
 * and returns its intent. One test builds MainActivity from that intent to see the home menu load,
 * then relaunches to show the dialog is skipped once agreed; another opens both policy links and
 * reads their pages.
 */
package com.lx.whsq.edmk.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.view.dialog.WHAgreeDialog;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;
import com.lx.whsq.server.MallServerTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first launch: the agreement dialog, agree or decline, then the main screen (J1). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Before
    public void firstLaunch() {
        // The agree test records acceptance; this reset keeps a test run after it from skipping
        // the dialog it clicks.
        UserUtils.clearLogin(true);
    }

    /** The screen StartActivity hands on to (after its 500 ms pause). */
    private static Intent next(final StartActivity start) throws Exception {
        // Waits for both the started intent and StartActivity finishing, so callers can rely on
        // each.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(start).peekNextStartedActivity() != null && start.isFinishing();
            }
        });
        // Takes the intent off the queue, so a second call waits for a new hand-off.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void agreeOpensTheMainScreenWithTheHomeData() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree instanceof WHAgreeDialog && agree.isShowing());
        agree.findViewById(R.id.tv_btnR).performClick();
        Intent main = next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The right-hand button recorded the acceptance that agreeXY reports.
        assertTrue(UserUtils.agreeXY());

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView menu = activity.findViewById(R.id.rv_menu);
                return menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        // The home menu holds the 10 entries the server sends.
        assertEquals(10, menu.getAdapter().getItemCount());

        // a later launch goes straight in
        Dialog before = ShadowDialog.getLatestDialog();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Same object means no new dialog was shown on the second launch.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree);
        // Both policy links are clickable spans in the dialog text, and the test relies on their
        // order.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);   // 《注册协议》
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The webUrl extra points at the mall server, whose page title shows which document
        // opened.
        assertTrue(MallServerTest.page(web.getStringExtra("webUrl")).contains("<title>用户协议</title>"));
        links[1].onClick(text);   // 《隐私政策》
        assertTrue(MallServerTest.page(shadowOf(start).getNextStartedActivity().getStringExtra("webUrl")).contains("<title>隐私政策</title>"));
    }

    @Test
    public void declineStillEntersAsGuest() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnL).performClick();
        // Declining first shows a WHCommonDialog to confirm, and nothing is started yet.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof WHCommonDialog && sure.isShowing());
        assertNull(shadowOf(start).peekNextStartedActivity());
        sure.findViewById(R.id.tv_btnL).performClick(); // 仍不同意
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
        // Entering as a guest leaves the agreement unrecorded.
        assertFalse(UserUtils.agreeXY());
    }
}
