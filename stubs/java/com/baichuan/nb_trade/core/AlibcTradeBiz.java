// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.baichuan.nb_trade.core.AlibcTradeBiz).
package com.baichuan.nb_trade.core;

/** SDK debug switch; no effect here. */
public class AlibcTradeBiz {
    public static void turnOnDebug() {
    }
}
