// Stand-in for AlibcExtend (com.randy.alibcextend.auth.AuthCallback).
package com.randy.alibcextend.auth;

/** Result of the Taobao top authorization. */
public interface AuthCallback {
    void onSuccess(String accessToken, String expireTime);

    void onError(String code, String msg);
}
