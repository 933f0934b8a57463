package backend;

import static backend.BackendServer.code;
import static backend.BackendServer.guid;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's own backend (ROOT = .../api): paths here come without the "/api" prefix. Accounts, sessions and SMS
 * codes, the profile, messages, sign-ins, menus, the home page and the update check live here; the shop and the
 * coupons in AppShop, the merchant and checkpoint logins in AppBusiness. State is the seed's "app" section, changed
 * in place. Replies are {code, msg, data} with "success"; 401 when a call needs a user and the token is missing or
 * unknown. "{host}" in the data stands for this server's own address.
 */
public class AppApi {

    static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private final BackendServer server;
    final JsonObject data;
    private final AppShop shop;
    private final AppBusiness business;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    AppApi(BackendServer server) {
        this.server = server;
        data = server.seed.getAsJsonObject("app").deepCopy();
        shop = new AppShop(this);
        business = new AppBusiness(this);
    }

    /** One request: the path segments after its route, its JSON body or multipart parts, and its user. */
    static class Call {
        final HttpExchange exchange;
        final String[] args;
        JsonObject body = new JsonObject();
        Map<String, BackendServer.Part> parts = new HashMap<>();
        JsonObject user;

        Call(HttpExchange exchange, String[] args) {
            this.exchange = exchange;
            this.args = args;
        }

        String arg(int i) {
            return i < args.length ? args[i] : "";
        }

        String param(String key) {
            return str(body, key);
        }
    }

    // ---- hooks for tests and the launcher ----

    /** The last SMS code issued to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The feedback entries received so far, oldest first (a copy). */
    public synchronized JsonArray feedbacks() {
        return list("feedbacks").deepCopy();
    }

    /** Sets the version the update check offers and whether it is forced; the APK download carries it. */
    public synchronized void setAppVersion(String newVersion, boolean force) {
        JsonObject version = data.getAsJsonObject("appVersion");
        version.addProperty("newVersion", newVersion);
        version.addProperty("isForce", String.valueOf(force));
    }

    // ---- dispatch ----

    synchronized void handle(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/download/app.apk")) {
            BackendServer.sendBytes(exchange, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        if (path.startsWith("/upload/") || path.startsWith("/img/")) {
            // uploaded files are served back; the seed's pictures are not there
            byte[] file = uploads.get(path.substring(1));
            if (file == null) {
                BackendServer.send(exchange, 404, "application/json", "{\"message\":\"no such file\"}");
            } else {
                BackendServer.sendBytes(exchange, 200, "application/octet-stream", file);
            }
            return;
        }
        String[] segments = path.substring(1).split("/", -1);
        String route = segments[0] + "/" + (segments.length > 1 ? segments[1] : "");
        String[] args = segments.length > 2 ? Arrays.copyOfRange(segments, 2, segments.length) : new String[0];
        for (int i = 0; i < args.length; i++) {
            args[i] = BackendServer.decode(args[i].replace("+", "%2B"));
        }
        Call call = new Call(exchange, args);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            call.parts = BackendServer.multipart(exchange);
        } else {
            call.body = BackendServer.json(exchange);
        }
        Integer userId = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        call.user = userId == null ? null : find(list("users"), "id", String.valueOf(userId));
        JsonObject reply = route(route, call);
        if (reply == null) {
            BackendServer.notFound(exchange);
        } else {
            BackendServer.send(exchange, 200, "application/json", reply.toString().replace("{host}", server.url()));
        }
    }

