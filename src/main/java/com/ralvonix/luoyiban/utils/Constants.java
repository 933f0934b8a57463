/*
 * Gathers the H5 page addresses built from one web base, so every screen that opens a page uses
 * the same urls.
 */
package com.ralvonix.luoyiban.utils;

import com.ralvonix.luoyiban.net.HttpUrl;

/**
 * The app's H5 pages. Callers append query parameters straight on, so each url ends in "?", or in
 * "?id=" / "?cardCode=" where the caller appends that value first.
 */
public class Constants {

    /**
     * Read once when the class is first used; every url below is fixed from it, so a later change
     * of the web base is not seen.
     */
    private static final String WEB = HttpUrl.getWebUrl();

    //一起来（分享邀请）
    public static final String WEB_TEAM = WEB + "team?";
    //社会保险
    public static final String WEB_SOCIAL_SECURITY = WEB + "socialSecurity?";
    //公积金
    public static final String WEB_ACCUMULATION = WEB + "accumulation?";
    //医保
    public static final String WEB_MEDICAL_TREATMENT = WEB + "medicalTreatment?";
    //信用记录
    public static final String WEB_CREDIT = WEB + "credit?";
    //积分管理
    public static final String WEB_INTEGRAL = WEB + "integral?";
    //团购
    public static final String WEB_GROUP = WEB + "groupBuy?";
    //实名认证协议
    public static final String WEB_AUTH = WEB + "authProtocol?";
    //注册协议
    public static final String WEB_REGISTER = WEB + "registerProtocol?";
    //资讯详情
    public static final String WEB_NEWS = WEB + "newsDetail?";
    //发现详情，后接卡券id
    public static final String WEB_FOUND_DETAIL = WEB + "foundDetail?id=";
    //卡包详情，后接卡券编码
    public static final String WEB_CARD_DETAIL = WEB + "cardDetail?cardCode=";
    //便利导航
    public static final String WEB_MAP = WEB + "MapIndex?";
    //健康码
    public static final String WEB_HEALTH = WEB + "healthCode?";
}
