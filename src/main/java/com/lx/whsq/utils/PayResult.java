/*
 * Copies three known entries out of a result map into fields. Other keys are ignored, and a null
 * map leaves all three fields null.
 */
package com.lx.whsq.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay payTask call: the map's resultStatus, result and memo entries.
 * resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each key appears once in a map, so every field is assigned at most once, and a key that
        // is absent just leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // memo has no getter, so this text is the only way its value leaves the object.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
