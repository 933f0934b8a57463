// Stand-in for the ESSC service client (a remote service here): page URLs are this stand-in's own paths under the host given to EsscSDK.init, and checkPhoto POSTs the face as JSON to /essc/face/checkPhoto; the luoyiban.host setting sends all of them to the backend stand-in.
package essclib.pingan.ai.request.biap;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import essclib.pingan.ai.request.biap.net.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Biap {
    private static final Biap instance = new Biap();
    private String baseUrl = "";

    public static Biap getInstance() {
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    private String url(String path) {
        String url = baseUrl + path;
        String host = System.getProperty("luoyiban.host");
        return TextUtils.isEmpty(host) ? url : host + url.replaceFirst("^\\w+://[^/]*", "");
    }

    public String getMainUrl() {
        return url("/essc/main");
    }

    public String getPwdValidate() {
        return url("/essc/validate/pass");
    }

    public String getSmsValidate() {
        return url("/essc/validate/sms");
    }

    public String getFaceValidate() {
        return url("/essc/validate/face");
    }

    public String getQrCode() {
        return url("/essc/validate/qrCode");
    }

    /** Blocking: returns the service's JSON answer, or "" when the request fails. */
    public String checkPhoto(HashMap<String, String> req, String imageBase64, String imageDigest) {
        JSONObject body = new JSONObject();
        body.putAll(req);
        body.put("imageBase64", imageBase64);
        body.put("imageDigest", imageDigest);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url("/essc/face/checkPhoto")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e("checkPhoto", "HTTP " + connection.getResponseCode());
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    result.write(buffer, 0, n);
                }
            }
            return result.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("checkPhoto", e.toString());
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
