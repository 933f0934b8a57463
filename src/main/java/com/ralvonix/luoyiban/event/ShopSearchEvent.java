/*
 * Holds one search keyword exactly as given. No trimming and no null check is done here.
 */
package com.ralvonix.luoyiban.event;

/**
 * Sticky event carrying the shop search keyword to the result pages.
 */
public class ShopSearchEvent {
    private String message;

    public ShopSearchEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
