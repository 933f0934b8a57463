/*
 * Lets an HTTP failure travel down an Rx error path while keeping the response body, which is also
 * the exception message.
 */
package com.ralvonix.luoyiban.net;

/**
 * An HTTP error response, carrying its body as it came. JsonParser.fromError matches this exact
 * class, so it is not meant to be subclassed.
 */
public class ErrorThrowable extends Exception {

    private String errorJson;

    public ErrorThrowable(String errorJson) {
        super(errorJson);
        this.errorJson = errorJson;
    }

    public String getErrorJson() {
        return errorJson;
    }
}
