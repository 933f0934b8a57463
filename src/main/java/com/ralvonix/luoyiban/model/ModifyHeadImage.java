/*
 * Holds an avatar change reply: a code, a text message and the refreshed user record inside data.
 */
package com.ralvonix.luoyiban.model;

import com.ralvonix.luoyiban.model.user.UserInfoBean;

/**
 * Reply of the avatar upload; userInfo carries the new hendImg.
 */
public class ModifyHeadImage {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateHeadImageMsg;
        /**
         * Same UserInfoBean.DataBean type as in ChangePasswordBean; null when unset.
         */
        private UserInfoBean.DataBean userInfo;

        public String getUpdateHeadImageMsg() {
            return updateHeadImageMsg;
        }

        public UserInfoBean.DataBean getUserInfo() {
            return userInfo;
        }
    }
}
