/*
 * Mutable holder for a response made of code, message, nonce, extend and timestamp strings, with a
 * nested RespcontentBean for its content. Every field is read and written only through plain
 * getters and setters, with no validation or defaults, so unset fields stay null.
 */
package com.elvinex.pksdk.api;

/**
 * Outer level of the response; respcontent is a separate object, so it can be null while the other
 * fields are set.
 */
public class PKResponse {
    private RespcontentBean respcontent;
    private String code;
    private String message;
    private String nonce;
    private String extend;
    private String timestamp;

    public RespcontentBean getRespcontent() {
        return respcontent;
    }

    public void setRespcontent(RespcontentBean respcontent) {
        this.respcontent = respcontent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be created without a PKResponse instance; it groups four
     * string fields, kept as strings with no decoding.
     */
    public static class RespcontentBean {
        private String aesPass;
        private String appType;
        private String appid;
        private String sdkRespContent;

        public String getAesPass() {
            return aesPass;
        }

        public void setAesPass(String aesPass) {
            this.aesPass = aesPass;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getSdkRespContent() {
            return sdkRespContent;
        }

        public void setSdkRespContent(String sdkRespContent) {
            this.sdkRespContent = sdkRespContent;
        }
    }
}
