/*
 * Callback that receives a string result or an error string from the PKSDK sign-and-issue and
 * verification calls.
 */
package com.elvinex.pksdk.api;

public interface DataCallBack {
    void onPKSDKResult(String data);

    void onPKSDKError(String data);
}
