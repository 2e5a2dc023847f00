package com.lx.whsq.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The prize wheel stops with the drawn sector under the pointer and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckPanLayoutTest {

    @Test
    public void rotateStopsOnSectorAndReportsIt() {
        Context context = RuntimeEnvironment.getApplication();
        LuckPanLayout layout = new LuckPanLayout(context);
        RotatePan pan = new RotatePan(context);
        pan.setStr(new String[]{"a", "b", "c", "d", "e", "f"});
        layout.addView(pan);
        final int[] ended = {-1};
        layout.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void endAnimation(int position) {
                ended[0] = position;
            }
        });

        layout.rotate(2, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(2, ended[0]);
        // Sector 2 of 6 is centred at 120 degrees; turning the disc by 240 brings it to the top.
        assertEquals(240f, pan.getRotation() % 360, 0.01f);
    }
}
