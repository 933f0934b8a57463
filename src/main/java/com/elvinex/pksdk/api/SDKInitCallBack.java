/*
 * Callback passed by PKSDK.initSignKey to PKSdkManager.initSdkWithProgress; it receives a single
 * SDKInitResponse.
 */
package com.elvinex.pksdk.api;

public interface SDKInitCallBack {
    void onInitCallBackResult(SDKInitResponse sdkInitResponse);
}
