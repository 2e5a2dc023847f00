package com.lx.whsq.edmk.ui.activity.me.set;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the nickname changed on its screen reaches the server and the settings hub shows it. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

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
    public void nicknameChangeReachesServer() throws Exception {
        UserUtils.setLogged("u2");
        final SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        final TextView shown = set.findViewById(R.id.tv_nickName);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getText().length() > 0;
            }
        });
        set.findViewById(R.id.rl_nickName).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(SetNickNameActivity.class.getName(), next.getComponent().getClassName());

        final SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class, next).setup().get();
        assertEquals(shown.getText().toString(), ((EditText) nick.findViewById(R.id.et_nickName)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nickName)).setText("");
        nick.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        ((EditText) nick.findViewById(R.id.et_nickName)).setText("小红");
        nick.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nick.isFinishing();
            }
        });
        assertTrue(nick.isFinishing());

        final SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(((TextView) again.findViewById(R.id.tv_nickName)).getText().toString());
            }
        });
        assertEquals("小红", ((TextView) again.findViewById(R.id.tv_nickName)).getText().toString());
    }
}
