/*
 * Checks the main screen's start-up behaviour against a local mall server started for the class.
 * Before each test the user is logged out but has accepted the agreement and allowed clipboard
 * reading. Tests build MainActivity, let queued main-thread work run through idle(), then read
 * shown dialogs through shownCommonDialog() or started intents from the activity's shadow. One
 * test each covers the login-gated tabs, the clipboard search prompt, and the idle logout with a
 * double back press.
 */
package com.lx.whsq.edmk.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the login gate of tabs 3 and 4, the clipboard prompt, the idle logout, back twice (J2). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Before
    public void agreedAndLoggedOut() {
        UserUtils.clearLogin(true);
        SPUtils.put("userAgreement", true);
        SPUtils.put("userClipboard", "{\"code\":1}"); // reading the clipboard was allowed
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of running main-looper work with 20 ms sleeps, about 400 ms, let server
        // answers posted back to the main thread show their dialogs before a test looks.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the last showing WHCommonDialog in Robolectric's list of shown dialogs, or null when
     * none is showing. Callers that click through it expect one to be there.
     */
    private static WHCommonDialog shownCommonDialog() {
        WHCommonDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WHCommonDialog && d.isShowing()) found = (WHCommonDialog) d;
        }
        return found;
    }

    @Test
    public void tabsThreeAndFourAskForLoginWhenLoggedOut() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(shownCommonDialog()); // the server's version is the app's: no update dialog
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        activity.findViewById(R.id.RadioButton4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.RadioButton3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither login-gated tab moves the pager, which stays on item 0. The button ids count
        // from 1, so RadioButton2 selects item 1.
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.RadioButton2).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void copiedTextOpensTheSearch() throws Exception {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", "【夏季 T恤】 ¥AbC#"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shownCommonDialog().findViewById(R.id.tv_btnR).performClick(); // 搜索
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
        // The clip "【夏季 T恤】 ¥AbC#" becomes "夏季T恤AbC": the brackets, spaces, ¥ and # are all
        // dropped from the keyword.
        assertEquals("夏季T恤AbC", search.getStringExtra("keyword"));
    }

    @Test
    public void aWeekIdleLogsOutAndBackTwiceLeaves() throws Exception {
        UserUtils.setLogged("u1");
        // 8 × 24 × 3600 × 1000 = 691,200,000 ms, eight days before now, more than the week the
        // test name speaks of.
        SPUtils.put("userUsedUnix", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The logout happens during setup itself, with no idling, so the uid is already empty
        // here.
        assertEquals("", SPUtils.get("uid"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // onKeyUp is called directly with the same event both times; only the second press
        // finishes the activity.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
