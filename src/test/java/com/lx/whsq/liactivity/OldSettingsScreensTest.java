/*
 * Drives the older settings, profile, password, account-cancel, registration, phone-binding and
 * invite activities under Robolectric against a local MallServer. The server's address is stored
 * as a system property before any activity is built. Most tests mark a user as logged in, build
 * the screen, click its views and then poll with waitFor until the asynchronous server answer
 * shows up. That answer appears as a toast, a text, a finishing activity or a recorded SMS code.
 * The helpers are public static; waitFor, toast and ask are reused by the wallet screen tests, and
 * ask reads server state back to prove that a screen's action really changed it.
 */
package com.lx.whsq.liactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.CuiBindingActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.SetInfoActivity;
import com.lx.whsq.edmk.ui.activity.me.SetNickNameActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older settings, profile, register, bind and invite screens, each started as it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsScreensTest {

    /**
     * Runs once before the class: the value MallServer.start() returns is stored under
     * NetClass.SERVER_PROPERTY before any activity of these tests is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    /**
     * Stops the server from startServer once, after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Polls done until it returns true or 10000 ms have passed, idling the main Looper between
     * checks so callbacks posted to the main thread (toasts, dialogs, view updates) get to run. It
     * never fails by itself: on timeout it just returns, so callers rely on a later assertion or a
     * null result to show the failure.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // done is checked before the deadline, so a condition that is already true costs no sleep;
        // the 20 ms sleep gives background work time to answer.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The final idle runs whatever was posted by the step that ended the wait, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Condition for waitFor that holds once the latest toast's text equals text; calling equals on
     * text keeps it false, not throwing, while no toast has been shown.
     */
    public static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Condition that holds once the view's text, read afresh on each poll, equals text.
     */
    static Callable<Boolean> text(final TextView v, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(v.getText().toString());
            }
        };
    }

    /** The server's raw answer to an endpoint. */
    public static String ask(String endpoint, String uid) throws Exception {
        // A one-slot array lets the anonymous callback store the answer from inside; it stays null
        // until onSuccess runs.
        final String[] got = new String[1];
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The failure, raw-response and error callbacks are empty, so only a successful answer
        // fills got; on any other outcome waitFor runs out its 10 seconds and ask returns null.
        OkHttpHelper.getInstance().post(RuntimeEnvironment.getApplication(), NetClass.BASE_URL_API + endpoint, map, new BaseCallback<String>() {
            public void onFailure(Request request, Exception e) {
            }

            public void onResponse(Response response) {
            }

            public void onSuccess(Response response, String s) {
                got[0] = s;
            }

            public void onError(Response response, int code, Exception e) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    /** Clicks "确定" of the latest alert (StyledDialog, the region picker). */
    public static void confirm() {
        // Fails at once if no alert dialog has been shown at all.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the picker's row until the region list has loaded and the picker shows, then confirms the first region. */
    public static void pickRegion(final View row) throws Exception {
        // The alert present before clicking is remembered so a dialog left from an earlier step is
        // not mistaken for the picker.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The row is clicked again on every poll, since a click before the region list has
                // loaded opens no picker; the wait ends once a different alert is showing.
                row.performClick();
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d != before && d.isShowing();
            }
        });
        confirm();
    }

    @Test
    public void adSplashOpensWithoutTopBar() {
        // setup() takes the activity through create, start and resume, so the visibility checked
        // is the one left after full startup.
        AdSplashActivity a = Robolectric.buildActivity(AdSplashActivity.class).setup().get();
        assertEquals(View.GONE, a.baseTop.getVisibility());
    }

    @Test
    public void meSettingsShowProfileAndLogOut() throws Exception {
        UserUtils.setLogged("u9");
        // The fully qualified name is needed because the short name SetActivity means the other
        // settings screen in this package, tested next.
        com.lx.whsq.edmk.ui.activity.me.SetActivity a = Robolectric.buildActivity(com.lx.whsq.edmk.ui.activity.me.SetActivity.class).setup().get();
        // The profile arrives asynchronously, so the nickname is awaited before the other fields
        // are read.
        waitFor(text((TextView) a.findViewById(R.id.tv_nickName), "老王"));
        assertEquals("138****0009", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("未设置", ((TextView) a.findViewById(R.id.tv_realName)).getText().toString());
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.tv_bindWX)).getText().toString());

        // Logging out asks for confirmation; after confirm() the stored uid becomes an empty
        // string and the login screen is started.
        a.findViewById(R.id.tv_exit).performClick();
        confirm();
        waitFor(toast("退出成功"));
        assertEquals("", SPUtils.get("uid"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liSettingsShowServerBindsAndRemoveTaobao() throws Exception {
        UserUtils.setLogged("u9");
        // The stored relation id is what the Taobao row is expected to show as authorized;
        // unbinding must clear it both in SPUtils and on the server.
        SPUtils.put("CuirelationId", "2301009");
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitFor(text((TextView) a.findViewById(R.id.tv_wx), "未绑定"));
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.catchTV)).getText().toString());
        TextView tb = a.findViewById(R.id.tv_tb);
        assertEquals("已授权", tb.getText().toString());

        // Clicking the authorized Taobao row asks whether to unbind; confirm() accepts.
        a.findViewById(R.id.rl_tb).performClick();
        confirm();
        waitFor(text(tb, "未授权"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get("CuirelationId"));
        // ask reads the user's centre info back to prove the relation id was emptied on the server
        // too.
        assertTrue(ask("personalCenterInfo", "u9").contains("\"relationId\":\"\""));
    }

    @Test
    public void passwordChangedWithTheOldOne() throws Exception {
        UserUtils.setLogged("u1");
        final AmendActivity a = Robolectric.buildActivity(AmendActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_old_code)).setText("123456");
        ((EditText) a.findViewById(R.id.ed_new_code)).setText("654321");
        ((EditText) a.findViewById(R.id.ed_enter_new_code)).setText("654322");
        // A confirmation that differs from the new password is refused with a toast before any
        // request, so it is asserted right after the click.
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("确认新密码有误!请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_enter_new_code)).setText("654321");
        a.findViewById(R.id.tv_login).performClick();
        // On success the screen finishes itself, which orders the toast check after the server's
        // answer.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountCancelledWithTheLoginPassword() throws Exception {
        UserUtils.setLogged("u4");
        final ZhuxiaoActivity a = Robolectric.buildActivity(ZhuxiaoActivity.class).setup().get();
        // The cancel button opens a plain Dialog rather than an AlertDialog, so ShadowDialog is
        // used and the password field and right button are found through the dialog's own views.
        a.findViewById(R.id.tv_zhuxiao).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText("112233");
        d.findViewById(R.id.tv_right).performClick();
        waitFor(toast("账号已注销"));
        assertEquals("", SPUtils.get("uid"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After cancelling, the server no longer knows u4 and answers a lookup with the
        // user-does-not-exist message.
        assertTrue(ask("ForUserInfo", "u4").contains("用户不存在"));
    }

    @Test
    public void nicknameChangedInItsScreenIsKeptByTheProfile() throws Exception {
        UserUtils.setLogged("u1");
        // The profile screen takes the current name and phone from intent extras, so they are
        // given as a caller would.
        SetInfoActivity info = Robolectric.buildActivity(SetInfoActivity.class, new Intent().putExtra("me_name", "小明").putExtra("me_phone", "13800000001")).setup().get();
        info.findViewById(R.id.ll_amend).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        // The nickname screen is built from the exact intent the profile started, so it receives
        // the profile's extras, including the current name checked next.
        final SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class, next).setup().get();
        EditText et = nick.findViewById(R.id.et_nickName);
        assertEquals("小明", et.getText().toString());
        et.setText("明明");
        nick.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nick.isFinishing();
            }
        });
        // 222 is the result code the nickname screen sets; receiveResult hands it and the result
        // intent to the profile as the framework would on return.
        assertEquals(222, shadowOf(nick).getResultCode());
        shadowOf(info).receiveResult(next, 222, shadowOf(nick).getResultIntent());
        assertEquals("明明", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // Saving the profile finishes it, and ask then confirms the server stored the new
        // nickname.
        info.findViewById(R.id.tv_save).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return info.isFinishing();
            }
        });
        assertTrue(ask("ForUserInfo", "u1").contains("\"nickName\":\"明明\""));
    }

    @Test
    public void bindPhoneAfterThirdPartyLogin() throws Exception {
        final String phone = "13900000077";
        final CuiBindingActivity a = Robolectric.buildActivity(CuiBindingActivity.class,
                new Intent().putExtra("thirdUid", "wx-openid-77").putExtra("type", "1").putExtra("nickName", "新朋友")).setup().get();
        // Requesting a code with an empty phone is refused locally.
        a.findViewById(R.id.faCode).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit1)).setText(phone);
        a.findViewById(R.id.faCode).performClick();
        // MallServer records each SMS code it issues, keyed by a kind string and the phone, so the
        // test reads the code back instead of receiving a message; this screen's request is
        // recorded under "0".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MallServer.lastSmsCode("0", phone) != null;
            }
        });
        ((EditText) a.findViewById(R.id.edit2)).setText(MallServer.lastSmsCode("0", phone));
        a.findViewById(R.id.okID).performClick();
        // The region is required before binding and is checked before any request, so the toast is
        // asserted right after the click.
        assertEquals("请先选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(a.findViewById(R.id.viewLayout));
        // A non-empty region text shows the pick took effect, so the second submit passes the
        // region check.
        assertTrue(((TextView) a.findViewById(R.id.text)).getText().length() > 0);
        a.findViewById(R.id.okID).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // Binding logs the new account in: the uid now saved in SPUtils is a server user whose
        // phone is the bound number.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ask("ForUserInfo", SPUtils.get("uid")).contains("\"phone\":\"" + phone + "\""));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        // Without a stored uid the register screen runs as for a signed-out user.
        SPUtils.remove("uid");
        final String phone = "13900000088";
        final RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit1)).setText(phone);
        a.findViewById(R.id.faCode).performClick();
        // The agreement checkbox must be ticked before a code can be requested; the refusal is
        // immediate.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_weixin)).setChecked(true);
        a.findViewById(R.id.faCode).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Register codes are recorded under "1".
                return MallServer.lastSmsCode("1", phone) != null;
            }
        });
        ((EditText) a.findViewById(R.id.edit2)).setText(MallServer.lastSmsCode("1", phone));
        // Here the region is picked before submitting, so the submit is expected to go through.
        pickRegion(a.findViewById(R.id.ll_select_addre));
        a.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("ForUserInfo", SPUtils.get("uid")).contains("\"phone\":\"" + phone + "\""));
    }

    @Test
    public void inviterMustExist() throws Exception {
        UserUtils.setLogged("u1");
        InviteIdActivity a = Robolectric.buildActivity(InviteIdActivity.class).setup().get();
        a.findViewById(R.id.tv_inviteid).performClick();
        // An empty phone is refused locally; a well-formed number with no server user is then
        // refused by the server.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit1)).setText("13999999999");
        a.findViewById(R.id.tv_inviteid).performClick();
        waitFor(toast("邀请人不存在"));
        // waitFor never fails on timeout, so this assertion is what reports a missing or different
        // toast.
        assertEquals("邀请人不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePosterFromServerAndQrCode() throws Exception {
        UserUtils.setLogged("u9");
        final InviteActivity a = Robolectric.buildActivity(InviteActivity.class,
                new Intent().putExtra("IsHPQR", "0").putExtra("name", "老王").putExtra("phone", "13800000009")).setup().get();
        // The name is shown with the phone's middle four digits masked.
        assertEquals("老王(138****0009)", ((TextView) a.findViewById(R.id.tv_nam)).getText().toString());
        // The QR code is asserted without waiting, so it must already exist right after setup.
        assertNotNull(((ImageView) a.findViewById(R.id.icon1)).getDrawable());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The server background counts as loaded once it is a BitmapDrawable.
                return a.findViewById(R.id.rl_beijing).getBackground() instanceof BitmapDrawable;
            }
        });
        assertTrue(a.findViewById(R.id.rl_beijing).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void inviteQrCodeShownWhenTheAvatarFailsToLoad() throws Exception {
        UserUtils.setLogged("u9");
        // The avatar URL points at port 1 on the local host, where the download fails; the QR code
        // must still appear.
        final InviteActivity a = Robolectric.buildActivity(InviteActivity.class, new Intent().putExtra("IsHPQR", "0")
                .putExtra("name", "老王").putExtra("phone", "13800000009").putExtra("touxiang", "http://127.0.0.1:1/avatar.png")).setup().get();
        final ImageView qr = a.findViewById(R.id.icon1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return qr.getDrawable() != null;
            }
        });
        assertNotNull(qr.getDrawable());
    }
}
