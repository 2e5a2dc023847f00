package com.lx.whsq.common;

/**
 * Common reply of the app's server: result "0" means success, resultNote carries the message; some
 * replies also carry uid, state or code.
 */
public class CommonBean {

    public String result;
    public String resultNote;
    private String uid;
    private String state;
    private String code;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
