/*
 * Describes one item of the home navigation row with its label, icon, login flag, jump settings
 * and model, all as strings.
 */
package com.ralvonix.luoyiban.model.home;

/**
 * One entry of the home navigation row.
 */
public class NavigationBean {
    private String menuName;
    private String icon;
    /**
     * Held as text; compare it as a String, since null means unset.
     */
    private String isLogin;
    private String jumpType;
    private String jumpUrl;
    private String model;

    public String getMenuName() {
        return menuName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getModel() {
        return model;
    }
}
