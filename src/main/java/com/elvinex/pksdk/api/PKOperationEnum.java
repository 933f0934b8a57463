/*
 * Operations the SDK offers, each pairing the value returned by getValue with a Chinese display
 * label.
 */
package com.elvinex.pksdk.api;

public enum PKOperationEnum {
    /**
     * 签发
     */
    SIGN("sign", "签发"),
    /**
     * 其他（带返回地址）
     */
    QT("qt", "其他"),
    ;
    private final String label;
    private final String value;

    PKOperationEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
