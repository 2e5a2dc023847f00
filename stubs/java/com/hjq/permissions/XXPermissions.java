// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): asks through ActivityCompat and reports
// the state the permissions are in right now.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * with(context).permission(p).request(callback): the ungranted permissions are requested from the
 * system (when context is an Activity); the callback then gets onGranted for those already granted
 * (all = none missing) and onDenied for the rest.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (!denied.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }
}