    private JsonObject route(String route, Call call) {
        switch (route) {
            case "userInfo/userLogins": return login(call);
            case "userInfo/userRegister": return register(call);
            case "userInfo/sendMessage": return sendMessage(call);
            case "userInfo/forgetPassword": return forgetPassword(call);
            case "userInfo/userFeedBack": return feedback(call);
            case "userInfo/uploadFeedBack": return feedbackPictures(call);
            case "dict/getAppVersion": return appVersion(call);
            case "dict/getHomeList": return ok(data.get("home"));
            case "dict/getMenuList": return ok(obj("homeList", data.get("homeList"), "pageList", data.get("pageList")));
            case "dict/weather": return weather();
            case "dict/selectDictByCode": return ok(data.getAsJsonObject("dicts").has(call.arg(0))
                    ? data.getAsJsonObject("dicts").get(call.arg(0)) : new JsonArray());
            case "menuInfo/selectMenu": return menu(call);
            case "shopProductInfo/getShopList": return shop.goodsOfIndustry(call);
            case "shopProductInfo/getCompanyParam": return shop.searchGoods(call);
            case "shopProductInfo/showProductDetail": return shop.product(call);
            case "shopProductInfo/showGroupProduct": return ok(obj("groupBuy", data.get("groupBuy")));
            case "companyInfo/getCompanyProduct": return shop.companyGoods(call);
            case "companyInfo/selectNetWorkByCompany": return shop.networks(call);
            case "companyInfo/getCompanyParam": return shop.searchCompanies(call);
            case "companyInfo/uplodFileSingle": return shop.uploadFile(call);
            case "cardInfo/cardInfoList": return shop.coupons(call, "category");
            case "cardInfo/cardInfoListByParam": return shop.coupons(call, "keyword");
            case "cardInfo/cardInfoByCompanyCode": return shop.coupons(call, "company");
            case "businessUser/userLogin": return call.args.length == 0 ? business.merchantLogin(call) : business.checkpointLogin(call);
            case "businessUser/userJudge": return business.checkpointPhone(call);
            case "businessUser/verificationRecord": return business.records(call);
            case "businessUser/cardVerification": return business.verify(call);
            case "businessUser/signOut": return business.signOut(call);
            case "businessUser/healthCode": return business.healthCode(call);
            case "businessUser/healthInfoSubmit": return business.healthSubmit(call);
            default: break;
        }
        if (call.user == null) {
            return loggedOut();
        }
        switch (route) {
            case "userInfo/getUser": return ok(userInfo(call.user));
            case "userInfo/updateNickName": return nickName(call);
            case "userInfo/updatePhoneNumber": return changePhone(call);
            case "userInfo/updatePassword": return changePassword(call);
            case "userInfo/userAuthen": return authenticate(call);
            case "userInfo/userHeadImageUpload": return avatar(call);
            case "userInfo/userIntegral": return integral(call.user);
            case "userInfo/userSign": return signRecord(call);
            case "userInfo/signOut":
                sessions.remove(call.exchange.getRequestHeaders().getFirst("token"));
                return ok(null);
            case "userInfo/userInvite": return invitations(call.user);
            case "userMessage/getUserMessage": return ok(messages(call.user));
            case "userMessage/updateMessage": return readOrDeleteMessage(call, false);
            case "userMessage/deleteMessage": return readOrDeleteMessage(call, true);
            case "integralRecord/getSignList": return signList(call);
            case "integralRecord/integralOper": return earnPoints(call);
            case "social/socialService": return socialService(call);
            case "userAddress/selectByUser": return shop.addresses(call);
            case "userAddress/selectByDefault": return shop.defaultAddress(call);
            case "userAddress/insertAddress": return shop.saveAddress(call, null);
            case "userAddress/updateAddress": return shop.saveAddress(call, call.param("id"));
            case "userAddress/deleteById": return shop.deleteAddress(call);
            case "shopOrder/userOrder": return shop.placeOrder(call);
            case "shopOrder/userOrderInfoList": return shop.orders(call);
            case "expressInfo/expressInfoByApp": return shop.express(call);
            case "shopProductInfo/userGroupOrder": return shop.groupOrders(call);
            case "userCard/userCardList": return shop.userCards(call);
            case "userCard/userCardInfoByCode": return shop.userCard(call);
            case "userCard/userCardTypeAll": return shop.orderCoupons(call);
            case "userCard/cardReceive": return shop.receiveCoupon(call);
            default: return null;
        }
    }

    // ---- accounts ----

