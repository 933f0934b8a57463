/*
 * Two levels: each MenuTitleBean is a titled group that holds its MenuInfosBean entries.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The service menu (groups of service entries), as the menu list call returns it.
 */
public class BanShiMenueBean {
    private int code;
    /**
     * The groups, in the order the reply lists them.
     */
    private List<MenuTitleBean> data;

    public int getCode() {
        return code;
    }

    public List<MenuTitleBean> getData() {
        return data;
    }

    /**
     * One group of the service menu with its entries.
     */
    public static class MenuTitleBean {
        private String menuName;
        private String menuModule;
        private List<MenuInfosBean> menuInfos;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuModule() {
            return menuModule;
        }

        /**
         * menuModule is the only field that can be changed after parsing; every other field is
         * read-only.
         */
        public void setMenuModule(String menuModule) {
            this.menuModule = menuModule;
        }

        public List<MenuInfosBean> getMenuInfos() {
            return menuInfos;
        }

        /**
         * One service entry of a group.
         */
        public static class MenuInfosBean {
            /**
             * This code is a String, unlike the int status code of the outer reply.
             */
            private String code;
            private String menuName;
            private String url;
            private String icon;

            public String getCode() {
                return code;
            }

            public String getMenuName() {
                return menuName;
            }

            /**
             * url and icon are kept exactly as received; nothing here resolves them against a base
             * address.
             */
            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
