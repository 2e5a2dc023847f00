package com.lx.whsq.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseCallback that shows a loading dialog while the request runs. A failed request (no server,
 * no network) is reported to onError, so callers override only onSuccess and onError.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private Context mContext;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    public void showDialog() {
        // A dialog needs a window: only an activity that is still running can show one.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
        }
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // the activity's window is already gone (an answer that came after the screen closed)
            }
        }
    }

    @Override
    public void onBeforeRequest(Request request) {
        showDialog();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        onError(null, -1, e);
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