    private JsonObject sendMessage(Call call) {
        String phone = call.param("phoneNumber");
        int type = num(call.param("type"), -1);
        if (type == 3 && call.user == null) {
            return loggedOut();
        }
        boolean registered = find(list("users"), "phoneNumber", phone) != null;
        String refusal = null;
        if (!phone.matches("1\\d{10}")) {
            refusal = "手机号码格式不正确";
        } else if ((type == 0 || type == 3) && registered) {
            refusal = "该手机号已注册";
        } else if ((type == 1 || type == 2) && !registered) {
            refusal = "该手机号未注册";
        }
        // login and register test "SUCCESS", forgotten password and phone change "success"
        boolean upper = type == 0 || type == 1;
        if (refusal != null) {
            return upper ? ok(obj("code", "ERROR", "msg", refusal)) : reply(400, refusal, obj("code", "error", "msg", refusal));
        }
        // The code is only kept in memory for useCode and the lastSmsCode hook; no text message
        // leaves this stub, though the reply says one was sent.
        smsCodes.put(phone, code());
        return ok(obj("code", upper ? "SUCCESS" : "success", "msg", "验证码已发送"));
    }

    /** True if the code is the one last sent to the phone; a code serves once. */
    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private String newSession(JsonObject user) {
        String token = guid();
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }

    private JsonObject login(Call call) {
        String phone = call.param("phoneNumber");
        JsonObject user = find(list("users"), "phoneNumber", phone);
        String refusal = null;
        if (user == null) {
            refusal = "该手机号未注册";
        } else if ("dxyz".equals(call.param("type"))) {
            refusal = useCode(phone, call.param("yzCode")) ? null : "验证码错误";
        } else if (!str(user, "password").equals(call.param("password"))) {
            refusal = "密码错误";
        }
        if (refusal != null) {
            return ok(obj("loginCode", "ERROR", "loginMsg", refusal));
        }
        return ok(obj("loginCode", "SUCCESS", "loginMsg", "登录成功", "token", newSession(user), "userInfo", userInfo(user)));
    }

    private JsonObject register(Call call) {
        String phone = call.param("phoneNumber");
        String inviteCode = call.param("inviteCode");
        JsonArray users = list("users");
        JsonObject inviter = inviteCode.isEmpty() ? null : find(users, "userCode", inviteCode);
        String refusal = null;
        if (find(users, "phoneNumber", phone) != null) {
            refusal = "该手机号已注册";
        } else if (call.param("password").length() < 6) {
            refusal = "密码不能少于6位";
        } else if (!inviteCode.isEmpty() && inviter == null) {
            refusal = "邀请码不存在";
        } else if (!useCode(phone, call.param("yzCode"))) {
            refusal = "验证码错误";
        }
        if (refusal != null) {
            return ok(obj("registCode", "ERROR", "registMessage", refusal));
        }
        int id = nextId(users, "id");
        JsonObject user = obj("id", id, "phoneNumber", phone, "password", call.param("password"), "userCode", "LY" + (100000 + id),
                "authen", "false", "invitedBy", inviter == null ? null : inviter.get("id"), "createTime", now());
        users.add(user);
        list("messages").add(obj("id", nextId(list("messages"), "id"), "userId", id, "status", "new", "messageTitle", "欢迎使用",
                "messageContent", "欢迎注册漯易办，完成实名认证后可办理更多服务。", "createTime", now()));
        return ok(obj("registCode", "SUCCESS", "registMessage", "注册成功", "token", newSession(user), "userInfo", userInfo(user)));
    }

    private JsonObject forgetPassword(Call call) {
        JsonObject user = find(list("users"), "phoneNumber", call.arg(0));
        String refusal = null;
        if (user == null) {
            refusal = "该手机号未注册";
        } else if (call.arg(1).length() < 6) {
            refusal = "密码不能少于6位";
        } else if (!useCode(call.arg(0), call.arg(2))) {
            refusal = "验证码错误";
        }
        if (refusal != null) {
            return reply(400, refusal, obj("message", refusal));
        }
        user.addProperty("password", call.arg(1));
        return ok(obj("message", "密码重置成功，请重新登录"));
    }

