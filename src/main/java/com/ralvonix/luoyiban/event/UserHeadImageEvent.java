/*
 * Holds one head-image string, set by the constructor and replaceable by the setter; null is
 * stored exactly as given.
 */
package com.ralvonix.luoyiban.event;

public class UserHeadImageEvent {

    private String userHeadImage;

    public UserHeadImageEvent(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }
}
