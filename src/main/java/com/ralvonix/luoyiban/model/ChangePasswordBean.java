/*
 * Wraps a password change reply as a numeric code and a data object that holds a message and an
 * optional user record.
 */
package com.ralvonix.luoyiban.model;

import com.ralvonix.luoyiban.model.user.UserInfoBean;

/**
 * Reply of the password change: userInfo is set when the password was changed, message tells the
 * outcome.
 */
public class ChangePasswordBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Same UserInfoBean.DataBean type that ModifyHeadImage returns, so an updated profile is
         * read the same way from both replies; null if unset.
         */
        private UserInfoBean.DataBean userInfo;
        private String message;

        public UserInfoBean.DataBean getUserInfo() {
            return userInfo;
        }

        public String getMessage() {
            return message;
        }
    }
}
