/*
 * Runs the SDK's request flows against UrlConfig.baseUrl. An init call (cmdid SDKSIGNIN) receives
 * an aesPass value and stores it under PKInitKey in the PKSDKDATA preferences. Later SDKCORE calls
 * read that value back to AES-encrypt their inner business payload and to decrypt the reply.
 * Sign-and-issue and verify calls build the inner payload (cmdno EC1006 or EC1008), wrap it in a
 * nonce/bizid/timestamp envelope, post it through HttpClient2, and turn the decrypted reply into a
 * URL opened by EsscSDK.startSdk or PKWebActivity. Results reach the caller through DataCallBack
 * or SDKInitCallBack, and one static ProgressDialog is shared by every flow.
 */
package com.elvinex.pksdk.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvinex.pksdk.PKWebActivity;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKOperationEnum;
import com.elvinex.pksdk.api.PKResponse;
import com.elvinex.pksdk.api.SDKInitCallBack;
import com.elvinex.pksdk.api.SDKInitResponse;
import com.elvinex.pksdk.api.SignAndIssueBean;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import com.elvinex.pksdk.http.HttpCallback;
import com.elvinex.pksdk.http.HttpClient2;

public class PKSdkManager {

    /**
     * Shared by all flows: showProgress replaces whatever is showing and dismissProgress clears
     * it. With two requests in flight, the first reply to arrive hides the one spinner.
     */
    private static ProgressDialog progressDialog;

