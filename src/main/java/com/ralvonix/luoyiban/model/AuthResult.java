/*
 * Parses the map once, in the constructor, and keeps three strings: the raw status, the raw result
 * text and the result_code taken from it. A null map, or an empty result, leaves the later fields
 * null instead of failing.
 */
package com.ralvonix.luoyiban.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * The outcome of an Alipay authorization, read from the map the auth task returns: resultStatus
 * ("9000" = done), and result, a query-like string whose result_code is "200" when authorized.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes the values of result come in
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // With no map, all three fields stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Splits on every "&", and a later result_code overrides an earlier one. For example,
        // result_code="200"&x=1 gives 200 with removeBrackets set, and "200" with its quotes kept
        // otherwise.
        for (String part : result.split("&")) {
            if (part.startsWith("result_code=")) {
                resultCode = value(part.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String value(String value, boolean removeBrackets) {
        // Strips only a matching pair of quotes at both ends. A value shorter than two characters,
        // or with a quote on one side only, is returned as is.
        if (removeBrackets && value.length() >= 2
                && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};resultCode={" + resultCode
                + "};result={" + result + "}";
    }
}
