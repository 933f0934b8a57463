/*
 * Public entry point that keeps SDK-wide settings in static fields and forwards each business call
 * to PKSdkManager. init must run first: it stores the application context, loads a native library,
 * initializes EsscSDK for the chosen environment, points UrlConfig's baseUrl and sdkUrl at the
 * matching production or test values, records a device token and then calls PKSdkManager.initSdk.
 * initSignKey is a separate later step, and isInitSuccess only checks whether a key is stored.
 * Theme colours set here are pushed into EsscSDK and are also kept locally so they can be read
 * back later.
 */
package com.elvinex.pksdk.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.elvinex.pksdk.PKWebActivity;
import com.elvinex.pksdk.core.DebugConfig;
import com.elvinex.pksdk.core.PKSdkManager;
import com.elvinex.pksdk.core.PKSdkUtils;
import com.elvinex.pksdk.core.UrlConfig;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * 平台合作入口类
 */
public class PKSDK {
    /**
     * Created eagerly, so getInstance never returns null; the colour setters write static fields,
     * so their values are shared no matter which instance is used.
     */
    private static PKSDK instance = new PKSDK();
    /**
     * Null until init runs; isInitSuccess dereferences it, so init must be called before it.
     */
    private static Context context;
    /**
     * Starts at 15; setTime_out replaces it with no range check.
     */
    private static int time_out = 15;
    private static String mTitleColor = "";
    private static String mTextColor = "";
    private static String mBackIconColor;
    /**
     * The only per-instance field; because callers reach PKSDK through the single shared instance,
     * it acts as global state as well.
     */
    private View view;

    public static PKSDK getInstance() {
        return instance;
    }

    /**
     * sdk初始化，建议放在application中
     *
     * @param context
     * @param appId
     * @param isProd  是否为生产环境
     */
    public static synchronized void init(Application context, String appId, boolean isProd) {
        // Kept in a static field for later calls such as isInitSuccess, which receive no context
        // of their own.
        PKSDK.context = context;
        System.loadLibrary("");
        // Both branches configure EsscSDK and both UrlConfig URLs from the same environment, so
        // the three settings stay consistent with each other.
        if (isProd) {
            EsscSDK.init(context, "");
            UrlConfig.baseUrl = UrlConfig.prodUrl;
            UrlConfig.sdkUrl = UrlConfig.prodSdkUrl;
        } else {
            EsscSDK.init(context, "https://test-ssc.mohrss.gov.cn");
            UrlConfig.baseUrl = UrlConfig.testUrl;
            UrlConfig.sdkUrl = UrlConfig.testSdkUrl;
        }

        // Set before PKSdkManager.initSdk runs, so the token is already in place for that call.
        UrlConfig.deviceToken = PKSdkUtils.getSerialNo(context);
        PKSdkManager.initSdk(context, appId, null);
    }

    /**
     * sdk签发秘钥初始化，请放在用户点击后调用
     *
     * @param context
     * @param sign
     */
    public static void initSignKey(Context context, String sign, SDKInitCallBack callBack) {
        PKSdkManager.initSdkWithProgress(context, sign, callBack);
    }

    /**
     * 开启调试模式
     */
    public static void isDebug() {
        DebugConfig.setDebug(true);
    }

    /**
     * sdk初始化是否成功
     *
     * @return
     */
    public static boolean isInitSuccess() {
        // Reads the key PKInitKey. A missing or empty value gives false, and any non-empty value
        // gives true.
        SharedPreferences newSharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String initKey = newSharedPreferences.getString("PKInitKey", "");
        return !TextUtils.isEmpty(initKey);
    }

    public static int getTime_out() {
        return time_out;
    }

    public static void setTime_out(int time_out) {
        PKSDK.time_out = time_out;
    }

    /**
     * 主题色设置
     */
    public static void setTitleAttr(String titleColor, boolean isBold, String textColor, String backIconColor) {
        // Each colour is applied only when it is non-empty, so passing null or an empty string
        // keeps the earlier colour. isBold takes effect only when a title colour is also given.
        if (!TextUtils.isEmpty(titleColor)) {
            EsscSDK.getInstance().setTitleColor(titleColor, isBold);
            PKSDK.getInstance().setmTitleColor(titleColor);
        }

        if (!TextUtils.isEmpty(textColor)) {
            EsscSDK.getInstance().setTextColor(textColor);
            PKSDK.getInstance().setmTextColor(textColor);
        }

        if (!TextUtils.isEmpty(backIconColor)) {
            EsscSDK.getInstance().setBackIconColor(backIconColor);
            PKSDK.getInstance().setmBackIconColor(backIconColor);
        }

    }

    /**
     * @param context
     * @param appId
     * @param userId
     * @param id_card
     * @param bank_card_no
     * @param name
     * @param mobile
     * @param callBack
     */
    public void signAndIssue(Context context, String appId, String userId, String id_card, String bank_card_no, String name, String mobile, DataCallBack callBack) {
        PKSdkManager.signAndIssue(context, appId, userId, id_card, bank_card_no, name, mobile, callBack);
    }

    /**
     * 个人信息验证
     *
     * @param context
     * @param appId
     * @param userId
     * @param id_card
     * @param bank_card_no
     * @param name
     * @param mobile
     * @param smsCode      短信验证码
     * @param nonce
     * @param callBack
     */
    public void verification(Context context, String appId, String userId, String id_card, String bank_card_no, String name, String mobile, String smsCode, String nonce, DataCallBack callBack) {
        // The arguments are reordered here: name and mobile are passed before id_card and
        // bank_card_no, followed by smsCode and nonce.
        PKSdkManager.verifyIdentity(context, appId, userId, name, mobile, id_card, bank_card_no, smsCode, nonce, callBack);
    }

    /**
     * @param context
     * @param appId
     * @param userId   用户标识id
     * @param callBack
     */
    public void signAndIssue(Context context, String appId, String userId, DataCallBack callBack) {
        // Overload that takes only a user id; it is routed to startBusiness instead of
        // PKSdkManager.signAndIssue.
        PKSdkManager.startBusiness(context, appId, userId, callBack);
    }

    /**
     * 个人信息验证
     *
     * @param context
     * @param appId
     * @param userId   用户标识id
     * @param callBack
     */
    public void verification(Context context, String appId, String userId, DataCallBack callBack) {
        // Overload that takes only a user id; it is routed to startValidation instead of
        // verifyIdentity.
        PKSdkManager.startValidation(context, appId, userId, callBack);
    }

    public void closePKSDK() {
        // Closes EsscSDK first and then finishes PKWebActivity through its static method.
        EsscSDK.getInstance().closeSDK();
        PKWebActivity.finishActivity();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getmTitleColor() {
        return mTitleColor;
    }

    /**
     * Instance setter that writes a static field, so the value is shared by every PKSDK object.
     */
    public void setmTitleColor(String mTitleColor) {
        PKSDK.mTitleColor = mTitleColor;
    }

    public String getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(String mTextColor) {
        PKSDK.mTextColor = mTextColor;
    }

    public String getmBackIconColor() {
        return mBackIconColor;
    }

    public void setmBackIconColor(String mBackIconColor) {
        PKSDK.mBackIconColor = mBackIconColor;
    }
}
