/*
 * Holds one display row. Unlike the reply beans, it has a setter for every field and no code or
 * msg, so an instance is filled by calling the setters one by one.
 */
package com.ralvonix.luoyiban.model;

/**
 * One row of the permission page: an icon (a drawable resource id), a title and what the
 * permission is used for.
 */
public class PermissionBean {
    /**
     * 0 until setImage is called, and 0 is never a valid Android resource id.
     */
    private int image;
    private String title;
    private String content;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
