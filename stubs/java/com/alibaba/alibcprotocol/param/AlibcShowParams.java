// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibcprotocol.param.AlibcShowParams).
package com.alibaba.alibcprotocol.param;

/** How to show a Taobao page; only kept, since without the Taobao app nothing is opened. */
public class AlibcShowParams {
    private OpenType openType;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
