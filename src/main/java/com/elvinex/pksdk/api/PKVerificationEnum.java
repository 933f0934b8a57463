/*
 * Four verification modes, each holding a fixed value string that getValue returns and a label
 * string.
 */
package com.elvinex.pksdk.api;

public enum PKVerificationEnum {
    /**
     * 二要素校验
     */
    PASS("pass", ""),
    /**
     * 短信校验
     */
    SMS("sms", ""),
    /**
     * 人脸识别
     */
    FACE("face", ""),
    /**
     * 二维码校验
     */
    QRCODE("qrCode", ""),
    ;
    private final String label;
    private final String value;

    /**
     * The first argument becomes value. For example, PASS("pass", "") makes getValue return
     * "pass".
     */
    PKVerificationEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
