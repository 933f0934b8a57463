package backend;

import static backend.BackendServer.num;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hosts that aren't the app's own, by path: "/zwdt/rest/..." the government-service platform (GovPlatform),
 * "/api/user/..." the provincial registration service (here: plain-text replies; its users are the platform's),
 * "/luohe-app/publicity_info/..." the credit publicity service (CreditService), "/sdkControl" and "/essc/..." the
 * e-certificate services (CardService). Seeded from the "outside" part of stubs/seed.json.
 */
public class OutsideHosts {

    final GovPlatform gov;
    private final CreditService credit;
    private final CardService card;
    /** Last SMS code sent to each mobile by the registration service. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    OutsideHosts(BackendServer server) {
        JsonObject seed = server.seed.getAsJsonObject("outside");
        gov = new GovPlatform(server, seed.getAsJsonObject("platform"));
        credit = new CreditService(seed.getAsJsonArray("credit"));
        card = new CardService(this, seed.getAsJsonObject("card"));
    }

    /** Test hook: the SMS code last sent to this mobile (what the user would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/zwdt/rest/")) {
            gov.handle(exchange, path.substring("/zwdt/rest/".length()));
        } else if (path.startsWith("/api/user/")) {
            register(exchange, path.substring("/api/user/".length()));
        } else if (path.startsWith("/luohe-app/publicity_info/")) {
            credit.handle(exchange, path.substring("/luohe-app/publicity_info/".length()));
        } else if (path.equals("/sdkControl")) {
            card.control(exchange);
        } else if (path.startsWith("/essc/")) {
            card.essc(exchange, path);
        } else {
            BackendServer.notFound(exchange);
        }
    }

    // ---- the registration service: "true" or a text, errors as HTTP 400 with the text ----

    private void register(HttpExchange exchange, String route) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        String mobile = str(query.get("mobile"));
        String error;
        if (route.equals("sms")) {
            if (!mobile.matches("1\\d{10}")) {
                error = "手机号格式不正确";
            } else if (gov.user(mobile) != null) {
                error = "该手机号已注册";
            } else {
                smsCodes.put(mobile, BackendServer.code());
                error = null;
            }
            reply(exchange, error, "true");
        } else if (route.equals("registerVerifyMobile")) {
            reply(exchange, codeMatches(mobile, query.get("captcha")) ? null : "验证码错误", "true");
        } else if (route.equals("mobileRegister")) {
            JsonObject body = BackendServer.json(exchange);
            mobile = str(body, "mobile");
            String password = str(body, "passwd");
            if (!codeMatches(mobile, str(body, "captcha"))) {
                error = "验证码错误";
            } else if (password.isEmpty() || !password.equals(str(body, "passwdConfirm"))) {
                error = "两次输入的密码不一致";
            } else if (gov.user(mobile) != null) {
                error = "该手机号已注册";
            } else {
                gov.addUser(mobile, password, "20", "", "");
                smsCodes.remove(mobile);
                error = null;
            }
            reply(exchange, error, "注册成功");
        } else {
            BackendServer.send(exchange, 404, "text/plain", "no such path");
        }
    }

    private boolean codeMatches(String mobile, String captcha) {
        String code = smsCodes.get(mobile);
        return code != null && code.equals(captcha);
    }

    private static void reply(HttpExchange exchange, String error, String ok) throws IOException {
        BackendServer.send(exchange, error == null ? 200 : 400, "text/plain", error == null ? ok : error);
    }

    // ---- small helpers for the outside hosts ----

    /** One page of a list; page numbers start at firstPage (0 or 1); a size below 1 gives the whole list. */
    static <T> List<T> page(List<T> all, String page, String size, int firstPage) {
        int n = num(size, 0);
        if (n < 1) {
            return all;
        }
        int from = Math.max(0, num(page, firstPage) - firstPage) * n;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + n));
    }

    static boolean contains(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }
}
