package com.lx.whsq.liactivity;

import android.content.Intent;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** The prize wheel when its configuration could not be loaded. */
@RunWith(RobolectricTestRunner.class)
public class ChouJiangActivityTest {

    /** No server answers, so the wheel's config never arrives: a tap on the wheel must not crash. */
    @Test
    public void spinWithoutConfigDoesNotCrash() {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            UserUtils.setLogged("u9");
            ChouJiangActivity a = Robolectric.buildActivity(ChouJiangActivity.class, new Intent()
                    .putExtra("KYDStartTime", "2026/12/01 00:00:00").putExtra("KYDEndTime", "2099/12/31 23:59:59")).setup().get();
            a.findViewById(R.id.go).performClick();
            assertFalse(a.isFinishing());
        } finally {
            if (server == null) System.clearProperty(NetClass.SERVER_PROPERTY);
            else System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
