/*
 * Robolectric tests of the "me" tab and the screens reached from it, all run against a local
 * MallServer whose address goes into NetClass.SERVER_PROPERTY before the tests and which is
 * stopped after them. MainActivity is built for the logged account, the fourth radio button
 * switches to the tab, and each check waits for the ForUserInfo nickname before touching anything
 * else. The bind helper drives the inviter dialog, and the waits that follow it poll the toast
 * text or the row's visibility, because the server's answer comes asynchronously. One test has one
 * account store a contact that a second account then reads back, so the order of its two halves
 * matters.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.InviteActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.MyteacherActivity;
import com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHConfirmDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab: the dashboard from ForUserInfo, an entry, binding the inviter by phone (J14, J15). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /**
     * Tapping the inviter row must open a WHConfirmDialog; the phone goes into its input and the
     * right button sends it, and the caller waits for the outcome.
     */
    private static void bind(View me, String phone) {
        me.findViewById(R.id.ll_inviteId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(true, d instanceof WHConfirmDialog);
        ((EditText) d.findViewById(R.id.et_content)).setText(phone);
        d.findViewById(R.id.tv_btnR).performClick();
    }

    @Test
    public void dashboardAndBindingTheInviter() throws Exception {
        // userAgreement is stored as true before MainActivity is built; the second test does the
        // same before building it.
        SPUtils.put("userAgreement", true);
        UserUtils.setLogged("u1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.RadioButton4).performClick();
        // getRootView returns the whole window, so the lookups below reach every view of the tab.
        final View me = activity.findViewById(R.id.ll_inviteId).getRootView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // contentEquals is used because getText returns a CharSequence, which may not be a
                // String.
                return "小明".contentEquals(((TextView) me.findViewById(R.id.tv_uNickName)).getText());
            }
        });
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The balance is checked as the exact text, two decimals included.
        assertEquals("128.50", ((TextView) me.findViewById(R.id.tv_availableCoupons)).getText().toString());
        // without a shop role, the user may apply for each
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_apply_pca).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_apply_cfm).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_apply_nfh).getVisibility());
        me.findViewById(R.id.ll_me_order).performClick();
        // getNextStartedActivity consumes the intent, so later checks only see activities started
        // after this one.
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        bind(me, "13899999999"); // nobody has this number
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "邀请人不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed bind leaves the row visible, so the inviter can still be entered again.
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_inviteId).getVisibility());

        // This number belongs to an existing account, so the bind is accepted.
        bind(me, "13800000003");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return me.findViewById(R.id.ll_inviteId).getVisibility() == View.GONE;
            }
        });
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, me.findViewById(R.id.ll_inviteId).getVisibility()); // the server now says invBind "1"
    }

    @Test
    public void mentorIsTheContactTheInviterSet() throws Exception {
        UserUtils.setLogged("u1");
        // u1 first stores a phone and contact through SetWechatActivity; isFinishing turning true
        // shows the submit went through and the screen closed itself.
        final SetWechatActivity set = Robolectric.buildActivity(SetWechatActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) set.findViewById(R.id.ed_wechat)).setText("xiaoming-wx");
        set.findViewById(R.id.tv_submit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return set.isFinishing();
            }
        });

        // u2, whom u1 invited, finds it under 我的导师
        SPUtils.put("userAgreement", true);
        UserUtils.setLogged("u2");
        // A new MainActivity for u2 reads what u1 stored, through the same server.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.RadioButton4).performClick();
        final View me = activity.findViewById(R.id.ll_myteacher).getRootView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for u2's nickname makes sure the dashboard is loaded before the mentor
                // row is tapped.
                return "小红".contentEquals(((TextView) me.findViewById(R.id.tv_uNickName)).getText());
            }
        });
        me.findViewById(R.id.ll_myteacher).performClick();
        Intent teacher = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyteacherActivity.class.getName(), teacher.getComponent().getClassName());
        // The intent extras must carry exactly the values u1 submitted above.
        assertEquals("xiaoming-wx", teacher.getStringExtra("wechat"));
        assertEquals("13800000001", teacher.getStringExtra("phone"));
    }

    @Test
    public void inviteQrCodeIsTheUsersLink() throws Exception {
        // u9 is used so the QR content can be checked for that id.
        UserUtils.setLogged("u9");
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        final ImageView qr = a.findViewById(R.id.iv_invite);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The drawable only becomes a BitmapDrawable once the code has been generated.
                return qr.getDrawable() instanceof BitmapDrawable;
            }
        });
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints, which RGBLuminanceSource turns into luminance.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer makes the image black and white and QRCodeReader reads it; decode throws
        // when no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded text is the failure message, so a wrong link shows up in the report.
        assertTrue(text, text.contains("inviteId=u9"));
    }
}
