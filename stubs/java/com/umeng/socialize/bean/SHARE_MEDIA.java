// Stand-in for U-Share's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "微信"),
    WEIXIN_CIRCLE("微信朋友圈", "微信"),
    WEIXIN_FAVORITE("微信收藏", "微信"),
    QQ("QQ", "QQ"),
    SINA("新浪微博", "微博");

    /** Name shown on the share board. */
    public final String label;
    /** The app that shares to this platform. */
    public final String client;

    SHARE_MEDIA(String label, String client) {
        this.label = label;
        this.client = client;
    }
}
