/*
 * Converts between JSON text and objects with one shared Gson instance. fromLybJson unwraps the
 * server's code/msg/data envelope, and fromError turns an ErrorThrowable's JSON body into a toast.
 */
package com.ralvonix.luoyiban.parser;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.net.ErrorThrowable;
import com.ralvonix.luoyiban.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    private static final String CODE = "code";
    private static final String MESSAGE = "msg";
    private static final String DATA = "data";
    private static final String USERINFO = "userInfo";
    public static final int ERROR_NO_TOKEN = 401;

    private static Gson mGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clasz) {
        return mGson.fromJson(json, clasz);
    }

    /**
     * Only code 200 with both a msg string and a data object yields data parsed on its own. Any
     * other code, or a JSONException from a missing or mistyped field, falls back to parsing the
     * whole text into clazz. For example, {"code":200,"msg":"ok","data":{...}} maps the inner
     * object, while code 401 maps the outer one.
     */
    public static  <T> T fromLybJson(String json,Class<T> clazz) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt(CODE);
            switch (code) {
                case 200: {
                    String message = jsonObject.getString(MESSAGE);
                    JSONObject data = jsonObject.getJSONObject(DATA);
                    return mGson.fromJson(data.toString(), clazz);
                }
                default:
                    break;
            }
            return  mGson.fromJson(json, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This fallback parse sits outside the try, so a Gson failure on text that is not valid
        // JSON reaches the caller.
        return  mGson.fromJson(json, clazz);
    }

    public static void fromError(Throwable throwable, Activity activity) {
        // Compares exact classes, so subclasses of ErrorThrowable and all other throwables are
        // ignored. The "message" key is read here, not "msg"; if that key is missing, the error is
        // only logged and no toast is shown.
        if (throwable.getClass() == ErrorThrowable.class) {
            String errorJson = ((ErrorThrowable) throwable).getErrorJson();
            try {
                JSONObject jsonObject = new JSONObject(errorJson);
                Log.d("jsonObject", jsonObject.toString());
                String message = jsonObject.getString("message");
                UIUtils.showToast(TextUtils.isEmpty(message)?activity.getString(R.string.not_error):message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }

}
