/*
 * Holds the home reply as three lists of one shape: banners, adverts and shop tab banners. The
 * last two types are empty subclasses of BannerListBean, so one piece of code that reads a
 * BannerListBean can handle an entry from any list.
 */
package com.ralvonix.luoyiban.model;

import java.util.List;

/**
 * The banners and adverts of the home page and the shop tab.
 */
public class HomeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null when unset, independently of the other two.
         */
        private List<BannerListBean> bannerList;
        private List<AdverListBean> adverList;
        private List<ShopListBean> shopList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<AdverListBean> getAdverList() {
            return adverList;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        /**
         * One picture and where a tap on it leads.
         */
        public static class BannerListBean {
            private String bannerUrl;
            /**
             * Text, not boolean, so "true".equals(isJump) is the safe test, and it reads a null
             * value as no jump.
             */
            private String isJump; // "true" or "false"
            private String jumpType; // "1" web page, "2" a screen of the app
            /**
             * Nothing here checks that jumpUrl is set when isJump is "true", or that it fits
             * jumpType.
             */
            private String jumpUrl;
            /**
             * Text carried with the banner and not read by any code here.
             */
            private String model;

            public String getBannerUrl() {
                return bannerUrl;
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

            public String getModel() {
                return model;
            }
        }

        /**
         * An advert: the same shape as a banner.
         */
        public static class AdverListBean extends BannerListBean {
        }

        /**
         * A banner of the shop tab: the same shape as a home banner.
         */
        public static class ShopListBean extends BannerListBean {
        }
    }
}
