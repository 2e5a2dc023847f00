package com.lx.whsq.http;

/**
 * Common reply of the app's server: result "0" means success, resultNote carries the message.
 */
public class ResultBean {

    public String result;
    public String resultNote;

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
}
