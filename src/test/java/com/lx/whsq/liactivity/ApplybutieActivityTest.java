package com.lx.whsq.liactivity;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The traffic subsidy order when it could not be loaded. */
@RunWith(RobolectricTestRunner.class)
public class ApplybutieActivityTest {

    /** No server answers, so there is no order: submit must not open the pay screen without one. */
    @Test
    public void submitWithoutOrderOpensNoPayScreen() {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            UserUtils.setLogged("u9");
            ApplybutieActivity a = Robolectric.buildActivity(ApplybutieActivity.class).setup().get();
            a.findViewById(R.id.tv_submit).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            if (server == null) System.clearProperty(NetClass.SERVER_PROPERTY);
            else System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