    static JsonObject userInfo(JsonObject user) {
        return pick(user, "id", "userCode", "hendImg", "nickName", "userName", "phoneNumber", "authen", "idCard", "sex", "birthday");
    }

    // ---- profile ----

    private JsonObject nickName(Call call) {
        String name = call.arg(0).trim();
        if (name.isEmpty() || name.length() > 16) {
            return reply(400, "昵称为1到16个字", obj("updateNickNameMsg", "昵称为1到16个字"));
        }
        call.user.addProperty("nickName", name);
        return ok(obj("updateNickNameMsg", "昵称修改成功"));
    }

    /** updatePhoneNumber/{newPhone}/{captcha}/{oldPhone}/ */
    private JsonObject changePhone(Call call) {
        String refusal = null;
        if (!call.arg(2).equals(str(call.user, "phoneNumber"))) {
            refusal = "原手机号不正确";
        } else if (find(list("users"), "phoneNumber", call.arg(0)) != null) {
            refusal = "该手机号已注册";
        } else if (!useCode(call.arg(0), call.arg(1))) {
            refusal = "验证码错误";
        }
        if (refusal != null) {
            return reply(400, refusal, null);
        }
        call.user.addProperty("phoneNumber", call.arg(0));
        return ok(null);
    }

    /** updatePassword/{old}/{new}/{confirm}: userInfo is given only when the password changed. */
    private JsonObject changePassword(Call call) {
        if (!call.arg(0).equals(str(call.user, "password"))) {
            return ok(obj("message", "原密码错误"));
        }
        if (call.arg(1).length() < 6 || !call.arg(1).equals(call.arg(2))) {
            return ok(obj("message", call.arg(1).length() < 6 ? "密码不能少于6位" : "两次输入的密码不一致"));
        }
        call.user.addProperty("password", call.arg(1));
        return ok(obj("message", "密码修改成功", "userInfo", userInfo(call.user)));
    }

    private JsonObject authenticate(Call call) {
        String idCard = call.param("idCard").toUpperCase();
        JsonObject holder = find(list("users"), "idCard", idCard);
        String refusal = null;
        if (call.param("userName").isEmpty()) {
            refusal = "请输入真实姓名";
        } else if (!idCard.matches("\\d{17}[\\dX]")) {
            refusal = "身份证号码格式不正确";
        } else if (holder != null && holder != call.user) {
            refusal = "该身份证号已被认证";
        }
        if (refusal != null) {
            return ok(obj("authenCode", "error", "authenMsg", refusal));
        }
        for (String key : new String[]{"userName", "sex", "birthday"}) {
            call.user.addProperty(key, call.param(key));
        }
        call.user.addProperty("idCard", idCard);
        call.user.addProperty("authen", "true");
        return ok(obj("authenCode", "success", "authenMsg", "实名认证成功", "userInfo", userInfo(call.user)));
    }

    private JsonObject avatar(Call call) {
        BackendServer.Part file = call.parts.get("file");
        if (file == null || file.data.length == 0) {
            return reply(400, "请选择图片", obj("updateHeadImageMsg", "请选择图片"));
        }
        call.user.addProperty("hendImg", "/" + store("avatar", file));
        return ok(obj("updateHeadImageMsg", "头像修改成功", "userInfo", userInfo(call.user)));
    }

