// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.biz.context.AlibcTradeResult).
package com.alibaba.baichuan.trade.biz.context;

/** A finished trade: its kind and payment outcome. */
public class AlibcTradeResult {
    public String resultType;
    public String payResult;

    @Override
    public String toString() {
        return "AlibcTradeResult{resultType=" + resultType + ", payResult=" + payResult + "}";
    }
}
