/*
 * Models the home menu reply as code and data, which holds the navigation items and the section
 * items.
 */
package com.ralvonix.luoyiban.model.home;

import java.util.List;

/**
 * The menus of the home page: the navigation row and the sections below it.
 */
public class HomeListInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NavigationBean> homeList;
        /**
         * One flat list; HomePageList pid links entries to headers.
         */
        private List<HomePageList> pageList;

        public List<NavigationBean> getHomeList() {
            return homeList;
        }

        public List<HomePageList> getPageList() {
            return pageList;
        }
    }
}
