// Stand-in for the national network identity-auth SDK (cn.wh.auth.WAuthService): the identity app is not
// there, so the sign-in is refused.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

/** getAuthResult answers with a failure code (not "C0000000") and no data. */
public class WAuthService {

    public static final String NOT_INSTALLED = "C0412001";

    public WAuthService(Context context, WParams params) {
    }

    public void getAuthResult(final OnCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(new Result(NOT_INSTALLED, "未安装国家网络身份认证App", null));
            }
        });
    }
}
