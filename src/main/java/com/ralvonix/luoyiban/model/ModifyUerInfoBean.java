/*
 * Holds a code and one text message inside data; unlike ModifyHeadImage, no updated user record
 * comes back.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the nickname change.
 */
public class ModifyUerInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateNickNameMsg;

        public String getUpdateNickNameMsg() {
            return updateNickNameMsg;
        }
    }
}
