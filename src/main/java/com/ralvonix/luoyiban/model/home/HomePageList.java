/*
 * Describes one flat item of the home sections; headers and entries share the class and differ in
 * pid and model.
 */
package com.ralvonix.luoyiban.model.home;

/**
 * One entry of the home page sections; an entry belongs to the header whose id is its pid.
 */
public class HomePageList {
    /**
     * Entries point here through pid; for example, every item with pid 5 sits under the header
     * whose id is 5.
     */
    private int id;
    private int pid; // 0 on a section header
    private String model; // null on a section header
    private String menuName;
    private String menuDesc;
    private String icon;
    /**
     * The flags are Strings, so compare them as text; null reads as unset.
     */
    private String isLogin;
    private String isJump;
    private String jumpType;
    private String jumpUrl;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getModel() {
        return model;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
