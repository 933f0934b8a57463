/*
 * Plain value holder for the event bus: the number goes in through the constructor and subscribers
 * read it back. Nothing checks it for null or format.
 */
package com.ralvonix.luoyiban.event;

/**
 * Event carrying the new phone number after it was changed.
 */
public class ModifyPhoneEvent {
    private String phoneNumber;

    public ModifyPhoneEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
