/*
 * Models the user-detail reply as status, of DeclareBean's nested type, and custom, which holds
 * the ID number and display name.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * The platform user's ID number and name.
 */
public class UserInfoDetailBean {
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
         * A String, so leading zeros survive.
         */
        private String idCode;
        private String displayName;

        public String getIdCode() {
            return idCode;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
