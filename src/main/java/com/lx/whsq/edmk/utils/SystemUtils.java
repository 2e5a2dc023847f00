package com.lx.whsq.edmk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;

import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;

/**
 * System helpers: the in-app web view, system settings pages, the system album, and dimming the
 * screen behind popups.
 */
public class SystemUtils {

    private static final String DIM_TAG = "whsq_dim_background";

    /** Opens WebViewActivity with a title and a URL. */
    public static void showWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", NetClass.toServer(url));
        context.startActivity(intent);
    }

    /** The app's page in the system settings (permissions etc.). */
    public static void toAppSystemSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's notification settings. */
    public static void toAppNotificationSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Lets the user pick one (or several) images; the result goes to the launcher's callback. */
    public static void openSystemAlbum(ActivityResultLauncher<Intent> launcher, boolean multiple) {
        Intent intent = new Intent(multiple ? Intent.ACTION_GET_CONTENT : Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        launcher.launch(intent);
    }

    /** Dims the window (behind a popup). */
    public static void lightOff(Activity activity) {
        setAlpha(activity, 0.5f);
    }

    public static void lightOn(Activity activity) {
        setAlpha(activity, 1f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Lays a dark layer over the screen. With closeOnTouch, a tap on it runs onTouch (e.g. closes
     * the popup).
     */
    public static void addDimBackground(Activity activity, boolean closeOnTouch, final Runnable onTouch) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View dim = root.findViewWithTag(DIM_TAG);
        if (dim == null) {
            dim = new View(activity);
            dim.setTag(DIM_TAG);
            dim.setBackgroundColor(Color.parseColor("#80000000"));
            root.addView(dim, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dim.setVisibility(View.VISIBLE);
        dim.setOnClickListener(closeOnTouch ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTouch != null) {
                    onTouch.run();
                }
            }
        } : null);
    }

    /** Hides the dark layer. */
    public static void removeDimBackground(Activity activity) {
        View dim = activity.getWindow().getDecorView().findViewWithTag(DIM_TAG);
        if (dim != null) {
            dim.setVisibility(View.GONE);
        }
    }

    /** Takes the dark layer out of the window (when the screen closes). */
    public static void destroyDimBackground(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View dim = root.findViewWithTag(DIM_TAG);
        if (dim != null) {
            root.removeView(dim);
        }
    }
}
