/*
 * Mutable static endpoint settings. PKSDK.init copies either the production or the test pair into
 * baseUrl and sdkUrl, and it also fills deviceToken.
 */
package com.elvinex.pksdk.core;

public class UrlConfig {
    // 生产环境请求地址
    public static String prodUrl = "https://prod.service.example/sdkControl";
    // 测试环境请求地址
    public static String testUrl = "http://203.0.113.10:80/sdkControl";
    public static String baseUrl = "";

    // 生产环境H5地址
    public static String prodSdkUrl = "";
    // 测试环境H5地址
    public static String testSdkUrl = "";
    public static String sdkUrl = "";

    public static String deviceToken = "";
}
