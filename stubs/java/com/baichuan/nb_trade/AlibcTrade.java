// Stand-in for the Alibaba Baichuan trade SDK, 5.x-style API (com.baichuan.nb_trade.AlibcTrade): the Taobao app is not there, so nothing is opened.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.util.Map;

/** Opening a Taobao page answers as a phone without the Taobao app and SDK: the callback gets onFailure. */
public class AlibcTrade {

    public static final int NOT_INSTALLED = -1;

    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> extParams, final AlibcTradeCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(NOT_INSTALLED, "未安装手机淘宝");
                }
            });
        }
    }
}
