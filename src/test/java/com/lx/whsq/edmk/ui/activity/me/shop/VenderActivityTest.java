/*
 * Robolectric tests fill in the factory and physical-shop application screens and submit them to a
 * local MallServer, started once for the class with its address set in the NetClass server
 * property. A submission is judged by the next started activity, which must be PayActivity
 * carrying the fee. Picture slots are filled by answering the album request with a small temp file
 * and then waiting until Glide has taken over the ImageView. The factory test then switches the
 * logged user and follows the application through RecommendActivity's VenderFragment to its store
 * page, so it depends on the server keeping the application it just received.
 */
package com.lx.whsq.edmk.ui.activity.me.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Factory and physical-shop onboarding go to the fee payment; the factory's signer then finds it among his recommended shops. */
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
        // Sleeping and then idling gives any request the click might have sent time to come back,
        // so a null result means nothing was submitted rather than not yet answered.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);
        // Checking the terms box is what lets the same submit click go through.
        a.findViewById(R.id.ischeck).performClick();
        a.findViewById(R.id.tv_enter).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The fee handed to PayActivity is 1000.00, the same amount the physical-shop test
        // expects.
        assertEquals("1000.00", pay.getStringExtra("money"));

        // Switching the logged user to u1 reads the recommended list as that user.
        UserUtils.setLogged("u1");
        RecommendActivity r = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment vender = null;
        // The fragment is found by type among the activity's fragments, and its list is taken from
        // its view after setup.
        for (Fragment f : r.getSupportFragmentManager().getFragments()) if (f instanceof VenderFragment) vender = f;
        final RecyclerView list = vender.getView().findViewById(R.id.recycle);
        // Two entries are expected: one the server already had and the new application at position
        // 1.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        // the application, still in review, opens its store page
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(r).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), page.getComponent().getClassName());
        // FactoryActivity is built from the intent the list started, and its shown name comes from
        // the server.
        final FactoryActivity store = Robolectric.buildActivity(FactoryActivity.class, page).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The name view stays empty until the store answer arrives.
                return ((TextView) store.findViewById(R.id.tv_factoryName)).getText().length() > 0;
            }
        });
        assertEquals("青山竹器厂", ((TextView) store.findViewById(R.id.tv_factoryName)).getText().toString());
    }

    /** A licence picture still uploading when another slot is tapped is shown in the licence slot, not in the tapped one. */
    @Test
    public void pictureStaysInItsSlotWhenAnotherIsTapped() throws Exception {
        UserUtils.setLogged("u2");
        VenderActivity a = Robolectric.buildActivity(VenderActivity.class).setup().get();
        // The file holds three arbitrary bytes; the test only looks at which view Glide loads
        // into.
        File img = File.createTempFile("licence", ".jpg");
        FileOutputStream out = new FileOutputStream(img);
        out.write(new byte[] {1, 2, 3});
        out.close();
        // The licence slot's tap asks for an album result, and answering it starts the licence
        // upload.
        a.findViewById(R.id.im_businessLicense).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        a.findViewById(R.id.im_otherImage).performClick();
        final android.widget.ImageView licence = a.findViewById(R.id.im_businessLicense);
        final android.widget.ImageView other = a.findViewById(R.id.im_otherImage);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Glide stores its target under this tag on a view it loads into, so a non-null
                // tag marks the slot the picture went to.
                return licence.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null
                        || other.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null;
            }
        });
        assertTrue(licence.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        // The tapped slot must have no load at all.
        assertTrue(other.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) == null);
    }

    @Test
    public void applyAsPhysicalShop() throws Exception {
        UserUtils.setLogged("u3");
        final EntityActivity a = Robolectric.buildActivity(EntityActivity.class).setup().get();
        File img = File.createTempFile("shop", ".jpg");
        FileOutputStream out = new FileOutputStream(img);
        out.write(new byte[] {1, 2, 3});
        out.close();
        // The slots are filled in this order, and each waits for its own load before the next tap,
        // so uploads do not overlap.
        final int[] slots = {R.id.im_logo, R.id.im_businessLicense, R.id.im_just_idCardImage, R.id.im_against_idCardImage, R.id.im_otherImage};
        for (int id : slots) {
            a.findViewById(id).performClick();
            Dialog notice = ShadowDialog.getLatestDialog();
            // Some slots first show a notice dialog; its right button goes on to the album, and
            // dismiss closes it so a later slot's check does not find it still showing.
            if (notice != null && notice.isShowing()) {
                notice.findViewById(R.id.tv_btnR).performClick();
                notice.dismiss();
            }
            Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
            final android.widget.ImageView view = a.findViewById(id);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null;
                }
            });
        }
        a.findViewById(R.id.spinner).performClick();
        // The category view opens a PopupWindow whose wheel list holds the choices; it is laid out
        // so its rows get holders.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView wheel = pop.getContentView().findViewById(R.id.wheel);
        wheel.measure(0, 0);
        wheel.layout(0, 0, 480, 800);
        // Tapping position 0 copies the first category's text into the category view.
        wheel.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("餐饮", ((TextView) a.findViewById(R.id.spinner)).getText().toString());
        ((EditText) a.findViewById(R.id.et_trade)).setText("街角花店");
        ((EditText) a.findViewById(R.id.tv_name)).setText("小张");
        ((EditText) a.findViewById(R.id.tv_pingbili)).setText("5");
        ((EditText) a.findViewById(R.id.tv_huibili)).setText("10");
        ((TextView) a.findViewById(R.id.tv_phone)).setText("13800000003");
        ((EditText) a.findViewById(R.id.tv_sign_phone)).setText("13800000009");
        // Without agreeing to the terms nothing is sent.
        a.findViewById(R.id.tv_login).performClick();
        // Without the cb_pdu box the submit is refused with a toast, checked right after the
        // click.
        assertEquals("请阅读并勾选选择框", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_pdu)).setChecked(true);
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the album screens started above are still listed: take them off first
        }
        a.findViewById(R.id.tv_login).performClick();
        // With the earlier started activities drained, the first new entry is the payment screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The shop fee is the same 1000.00 as the factory's.
        assertEquals("1000.00", pay.getStringExtra("money"));
    }
}
