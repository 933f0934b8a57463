/*
 * Holds the access and refresh token strings from the token reply, each null until filled.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * OAuth2 token reply of the government platform.
 */
public class AuthTokenBean {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
