/*
 * Holds only a numeric code and a message; the class has no data part.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of the phone number change.
 */
public class ChangePhoneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