    /** Keeps an uploaded file, served back at ROOT/upload/...; returns its relative path. */
    String store(String folder, BackendServer.Part file) {
        String name = file.fileName == null ? "" : file.fileName;
        String path = "upload/" + folder + "/" + (uploads.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(path, file.data);
        return path;
    }

    private JsonObject invitations(JsonObject user) {
        JsonArray invited = new JsonArray();
        for (JsonObject other : objects(list("users"))) {
            if (str(other, "invitedBy").equals(str(user, "id"))) {
                // "S": the invited user has finished the real-name check
                invited.add(obj("inviteName", other.get("nickName"), "invitePhone", other.get("phoneNumber"),
                        "status", "true".equals(str(other, "authen")) ? "S" : "N", "createTime", other.get("createTime")));
            }
        }
        return ok(obj("inviteCode", user.get("userCode"), "inviteList", invited));
    }

    private JsonObject feedback(Call call) {
        if (call.param("feedContent").trim().isEmpty()) {
            return reply(400, "反馈意见不能为空", null);
        }
        JsonObject entry = call.body.deepCopy();
        entry.addProperty("createTime", now());
        list("feedbacks").add(entry);
        return ok(null);
    }

    private JsonObject feedbackPictures(Call call) {
        JsonObject files = new JsonObject();
        for (int i = 1; i <= 3; i++) {
            BackendServer.Part part = call.parts.get("files" + i);
            files.add("file" + i, part == null ? JsonNull.INSTANCE : new JsonPrimitive(store("feedback", part)));
        }
        return ok(files);
    }

    // ---- messages ----

    /** The user's messages, newest first. */
    private JsonArray messages(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : objects(list("messages"))) {
            if (str(message, "userId").equals(str(user, "id"))) {
                mine.add(pick(message, "id", "status", "messageTitle", "messageContent", "createTime"));
            }
        }
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray out = new JsonArray();
        mine.forEach(out::add);
        return out;
    }

    /** updateMessage/{id} marks read (0: all), deleteMessage/{id} deletes; both answer the messages left. */
    private JsonObject readOrDeleteMessage(Call call, boolean delete) {
        String id = call.arg(0);
        JsonArray all = list("messages");
        boolean found = false;
        for (JsonObject message : objects(all)) {
            if (str(message, "userId").equals(str(call.user, "id")) && (str(message, "id").equals(id) || !delete && id.equals("0"))) {
                found = true;
                if (delete) {
                    all.remove(message);
                } else {
                    message.addProperty("status", "read");
                }
            }
        }
        return found || id.equals("0") ? ok(messages(call.user)) : reply(400, "消息不存在", null);
    }

    // ---- points ----

    private List<String> signDays(JsonObject user, String source) {
        List<String> days = new ArrayList<>();
        for (JsonObject record : objects(list("signs"))) {
            if (str(record, "userId").equals(str(user, "id")) && (source.isEmpty() || str(record, "source").equals(source))) {
                days.add(str(record, "createTime").substring(0, 10));
            }
        }
        return days;
    }

    private JsonObject integral(JsonObject user) {
        List<String> days = signDays(user, "sign");
        Set<String> set = new HashSet<>(days);
        LocalDate day = LocalDate.now();
        boolean today = set.contains(day.toString());
        if (!today) {
            day = day.minusDays(1);
        }
        int continuity = 0;
        for (; set.contains(day.toString()); day = day.minusDays(1)) {
            continuity++;
        }
        return ok(obj("sign", today, "signContinuity", continuity, "signCount", days.size()));
    }

    private JsonObject signList(Call call) {
        JsonArray list = new JsonArray();
        for (String day : signDays(call.user, call.param("source"))) {
            if (day.compareTo(call.param("startTime")) >= 0 && (call.param("endTime").isEmpty() || day.compareTo(call.param("endTime")) <= 0)) {
                list.add(obj("createTime", day + "T00:00:00.000+0800"));
            }
        }
        return ok(list);
    }

    /** userSign/, body {source}: the days the user earned points of that source (e.g. reached the step goal) and their sum. */
    private JsonObject signRecord(Call call) {
        int points = 0;
        for (JsonObject record : objects(list("signs"))) {
            if (str(record, "userId").equals(str(call.user, "id")) && str(record, "source").equals(call.param("source"))) {
                points += num(str(record, "content"), 0);
            }
        }
        return ok(obj("reachDays", signDays(call.user, call.param("source")).size(), "integral", points));
    }

