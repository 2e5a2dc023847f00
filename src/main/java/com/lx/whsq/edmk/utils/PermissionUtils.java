/*
 * Checks runtime permissions with ContextCompat, either one at a time or as a group that passes
 * only if each one is granted.
 */
package com.lx.whsq.edmk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission of the group is granted. */
    public static boolean check(Context context, String[] permissions) {
        // Stops at the first permission that is not granted. An empty array has nothing to fail,
        // so it returns true.
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
