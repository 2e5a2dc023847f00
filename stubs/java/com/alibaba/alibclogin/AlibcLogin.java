// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibclogin.AlibcLogin): no Taobao login is possible.
package com.alibaba.alibclogin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

/**
 * Answers as a phone without the Taobao app and SDK: never logged in, showLogin reports onFailure,
 * logout reports onSuccess (there is no session to end).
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
                callback.onSuccess(null, null);
            }
        });
    }
}
