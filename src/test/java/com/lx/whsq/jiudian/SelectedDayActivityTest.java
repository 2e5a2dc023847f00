/*
 * Opens SelectedDayActivity and calls its calendar listener directly. It then checks that the
 * activity sets RESULT_OK, puts the picked day into "dataDay" and finishes.
 */
package com.lx.whsq.jiudian;

import android.app.Activity;
import android.content.Intent;
import android.widget.CalendarView;

import com.lx.whsq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The date picker of the factory / shop dashboards hands the tapped day back as "dataDay". */
@RunWith(RobolectricTestRunner.class)
public class SelectedDayActivityTest {

    @Test
    public void tappedDayGoesBackAsDataDay() {
        Intent start = new Intent().putExtra("num", "0");
        SelectedDayActivity a = Robolectric.buildActivity(SelectedDayActivity.class, start).setup().get();
        CalendarView calendar = a.findViewById(R.id.calendar);
        // The month argument counts from zero, as in CalendarView's listener, so index 2 comes
        // back as "03". The day, 5, comes back zero-padded as "05".
        a.onSelectedDayChange(calendar, 2026, 2, 5);
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2026-03-05", shadow.getResultIntent().getStringExtra("dataDay"));
        assertTrue(a.isFinishing());
    }
}
