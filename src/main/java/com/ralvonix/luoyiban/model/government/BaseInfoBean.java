/*
 * Pairs a title with its content; the constructor sets both and no setter changes them afterwards.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * One title and value row of an application's details.
 */
public class BaseInfoBean {
    private String title;
    private String content;

    public BaseInfoBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
