// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.common.AlibcTradeCommon): SDK switches, with nothing to switch.
package com.alibaba.baichuan.trade.common;

/** Debug and version settings of the SDK; they have no effect here. */
public class AlibcTradeCommon {
    public static void turnOnDebug() {
    }

    public static void openErrorLog() {
    }

    public static void setIsvVersion(String version) {
    }
}
