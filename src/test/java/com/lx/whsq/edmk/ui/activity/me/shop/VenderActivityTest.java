package com.lx.whsq.edmk.ui.activity.me.shop;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.RecommendActivity;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home4.VenderFragment;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Factory onboarding goes to the fee payment, and the signer then finds the factory among his recommended shops. */
@RunWith(RobolectricTestRunner.class)
public class VenderActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyAsFactoryThenSignerSeesIt() throws Exception {
        UserUtils.setLogged("u2");
        final VenderActivity a = Robolectric.buildActivity(VenderActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et1)).setText("青山竹器厂");
        ((EditText) a.findViewById(R.id.et2)).setText("竹制品");
        ((EditText) a.findViewById(R.id.et3)).setText("小红");
        ((EditText) a.findViewById(R.id.et4)).setText("13800000002");
        ((EditText) a.findViewById(R.id.et5)).setText("13800000001");
        // Without agreeing to the terms nothing is sent.
        a.findViewById(R.id.tv_enter).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);
        a.findViewById(R.id.ischeck).performClick();
        a.findViewById(R.id.tv_enter).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1000.00", pay.getStringExtra("money"));

        UserUtils.setLogged("u1");
        RecommendActivity r = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment vender = null;
        for (Fragment f : r.getSupportFragmentManager().getFragments()) if (f instanceof VenderFragment) vender = f;
        final RecyclerView list = vender.getView().findViewById(R.id.recycle);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
