/*
 * Robolectric tests of ShareBar, which shows itself as a PopupWindow as soon as it is constructed,
 * so the tests fetch it as the application's latest popup rather than keeping the constructed
 * object. One test taps each action: copy link, the two share targets and cancel. The other checks
 * that the bar dims the host window and that a touch outside closes it and restores full
 * brightness.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share bar of the shop screens: copies the link; QQ / WeChat need their app installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareBarTest {

    @Test
    public void copiesLinkAndAsksForMissingApps() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the constructor is called; it shows the popup over the decor view by itself.
        new ShareBar(host, host.getWindow().getDecorView(), "小明的小店", "少花钱,多省钱", "https://share.example/myCFMStore?uid=u1");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View bar = pop.getContentView();

        bar.findViewById(R.id.ll_shareCopyUrl).performClick();
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the exact link passed to the constructor on the clipboard.
        assertEquals("https://share.example/myCFMStore?uid=u1", cm.getPrimaryClip().getItemAt(0).getText().toString());

        bar.findViewById(R.id.ll_shareQQ).performClick();
        // Robolectric's package manager has neither app installed, so each share target only shows
        // its install toast.
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        bar.findViewById(R.id.ll_shareWXCircle).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        bar.findViewById(R.id.tv_cancel).performClick();
        // Cancel dismisses the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void aTapOutsideTheBarBringsTheScreensLightBack() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ShareBar(host, host.getWindow().getDecorView(), "小明的小店", "少花钱,多省钱", "https://share.example/myCFMStore?uid=u1");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Showing the bar sets the window alpha to 0.5; the delta of 0 demands the exact value.
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        long t = android.os.SystemClock.uptimeMillis();
        // An ACTION_OUTSIDE event sent to the popup's root plays the part of a touch outside the
        // bar.
        pop.getContentView().getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(pop.isShowing());
        // Dismissing must bring the alpha back to exactly 1.
        assertEquals(1f, host.getWindow().getAttributes().alpha, 0f);
    }
}
