/*
 * Menu entry of icon, URL and name, filled by the constructor or the setters; each getter turns a
 * null field into an empty string.
 */
package com.ralvonix.luoyiban.model;

public class SearchBean {

    /**
     * These fields are package-private, so same-package code that reads them directly still sees
     * null.
     */
    String icon;
    String url;
    String menuName;

    public SearchBean(String icon, String url, String menuName) {
        this.icon = icon;
        this.url = url;
        this.menuName = menuName;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMenuName() {
        return menuName == null ? "" : menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
