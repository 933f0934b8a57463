/*
 * Copies the three entries of an Alipay result map into fields, so callers can test resultStatus
 * and log the whole result.
 */
package com.ralvonix.luoyiban.utils;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus "9000" is success, "6001" cancelled,
 * "4000" failed, "6002" a network error.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, as does a missing key, so compare with
        // "9000".equals(status) rather than status.equals.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