    // 构造签发业务参数
    private static String buildSignParams(String bizId, String userId, String realName, String cardNo, String phone, String backUrl) {
        Map<String, Object> map = new HashMap();
        // Order number is the unpadded year-month-day code followed by 12 random letters and
        // digits, so it is 18 to 20 characters long (6 to 8 date digits plus 12).
        map.put("outorderno", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", PKSdkUtils.getTimestamp());
        map.put("cmdno", "EC1006");

        Map<String, Object> contextMap = new HashMap<>();
        contextMap.put("user_id", userId);
        contextMap.put("real_name", realName);
        contextMap.put("user_card_no", cardNo);
        contextMap.put("isWebView", "");
        // TextUtils.isEmpty treats null and "" alike, so the phone key is always present and never
        // null.
        if (TextUtils.isEmpty(phone)) {
            contextMap.put("phone", "");
        } else {
            contextMap.put("phone", phone);
        }

        // The presence of backUrl picks the operation. Empty or null sends back_url "" with SIGN;
        // any non-empty value is passed through with QT.
        if (TextUtils.isEmpty(backUrl)) {
            contextMap.put("back_url", "");
            contextMap.put("operation", PKOperationEnum.SIGN.getValue());
        } else {
            contextMap.put("back_url", backUrl);
            contextMap.put("operation", PKOperationEnum.QT.getValue());
        }
        // The nested map is serialized as a nested JSON object, not as a string.
        map.put("platreqcontext", contextMap);
        map.put("extendparams", "");
        DebugConfig.log("签发业务参数：" + com.alibaba.fastjson.JSON.toJSONString(map));
        return com.alibaba.fastjson.JSON.toJSONString(map);
    }

    // 构造验证业务参数
    private static String buildVerifyParams(String bizId, String userId, String medicalCardId, String method, String realName, String cardNo, String phone, String returnUrl) {
        Map<String, Object> map = new HashMap();
        map.put("outorderno", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        // Unlike the sign payload, this timestamp carries a literal TEST prefix.
        map.put("timestamp", "TEST" + PKSdkUtils.getTimestamp());
        map.put("cmdno", "EC1008");

        Map<String, Object> contextMap = new HashMap<>();
        // The key here is userid, whereas the sign payload uses user_id.
        contextMap.put("userid", userId);
        contextMap.put("real_name", realName);
        contextMap.put("user_card_no", cardNo);
        contextMap.put("medical_card_id", medicalCardId);
        contextMap.put("method", method);
        contextMap.put("isWebView", "");
        // returnUrl is put as given, with no empty-check, unlike phone below.
        contextMap.put("app_return_url", returnUrl);

        if (TextUtils.isEmpty(phone)) {
            contextMap.put("phone", "");
        } else {
            contextMap.put("phone", phone);
        }
        map.put("platreqcontext", contextMap);
        map.put("extendparams", "");
        DebugConfig.log("验证业务参数：" + com.alibaba.fastjson.JSON.toJSONString(map));
        return com.alibaba.fastjson.JSON.toJSONString(map);

    }

    /**
     * SDK流程一：初始化
     *
     * @param context
     * @param bizId
     * @param sdkInitCallBack
     */
    public static void initSdk(final Context context, final String bizId, final SDKInitCallBack sdkInitCallBack) {
        // Both guards only show a toast and return, so the init callback never fires when baseUrl
        // is unset or the network is down.
        if (TextUtils.isEmpty(UrlConfig.baseUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        // The editor is created up front because the anonymous callback captures it to store or
        // clear the key whatever the outcome.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // One response object is filled by whichever branch runs.
        final SDKInitResponse sdkInitResponse = new SDKInitResponse();
        Map<String, Object> map = new HashMap();
        map.put("nonce", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", PKSdkUtils.getTimestamp());
        map.put("cmdid", "SDKSIGNIN");
        JSONObject contentJson = new JSONObject();
        // The appid sent is UrlConfig.deviceToken.
        contentJson.put("appid", UrlConfig.deviceToken);
        contentJson.put("appType", "Android");
        map.put("reqcontent", contentJson);
        map.put("extend", "");

        // onStart is empty, so this variant shows no spinner; initSdkWithProgress is the one that
        // does.
        HttpClient2.getInstance().buildRequest(UrlConfig.baseUrl, map, new HttpCallback() {
            @Override
            public void onStart(Request request) {

            }

            @Override
            public void onSuccess(String string) {
                try {
                    PKResponse pkResponse = JSON.parseObject(string, PKResponse.class);
                    if (pkResponse != null) {
                        // Code "0" is success, and the aesPass from respcontent becomes the key
                        // that signAndIssue and verifyIdentity later read. It is saved before the
                        // null check on the callback, so the key persists even with no callback.
                        if (pkResponse.getCode().equals("0")) {
                            editor.putString("PKInitKey", pkResponse.getRespcontent().getAesPass());
                            editor.apply();

                            if (sdkInitCallBack == null) {
                                return;
                            }
                            sdkInitResponse.setCode("0");
                            sdkInitResponse.setMsg("SDK初始化成功");
                            sdkInitCallBack.onInitCallBackResult(sdkInitResponse);

                        } else {
                            // Any other code clears the key to "", and the caller receives the
                            // whole raw reply body as msg.
                            editor.putString("PKInitKey", "");
                            editor.apply();

                            if (sdkInitCallBack == null) {
                                return;
                            }
                            sdkInitResponse.setCode("1");
                            sdkInitResponse.setMsg(string);
                            sdkInitCallBack.onInitCallBackResult(sdkInitResponse);

                        }
                    } else {
                        // A null parse result is only logged, and the caller gets no callback.
                        DebugConfig.log("数据解析异常");
                    }

                } catch (com.alibaba.fastjson.JSONException e) {
                    // Here a parse failure is only logged and the caller is not notified;
                    // initSdkWithProgress reports the same case as code "1".
                    DebugConfig.log("json解析异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                editor.putString("PKInitKey", "");
                // Transport failure also clears the key. commit writes synchronously, whereas the
                // other branches use apply.
                editor.commit();

                if (sdkInitCallBack != null) {
                    sdkInitResponse.setCode("1");
                    sdkInitResponse.setMsg(e.getMessage());
                    sdkInitCallBack.onInitCallBackResult(sdkInitResponse);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                editor.putString("PKInitKey", "");
                editor.apply();

                if (sdkInitCallBack != null) {
                    sdkInitResponse.setCode("1");
                    // A non-success HTTP reply passes the status message through as msg.
                    sdkInitResponse.setMsg(response.message());
                    sdkInitCallBack.onInitCallBackResult(sdkInitResponse);
                }
            }
        });
    }


    /**
     * 业务流程一：签发业务
     *
     * @param context
     * @param bizId       业务ID
     * @param phone       手机号
     * @param backUrl     返回地址
     * @param dataCallBack
     */
    public static void signAndIssue(final Context context, final String bizId, final String userId, final String realName, final String cardNo, final String phone, final String backUrl, final DataCallBack dataCallBack) {
        // Same guards as initSdk: a toast and return, with no DataCallBack call.
        if (TextUtils.isEmpty(UrlConfig.baseUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;

        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA",
                Context.MODE_PRIVATE);
        // Key saved by a successful init; "" if init never ran or last failed.
        String token = sharedPreferences.getString("PKInitKey", "");

        //构建请求参数
        Map<String, Object> map = new HashMap();
        map.put("nonce", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", PKSdkUtils.getTimestamp());
        // Both business flows share cmdid SDKCORE; the inner cmdno (EC1006 here) tells them apart.
        map.put("cmdid", "SDKCORE");

        // The inner payload is AES-encrypted with the stored key, and the same key travels
        // alongside as aesPass.
        String sdkReqContent = AesUtil.encrypt(buildSignParams(bizId, userId, realName, cardNo, phone, backUrl), token);

        JSONObject contentJson = new JSONObject();
        contentJson.put("appid", UrlConfig.deviceToken);
        contentJson.put("aesPass", token);
        contentJson.put("sdkReqContent", sdkReqContent);
        map.put("reqcontent", contentJson);
        map.put("extend", "");
        HttpClient2.getInstance().buildRequest(UrlConfig.baseUrl, map, new HttpCallback() {
            @Override
            public void onStart(Request request) {
                // The spinner appears when the request starts and each of the three outcomes
                // dismisses it.
                showProgress(context);
            }

            @Override
            public void onSuccess(String string) {
                dismissProgress();
                PKResponse pkResponse = com.alibaba.fastjson.JSON.parseObject(string, PKResponse.class);

                // Success needs both code "0" and a non-null encrypted sdkRespContent; anything
                // else goes to onPKSDKError.
                if (pkResponse.getCode().equals("0") && pkResponse.getRespcontent().getSdkRespContent() != null) {
                    String sdkRespContent = "";
                    // Decryption happens only with a non-empty key. Otherwise sdkRespContent stays
                    // "" and flows on to the parse below.
                    if (token.length() > 0) {
                        sdkRespContent = AesUtil.decrypt(pkResponse.getRespcontent().getSdkRespContent(), token);
                        DebugConfig.log("解密结果：" + sdkRespContent);
                    }
                    // A null decrypt result only shows a toast and never reaches the callback.
                    if (sdkRespContent == null) {
                        showToast(context, "数据异常");

                    } else {
                        SignAndIssueBean signAndIssueBean = com.alibaba.fastjson.JSON.parseObject(sdkRespContent, SignAndIssueBean.class);

                        if (signAndIssueBean != null) {
                            // bind_status BIND marks an already-issued user, and bind_type then
                            // picks the route. RSB opens EsscSDK at the main URL with return_url
                            // as its query; HNRS opens PKWebActivity. Any other bind_type does
                            // nothing.
                            if (signAndIssueBean.getBind_status() != null && signAndIssueBean.getBind_status().equals("BIND")) {

                                //已签发业务
                                if (signAndIssueBean.getBind_type() != null && signAndIssueBean.getBind_type().equals("RSB")) {
                                    String requestUrl = Biap.getInstance().getMainUrl() + "?" + signAndIssueBean.getReturn_url();
                                    EsscSDK.getInstance().startSdk(context, requestUrl, new ESSCCallBack() {
                                        @Override
                                        public void onESSCResult(String s) {
                                            if (dataCallBack != null) {
                                                dataCallBack.onPKSDKResult(s);
                                            }
                                        }
                                    });
                                } else if (signAndIssueBean.getBind_type() != null && signAndIssueBean.getBind_type().equals("HNRS")) {
                                    // The callback is handed to the activity statically before it
                                    // starts, because an Intent cannot carry it.
                                    PKWebActivity.setDataCallBack(dataCallBack);
                                    Intent intent = new Intent(context, PKWebActivity.class);
                                    intent.putExtra("pk_url", signAndIssueBean.getReturn_url());
                                    context.startActivity(intent);
                                }

                            } else {
                                //签发业务
                                String requestUrl = Biap.getInstance().getMainUrl() + "?" + signAndIssueBean.getReturn_url();
                                EsscSDK.getInstance().startSdk(context, requestUrl, new ESSCCallBack() {
                                    @Override
                                    public void onESSCResult(String s) {
                                        if (dataCallBack != null) {
                                            dataCallBack.onPKSDKResult(s);
                                        }

                                    }
                                });
                            }
                        }
                    }

                } else {
                    // Both a non-zero code and a missing sdkRespContent end here with the server
                    // message.
                    DebugConfig.log(pkResponse.getMessage());
                    if (dataCallBack != null) {
                        dataCallBack.onPKSDKError(pkResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                if (dataCallBack != null) {
                    dataCallBack.onPKSDKError(e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                dismissProgress();
                if (dataCallBack != null) {
                    dataCallBack.onPKSDKError(response.message());
                }
            }
        });
    }


    /**
     * 业务流程二：验证业务
     *
     * @param context   上下文
     * @param bizId     业务ID
     * @param phone     手机号
     * @param method    验证方式  sms：短信验证  pass：密码验证  face：人脸识别
     * @param returnUrl 返回app地址
     */
    public static void verifyIdentity(final Context context, final String bizId, final String userId, final String medicalCardId, final String method, final String realName, final String cardNo, final String phone, final String returnUrl, final DataCallBack dataCallBack) {
        if (TextUtils.isEmpty(UrlConfig.baseUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA",
                Context.MODE_PRIVATE);
        // Reads the same stored key as signAndIssue, with the same "" default.
        String token = sharedPreferences.getString("PKInitKey", "");

        //构建请求参数
        Map<String, Object> map = new HashMap();
        map.put("nonce", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", PKSdkUtils.getTimestamp());
        map.put("cmdid", "SDKCORE");

        String sdkReqContent = AesUtil.encrypt(buildVerifyParams(bizId, userId, medicalCardId, method, realName, cardNo, phone, returnUrl), token);
        JSONObject contentJson = new JSONObject();
        contentJson.put("appid", UrlConfig.deviceToken);
        contentJson.put("aesPass", token);
        contentJson.put("sdkReqContent", sdkReqContent);
        map.put("reqcontent", contentJson);
        map.put("extend", "");

        HttpClient2.getInstance().buildRequest(UrlConfig.baseUrl, map, new HttpCallback() {
            @Override
            public void onStart(Request request) {
                showProgress(context);
            }

            @Override
            public void onSuccess(String string) {
                dismissProgress();
                PKResponse pkResponse = com.alibaba.fastjson.JSON.parseObject(string, PKResponse.class);

                if (pkResponse.getCode().equals("0") && pkResponse.getRespcontent().getSdkRespContent() != null) {
                    String sdkRespContent = "";
                    if (token.length() > 0) {
                        sdkRespContent = AesUtil.decrypt(pkResponse.getRespcontent().getSdkRespContent(), token);
                        DebugConfig.log("解密结果：" + sdkRespContent);
                    }
                    if (sdkRespContent == null) {
                        showToast(context, "数据异常");

                    } else {
                        // The decrypted JSON's sign_url becomes the query string of a
                        // method-specific page.
                        JSONObject verifyBean = com.alibaba.fastjson.JSON.parseObject(sdkRespContent);
                        String signUrl = verifyBean.getString("sign_url");
                        String URL = "";
                        // The method strings map to Biap URLs: pass, sms, face, qrCode. Any other
                        // value leaves URL "", so the request becomes just "?" plus sign_url.
                        if (method.equals("pass")) {
                            URL = Biap.getInstance().getPwdValidate();
                        } else if (method.equals("sms")) {
                            URL = Biap.getInstance().getSmsValidate();
                        } else if (method.equals("face")) {
                            URL = Biap.getInstance().getFaceValidate();
                        } else if (method.equals("qrCode")) {
                            URL = Biap.getInstance().getQrCode();
                        }
                        String requestUrl = URL + "?" + signUrl;
                        EsscSDK.getInstance().startSdk(context, requestUrl, new ESSCCallBack() {
                            @Override
                            public void onESSCResult(String s) {
                                // Unlike signAndIssue, this flow calls dataCallBack without a null
                                // check.
                                dataCallBack.onPKSDKResult(s);
                            }
                        });
                    }
                } else {
                    dataCallBack.onPKSDKError(pkResponse.getMessage());

                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                dataCallBack.onPKSDKError(e.getMessage());
            }

            @Override
            public void onError(Response response, int errorCode) {
                dismissProgress();
                dataCallBack.onPKSDKError(response.message());
            }
        });
    }

    /**
     * 通用流程：调用验证方式
     *
     * @param context
     * @param method   验证方式  sms：短信验证  pass：密码验证  face：人脸识别
     * @param signUrl  签名
     * @param dataCallBack
     */
    public static void startValidation(final Context context, final String method, final String signUrl, final DataCallBack dataCallBack) {
        // No baseUrl check because nothing is posted to the backend; the caller supplies signUrl
        // and only the network is checked.
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        String URL = "";
        // Same method-to-URL mapping as verifyIdentity, with an empty base URL for unknown
        // methods.
        if (method.equals("pass")) {
            URL = Biap.getInstance().getPwdValidate();
        } else if (method.equals("sms")) {
            URL = Biap.getInstance().getSmsValidate();
        } else if (method.equals("face")) {
            URL = Biap.getInstance().getFaceValidate();
        } else if (method.equals("qrCode")) {
            URL = Biap.getInstance().getQrCode();
        }
        final String requestUrl = URL + "?" + signUrl;
        DebugConfig.log("请求URL：" + requestUrl);
        EsscSDK.getInstance().startSdk(context, requestUrl, new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {
                dataCallBack.onPKSDKResult(s);
            }
        });
    }

    private static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Reset to null so a later show always starts from a fresh dialog.
        progressDialog = null;
    }

    private static void showProgress(Context context) {
        // Dismissing first keeps at most one dialog alive.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍后...");
        // Not cancelable, so the user cannot close it before a reply arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Same SDKSIGNIN request and key storage as initSdk, but it shows a spinner and reports JSON
     * parse failures to the callback.
     */
    public static void initSdkWithProgress(final Context context, String bizId, final SDKInitCallBack sdkInitCallBack) {

        if (TextUtils.isEmpty(UrlConfig.baseUrl)) {
            showToast(context, "SDK未初始化");
            return;
        }
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }
        final SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        final SDKInitResponse sdkInitResponse = new SDKInitResponse();
        Map<String, Object> map = new HashMap();
        map.put("nonce", PKSdkUtils.getDateCode() + PKSdkUtils.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", PKSdkUtils.getTimestamp());
        map.put("cmdid", "SDKSIGNIN");
        JSONObject contentJson = new JSONObject();
        contentJson.put("appid", UrlConfig.deviceToken);
        contentJson.put("appType", "Android");
        map.put("reqcontent", contentJson);
        map.put("extend", "");

        HttpClient2.getInstance().buildRequest(UrlConfig.baseUrl, map, new HttpCallback() {
            @Override
            public void onStart(Request request) {
                showProgress(context);
            }

            @Override
            public void onSuccess(String string) {
                // The spinner is dismissed before parsing, so it closes even when parsing throws.
                dismissProgress();
                try {
                    PKResponse pkResponse = JSON.parseObject(string, PKResponse.class);

                    if (pkResponse != null) {
                        if (pkResponse.getCode().equals("0")) {
                            editor.putString("PKInitKey", pkResponse.getRespcontent().getAesPass());
                            editor.apply();
                            if (sdkInitCallBack == null) {
                                return;
                            }
                            sdkInitResponse.setCode("0");
                            sdkInitResponse.setMsg("SDK初始化成功");
                            sdkInitCallBack.onInitCallBackResult(sdkInitResponse);

                        } else {
                            editor.putString("PKInitKey", "");
                            editor.apply();

                            if (sdkInitCallBack == null) {
                                return;
                            }
                            sdkInitResponse.setCode("1");
                            sdkInitResponse.setMsg(string);
                            sdkInitCallBack.onInitCallBackResult(sdkInitResponse);

                        }
                    } else {
                        DebugConfig.log("数据解析异常");
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    // Unlike initSdk, a parse failure here reaches the caller as code "1" with the
                    // exception message.
                    DebugConfig.log("json解析异常" + e.getMessage());

                    if (sdkInitCallBack != null) {
                        sdkInitResponse.setCode("1");
                        sdkInitResponse.setMsg("json解析异常：" + e.getMessage());
                        sdkInitCallBack.onInitCallBackResult(sdkInitResponse);
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                dismissProgress();
                editor.putString("PKInitKey", "");
                editor.commit();

                if (sdkInitCallBack != null) {
                    sdkInitResponse.setCode("1");
                    sdkInitResponse.setMsg(e.getMessage());
                    sdkInitCallBack.onInitCallBackResult(sdkInitResponse);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                // On an HTTP error the key is cleared before the spinner closes; the order has no
                // effect on the result.
                editor.putString("PKInitKey", "");
                editor.apply();

                dismissProgress();
                if (sdkInitCallBack != null) {
                    sdkInitResponse.setCode("1");
                    sdkInitResponse.setMsg(response.message());
                    sdkInitCallBack.onInitCallBackResult(sdkInitResponse);
                }
            }
        });
    }


    /**
     * SDK流程：根据类型打开对应的业务页面
     *
     * @param context
     * @param type          类型：RSB 或 HNRS
     * @param returnUrl     业务URL
     * @param dataCallBack  返回回调
     */
    public static void startBusiness(final Context context, String type, final String returnUrl, final DataCallBack dataCallBack) {

        // Only a network check. The caller supplies the type and URL, usually the bind_type and
        // return_url from an earlier reply.
        if (!PKSdkUtils.isNetworkAvailable(context)) {
            showToast(context, "网络不可用,请检查网络连接");
            return;
        }

        // type must be non-null; values other than RSB and HNRS do nothing.
        if (type.equals("RSB")) {
            final String requestUrl = Biap.getInstance().getMainUrl() + "?" + returnUrl;
            EsscSDK.getInstance().startSdk(context, requestUrl, new ESSCCallBack() {
                @Override
                public void onESSCResult(String s) {
                    // The raw result is logged before parsing, which expects s to be a JSON object
                    // containing actionType.
                    DebugConfig.logResult(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // actionType为002、006的结果不回调
                    if (jsonObject.getString("actionType").equals("002") || jsonObject.getString("actionType").equals("006")) {
                        return;
                    }
                    dataCallBack.onPKSDKResult(s);
                }
            });
        }

        else if (type.equals("HNRS")) {
            // Mirrors the HNRS branch of signAndIssue, with the callback passed to the activity
            // statically.
            PKWebActivity.setDataCallBack(dataCallBack);
            Intent intent = new Intent(context, PKWebActivity.class);
            intent.putExtra("pk_url", returnUrl);
            context.startActivity(intent);
        }
    }
}
