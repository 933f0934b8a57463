/*
 * Holds a menu reply with two list levels: data is a list of groups, and each group has menuInfos
 * entries with a code, name, url and icon.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The entries of one service menu (social security, credit...).
 */
public class SocialBean {
    private int code;
    private String msg;
    /**
     * Either list level can be null or empty, so check both before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<MenuInfosBean> menuInfos;

        public List<MenuInfosBean> getMenuInfos() {
            return menuInfos;
        }

        public static class MenuInfosBean {
            private String code;
            private String menuName;
            /**
             * url and icon are kept as text and not checked here.
             */
            private String url;
            private String icon;

            public String getCode() {
                return code;
            }

            public String getMenuName() {
                return menuName;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
