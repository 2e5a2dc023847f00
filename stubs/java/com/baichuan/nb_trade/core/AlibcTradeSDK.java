// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.baichuan.nb_trade.core.AlibcTradeSDK): there is no SDK to set up.
package com.baichuan.nb_trade.core;

/** SDK start-up; nothing to do here. */
public class AlibcTradeSDK {
    public static void asyncExecuteSetup() {
    }
}
