/*
 * Runs the app on the JVM under Robolectric so a screen can be looked at by hand. startTheApp
 * points the network layer at the replacement server, seeds login and session values from system
 * properties, launches the chosen activity through start and hands it to show. start follows start
 * screens that finish and launch an in-app screen, and waits in idle so server replies reach the
 * main looper. show turns the decor view into a text tree with dump and draws the screen, plus any
 * showing dialog, into one PNG. An optional click repeats show on whatever screen the click leads
 * to, and the After hook stops the server the test started.
 */
package com.lx.whsq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command: starts the replacement server and the manifest's launcher activity (or -Dapp.activity=CLASS
 * with -Dapp.extras=k=v,k2=v2), prints the visible view tree and dialog, and writes a PNG to target/screenshots/.
 * -Dapp.uid=UID starts logged in, -Dapp.prefs=k=v,... sets session values (as SPUtils keeps them); -Dapp.click=ID_NAME clicks that view (of the screen or its dialog) and shows the result.
 *   mvn -B test -Dtest=RunAppTest [-Dapp.activity=...] [-Dapp.click=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunAppTest {

    /**
     * JUnit runs this after startTheApp even when an assertion in it fails, so the server started
     * at the top of the test is stopped.
     */
    @After
    public void stopServer() {
        MallServer.stop();
    }

    @Test
    public void startTheApp() throws Exception {
        // The server address is set before any activity is built, so requests made while the
        // activity is being set up already go to it.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
        // The host has no media decoder: every video plays as one silent second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String uid = System.getProperty("app.uid");
        if (uid != null) {
            UserUtils.setLogged(uid);
        }
        for (String kv : System.getProperty("app.prefs", "").split(",")) {   // session values a screen reads, e.g. userShopId=s1
            // Each pair is split at its first '=', so a value may itself contain '='. Pieces with
            // no '=' or with '=' first (eq <= 0) are skipped, and so is the empty piece from an
            // unset property. For example, "userShopId=s1,x" stores userShopId=s1 and ignores x.
            int eq = kv.indexOf('=');
            if (eq > 0) {
                SPUtils.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // An explicit -Dapp.activity wins; otherwise the launcher activity's class name is used,
        // and name is null only when neither exists.
        String name = System.getProperty("app.activity", intent == null ? null : intent.getComponent().getClassName());
        assertNotNull("no launcher activity in the manifest, and no -Dapp.activity", name);
        // A fresh intent carries only the component, so the launch intent's action and categories
        // are dropped and just the extras below are added.
        intent = new Intent().setClassName(pkg, name);
        String extras = System.getProperty("app.extras", "");
        // Each extra is put as a String, parsed like the prefs above; e.g.
        // -Dapp.extras=orderId=o91 gives getStringExtra("orderId") equal to "o91".
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        Activity activity = start(intent);
        show(activity, "");

        String click = System.getProperty("app.click");
        if (click != null) {
            int id = activity.getResources().getIdentifier(click, "id", pkg);
            View target = activity.findViewById(id);
            // The screen is searched first, and the latest dialog only when the screen has no such
            // view and that dialog is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (target == null && dialog != null && dialog.isShowing()) {
                target = dialog.findViewById(id);
            }
            assertNotNull("no view with id " + click, target);
            target.performClick();
            // Lets the click's requests and posted work finish before looking at which activity
            // the click started.
            idle();
            // Started intents queue on the shadow activity; those without a component are printed
            // and dropped, so the first in-app screen the click opened is the one shown.
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {   // a permission request or a link out of the app
                System.out.println("started outside the app: " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // If the click opened no in-app screen, the same activity is shown again under the
            // suffixed name, e.g. clicking tv_ok writes MainActivity-after-tv_ok.png.
            show(next != null ? start(next) : activity, "-after-" + click);
        }
    }

    /** Lets the main looper run while the server answers. */
    private static void idle() throws InterruptedException {
        // Thirty rounds of idle plus a 50 ms sleep give the server about 1.5 seconds; the final
        // idle runs whatever the last reply posted. A reply later than that is not waited for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the intent's activity through the full setup lifecycle, then follows screens that
     * finish after launching an in-app one; the recursion ends at the first screen that stays open
     * or launches nothing.
     */
    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        // Only peeks, so an activity that is kept still has its started intent queued for the
        // click handling in startTheApp; the queue is popped only when the chain is followed.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (activity.isFinishing() && next != null && next.getComponent() != null) {   // a start screen that hands on to the next one
            shadowOf(activity).getNextStartedActivity();
            return start(next);
        }
        return activity;
    }

    /**
     * Prints the visible view tree of the screen and of any showing dialog. It then paints both
     * into one bitmap sized to the screen's decor view, dialog on top, and writes it as a PNG
     * named after the activity plus suffix.
     */
    private static void show(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder("== " + activity.getClass().getName() + "\n");
        dump(root, "", tree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            tree.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            dump(dialog.getWindow().getDecorView(), "", tree);
        }
        System.out.println(tree);

        // The bitmap takes the decor view's laid-out size, which comes from the
        // w360dp-h640dp-xhdpi qualifiers after setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + suffix + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        // The run passes only if the written file is larger than 1000 bytes.
        assertTrue(out.length() > 1000);
    }

    /**
     * Appends one line per visible view, indented two spaces per level: the class name, the
     * resource id name, the quoted text for TextViews, and bounds as [left,top widthxheight]
     * relative to the parent. A view that is not VISIBLE is skipped together with its children.
     */
    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(v.getClass().getSimpleName());
        // Only ids above 0xffffff are looked up, since resource ids carry a package byte above
        // that range; an id whose name can't be resolved is left out of the line.
        if (v.getId() > 0xffffff) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // an id of another package
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
