/*
 * Keeps only the integer code of the feedback reply; it reads 0 when unset.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of sending feedback.
 */
public class UserFeedBackBean {
    private int code;

    public int getCode() {
        return code;
    }
}
