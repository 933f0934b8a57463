/*
 * Builds Observables for endpoints under one absolute base returned by getPath, without using
 * HttpUrl. Every method passes the caller's RequestParams through unchanged. All but three call
 * createObservable with POST; getToken and getRefreshToken use createTokenObservable, and
 * getUploadMaterials uses createUploadObservable. Endpoint strings start without a slash because
 * getPath ends with one, so each URL is getPath() plus the endpoint name.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

/**
 * 政务服务
 */

public class GovernmentProtocol extends BaseProtocol {
    /**
     * Unlike the other protocol classes, this returns a full base address rather than a path
     * appended to HttpUrl.getRootUrl. Keep the trailing slash, or every joined URL loses its
     * separator.
     */
    @Override
    protected String getPath() {
        return "https://www.lhzwfw.gov.cn/zwdt/rest/";
    }

    public Observable<String> getSearchInfo(RequestParams params) {
        // getSearchInfo and getOnlineList build the same URL and differ only in the params their
        // callers supply.
        return createObservable(getPath() + "appconvenientrest/getTaskByAreaAndName", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getUserToken(RequestParams params) {
        // Differs from getToken: this posts to appUser/token through createObservable, while
        // getToken uses oauth2/token through createTokenObservable.
        return createObservable(getPath() + "appUser/token", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getUserInfoID(RequestParams params) {
        return createObservable(getPath() + "appUser/getUserInfo", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getUserInfoDetail(RequestParams params) {
        return createObservable(getPath() + "appUser/getUserDetails", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getSaveUserInfo(RequestParams params) {
        return createObservable(getPath() + "appUser/saveWxUserInfo", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getToken(RequestParams params) {
        return createTokenObservable(getPath() + "oauth2/token", params);
    }

    public Observable<String> getRefreshToken(RequestParams params) {
        // Has the same URL and factory as getToken, so whether a new or a refreshed token is
        // requested depends only on the params the caller puts.
        return createTokenObservable(getPath() + "oauth2/token", params);
    }

    public Observable<String> getHotList(RequestParams params) {
        return createObservable(getPath() + "zwdtTask/getHotTaskList", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getPersonalList(RequestParams params) {
        return createObservable(getPath() + "zwdtTask/getTaskKindsByThemes", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDetailList(RequestParams params) {
        return createObservable(getPath() + "lhzwdtTask/getTaskListByCondition", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDepartmentList(RequestParams params) {
        return createObservable(getPath() + "lhzwdtTask/getTaskKindsByOu", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getOnlineList(RequestParams params) {
        return createObservable(getPath() + "appconvenientrest/getTaskByAreaAndName", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getBasicInfo(RequestParams params) {
        return createObservable(getPath() + "lhzwdtTask/getTaskBasicInfo", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDeclareInfo(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/declareProjectNotice", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDeclareCenter(RequestParams params) {
        return createObservable(getPath() + "zwdtTask/getCenterListByTaskId", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getMaterialsInfo(RequestParams params) {
        return createObservable(getPath() + "hnstdzwdtProject/getTaskCaseMaterialsByCaseguid", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDeclareProjectInfo(RequestParams params) {
        // Paths containing a private segment are built exactly like the others in this class.
        return createObservable(getPath() + "lhzwdtProject/private/getProjectAndTaskBasic", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getProjectReturnMaterials(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/private/initProjectReturnMaterials", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getUploadMaterialStandard(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/getMaterialstandardByGuid", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getUploadMaterials(RequestParams params) {
        // The only upload in this class. No HTTP method is passed, so createUploadObservable
        // decides how params are sent.
        return createUploadObservable(getPath() + "zwdtAttach/private/attachUpload", params);
    }

    public Observable<String> getMaterialsList(RequestParams params) {
        // This method, getCheckMaterialIsUpload and getCheckAllMaterial each read their inputs
        // only from params, so this class enforces no call order among them.
        return createObservable(getPath() + "zwdtProject/getMaterialAttachListbyClientguid", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getDeleteMaterials(RequestParams params) {
        return createObservable(getPath() + "zwdtAttach/private/attachDelete", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getCheckMaterialIsUpload(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/checkMaterialIsUploadByClientguid", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getCheckAllMaterial(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/checkAllMaterialIsSubmit", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getSubmitProject(RequestParams params) {
        return createObservable(getPath() + "lhzwdtProject/private/submitProjectByTaskguid", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getMyOfficeInfo(RequestParams params) {
        return createObservable(getPath() + "hnstdzwdtProject/private/getMyProject", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getMyOfficeDetailInfo(RequestParams params) {
        return createObservable(getPath() + "lhzwdtProject/getProjectDetail", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getSubmitMaterialList(RequestParams params) {
        return createObservable(getPath() + "zwdtProject/getSubmitMaterialList", HttpClient.METHOD_POST, params);
    }

    public Observable<String> getMyAppointmentInfo(RequestParams params) {
        // No method here validates or adds fields, so a missing or misspelled key in params
        // reaches the server exactly as sent.
        return createObservable(getPath() + "queueAppointment/private/getAppointList", HttpClient.METHOD_POST, params);
    }
}