    /** integralOper/?code=sign|shake|sport: once a day each, 5 points for signing in, 3 for a shake, 10 for the step goal. */
    private JsonObject earnPoints(Call call) {
        String source = String.valueOf(BackendServer.query(call.exchange).get("code"));
        if (!source.equals("sign") && !source.equals("shake") && !source.equals("sport")) {
            return reply(400, "未知的积分操作", null);
        }
        if (signDays(call.user, source).contains(LocalDate.now().toString())) {
            return ok(obj("isRepeat", "true", "integral", obj("content", 0)));
        }
        int points = source.equals("sign") ? 5 : source.equals("shake") ? 3 : 10;
        list("signs").add(obj("userId", call.user.get("id"), "source", source, "content", points, "createTime", now()));
        return ok(obj("isRepeat", "false", "integral", obj("content", points)));
    }

    // ---- menus, home, services ----

    /** Without a code the whole service guide; with one, the group of that code as a one-item list. */
    private JsonObject menu(Call call) {
        String code = call.param("code");
        if (code.isEmpty()) {
            return ok(list("menus"));
        }
        JsonObject group = find(list("menus"), "code", code);
        if (group == null) {
            return reply(400, "没有该服务菜单", null);
        }
        JsonArray one = new JsonArray();
        one.add(group);
        return ok(one);
    }

    private JsonObject weather() {
        JsonObject weather = data.getAsJsonObject("weather").deepCopy();
        // plates whose last digit is barred on weekdays: 1 and 6 on Monday ... 5 and 0 on Friday
        int day = LocalDate.now().getDayOfWeek().getValue();
        weather.addProperty("license", day > 5 ? "不限行" : day + "和" + (day + 5) % 10);
        return ok(weather);
    }

    /**
     * dict/getAppVersion/android/{installed}/version. isNewVersion marks a newer version that is not forced:
     * AboutActivity shows "有新版本" when it is true, UpdateManager goes on to the forced download only when it is false.
     */
    private JsonObject appVersion(Call call) {
        JsonObject offered = data.getAsJsonObject("appVersion");
        boolean newer = compareVersions(str(offered, "newVersion"), call.arg(1)) > 0;
        boolean force = "true".equals(str(offered, "isForce"));
        return ok(obj("isNewVersion", newer && !force, "appControl", obj("appUrl", "{host}/api/download/app.apk",
                "updateDescription", offered.get("updateDescription"), "newVersion", offered.get("newVersion"), "isForce", offered.get("isForce"))));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** A few KB standing for the offered APK, marked with its version. */
    private byte[] apk() {
        byte[] apk = new byte[4096];
        byte[] mark = ("luoyiban " + str(data.getAsJsonObject("appVersion"), "newVersion")).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(mark, 0, apk, 0, mark.length);
        return apk;
    }

    /** The signed page of a social-security service; the card services need a real-name verified user. */
    private JsonObject socialService(Call call) {
        if (!"true".equals(str(call.user, "authen"))) {
            return ok(obj("code", "ERROR", "msg", "请先完成实名认证"));
        }
        return ok(obj("code", "SUCCESS", "msg", "success",
                "url", "{host}/social/" + call.arg(0) + "?ticket=" + guid()));
    }

    // ---- helpers ----

    static JsonObject reply(int code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JsonObject ok(JsonElement data) {
        return reply(200, "success", data);
    }

    /** The reply to a call whose token (or bus_token) is missing or unknown. */
    static JsonObject loggedOut() {
        return reply(401, "登录已失效，请重新登录", null);
    }

    static JsonObject pick(JsonObject source, String... keys) {
        JsonObject object = new JsonObject();
        for (String key : keys) {
            object.add(key, source.has(key) ? source.get(key).deepCopy() : JsonNull.INSTANCE);
        }
        return object;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject object : objects(array)) {
            if (str(object, key).equals(value)) {
                return object;
            }
        }
        return null;
    }

    static JsonArray reversed(JsonArray array) {
        List<JsonElement> list = new ArrayList<>(array.asList());
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Page n (1-based, PAGE_SIZE a page) of the items. */
    static JsonArray page(JsonArray items, String n) {
        int page = Math.max(1, num(n, 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonObject object : objects(array)) {
            max = Math.max(max, num(str(object, key), 0));
        }
        return max + 1;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static String now() {
        return ZonedDateTime.now().format(TIME);
    }
}
