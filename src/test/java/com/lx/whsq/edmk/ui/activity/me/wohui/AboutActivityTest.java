/*
 * Robolectric test of the About screen's update check against a local MallServer: the first check
 * finds the server's initial version current, publishVersion then raises the server's version
 * number by reflection, and a second check shows the update dialog. Confirming starts
 * DownloadService, which the test runs itself before expecting the install intent for an APK.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.service.DownloadService;
import com.lx.whsq.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static com.lx.whsq.liactivity.FactoryManageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** About: the update check finds a newer version, downloads it with DownloadService and starts the install. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    /** Publishes a new version number in the running server's settings (its data, read through reflection). */
    private static void publishVersion(int number) throws Exception {
        // Reaches MallServer's private static store and the JsonObject root inside it; writing
        // settings.version.number there changes what the running server answers next, with no
        // restart, and depends on those field names staying as they are.
        Field f = MallServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(null);
        Field root = store.getClass().getDeclaredField("root");
        root.setAccessible(true);
        ((JsonObject) root.get(store)).getAsJsonObject("settings").getAsJsonObject("version").addProperty("number", number);
    }

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ll_update).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // This first check runs before publishVersion, so the server's version counts as current.
        assertEquals("已经是最新版本啦！", ShadowToast.getTextOfLatestToast());

        publishVersion(2);
        // With number 2 published, the same click must now offer the update.
        about.findViewById(R.id.ll_update).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the update dialog, not the loading dialog shown while the request runs
                return ShadowDialog.getLatestDialog() instanceof WHCommonDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btnR).performClick();
        // The update dialog's right button starts the download as a service, not as an activity.
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        // Robolectric builds the IntentService from the recorded intent and runs handleIntent on
        // the test thread, so the download is done before the next line.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        // Idling runs what the service posted to the main thread, which starts the installer.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is reached through ACTION_VIEW with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
