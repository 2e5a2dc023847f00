package com.lx.whsq.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper. The bean type T is read from the subclass's generic superclass and
 * the reply is parsed into it with Gson; for T = String the raw body is handed over. All methods
 * are called on the main thread.
 */
public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            if (superclass == Object.class || superclass == null) {
                return String.class;
            }
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /** Called before the request is sent. */
    public void onBeforeRequest(Request request) {
    }

    /** The request could not be made (no server, no network). */
    public abstract void onFailure(Request request, Exception e);

    /** A reply came back, before it is parsed. */
    public abstract void onResponse(Response response);

    /** HTTP success and the body parsed into T. */
    public abstract void onSuccess(Response response, T t);

    /** HTTP error code, or a body that does not parse into T. */
    public abstract void onError(Response response, int code, Exception e);
}
