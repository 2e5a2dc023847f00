/*
 * Runs on IntentService's worker thread, and each queued intent is handled one after another. The
 * file is streamed in 8 KB chunks. While it streams, only changed whole-percent values are sent,
 * so at most 100 progress messages go out. The final 100 is sent only after the streams close.
 */
package com.lx.whsq.edmk.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK from extra "url" to getExternalFilesDir(DOWNLOADS)/whsq.apk and reports
 * to the ResultReceiver in extra "receiver": code 0 with int "process" (0-100) while loading, code
 * 2 on failure. Extra "name" is the version being fetched.
 */
public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    public static final int UPDATE_PROGRESS = 0;
    public static final int DOWNLOAD_ERROR = 2;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An IntentService can be handed a null intent when it is restarted, so it returns without
        // doing anything.
        if (intent == null) return;
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Log.i(TAG, "download " + name + " from " + url);
        HttpURLConnection connection = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "whsq.apk");
            // A null or malformed url throws here. The catch below then reports DOWNLOAD_ERROR.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            // getContentLength returns -1 when the server gives no length. In that case total > 0
            // fails and every progress value is 0.
            long total = connection.getContentLength();
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    done += count;
                    // The multiplication is done in long, so large files do not overflow. For
                    // example, with done 500000 and total 1000000, the result is 50000000 /
                    // 1000000 = 50.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // 100 is sent once, after the file is complete.
                    if (progress != last && progress < 100) {
                        last = progress;
                        sendProgress(receiver, progress);
                    }
                }
                output.flush();
            }
            sendProgress(receiver, 100);
        } catch (Exception e) {
            Log.e(TAG, "download failed", e);
            // The null check lets the service run with no listener at all.
            if (receiver != null) receiver.send(DOWNLOAD_ERROR, new Bundle());
        } finally {
            // The connection is released on success and failure alike.
            if (connection != null) connection.disconnect();
        }
    }

    private void sendProgress(ResultReceiver receiver, int progress) {
        if (receiver == null) return;
        Bundle data = new Bundle();
        data.putInt("process", progress);
        receiver.send(UPDATE_PROGRESS, data);
    }
}
