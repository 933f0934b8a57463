/*
 * Wraps the authentication outcome in data. The user record reuses UserInfoBean.DataBean, so it
 * has the same shape as the user info reply.
 */
package com.ralvonix.luoyiban.model;

import com.ralvonix.luoyiban.model.user.UserInfoBean;

/**
 * Reply of the real-name authentication. authenCode is "success" when the name and ID card were
 * accepted; userInfo then holds the authenticated user.
 */
public class AuthBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String authenCode;
        private String authenMsg;
        private UserInfoBean.DataBean userInfo;

        /**
         * Compared as text: any other value, including null, means the data was not accepted.
         */
        public String getAuthenCode() {
            return authenCode;
        }

        public String getAuthenMsg() {
            return authenMsg;
        }

        public UserInfoBean.DataBean getUserInfo() {
            return userInfo;
        }
    }
}
