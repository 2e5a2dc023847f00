// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.biz.AlibcTradeCallback).
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/** Result of opening a Taobao page. */
public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
