// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType).
package com.alibaba.baichuan.trade.biz.applink.adapter;

/** What to do when the Taobao app cannot be opened. */
public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
