// Stand-in for com.lxkj.qiqihunshe.app.retrofitnet.UpFileUtil (code of another app that this app imports):
// uploads a file to the app's own server with OkHttp and hands back the address it answers.
package com.lxkj.qiqihunshe.app.retrofitnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lx.whsq.cuinet.NetClass;
import com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * upLoad(path) posts the file as multipart field "file" to NetClass.BASE_URL_UPLOAD (through
 * edmk.common.NetClass.toServer, like the app's other requests). The server
 * answers JSON {"result":"0","resultNote":"..","url":".."}; on the main thread the callback then
 * gets uoLoad(url). Any failure gives uoLoad(empty list), so the caller can close its loading
 * indicator.
 */
public class UpFileUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final UpLoadFileCallBack callBack;

    public UpFileUtil(Context context, UpLoadFileCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void upLoad(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail();
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(com.lx.whsq.edmk.common.NetClass.toServer(NetClass.BASE_URL_UPLOAD)).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                try {
                    JSONObject json = new JSONObject(text);
                    if (!response.isSuccessful() || !"0".equals(json.optString("result"))) {
                        fail();
                        return;
                    }
                    final String url = json.getString("url");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.uoLoad(url);
                        }
                    });
                } catch (Exception e) {
                    fail();
                }
            }
        });
    }

    private void fail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.uoLoad(Collections.<String>emptyList());
            }
        });
    }
}
