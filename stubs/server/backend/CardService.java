/*
 * Two request handlers share the keys map. SDKSIGNIN stores a fresh random 16-character key for
 * each appid and replaces any earlier one. SDKCORE is accepted only when its aesPass equals that
 * stored key, so sign-in must come first, and a second sign-in makes the first key invalid.
 * control checks the bizid, then the appid, then the command, and writes one code and one message
 * into the reply. The essc pages and checkPhoto find card holders through person, which checks the
 * seeded persons before the platform users.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.elvinex.pksdk.core.AesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The e-certificate services: the PK SDK control server ("/sdkControl": SDKSIGNIN gives each appid an AES key,
 * SDKCORE takes the request encrypted with it by the app's AesUtil and answers encrypted the same way) and the
 * social-security card service ("/essc/...": its WebView pages, and the face photo check). Card holders are the
 * seeded persons and the platform users with a name and ID number.
 */
class CardService {

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final OutsideHosts hosts;
    private final JsonArray bizids;
    private final List<JsonObject> persons;
    private final Map<String, String> keys = new HashMap<>(); // appid -> aesPass

    CardService(OutsideHosts hosts, JsonObject seed) {
        this.hosts = hosts;
        bizids = seed.getAsJsonArray("bizids");
        persons = objects(seed.getAsJsonArray("persons"));
    }

    /** A card holder by ID number and name, or null. */
    private JsonObject person(String idCard, String name) {
        for (JsonObject p : persons) {
            if (str(p, "idCard").equalsIgnoreCase(idCard) && str(p, "name").equals(name)) {
                return p;
            }
        }
        for (JsonObject u : hosts.gov.users()) {
            if (!str(u, "idcard").isEmpty() && str(u, "idcard").equalsIgnoreCase(idCard) && str(u, "name").equals(name)) {
                return obj("name", name, "idCard", idCard, "medicalCardNo", "", "bound", false);
            }
        }
        return null;
    }

    // ---- PK SDK control server ----

