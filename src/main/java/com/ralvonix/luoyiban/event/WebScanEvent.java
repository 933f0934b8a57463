/*
 * AgentWebFragment subscribes to this event and passes getResult, unchanged, to the page's
 * scanResult function.
 */
package com.ralvonix.luoyiban.event;

/**
 * Event carrying the text of a code scanned for a web page.
 */
public class WebScanEvent {
    private String result;

    public WebScanEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
