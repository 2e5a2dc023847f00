package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTmpTest {
    @BeforeClass
    public static void s() throws Exception { System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start()); }
    @AfterClass
    public static void e() { MallServer.stop(); }

    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown()) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void all() throws Exception {
        UserUtils.setLogged("u1");
        String[] names = {
            "com.lx.whsq.edmk.ui.activity.me.set.SetActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.SetRealNameActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.AmendActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.FeedbackActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.ZhuxiaoActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.SetPrivacyActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.SetPermissionActivity",
            "com.lx.whsq.edmk.ui.activity.me.set.SetPushActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.AboutActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.BankListActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.BankAddActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.ShouRuliebiaoActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.ZhuceHuiyuanActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.KefuActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.MyteacherActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.CollectActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.ZengpinActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.GiftAddActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.LvyouActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.LvyouDetailActivity",
            "com.lx.whsq.edmk.ui.activity.me.wohui.FaqActivity",
            "com.lx.whsq.edmk.ui.activity.me.InviteActivity",
            "com.lx.whsq.edmk.ui.activity.me.login.ThirdLoginActivity",
        };
        for (String n : names) {
            try {
                Intent in = new Intent().putExtra("phone", "13800000009").putExtra("wechat", "wx9").putExtra("GiftGUID", "g1").putExtra("G_Money", "0")
                        .putExtra("T_GUID", "tv1").putExtra("T_LineName", "千岛湖").putExtra("T_Status", "10").putExtra("nickName", "n").putExtra("realName", "r");
                @SuppressWarnings("unchecked")
                Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n), in).setup().get();
                for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
                StringBuilder sb = new StringBuilder();
                texts(a.getWindow().getDecorView(), sb);
                System.out.println("SMOKE OK " + n + " toast=" + ShadowToast.getTextOfLatestToast() + " " + (sb.length() > 400 ? sb.substring(0, 400) : sb));
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t);
                for (StackTraceElement el : t.getStackTrace()) if (el.getClassName().startsWith("com.lx")) { System.out.println("   at " + el); }
                Throwable c = t.getCause(); if (c != null) { System.out.println("  cause " + c); for (StackTraceElement el : c.getStackTrace()) if (el.getClassName().startsWith("com.lx")) System.out.println("   at " + el); }
            }
        }
    }
}