    void control(HttpExchange exchange) throws IOException {
        JsonObject req = BackendServer.json(exchange);
        JsonObject content = req.has("reqcontent") && req.get("reqcontent").isJsonObject() ? req.getAsJsonObject("reqcontent") : new JsonObject();
        String appid = str(content, "appid");
        String cmd = str(req, "cmdid");
        JsonObject reply = obj("nonce", str(req, "nonce"), "extend", str(req, "extend"),
                "timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        String key = keys.get(appid);
        if (!bizids.contains(req.get("bizid"))) {
            answer(reply, "1001", "业务编号未授权", null);
        } else if (appid.isEmpty()) {
            answer(reply, "1002", "appid不能为空", null);
        } else if (cmd.equals("SDKSIGNIN")) {
            StringBuilder pass = new StringBuilder();
            while (pass.length() < 16) {
                pass.append(KEY_CHARS.charAt(BackendServer.RANDOM.nextInt(KEY_CHARS.length())));
            }
            keys.put(appid, pass.toString());
            answer(reply, "0", "成功", obj("appid", appid, "appType", str(content, "appType"), "aesPass", pass.toString()));
        } else if (!cmd.equals("SDKCORE")) {
            answer(reply, "1000", "未知命令", null);
        } else if (key == null || !key.equals(str(content, "aesPass"))) {
            answer(reply, "1003", "密钥无效，请重新初始化", null);
        } else {
            String plain = str(content, "sdkReqContent").isEmpty() ? null : AesUtil.decrypt(str(content, "sdkReqContent"), key);
            if (plain == null) {
                answer(reply, "1004", "请求内容无法解密", null);
            } else {
                core(reply, appid, key, JsonParser.parseString(plain).getAsJsonObject());
            }
        }
        BackendServer.sendJson(exchange, reply);
    }

    private static void answer(JsonObject reply, String code, String message, JsonObject respcontent) {
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (respcontent != null) {
            reply.add("respcontent", respcontent);
        }
    }

    /** EC1006 issue (the holder's card state and the page query), EC1008 verify (the query of the method's page). */
    private void core(JsonObject reply, String appid, String key, JsonObject req) {
        JsonObject ctx = req.has("platreqcontext") ? req.getAsJsonObject("platreqcontext") : new JsonObject();
        String cmdno = str(req, "cmdno");
        JsonObject person = person(str(ctx, "user_card_no"), str(ctx, "real_name"));
        JsonObject result = null;
        if (!cmdno.equals("EC1006") && !cmdno.equals("EC1008")) {
            answer(reply, "1005", "未知业务", null);
        } else if (person == null) {
            answer(reply, "1006", "未查询到该人员的社保卡信息", null);
        } else if (cmdno.equals("EC1006")) {
            result = obj("bind_status", person.get("bound").getAsBoolean() ? "BIND" : "UNBIND", "bind_type", "RSB",
                    "return_url", personQuery(person), "medical_card_no", str(person, "medicalCardNo"),
                    "bank_card_no", "", "bankno", "", "resp_time", str(reply, "timestamp"));
        } else if (!Arrays.asList("pass", "sms", "face", "qrCode").contains(str(ctx, "method"))
                || !str(ctx, "medical_card_id").equals(str(person, "medicalCardNo"))) {
            answer(reply, "1007", "验证方式或社保卡号不正确", null);
        } else {
            result = obj("sign_url", personQuery(person) + "&returnUrl=" + encode(str(ctx, "app_return_url")));
        }
        if (result != null) {
            answer(reply, "0", "成功", obj("appid", appid, "sdkRespContent", AesUtil.encrypt(result.toString(), key)));
        }
    }

    private static String personQuery(JsonObject person) {
        return "aac002=" + encode(str(person, "idCard")) + "&aac003=" + encode(str(person, "name"));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- social-security card service ----

    void essc(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/essc/face/checkPhoto")) {
            BackendServer.sendJson(exchange, checkPhoto(BackendServer.json(exchange)));
            return;
        }
        String title;
        switch (path) {
            case "/essc/main": title = "电子社保卡"; break;
            case "/essc/validate/pass": title = "密码验证"; break;
            case "/essc/validate/sms": title = "短信验证"; break;
            case "/essc/validate/face": title = "人脸验证"; break;
            case "/essc/validate/qrCode": title = "扫码验证"; break;
            default:
                BackendServer.send(exchange, 404, "text/html", "<h3>404</h3>");
                return;
        }
        Map<String, String> query = BackendServer.query(exchange);
        JsonObject person = person(str(query.get("aac002")), str(query.get("aac003")));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        if (person == null) {
            html.append("<p>未查询到参保人员信息</p>");
        } else {
            html.append("<p>姓名：").append(str(person, "name")).append("</p>");
            if (path.equals("/essc/main") || path.endsWith("/face")) {
                // The face check runs in the app (essc.startFaceDetect); its result comes back in faceResult.
                html.append("<button onclick=\"essc.startFaceDetect(JSON.stringify(req))\">开始人脸识别</button><p id=\"msg\"></p>")
                        .append("<script>var req = ").append(obj("aac002", str(person, "idCard"), "aac003", str(person, "name")))
                        .append(";function faceResult(r){if(r.code=='001'){essc.onESSCResult(JSON.stringify({actionType:'001',result:r.result}));}")
                        .append("else{document.getElementById('msg').innerText='人脸比对未通过，请重试';}}</script>");
            }
        }
        BackendServer.send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    /** The photo must be a JPEG whose SHA-256 is imageDigest, and aac002/aac003 must name a card holder. */
    private JsonObject checkPhoto(JsonObject req) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(str(req, "imageBase64"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        JsonObject person = person(str(req, "aac002"), str(req, "aac003"));
        if (image.length < 3 || (image[0] & 0xff) != 0xFF || (image[1] & 0xff) != 0xD8) {
            return obj("msgCode", "100001", "msg", "照片不是有效的JPEG图片");
        } else if (!sha256(image).equals(str(req, "imageDigest"))) {
            return obj("msgCode", "100002", "msg", "照片摘要校验失败");
        } else if (person == null) {
            return obj("msgCode", "100003", "msg", "人员信息不匹配");
        }
        return obj("msgCode", "000000", "msg", "比对成功",
                "result", obj("aac002", str(person, "idCard"), "aac003", str(person, "name")));
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
