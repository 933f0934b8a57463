/*
 * Supplies base and page addresses as static lookups. It also builds the signed query strings for
 * the medical pages from the stored phone number and user code.
 */
package com.ralvonix.luoyiban.net;

import com.ralvonix.luoyiban.token.PhoneManager;
import com.ralvonix.luoyiban.utils.SPUtils;

public class HttpUrl {

    /**
     * getRootUrl and getWebUrl read this flag to choose between the debug and release constants.
     */
    private static boolean IS_DEBUG;

    private final static String DEBUG_ROOT_URL = "http://staging.example:8080";   //测试网址
    private final static String ROOT_URL = "https://app.example/api";   //外网网址

    private final static String DEBUG_WEB_URL = "http://staging.example/lheapp/#/"; //测试h5网址
    private final static String WEB_URL = "https://app.example/lheapp/#/";
    private final static String MEDICAL_TREATMENT = "https://10013610110.openweimai.com/open-platform/custom-page/2.html?id=2&channelCode=100136&";

    private final static String CREDIT_URL = "https://www.xylh.gov.cn/luohe-app/publicity_info/";

    public static String getRootUrl() {
        return IS_DEBUG ? DEBUG_ROOT_URL : ROOT_URL;
    }


    public static String getWebUrl() {
        return IS_DEBUG ? DEBUG_WEB_URL : WEB_URL;
    }

    /**
     * MEDICAL_TREATMENT already ends in '&', so the fields are appended directly. The caller's
     * timestamp is used both in the query and for the token. Stored values are joined without URI
     * encoding.
     */
    public static String getMedicalTreatmentUrl(String timestamp) {
        return MEDICAL_TREATMENT + "mobile=" + SPUtils.getString("phone_number") + "&timestamp=" + timestamp + "&token=" + PhoneManager.getToken(timestamp) + "&unionid=" + SPUtils.getString("user_code") + "&accesskeyid=YOUR_ACCESS_KEY_ID";
    }


    /**
     * The result starts with '&', so url must already carry a query. The timestamp is the current
     * time in milliseconds.
     */
    public static String getMedicalUrl(String url) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        return url + "&mobile=" + SPUtils.getString("phone_number") + "&timestamp=" + timestamp + "&token=" + PhoneManager.getToken(timestamp) + "&unionid=" + SPUtils.getString("user_code")
                + "&accesskeyid=YOUR_ACCESS_KEY_ID";
    }

    public static String getCreditUrl() {
        return CREDIT_URL;
    }
}
