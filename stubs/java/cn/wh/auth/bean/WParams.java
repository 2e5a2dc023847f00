// Stand-in for the national network identity-auth SDK (cn.wh.auth.bean.WParams).
package cn.wh.auth.bean;

/** Merchant code, key, transaction number and login type of a sign-in. */
public class WParams {
    private final String appId;
    private final String appKey;
    private final String bizSeq;
    private final int type;

    public WParams(String appId, String appKey, String bizSeq, int type) {
        this.appId = appId;
        this.appKey = appKey;
        this.bizSeq = bizSeq;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WParams{appId=" + appId + ", bizSeq=" + bizSeq + ", type=" + type + "}";
    }
}
