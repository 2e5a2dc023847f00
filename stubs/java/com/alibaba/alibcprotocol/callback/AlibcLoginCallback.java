// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibcprotocol.callback.AlibcLoginCallback).
package com.alibaba.alibcprotocol.callback;

/** Result of a Taobao login or logout. */
public interface AlibcLoginCallback {
    void onSuccess(String token, String login);

    void onFailure(int code, String msg);
}
