// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibcprotocol.callback.AlibcTradeCallback).
package com.alibaba.alibcprotocol.callback;

/** Result of opening a Taobao page. */
public interface AlibcTradeCallback {
    void onSuccess(int code, Object result);

    void onFailure(int code, String msg);
}
