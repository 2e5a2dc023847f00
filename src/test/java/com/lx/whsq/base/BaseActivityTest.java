/*
 * Builds a minimal BaseActivity subclass and checks the shared top bar. The layout passed to
 * setContainer must be inflated, the bar must be visible with its title and right-hand text, and
 * back must finish the screen.
 */
package com.lx.whsq.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * setContainer shows the screen under the top bar; setTopTitle and setRightText fill it; back
 * finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A platform layout is used as the container, so the check needs no layout of the app.
     */
    public static class TitleActivity extends BaseActivity {
        @Override
        protected void initView(Bundle savedInstanceState) {
            setContainer(android.R.layout.simple_list_item_1);
            setTopTitle("订单管理");
        }

        @Override
        protected void initEvent() {
            setRightText("分享", null);
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void containerHasTitleBar() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.baseTop.getVisibility());
        assertEquals("订单管理", activity.topTitle.getText().toString());
        assertEquals("分享", activity.rightText.getText().toString());
        // android.R.id.text1 belongs to simple_list_item_1, so finding it shows that setContainer
        // inflated the layout into the window.
        assertTrue(activity.findViewById(android.R.id.text1) != null);
        activity.baseback.performClick();
        assertTrue(activity.isFinishing());
    }
}
