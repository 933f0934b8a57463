/*
 * Serves the merchant and checkpoint endpoints from the in-memory lists reached through api.list,
 * and keeps every issued bus_token in a HashMap that lives as long as this object. A login
 * compares the stored password with the one sent and maps a new guid to the account. A checkpoint
 * session is a copy of its account with the area and place added, and that placeName is what lets
 * checkpoint() tell it apart from a merchant session, which has a companyId. Every later call
 * first resolves its bus_token headers through these lookups and answers loggedOut() when none
 * matches. Verifying a coupon turns its userCard's cardStatus from "A" to "S" and appends a record
 * to "verifications", which records() then filters by companyId and sums with BigDecimal.
 */
package backend;

import static backend.AppApi.find;
import static backend.AppApi.loggedOut;
import static backend.AppApi.ok;
import static backend.AppApi.page;
import static backend.AppApi.reply;
import static backend.AppApi.reversed;
import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant and health-checkpoint part of the app's backend (businessUser/...): their logins issue their own
 * bus_token; a merchant verifies the coupons its customers show and lists what it verified; a checkpoint looks up
 * health codes and records the people it checked.
 */
class AppBusiness {

    private final AppApi api;
    /** bus_token to the merchant or checkpoint account it was issued to. */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    AppBusiness(AppApi api) {
        this.api = api;
    }

    private String newSession(JsonObject account) {
        String token = BackendServer.guid();
        sessions.put(token, account);
        return token;
    }

    /** The request's bus_token headers: a merchant's and a checkpoint's can come together. */
    private static List<String> busTokens(AppApi.Call call) {
        List<String> tokens = call.exchange.getRequestHeaders().get("bus_token");
        return tokens == null ? Collections.<String>emptyList() : tokens;
    }

    /** The merchant account of the request, or null. */
    private JsonObject merchant(AppApi.Call call) {
        for (String token : busTokens(call)) {
            JsonObject account = sessions.get(token);
            if (account != null && account.has("companyId")) {
                return account;
            }
        }
        return null;
    }

    /** The checkpoint account of the request (with the area and place it logged in at), or null. */
    private JsonObject checkpoint(AppApi.Call call) {
        for (String token : busTokens(call)) {
            JsonObject account = sessions.get(token);
            if (account != null && account.has("placeName")) {
                return account;
            }
        }
        return null;
    }

    /** userLogin, body {phone, password} */
    JsonObject merchantLogin(AppApi.Call call) {
        JsonObject account = find(api.list("merchants"), "phone", call.param("phone"));
        if (account == null || !str(account, "password").equals(call.param("password"))) {
            return ok(obj("loginCode", "ERROR", "loginMsg", "账号或密码错误"));
        }
        JsonObject company = find(api.list("companies"), "id", str(account, "companyId"));
        return ok(obj("loginCode", "SUCCESS", "loginMsg", "登录成功", "bus_token", newSession(account),
                "userInfo", obj("companyName", company.get("companyName"), "companyCode", company.get("companyCode"))));
    }

    /** userLogin/{phone}/{password}/{area}/{place} */
    JsonObject checkpointLogin(AppApi.Call call) {
        JsonObject account = find(api.list("checkpointUsers"), "phone", call.arg(0));
        if (account == null || !str(account, "password").equals(call.arg(1))) {
            return ok(obj("loginCode", "ERROR", "loginMsg", "账号或密码错误"));
        }
        if (call.arg(2).trim().isEmpty() || call.arg(3).trim().isEmpty()) {
            return ok(obj("loginCode", "ERROR", "loginMsg", "请填写所在地区和卡口名称"));
        }
        JsonObject session = account.deepCopy();
        session.addProperty("areaName", call.arg(2));
        session.addProperty("placeName", call.arg(3));
        return ok(obj("loginCode", "SUCCESS", "loginMsg", "登录成功", "bus_token", newSession(session),
                "userInfo", AppApi.pick(session, "phone", "userName", "areaName", "placeName")));
    }

    /** userJudge/{phone}: whether the phone has a checkpoint account. */
    JsonObject checkpointPhone(AppApi.Call call) {
        return ok(obj("userCheck", String.valueOf(find(api.list("checkpointUsers"), "phone", call.arg(0)) != null)));
    }

    /** signOut: ends the merchant session of the request, else its checkpoint session. */
    JsonObject signOut(AppApi.Call call) {
        JsonObject merchant = merchant(call);
        for (String token : busTokens(call)) {
            if (sessions.containsKey(token) && (merchant == null || sessions.get(token) == merchant)) {
                sessions.remove(token);
                return ok(null);
            }
        }
        return loggedOut();
    }

