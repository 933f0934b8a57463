/*
 * Holds the url string unchanged for bus subscribers. Nothing here checks or parses it.
 */
package com.ralvonix.luoyiban.event;

/**
 * Event carrying the social-security menu url to resolve.
 */
public class SocialEvent {
    private String url;

    public SocialEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
