// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback).
package com.alibaba.baichuan.trade.biz.login;

/** Result of a Taobao login or logout. */
public interface AlibcLoginCallback {
    void onSuccess(int code, String s1, String s2);

    void onFailure(int code, String msg);
}
