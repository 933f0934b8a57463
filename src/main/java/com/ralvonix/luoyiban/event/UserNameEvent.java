/*
 * Holds the nickname as given for bus subscribers. The setter lets the same instance carry a later
 * name.
 */
package com.ralvonix.luoyiban.event;

/**
 * Event carrying the user's new nickname.
 */
public class UserNameEvent {
    private String userName;

    public UserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
