/*
 * Models the login reply as status, of DeclareBean's nested type, and custom, which holds a
 * message text and the access token.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * Reply of the platform user login.
 */
public class UserTokenBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        private String text;
        /**
         * Null when the login gave none; check before use.
         */
        private String accessToken;

        public String getText() {
            return text;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
