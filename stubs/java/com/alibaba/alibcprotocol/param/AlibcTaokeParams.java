// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibcprotocol.param.AlibcTaokeParams).
package com.alibaba.alibcprotocol.param;

/** Affiliate ids of a trade. */
public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
