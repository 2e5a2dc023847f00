/*
 * Covers logging in, registering with an SMS code, and setting a password through the
 * forgot-password screen against a local MallServer. Each test starts logged out, and reads
 * SPUtils "uid" as "" for nobody logged in. The login helper fills the form and waits for a new
 * toast, so callers can assert on the server's answer. SMS codes are read back from
 * MallServer.lastSmsCode by type and phone, so the register test can send first a wrong code and
 * then the right one.
 */
package com.lx.whsq.edmk.ui.activity.me.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register with an SMS code, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Before
    public void loggedOut() {
        // Clearing uid makes each test start logged out, whatever an earlier test stored.
        SPUtils.remove("uid");
        // a stored consent makes the next application start the SDKs (Umeng fails under Robolectric)
        SPUtils.remove("userAgreement");
    }

    /**
     * Builds a fresh login screen, fills the phone and password, ticks the agreement and clicks
     * login. It then waits until the latest toast is a different object from the one shown before
     * the click. It returns the screen so callers can check whether it finished.
     */
    private static LoginActivity login(String phone, String pwd) throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final Toast before = ShadowToast.getLatestToast();
        ((EditText) a.findViewById(R.id.edit1)).setText(phone);
        ((EditText) a.findViewById(R.id.edit2)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.cb_xy)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != before; // the server's answer, not an earlier toast
            }
        });
        return a;
    }

    @Test
    public void wrongPasswordRefusedRightOneStoresUid() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the login screen does not open another login screen (the old loop)
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.tv_login).performClick();
        // An empty account is refused on the screen, before any request.
        assertEquals("请输入我惠账号/手机号码", ShadowToast.getTextOfLatestToast());

        a = login("13800000001", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password stores no uid and leaves the screen open.
        assertEquals("", SPUtils.get("uid"));
        assertFalse(a.isFinishing());

        a = login("13800000001", "123456");
        assertEquals("u1", SPUtils.get("uid"));
        assertTrue(a.isFinishing());
        // The right password stores u1, finishes the screen and opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeThenSetPasswordThroughForget() throws Exception {
        final String phone = "13800000099";
        final RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) r.findViewById(R.id.cb_xy)).setChecked(true);
        // Asking for a code makes the server record one under type "1" for this phone. The wait
        // polls until that code exists.
        r.findViewById(R.id.tv_getCode).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MallServer.lastSmsCode("1", phone) != null;
            }
        });
        ((EditText) r.findViewById(R.id.et_code)).setText("000000".equals(MallServer.lastSmsCode("1", phone)) ? "111111" : "000000");
        ((android.widget.TextView) r.findViewById(R.id.tv_area)).setText("浙江省杭州市西湖区");
        // The area is written straight into its TextView, so no region picker is needed before
        // submitting.
        r.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A wrong code registers nobody and stores no uid.
        assertEquals("", SPUtils.get("uid"));
        ((EditText) r.findViewById(R.id.et_code)).setText(MallServer.lastSmsCode("1", phone));
        r.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return r.isFinishing();
            }
        });
        // The real code registers the phone, finishes the screen and stores a uid starting with
        // "u".
        assertTrue(SPUtils.get("uid").startsWith("u"));

        // registering sets no password: the new user sets one through "forgot password"
        SPUtils.remove("uid");
        // The type "2" extra puts the screen in the mode whose codes the server records under type
        // "2", which is the type polled below.
        final ForgetActivity f = Robolectric.buildActivity(ForgetActivity.class, new Intent().putExtra("type", "2")).setup().get();
        ((EditText) f.findViewById(R.id.et_phone)).setText(phone);
        f.findViewById(R.id.tv_getCode).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MallServer.lastSmsCode("2", phone) != null;
            }
        });
        ((EditText) f.findViewById(R.id.et_code)).setText(MallServer.lastSmsCode("2", phone));
        f.findViewById(R.id.btn_ok).performClick();
        // A valid code without a new password is refused on the screen, before any request.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_pwd)).setText("newpw1");
        f.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return f.isFinishing();
            }
        });
        // Logging in with the new password shows that the reset took effect on the server.
        login(phone, "newpw1");
        assertTrue(SPUtils.get("uid").startsWith("u"));
    }

    /** With the server unreachable, logging in shows a message instead of crashing. */
    @Test
    public void loginWithoutServerShowsAMessage() throws Exception {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1"); // connection refused
        // The finally block puts the real address back, so later tests in this class still reach
        // the server.
        try {
            LoginActivity a = login("13800000001", "123456");
            // A refused connection gives the failure toast, stores no uid and leaves the screen
            // open.
            assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals("", SPUtils.get("uid"));
            assertFalse(a.isFinishing());
        } finally {
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
