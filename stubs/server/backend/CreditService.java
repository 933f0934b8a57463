package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;
import static backend.OutsideHosts.contains;
import static backend.OutsideHosts.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The credit publicity service (CREDIT, "/luohe-app/publicity_info/verbose_list" and "verbose_detail"): seeded data
 * sets by category and infoCode; the "conditions" JSON filters the rows (each non-empty condition must be found in
 * one of the fields the set maps it to), currentPage (from 1) and pageSize page them. Rows go out as lists of
 * {fieldCode, fieldValue}; code "0" is success.
 */
class CreditService {

    private final List<JsonObject> sets;

    CreditService(JsonArray seed) {
        sets = objects(seed);
    }

    void handle(HttpExchange exchange, String route) throws IOException {
        if (!route.equals("verbose_list") && !route.equals("verbose_detail")) {
            BackendServer.notFound(exchange);
            return;
        }
        Map<String, String> query = BackendServer.query(exchange);
        JsonObject set = null;
        for (JsonObject s : sets) {
            if (str(s, "category").equals(query.get("category")) && str(s, "infoCode").equals(query.get("infoCode"))) {
                set = s;
            }
        }
        JsonObject conditions;
        try {
            String text = str(query.get("conditions"));
            conditions = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
        } catch (RuntimeException e) {
            conditions = null;
        }
        JsonObject reply;
        if (set == null) {
            reply = obj("code", "1", "msg", "未知的信息类别");
        } else if (conditions == null) {
            reply = obj("code", "1", "msg", "查询条件格式错误");
        } else {
            reply = rows(set, conditions, query.get("currentPage"), query.get("pageSize"));
        }
        BackendServer.sendJson(exchange, reply);
    }

    private static JsonObject rows(JsonObject set, JsonObject conditions, String currentPage, String pageSize) {
        JsonObject fields = set.getAsJsonObject("conditions");
        for (String key : conditions.keySet()) {
            if (!str(conditions, key).isEmpty() && !fields.has(key)) {
                return obj("code", "1", "msg", "不支持的查询条件：" + key);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : objects(set.getAsJsonArray("rows"))) {
            boolean hit = true;
            for (String key : conditions.keySet()) {
                String wanted = str(conditions, key);
                boolean any = wanted.isEmpty();
                for (JsonElement field : any ? new JsonArray() : fields.getAsJsonArray(key)) {
                    any |= contains(str(row, field.getAsString()), wanted);
                }
                hit &= any;
            }
            if (hit) {
                found.add(row);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : page(found, currentPage, pageSize, 1)) {
            JsonArray cells = new JsonArray();
            for (String code : row.keySet()) {
                cells.add(obj("fieldCode", code, "fieldValue", str(row, code)));
            }
            rows.add(cells);
        }
        return obj("code", "0", "msg", "成功", "data", obj("total", found.size(), "rows", rows));
    }
}
