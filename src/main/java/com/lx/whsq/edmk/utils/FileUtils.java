/*
 * One instance owns a main-thread Handler. uploadImage reads the whole image into memory, posts it
 * with OkHttp's shared client, parses the JSON reply with Gson and then posts success or failure
 * to the main thread. Only a failure to read the image calls back directly on the calling thread.
 */
package com.lx.whsq.edmk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picked image to the app's server (multipart field "file" to NetClass.BASE_URL_UPLOAD);
 * the reply {result, resultNote, url} gives the image's server URL. The callback runs on the main
 * thread.
 */
public class FileUtils {

    public interface UploadCallback {
        void onUploadSuccess(String imageUrl);

        void onUploadFailed(String errorMessage);
    }

    /**
     * Gson fills these fields by name. Any field absent from the reply stays null.
     */
    private static class UploadBean {
        String result;
        String resultNote;
        String url;
    }

    /**
     * Bound to the main looper, so the callbacks posted through it run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void uploadImage(Context context, Uri imageUri, final UploadCallback callback) {
        byte[] bytes;
        // If the resolver returns a null stream, in.read throws a NullPointerException, which the
        // RuntimeException branch turns into the read failure.
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            // Called synchronously on the caller's thread, not through handler, before any request
            // is made.
            callback.onUploadFailed("读取图片失败");
            return;
        }
        // The part is always named image.jpg with type image/jpeg, whatever the picked file's real
        // format.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                .build();
        Request request = new Request.Builder()
                .url(com.lx.whsq.edmk.common.NetClass.toServer(NetClass.BASE_URL_UPLOAD)).post(body).build();
        // enqueue runs asynchronously, so both callbacks arrive on an OkHttp worker thread and
        // must go through handler.
        OkHttpHelper.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadBean bean = null;
                try {
                    // The body can be read only once. A parse or read error is swallowed and
                    // leaves bean null.
                    bean = new Gson().fromJson(response.body().string(), UploadBean.class);
                } catch (IOException | RuntimeException ignored) {
                    // not the JSON reply, or the connection broke while it was read
                }
                // Success needs an HTTP 2xx, a parsed bean, result "0" and a non-null url. For
                // example, HTTP 200 with result "1" and resultNote "x" fails with "x".
                if (!response.isSuccessful() || bean == null || !"0".equals(bean.result) || bean.url == null) {
                    fail(callback, bean != null && bean.resultNote != null ? bean.resultNote : "上传失败");
                    return;
                }
                final String url = bean.url;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadSuccess(url);
                    }
                });
            }
        });
    }

    /**
     * Posts the failure to the main thread, so the callback never runs on the OkHttp thread.
     */
    private void fail(final UploadCallback callback, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(message);
            }
        });
    }
}
