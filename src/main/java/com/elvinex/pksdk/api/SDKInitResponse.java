/*
 * Result of SDK initialization as a code string and a message, held in plain fields with
 * accessors.
 */
package com.elvinex.pksdk.api;

/**
 * SDK初始化结果：code "0" 成功，"1" 失败
 */
public class SDKInitResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
