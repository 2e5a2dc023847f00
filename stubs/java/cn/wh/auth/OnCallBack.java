// Stand-in for the national network identity-auth SDK (cn.wh.auth.OnCallBack).
package cn.wh.auth;

import cn.wh.auth.bean.Result;

/** Gets the result of an identity sign-in. */
public interface OnCallBack {
    void onResult(Result result);
}
