/*
 * Carries the state as a plain int. Values other than 3 pass through unchecked, and subscribers
 * decide what they mean.
 */
package com.ralvonix.luoyiban.event;

/**
 * Event carrying the user's new authentication state; 3 means authenticated.
 */
public class UserAuthEvent {
    private int userAuth;

    public UserAuthEvent(int userAuth) {
        this.userAuth = userAuth;
    }

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }
}
