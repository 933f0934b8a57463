/*
 * Bundles a drawable id with a title and a content line; the constructor sets all three and no
 * setter changes them.
 */
package com.ralvonix.luoyiban.model.government;

/**
 * One entry of the government navigation row: a background drawable id, a title and a line under
 * it.
 */
public class GovernmentNavigationBean {
    /**
     * An int resource id passed in by the caller, not a view object.
     */
    private int imageView;
    private String title;
    private String content;

    public GovernmentNavigationBean(int imageView, String title, String content) {
        this.imageView = imageView;
        this.title = title;
        this.content = content;
    }

    public int getImageView() {
        return imageView;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
