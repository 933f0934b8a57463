/*
 * Wraps one HomePageList as a section item for a sectioned list adapter. The header flag is fixed
 * at construction and reported back through isHeader().
 */
package com.ralvonix.luoyiban.model.home;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class HomeSection extends JSectionEntity {
    private boolean isHeader;

    private HomePageList homePageList;

    public HomeSection(boolean isHeader, HomePageList homePageList) {
        this.isHeader = isHeader;
        this.homePageList = homePageList;
    }

    public HomePageList getHomePageList() {
        return homePageList;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
