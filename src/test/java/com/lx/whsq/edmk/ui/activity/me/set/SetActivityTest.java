/*
 * Robolectric tests drive the settings screens against a local MallServer, started once for the
 * class with its address put in the NetClass server property and stopped after all tests. Each
 * test marks a user as logged in through UserUtils.setLogged, builds a screen, clicks its views
 * and uses waitFor to let network answers reach the views before asserting. Server-side effects
 * are checked through userInfo, which asks the same server for the profile directly, so a test
 * sees what was stored and not only what the screen shows. The server lives for the whole class,
 * so changes one test makes stay visible to the tests after it.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.function.Supplier;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: nickname and avatar changes reach the server; QQ/WeChat bind and unbind; feedback. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // MallServer.start returns the address that NetClass.toServer and the screens' requests
        // resolve against, so it must be set before any activity is built.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** The user's profile as the server answers it now (JSON text). */
    private static String userInfo(String uid) throws Exception {
        // Builds a JSON POST for ForUserInfo with the uid pasted into the body text as is.
        Request r = new Request.Builder().url(NetClass.toServer(com.lx.whsq.edmk.common.APIUrls.ForUserInfo))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"uid\":\"" + uid + "\"}")).build();
        // The call runs synchronously on the test thread with the shared OkHttp client and returns
        // the raw body, so the tests check substrings of the JSON instead of parsing it.
        return OkHttpHelper.getInstance().getClient().newCall(r).execute().body().string();
    }

    private static SetActivity loaded(String uid) throws Exception {
        // The login is set before the activity is built so the screen starts as this user.
        UserUtils.setLogged(uid);
        final SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The nickname view stays empty until the profile answer has been applied, so non-empty
        // text marks the screen, including its bind rows, as loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) set.findViewById(R.id.tv_nickName)).getText().length() > 0;
            }
        });
        return set;
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        SetActivity set = loaded("u3");
        set.findViewById(R.id.rl_photo).performClick();
        // Tapping the photo row must start a picker for a result; the recorded request is both
        // checked here and answered below.
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.parse("content://com.lx.whsq.test/picked.jpg");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is encoded so the screen has actual image bytes to read and upload.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // The supplier returns a new stream on each call, so every read of the picked URI starts
        // at the first byte.
        shadowOf(set.getContentResolver()).registerInputStreamSupplier(image, new Supplier<InputStream>() {
            public InputStream get() {
                return new ByteArrayInputStream(bytes);
            }
        });
        // Delivering RESULT_OK with the URI as data plays the picker's answer back into the
        // activity.
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The profile now holds a /files/ path, which shows that the upload and the avatar update
        // both happened on the server.
        assertTrue(userInfo("u3").contains("/files/"));
    }

    @Test
    public void qqUnbindReachesServerAndBindIsRefused() throws Exception {
        final SetActivity set = loaded("u4");
        final TextView qq = set.findViewById(R.id.tv_bindQQ);
        // u4 starts bound, so the first tap on the row means unbind.
        assertEquals("已绑定", qq.getText().toString());
        set.findViewById(R.id.rl_bindQQ).performClick();
        // The dialog's right button confirms the unbind.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "未绑定".equals(qq.getText().toString());
            }
        });
        assertEquals("未绑定", qq.getText().toString());
        // The server stores the unbound state as "0" in the qq field.
        assertTrue(userInfo("u4").contains("\"qq\":\"0\""));

        set.findViewById(R.id.rl_bindQQ).performClick();
        // Before the client package exists the tap is answered at once with a toast asking to
        // install it.
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mobileqq";
        // Registering that package name in Robolectric's package manager lets the install check
        // pass, so the next tap reaches the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        set.findViewById(R.id.rl_bindQQ).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        // Idling runs whatever the confirmation posted; both the row and the server must still say
        // unbound afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未绑定", qq.getText().toString());
        assertTrue(userInfo("u4").contains("\"qq\":\"0\""));
    }

    /** Turning the clipboard switch off and then answering "点错了" leaves the switch on, as the setting stays. */
    @Test
    public void clipboardSwitchStaysOnWhenClosingIsCancelled() throws Exception {
        UserUtils.setLogged("u1");
        // A stored Clipboard entry with code 1 is what the privacy screen shows as the switch
        // being on.
        com.lx.whsq.edmk.utils.SPUtils.put("userClipboard", "{\"code\":1}");
        SetPrivacyActivity p = Robolectric.buildActivity(SetPrivacyActivity.class).setup().get();
        android.widget.Switch clip = p.findViewById(R.id.switch_clipboard);
        assertTrue(clip.isChecked());
        // The pressed state is held only around the click, as a finger press would leave it.
        clip.setPressed(true);
        clip.performClick();
        clip.setPressed(false);
        // The left dialog button is the cancel answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnL).performClick();
        assertTrue(clip.isChecked());
        // The stored preference is parsed back with Gson to show the setting itself kept code 1,
        // not just the switch view.
        assertEquals(1, new com.google.gson.Gson().fromJson(com.lx.whsq.edmk.utils.SPUtils.get("userClipboard"), com.lx.whsq.edmk.ui.entity.Clipboard.class).getCode());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        UserUtils.setLogged("u1");
        final FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.et_Desc)).setText("太短");
        // A two-character text is under the ten-character minimum, so the screen answers with a
        // toast.
        f.findViewById(R.id.tv_btnOK).performClick();
        assertEquals("请详细描述您要反馈的问题,不少于10个字。", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_Desc)).setText("订单列表里看不到上周的订单，请帮忙查一下");
        f.findViewById(R.id.tv_btnOK).performClick();
        // The activity finishing is the sign the feedback was accepted.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return f.isFinishing();
            }
        });
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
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
        // The nickname row starts SetNickNameActivity; that same intent builds it, so its edit box
        // is prefilled from what SetActivity passed.
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(SetNickNameActivity.class.getName(), next.getComponent().getClassName());

        final SetNickNameActivity nick = Robolectric.buildActivity(SetNickNameActivity.class, next).setup().get();
        assertEquals(shown.getText().toString(), ((EditText) nick.findViewById(R.id.et_nickName)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nickName)).setText("");
        // An empty nickname is submitted first; any toast ends the wait, since only the refusal is
        // of interest here.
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

        // A fresh SetActivity loads the profile from the server again, so the new name appearing
        // there proves it was stored, not only shown.
        final SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(((TextView) again.findViewById(R.id.tv_nickName)).getText().toString());
            }
        });
        assertEquals("小红", ((TextView) again.findViewById(R.id.tv_nickName)).getText().toString());
    }

    /** The QQ/WeChat rows tapped while the profile (their bind state) has not been answered do nothing, on both settings screens. */
    @Test
    public void bindRowsBeforeTheProfileIsLoadedDoNothing() throws Exception {
        String server = System.getProperty(NetClass.SERVER_PROPERTY);
        // Nothing listens on port 1 of localhost, so the profile request never succeeds and the
        // bind state stays unknown on both screens.
        System.setProperty(NetClass.SERVER_PROPERTY, "http://127.0.0.1:1"); // no answer ever comes
        try {
            UserUtils.setLogged("u3");
            // Two SetActivity classes from different packages share the same row ids and are
            // checked the same way.
            android.app.Activity[] screens = {
                    Robolectric.buildActivity(SetActivity.class).setup().get(),
                    Robolectric.buildActivity(com.lx.whsq.edmk.ui.activity.me.SetActivity.class).setup().get()};
            for (android.app.Activity set : screens) {
                // Idling first runs the screens' pending setup work, so the taps land in the
                // unanswered state and not before the screen is ready.
                shadowOf(Looper.getMainLooper()).idle();
                set.findViewById(R.id.rl_bindWX).performClick();
                set.findViewById(R.id.rl_bindQQ).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // No started activity and no finishing together mean the taps did nothing.
                org.junit.Assert.assertNull(shadowOf(set).getNextStartedActivity());
                org.junit.Assert.assertFalse(set.isFinishing());
            }
        } finally {
            // The address is restored in finally because later tests of the class reuse the
            // class-wide server.
            System.setProperty(NetClass.SERVER_PROPERTY, server);
        }
    }
}
