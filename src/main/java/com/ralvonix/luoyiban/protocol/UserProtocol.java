/*
 * Builds the user-account request URLs and hands each one to the inherited createObservable or
 * createUploadObservable, returning the resulting Observable<String>. Every URL is
 * HttpUrl.getRootUrl() plus getPath() plus an endpoint segment. Plain requests always use
 * HttpClient.METHOD_POST. Inputs travel either in a RequestParams argument or, where null is
 * passed instead, as extra path segments appended to the URL.
 */
package com.ralvonix.luoyiban.protocol;

import android.net.Uri;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class UserProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        // The leading and trailing slashes let each endpoint name be appended directly, e.g. root
        // + "/userInfo/" + "getUser/".
        return "/userInfo/";
    }

    /**
     * 用户登陆
     *
     * @param params
     * @return
     */
    public Observable<String> getUserLogins(RequestParams params) {
        // Login fields travel only in params; the URL itself is fixed.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userLogins/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 用户修改昵称
     *
     * @return
     */
    public Observable<String> getModifyName(String nickName) {
        // The nickname becomes the last path segment without Uri.encode and without a trailing
        // slash, so its characters go into the path exactly as given.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updateNickName/" + nickName,
                HttpClient.METHOD_POST, null);
    }

    /**
     * 用户修改手机号
     *
     * @return
     */
    public Observable<String> getUserModifyPhoneNumber(String userId, String phoneNumber, String captcha) {
        // Segment order is phoneNumber, captcha, userId, which differs from the parameter order,
        // so callers must not rely on the argument order to match the path.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updatePhoneNumber/" + phoneNumber + "/" + captcha + "/" + userId + "/",
                HttpClient.METHOD_POST, null);
    }

    /**
     * 用户修改密码
     *
     * @return
     */
    public Observable<String> getUserModifyPassword(String userId, String oldPassword, String newPassword) {
        // Uri.encode percent-escapes reserved characters, so a password such as "a/b" becomes
        // "a%2Fb" and stays one segment instead of splitting the path.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updatePassword/" + Uri.encode(userId) + "/"
                        + Uri.encode(oldPassword) + "/" + Uri.encode(newPassword),
                HttpClient.METHOD_POST, null);
    }

    /**
     * 查询用户信息
     *
     * @return
     */
    public Observable<String> getUser() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getUser/",
                HttpClient.METHOD_POST, null);
    }

    /**
     * 修改用户信息
     *
     * @param params
     * @return
     */
    public Observable<String> getUpdateUser(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updateUser/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 提交用户认证信息
     *
     * @return
     */
    public Observable<String> getUserAuth(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userAuthen/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 上传用户头像
     *
     * @param params
     * @return
     */
    public Observable<String> uploadUserHeadImage(RequestParams params) {
        // The upload variant takes no HTTP method argument; the file and fields are carried in
        // params.
        return createUploadObservable(HttpUrl.getRootUrl() + getPath() + "userHeadImageUpload/",
                params);
    }
    /**
     * 签到积分记录
     */
    public Observable<String> getUserIntegral(RequestParams params) {
        // Like the other params-based endpoints, the query fields are carried only in the params
        // body.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userIntegral/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 用户注册
     *
     * @param params
     * @return
     */
    public Observable<String> getUserRegister(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userRegister/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 用户签到
     *
     * @param params
     * @return
     */
    public Observable<String> getUserSign(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userSign/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 用户帮助中心反馈
     *
     * @return
     */
    public Observable<String> getUserHelpFanKui(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userFeedBack/",
                HttpClient.METHOD_POST, params);
    }

    /**
     * 用户帮助中心反馈图片上传
     *
     * @return
     */
    public Observable<String> getUserHelpFanKuiPic(RequestParams params) {
        // Shares the upload path with the head-image call but targets the feedback upload
        // endpoint.
        return createUploadObservable(HttpUrl.getRootUrl() + getPath() + "uploadFeedBack/",
                params);
    }

    /**
     * 忘记密码
     *
     * @return
     */
    public Observable<String> getForgetPassword(String mobile, String password, String captcha) {
        // Only the password is passed through Uri.encode; mobile and captcha are appended
        // unchanged, with no trailing slash after captcha.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "forgetPassword/" + mobile + "/" + Uri.encode(password) + "/" + captcha,
                HttpClient.METHOD_POST, null);
    }

    /**
     * 退出登陆
     *
     * @return
     */
    public Observable<String> getSignOut() {
        // No params are sent; only the endpoint path identifies the request.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "signOut/",
                HttpClient.METHOD_POST, null);
    }

    /**
     * 发送手机验证码
     *
     * @param param
     * @return
     */
    public Observable<String> getPhoneCode(RequestParams param) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "sendMessage/",
                HttpClient.METHOD_POST, param);
    }

    /**
     * 查询我的邀请码
     * @return
     */
    public Observable<String> getMyInvitation() {
        // Sends no params and no extra segments, so only the fixed endpoint path identifies the
        // request.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userInvite/",
                HttpClient.METHOD_POST, null);
    }
}
