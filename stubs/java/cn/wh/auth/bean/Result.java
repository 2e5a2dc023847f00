// Stand-in for the national network identity-auth SDK (cn.wh.auth.bean.Result).
package cn.wh.auth.bean;

/** Outcome of a sign-in: resultCode "C0000000" means success, and then resultData holds the auth data. */
public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final ResultData resultData;

    public Result(String resultCode, String resultDesc, ResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultData getResultData() {
        return resultData;
    }

    /** The data of a successful sign-in. */
    public static class ResultData {
        private String idCardAuthData;
        private String certPwdData;
        private String extrasData;

        public String getIdCardAuthData() {
            return idCardAuthData;
        }

        public String getCertPwdData() {
            return certPwdData;
        }

        public String getExtrasData() {
            return extrasData;
        }
    }
}
