// Stand-in for MPermissions (com.zhy.m.permission.MPermissions): requests runtime permissions and calls the
// activity's methods annotated with the app's own com.lx.whsq.per.PermissionGrant / PermissionDenied.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * requestPermissions: when everything is granted already (or below API 23) the @PermissionGrant
 * method with that request code runs at once; otherwise the system is asked, and the activity
 * forwards the answer to onRequestPermissionsResult, which runs the @PermissionGrant or the
 * @PermissionDenied method of that code. The annotations are found by name, so they stay the app's.
 */
public final class MPermissions {

    private static final String GRANT = "com.lx.whsq.per.PermissionGrant";
    private static final String DENIED = "com.lx.whsq.per.PermissionDenied";

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, GRANT, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, granted ? GRANT : DENIED, requestCode);
    }

    /** Calls every no-argument method of target annotated with the given annotation and value() == code. */
    private static void invoke(Object target, String annotationName, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                for (Annotation a : m.getAnnotations()) {
                    if (!a.annotationType().getName().equals(annotationName)) {
                        continue;
                    }
                    try {
                        Object value = a.annotationType().getMethod("value").invoke(a);
                        if (value instanceof Integer && (Integer) value == requestCode && m.getParameterTypes().length == 0) {
                            m.setAccessible(true);
                            m.invoke(target);
                        }
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("MPermissions cannot call " + m, e);
                    }
                }
            }
        }
    }
}
