// Stand-in for AlibcExtend (com.randy.alibcextend.auth.TopAuth): Taobao authorization needs the Taobao app
// and SDK, so it reports an error.
package com.randy.alibcextend.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The authorization dialog answers as a phone without the Taobao app: the callback gets onError. */
public class TopAuth {

    public static void showAuthDialog(Activity activity, int iconResId, String appName, String appKey, final AuthCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("-1", "未安装手机淘宝，无法授权");
            }
        });
    }
}
