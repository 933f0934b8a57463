/*
 * Models the user-id reply as status, of DeclareBean's nested type, and custom, which holds userId
 * and code; the save call reuses the same shape.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * The platform user's id; also the reply of saving the user, where only code counts.
 */
public class UserInfoIdBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        /**
         * A long that reads 0 when the reply carries no id.
         */
        private long userId;
        private int code; // 1 = saved

        public long getUserId() {
            return userId;
        }

        public int getCode() {
            return code;
        }
    }
}
