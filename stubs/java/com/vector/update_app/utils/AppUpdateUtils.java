// Stand-in for update-app (com.vector.update_app.utils.AppUpdateUtils): hands a downloaded APK to the system installer.
package com.vector.update_app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens the package installer for an APK file. */
public class AppUpdateUtils {

    /**
     * From Android 7 the file is shared through the app's FileProvider, authority
     * "{package}.FileProvider"; returns false when the file is missing or no installer answers.
     */
    public static boolean installApp(Activity activity, File appFile) {
        if (appFile == null || !appFile.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", appFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(appFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
