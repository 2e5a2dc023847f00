// Stand-in for the JD Kepler SDK (com.kepler.jd.login.KeplerApiManager): answers as a phone without the JD app and SDK.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

/**
 * Start-up reports onFailure. Opening a page reports status 1 (starting) and then "JD not
 * installed": status 3 from openAppWebViewPage and status 4 from openJDUrlPage, the codes the
 * app's callers of each method treat as "JD app missing, offer the web page / the market".
 */
public class KeplerApiManager {

    public static final int STATUS_START = 1;
    public static final int STATUS_NO_JD_APP = 3;
    public static final int STATUS_DOWNLOAD_JD_APP = 4;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void asyncInitSdk(Application application, String appKey, String appSecret, String extra, final AsyncInitListener listener) {
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        KelperTask task = new KelperTask();
        report(task, action, url, STATUS_NO_JD_APP);
        return task;
    }

    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, OpenAppAction action, int timeout)
            throws JSONException {
        KelperTask task = new KelperTask();
        report(task, action, url, STATUS_DOWNLOAD_JD_APP);
        return task;
    }

    private void report(final KelperTask task, final OpenAppAction action, final String url, final int outcome) {
        if (action == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_START, url);
                if (!task.isCancel()) {
                    action.onStatus(outcome, url);
                }
            }
        });
    }
}
