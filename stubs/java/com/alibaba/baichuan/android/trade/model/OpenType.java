// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.android.trade.model.OpenType).
package com.alibaba.baichuan.android.trade.model;

/** How a Taobao page is opened: in the Taobao app, or as the SDK decides. */
public enum OpenType {
    Native, Auto
}
