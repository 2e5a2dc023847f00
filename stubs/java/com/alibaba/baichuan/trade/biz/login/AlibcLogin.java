// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.biz.login.AlibcLogin): no Taobao login is possible.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers as a phone without the Taobao app and SDK: never logged in, showLogin reports onFailure,
 * logout reports onSuccess (there is no session to end), the session holds no token.
 */
public class AlibcLogin {

    public static final int NOT_INSTALLED = -1;
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NOT_INSTALLED, "未安装手机淘宝，无法登录");
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, null, null);
            }
        });
    }

    public Session getSession() {
        return new Session();
    }

    /** The Taobao session; empty, since nobody is logged in. */
    public static class Session {
        public String topAccessToken;
    }
}
