/*
 * Holds the name and icon string of one work menu entry, each null until filled.
 */
package com.ralvonix.luoyiban.model;

/**
 * One entry of the work menu.
 */
public class WorkMenuInfoBean {
    private String menuName;
    private String icon;

    public String getMenuName() {
        return menuName;
    }

    public String getIcon() {
        return icon;
    }
}
