/*
 * Drives one channel's goods screens under Robolectric against a local MallServer: a user is
 * logged in, each activity is built, and the test waits for the server's answers by polling the
 * main looper. The static helpers waitFor, listed, text and dialogTitle are public and are
 * imported by other screen tests, so any change to them changes those tests too. The first test
 * walks the home list, one category, the coupon dialogs on a detail screen and the share link. The
 * second test opens goods j0, which the test expects to be gone, and checks that choosing a pick
 * option starts no activity.
 */
package com.lx.whsq.edmk.ui.activity.union.jd;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JD goods: the home list, one category, a detail whose coupon link goes to the JD app, and the share link. */
@RunWith(RobolectricTestRunner.class)
public class JDScreensTest {

    /**
     * Sets the property named by NetClass.SERVER_PROPERTY to whatever MallServer.start returns.
     * This runs once for the class, before any screen is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms between checks, for up to
     * 10 seconds. It returns without throwing when time runs out, so the assertion that follows is
     * what reports the failure. The final idle runs callbacks posted by the last answer even when
     * the condition was already true on the first call.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the rv_list adapter has at least one row, then returns its count. The adapter
     * must already be set when this is called, and a list that stays empty yields 0 after the 10
     * second wait.
     */
    public static int listed(final Activity a) throws Exception {
        final RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() > 0;
            }
        });
        return rv.getAdapter().getItemCount();
    }

    /**
     * Waits for the TextView with the given id to show non-empty text, then returns that text, so
     * text filled in by a server answer can be read.
     */
    public static String text(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) a.findViewById(id)).getText().length() > 0;
            }
        });
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the tv_title text of the most recently shown dialog. It returns an empty string when
     * no dialog has been shown or the latest one has no such view, so callers can compare with
     * equals without checking for null.
     */
    public static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : (TextView) d.findViewById(R.id.tv_title);
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void listCategoryDetailCouponAndShare() throws Exception {
        // The logged user id is what the share link further down carries as invId.
        UserUtils.setLogged("u1");
        // The home list, built with a title extra, must show four goods from the server.
        assertEquals(4, listed(Robolectric.buildActivity(JDActivity.class, new Intent().putExtra("title", "京东")).setup().get()));
        Intent cate = new Intent().putExtra("jdCateName", "数码").putExtra("jdCateId", "jc1");
        assertEquals(3, listed(Robolectric.buildActivity(JDCateActivity.class, cate).setup().get()));

        JDDetailActivity detail = Robolectric.buildActivity(JDDetailActivity.class, new Intent().putExtra("jdId", "j1")).setup().get();
        assertTrue(text(detail, R.id.tv_title).contains("蓝牙耳机"));
        // The coupon button first raises a confirm dialog; the wait ends only once that dialog's
        // tv_content holds the expected prompt, and then the right button is pressed.
        detail.findViewById(R.id.ll_get).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView t = d == null ? null : (TextView) d.findViewById(R.id.tv_content);
                return t != null && t.getText().toString().contains("打开“京东”");
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick(); // 即将打开“京东”: 允许
        // Accepting leads to a second dialog, whose title must become the download prompt the test
        // expects.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogTitle().equals("请先下载京东App");
            }
        });
        assertEquals("请先下载京东App", dialogTitle());

        JDShareActivity share = Robolectric.buildActivity(JDShareActivity.class, new Intent().putExtra("jdId", "j4")).setup().get();
        // jdId comes from the intent and invId from the user logged in at the top, so j4 and u1
        // give exactly this suffix.
        assertTrue(text(share, R.id.tv_shareUrl2).endsWith("/union/jd/jdDetail?jdId=j4&invId=u1"));
        share.findViewById(R.id.ll_shareCopyUrl).performClick();   // 复制口令
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("jdId=j4&invId=u1"));
        // The back button in the title bar must finish the share screen.
        share.findViewById(R.id.iv_sysBack).performClick();
        assertTrue(share.isFinishing());
    }

    /** A goods that is gone: choosing a pick role leaves the user on the screen instead of closing the app. */
    @Test
    public void pickOnMissingGoodsStaysOnScreen() throws Exception {
        UserUtils.setLogged("u9");
        JDDetailActivity detail = Robolectric.buildActivity(JDDetailActivity.class, new Intent().putExtra("jdId", "j0")).setup().get();
        // Waits until no dialog shown during the test is still showing, so the pick happens only
        // after the detail request's dialogs are down.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing()) return false;
                }
                return true;
            }
        });
        detail.findViewById(R.id.ll_pick).performClick();
        // The pick button opens a popup window, and its ll_pca option is clicked through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pca).performClick();
        // No activity may have been started, so the user is still on the detail screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
