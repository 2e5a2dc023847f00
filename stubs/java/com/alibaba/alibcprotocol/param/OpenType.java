// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.alibaba.alibcprotocol.param.OpenType).
package com.alibaba.alibcprotocol.param;

/** How a Taobao page is opened. */
public enum OpenType {
    Native
}