    /**
     * healthCode/{name}/{idType}/{idNumber}/{pages}: a scanned code (idType "qrCode") or a typed ID card finds a
     * resident, whose level follows their record; a visitor who is no resident is yellow until registered at a
     * checkpoint by photo (healthInfoSubmit), green once found among the registered.
     */
    JsonObject healthCode(AppApi.Call call) {
        if (checkpoint(call) == null) {
            return loggedOut();
        }
        boolean scanned = call.arg(1).equals("qrCode");
        JsonObject person = find(api.list("residents"), scanned ? "qrCode" : "idNumber", call.arg(2));
        String level;
        if (person != null) {
            level = "true".equals(str(person, "confirmed")) || "true".equals(str(person, "contact")) ? "red"
                    : "true".equals(str(person, "fever")) || "true".equals(str(person, "fromRiskArea")) ? "yellow" : "green";
        } else if (scanned) {
            return reply(400, "无效的健康码", null);
        } else {
            person = call.arg(2).isEmpty() ? null : find(api.list("visitors"), "idNumber", call.arg(2));
            level = person == null ? "yellow" : "green";
        }
        if (!scanned && person != null && !str(person, "name").equals(call.arg(0))) {
            return reply(400, "姓名与证件号码不符", null);
        }
        return ok(obj("name", person == null ? call.arg(0) : str(person, "name"),
                "idNumber", person == null ? call.arg(2) : str(person, "idNumber"), "level", level));
    }

    /**
     * healthInfoSubmit/, body {address, healthLevel, idNumber, image, name, phone}: records a check; with a photo, a
     * visitor who is no resident is registered under the ID number.
     */
    JsonObject healthSubmit(AppApi.Call call) {
        JsonObject checkpoint = checkpoint(call);
        if (checkpoint == null) {
            return loggedOut();
        }
        if (call.param("name").isEmpty()) {
            return reply(400, "请填写姓名", null);
        }
        JsonObject record = AppApi.pick(call.body, "address", "healthLevel", "idNumber", "image", "name", "phone");
        record.add("checker", checkpoint.get("phone"));
        record.addProperty("createTime", AppApi.now());
        api.list("healthChecks").add(record);
        if (!call.param("image").isEmpty() && !call.param("idNumber").isEmpty()
                && find(api.list("residents"), "idNumber", call.param("idNumber")) == null
                && find(api.list("visitors"), "idNumber", call.param("idNumber")) == null) {
            api.list("visitors").add(record);
        }
        return ok(null);
    }

    /** verificationRecord/{page}: the merchant's verified coupons, newest first, with their count and takings. */
    JsonObject records(AppApi.Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return loggedOut();
        }
        JsonArray list = new JsonArray();
        BigDecimal takings = BigDecimal.ZERO;
        for (JsonObject record : objects(api.list("verifications"))) {
            if (str(record, "companyId").equals(str(merchant, "companyId"))) {
                list.add(AppApi.pick(record, "cardType", "cardQuota", "fullPrice", "discountQuota", "comName", "userPhone", "createTime",
                        "networkName", "price"));
                takings = takings.add(new BigDecimal(str(record, "price")));
            }
        }
        return ok(obj("total", list.size(), "price", takings.toPlainString(), "cardList", obj("list", page(reversed(list), call.arg(0)))));
    }

    /** cardVerification/{cardCode}/{amount}: uses up a customer's coupon of this merchant for a purchase of amount. */
    JsonObject verify(AppApi.Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return loggedOut();
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.arg(1));
        } catch (NumberFormatException e) {
            return reply(400, "请输入正确的金额", null);
        }
        JsonObject userCard = find(api.list("userCards"), "cardCode", call.arg(0));
        JsonObject card = userCard == null ? null : find(api.list("cards"), "id", str(userCard, "cardId"));
        String refusal = null;
        if (card == null) {
            refusal = "无效的券码";
        } else if (!str(card, "companyId").equals(str(merchant, "companyId"))) {
            refusal = "该券不能在本店使用";
        } else if (!str(userCard, "cardStatus").equals("A")) {
            refusal = "该券已使用";
        } else if (AppShop.expired(card)) {
            refusal = "该券已过期";
        } else if (str(card, "cardType").equals("full") && amount.compareTo(new BigDecimal(str(card, "fullPrice"))) < 0) {
            refusal = "消费满" + str(card, "fullPrice") + "元才可使用";
        }
        if (refusal != null) {
            return reply(400, refusal, null);
        }
        userCard.addProperty("cardStatus", "S");
        JsonObject company = find(api.list("companies"), "id", str(card, "companyId"));
        JsonArray points = company.getAsJsonArray("netWorkList");
        JsonObject customer = find(api.list("users"), "id", str(userCard, "userId"));
        api.list("verifications").add(obj("companyId", card.get("companyId"), "cardType", card.get("cardType"),
                "cardQuota", card.get("cardQuota"), "fullPrice", card.get("fullPrice"), "discountQuota", card.get("discountQuota"),
                "comName", company.get("companyName"), "userPhone", customer.get("phoneNumber"), "createTime", AppApi.now(),
                "networkName", points.size() > 0 ? str(points.get(0).getAsJsonObject(), "networkName") : str(company, "companyName"),
                "price", amount.toPlainString()));
        return ok(obj("msg", "核销成功"));
    }
}
