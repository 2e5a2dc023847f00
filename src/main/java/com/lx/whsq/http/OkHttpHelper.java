/*
 * Sends every request through one lazily created client. post and postObject both call request,
 * which turns the map into a JSON body, maps the URL with NetClass.toServer, calls onBeforeRequest
 * and enqueues the call. OkHttp's callback thread reads the body, then the shared main-thread
 * Handler runs deliver, which calls onResponse and then exactly one of onError or onSuccess. A
 * failed connection, or a body that cannot be read, reaches the callback's onFailure instead.
 */
package com.lx.whsq.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lx.whsq.edmk.common.NetClass;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. post() sends the parameter map as a JSON body (as the callers log
 * it) to a URL on the app's server (NetClass.toServer) and hands the reply to the callback on the
 * main thread.
 */
public class OkHttpHelper {

    private static final String TAG = "OkHttpHelper";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;
    private final Gson mGson;
    private final Handler mHandler;

    private OkHttpHelper() {
        // Connecting may take up to 10 s, and each read or write up to 30 s.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        // Bound to the main looper, so every callback method runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so that concurrent first calls share one instance and one client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public OkHttpClient getClient() {
        return mHttpClient;
    }

    /**
     * The context is not used by the request.
     */
    public <T> void post(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        request(url, params, callback);
    }

    /** Same as post, for maps whose values are lists or objects. */
    public <T> void postObject(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        request(url, params, callback);
    }

    private <T> void request(String url, Map<String, ?> params, final BaseCallback<T> callback) {
        // Gson writes the map as one JSON object, e.g. {"pageNo":"1","type":"1"}; an empty map
        // gives {}.
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        final Request request = new Request.Builder().url(NetClass.toServer(url)).post(body).build();
        // Runs on the caller's thread, before the call is enqueued.
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i(TAG, "onFailure: " + request.url() + " " + e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json;
                try {
                    // The body is read here, off the main thread, because string() reads the whole
                    // stream. A missing body becomes an empty string.
                    json = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A read error goes down the same logged failure path as a failed connection.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, json, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String json, BaseCallback<T> callback) {
        callback.onResponse(response);
        // A non-2xx code ends here without parsing. For example, status 500 gives onError(500,
        // "HTTP 500").
        if (!response.isSuccessful()) {
            callback.onError(response, response.code(), new IOException("HTTP " + response.code()));
            return;
        }
        // A callback with no bean type, where BaseCallback falls back to String.class, gets the
        // raw body.
        if (callback.mType == String.class) {
            callback.onSuccess(response, (T) json);
            return;
        }
        T bean;
        try {
            // Malformed JSON throws JsonSyntaxException, a kind of JsonParseException, which is
            // reported through onError.
            bean = mGson.fromJson(json, callback.mType);
        } catch (JsonParseException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Gson returns null for an empty body, which is reported as an error instead of being
        // passed on as a null bean.
        if (bean == null) {
            callback.onError(response, response.code(), new JsonParseException("empty body"));
            return;
        }
        callback.onSuccess(response, bean);
    }
}
