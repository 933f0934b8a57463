package backend;

import static backend.BackendServer.guid;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;
import static backend.OutsideHosts.contains;
import static backend.OutsideHosts.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The government-service platform (GOV, "/zwdt/rest/..."): platform users (seeded or registered through the
 * registration service), their login and OAuth tokens ("/private/" routes need "Authorization: Bearer <access_token>"),
 * the service catalogue of the seed (themes, departments, tasks, materials), and declarations: a draft made for the
 * user, files uploaded for its materials, submitted with a flow number, then listed under "my applications".
 * JSON calls take {"params": {...}, "token": ...} and answer {"status": {"code", "text"}, "custom": {...}}.
 */
class GovPlatform {

    private final BackendServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();        // by mobile
    private final Map<String, JsonObject> sessions = new HashMap<>();           // appUser/token -> user
    private final Map<String, JsonObject> accessTokens = new HashMap<>();       // OAuth access token -> user
    private final Map<String, String> refreshTokens = new HashMap<>();          // refresh token -> its access token
    private final Map<String, JsonObject> departments = new LinkedHashMap<>();  // by ouguid
    private final Map<String, JsonObject> centers = new LinkedHashMap<>();      // by centerguid
    private final Map<String, JsonObject> materials = new LinkedHashMap<>();    // catalogue, by materialguid
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();        // by taskguid
    private final List<JsonObject> themes;
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();     // by projectguid
    private final Map<String, JsonObject> clients = new HashMap<>();            // clientguid -> project material
    private final Map<String, JsonObject> attachments = new LinkedHashMap<>();  // by attachguid
    private final Map<String, byte[]> files = new HashMap<>();                  // attachguid -> file
    private long nextUserId = 10001;
    private int flows;

    GovPlatform(BackendServer server, JsonObject seed) {
        this.server = server;
        for (JsonObject u : objects(seed.getAsJsonArray("users"))) {
            addUser(str(u, "mobile"), str(u, "password"), str(u, "usertype"), str(u, "name"), str(u, "idcard"));
        }
        index(seed, "departments", "ouguid", departments);
        index(seed, "centers", "centerguid", centers);
        index(seed, "materials", "materialguid", materials);
        index(seed, "tasks", "taskguid", tasks);
        themes = objects(seed.getAsJsonArray("themes"));
        for (JsonObject t : tasks.values()) {
            if (t.has("taskoutimg")) {
                // its flow chart (a plain picture), served as an attachment of that guid
                files.put(str(t, "taskoutimg"), picture());
            }
        }
    }

    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private String attachUrl(String guid) {
        return guid.isEmpty() ? "" : server.url() + "/zwdt/rest/zwdtAttach/readAttach?attachguid=" + guid;
    }

    private static void index(JsonObject seed, String list, String key, Map<String, JsonObject> into) {
        for (JsonObject o : objects(seed.getAsJsonArray(list))) {
            into.put(str(o, key), o);
        }
    }

    JsonObject user(String mobile) {
        return users.get(mobile);
    }

    Collection<JsonObject> users() {
        return users.values();
    }

    void addUser(String mobile, String password, String usertype, String name, String idcard) {
        users.put(mobile, obj("userId", nextUserId++, "mobile", mobile, "password", password, "usertype", usertype,
                "name", name, "idcard", idcard));
    }

    void handle(HttpExchange exchange, String route) throws IOException {
        if (route.equals("oauth2/token")) {
            BackendServer.sendJson(exchange, token(BackendServer.pairs(BackendServer.text(exchange))));
            return;
        }
        if (route.equals("zwdtAttach/readAttach")) {
            readAttach(exchange);
            return;
        }
        JsonObject user = null;
        if (route.contains("/private/")) {
            String auth = str(exchange.getRequestHeaders().getFirst("Authorization"));
            user = accessTokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : "");
            if (user == null) {
                BackendServer.send(exchange, 401, "application/json",
                        obj("error", "invalid_token", "error_description", "未登录或登录已失效").toString());
                return;
            }
        }
        if (route.equals("zwdtAttach/private/attachUpload")) {
            BackendServer.sendJson(exchange, upload(exchange, user));
            return;
        }
        JsonObject body = BackendServer.json(exchange);
        JsonObject p = body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : new JsonObject();
        JsonObject reply;
        switch (route) {
            case "appUser/token": reply = userToken(p); break;
            case "appUser/getUserInfo": reply = userInfo(p, false); break;
            case "appUser/getUserDetails": reply = userInfo(p, true); break;
            case "appUser/saveWxUserInfo": reply = saveUser(p); break;
            case "zwdtTask/getHotTaskList": reply = hotList(p); break;
            case "zwdtTask/getTaskKindsByThemes": reply = themes(p); break;
            case "lhzwdtTask/getTaskKindsByOu": reply = departments(p); break;
            case "lhzwdtTask/getTaskListByCondition": reply = taskList(p); break;
            case "appconvenientrest/getTaskByAreaAndName": reply = tasksByName(p); break;
            case "lhzwdtTask/getTaskBasicInfo": reply = basicInfo(p); break;
            case "zwdtProject/declareProjectNotice": reply = declareNotice(p); break;
            case "zwdtTask/getCenterListByTaskId": reply = centerList(p); break;
            case "hnstdzwdtProject/getTaskCaseMaterialsByCaseguid": reply = caseMaterials(p); break;
            case "lhzwdtProject/private/getProjectAndTaskBasic": reply = projectBasic(p, user); break;
            case "zwdtProject/private/initProjectReturnMaterials": reply = initProject(p, user); break;
            case "zwdtProject/getMaterialstandardByGuid": reply = materialStandard(p); break;
            case "zwdtProject/getMaterialAttachListbyClientguid": reply = attachList(p); break;
            case "zwdtAttach/private/attachDelete": reply = attachDelete(p, user); break;
            case "zwdtProject/checkMaterialIsUploadByClientguid": reply = checkUpload(p); break;
            case "lhzwdtProject/private/submitProjectByTaskguid": reply = submit(p, user); break;
            case "hnstdzwdtProject/private/getMyProject": reply = myProjects(p, user); break;
            case "lhzwdtProject/getProjectDetail": reply = projectDetail(p); break;
            case "zwdtProject/getSubmitMaterialList": reply = submittedMaterials(p); break;
            default:
                BackendServer.notFound(exchange);
                return;
        }
        BackendServer.sendJson(exchange, reply);
    }

    private static JsonObject ok(JsonObject custom) {
        return obj("status", obj("code", 200, "text", "成功"), "custom", custom);
    }

    private static JsonObject fail(String text) {
        return obj("status", obj("code", 400, "text", text), "custom", obj("code", 0, "text", text));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- users and tokens ----

    private JsonObject userToken(JsonObject p) {
        JsonObject user = users.get(str(p, "username"));
        if (user == null || !str(user, "password").equals(str(p, "password"))) {
            return ok(obj("code", 0, "text", "用户名或密码错误"));
        }
        if (!str(user, "usertype").equals(str(p, "usertype"))) {
            return ok(obj("code", 0, "text", "用户类型不匹配"));
        }
        String token = guid();
        sessions.put(token, user);
        return ok(obj("code", 1, "text", "获取token成功", "accessToken", token));
    }

    private JsonObject userInfo(JsonObject p, boolean details) {
        JsonObject user = sessions.get(str(p, "token"));
        if (user == null) {
            return fail("token无效");
        }
        return ok(details ? obj("idCode", str(user, "idcard"), "displayName", displayName(user))
                : obj("code", 1, "userId", user.get("userId")));
    }

    private static String displayName(JsonObject user) {
        return str(user, "name").isEmpty() ? str(user, "mobile") : str(user, "name");
    }

    private JsonObject saveUser(JsonObject p) {
        JsonObject user = users.get(str(p, "mobile"));
        boolean same = user != null && str(user, "password").equals(str(p, "password"))
                && str(user, "userId").equals(str(p, "accountguid")) && str(user, "usertype").equals(str(p, "usertype"));
        return ok(obj("code", same ? 1 : 0, "text", same ? "保存成功" : "用户信息不一致"));
    }

    /** OAuth2 password and refresh_token grants; a refresh retires the old pair. Errors come in the body. */
    private JsonObject token(Map<String, String> form) {
        String grant = str(form.get("grant_type"));
        JsonObject user = null;
        if (grant.equals("password")) {
            user = users.get(str(form.get("username")));
            if (user != null && !str(user, "password").equals(form.get("password"))) {
                user = null;
            }
        } else if (grant.equals("refresh_token")) {
            String access = refreshTokens.remove(str(form.get("refresh_token")));
            user = access == null ? null : accessTokens.remove(access);
        } else {
            return obj("error", "unsupported_grant_type", "error_description", "不支持的授权类型");
        }
        if (user == null) {
            return obj("error", "invalid_grant", "error_description", grant.equals("password") ? "用户名或密码错误" : "refresh_token无效");
        }
        String access = guid();
        String refresh = guid();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, access);
        return obj("access_token", access, "token_type", "bearer", "refresh_token", refresh, "scope", "zwdt");
    }

    // ---- the service catalogue ----

    private static String element(JsonObject task, String key) {
        return str(task.getAsJsonObject("taskelement"), key);
    }

    private static String basic(JsonObject task, String key) {
        return str(task.getAsJsonObject("taskbasic"), key);
    }

    private String ouname(JsonObject task) {
        return str(departments.get(str(task, "ouguid")), "ouname");
    }

    private static boolean match(JsonObject p, String key, String value) {
        String wanted = str(p, key);
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** The tasks whose user type (under typeKey), theme and department match and whose name has p[nameKey]. */
    private List<JsonObject> findTasks(JsonObject p, String typeKey, String nameKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if (match(p, typeKey, str(t, "usertype")) && match(p, "dictid", str(t, "dictid"))
                    && match(p, "ouguid", str(t, "ouguid")) && contains(str(t, "taskname"), str(p, nameKey))) {
                list.add(t);
            }
        }
        return list;
    }

    private int declarations(JsonObject task) {
        int n = 0;
        for (JsonObject project : projects.values()) {
            n += project.has("flowsn") && str(project, "taskguid").equals(str(task, "taskguid")) ? 1 : 0;
        }
        return n;
    }

    /** The most declared tasks first (seed order among equals), 0-based pages. */
    private JsonObject hotList(JsonObject p) {
        List<JsonObject> list = findTasks(p, "usertype", "taskname");
        list.sort((a, b) -> declarations(b) - declarations(a));
        JsonArray rows = new JsonArray();
        for (JsonObject t : page(list, str(p, "currentpage"), str(p, "pagesize"), 0)) {
            rows.add(obj("taskguid", str(t, "taskguid"), "taskname", str(t, "taskname")));
        }
        return ok(obj("code", 1, "totalcount", list.size(), "tasklist", rows));
    }

    private JsonObject themes(JsonObject p) {
        JsonArray rows = new JsonArray();
        for (JsonObject theme : themes) {
            if (match(p, "usertype", str(theme, "usertype"))) {
                rows.add(obj("dictid", str(theme, "dictid"), "dictname", str(theme, "dictname"), "dictrul", str(theme, "dictrul")));
            }
        }
        return ok(obj("code", 1, "dictlist", rows));
    }

    /** The departments with a task for the user type (any type when empty). */
    private JsonObject departments(JsonObject p) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : departments.values()) {
            JsonObject filter = obj("ouguid", str(d, "ouguid"), "usertype", str(p, "usertype"));
            if (!findTasks(filter, "usertype", "").isEmpty()) {
                rows.add(obj("ouguid", str(d, "ouguid"), "ouname", str(d, "ouname")));
            }
        }
        return ok(obj("code", 1, "oulist", rows));
    }

    /** By theme or department, applicant type, name and online handling; 0-based pages. */
    private JsonObject taskList(JsonObject p) {
        List<JsonObject> list = findTasks(p, "applyertype", "searchcondition");
        if (str(p, "onlinehandle").equals("1")) {
            list.removeIf(t -> !element(t, "onlinehandle").equals("1"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject t : page(list, str(p, "currentpage"), str(p, "pagesize"), 0)) {
            rows.add(obj("taskguid", str(t, "taskguid"), "taskname", str(t, "taskname"), "itemid", str(t, "itemid"),
                    "appointment", element(t, "appointment"), "onlineHandle", num(element(t, "onlinehandle"), 0),
                    "exerciseclass", basic(t, "exerciseclass"), "qlkind", basic(t, "qlkind"), "ouname", ouname(t),
                    "star_level", str(t, "star_level"), "promiseday", num(basic(t, "promiseday"), 0),
                    "anticipateday", num(basic(t, "anticipateday"), 0), "linktel", basic(t, "linktel"),
                    "supervisetel", basic(t, "supervisetel"), "url", "", "childtaskcount", 0));
        }
        return ok(obj("code", 1, "text", "", "totalcount", list.size(), "tasklist", rows));
    }

    /** Online ("1") or by-appointment ("2") tasks by name, applicant type and department. */
    private JsonObject tasksByName(JsonObject p) {
        String way = str(p, "isyuyueorweb");
        JsonArray rows = new JsonArray();
        for (JsonObject t : findTasks(p, "applyertype", "taskname")) {
            if ((way.equals("1") && !element(t, "onlinehandle").equals("1")) || (way.equals("2") && !element(t, "appointment").equals("1"))) {
                continue;
            }
            rows.add(obj("rowguid", str(t, "taskguid"), "taskname", str(t, "taskname"), "isyuyue", element(t, "appointment"),
                    "webapplytype", num(element(t, "onlinehandle"), 0), "ouname", ouname(t)));
        }
        return ok(obj("code", 1, "json", rows));
    }

    private JsonArray cases(JsonObject task) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : objects(task.getAsJsonArray("cases"))) {
            rows.add(obj("taskcaseguid", str(c, "taskcaseguid"), "casename", str(c, "casename")));
        }
        return rows;
    }

    /** The catalogue materials of a task, or of one of its cases (null for a case it hasn't). */
    private List<JsonObject> taskMaterials(JsonObject task, String caseguid) {
        JsonArray guids = task.getAsJsonArray("materials");
        if (!caseguid.isEmpty()) {
            guids = null;
            for (JsonObject c : objects(task.getAsJsonArray("cases"))) {
                guids = str(c, "taskcaseguid").equals(caseguid) ? c.getAsJsonArray("materials") : guids;
            }
        }
        if (guids == null) {
            return null;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement guid : guids) {
            list.add(materials.get(guid.getAsString()));
        }
        return list;
    }

    private static JsonArray materialNames(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : list) {
            rows.add(obj("materialname", str(m, "materialname")));
        }
        return rows;
    }

    private JsonObject basicInfo(JsonObject p) {
        JsonObject t = tasks.get(str(p, "taskguid"));
        if (t == null) {
            return fail("事项不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : taskMaterials(t, "")) {
            rows.add(obj("materialguid", str(m, "materialguid"), "materialname", str(m, "materialname"),
                    "materialtype", str(m, "materialtype"), "submittype", str(m, "submittype"),
                    "materialsource", str(m, "materialsource"), "necessary", str(m, "necessary"),
                    "file_remark", str(m, "standard"), "page_num", 1, "copy_num", "1"));
        }
        JsonArray cases = cases(t);
        return ok(obj("code", 1, "text", "", "taskguid", str(t, "taskguid"), "taskid", str(t, "taskid"),
                "taskname", str(t, "taskname"), "itemid", str(t, "itemid"), "qlfullid", str(t, "qlfullid"),
                "star_level", str(t, "star_level"), "taskoutimg", attachUrl(str(t, "taskoutimg")),
                "handlecondition", str(t, "handlecondition"), "taskelement", t.get("taskelement"),
                "taskbasic", t.get("taskbasic"), "casecondition", cases, "taskcasecount", cases.size(),
                "taskmaterials", rows, "faqs", t.has("faqs") ? t.get("faqs") : new JsonArray()));
    }

    private JsonObject declareNotice(JsonObject p) {
        JsonObject t = tasks.get(str(p, "taskguid"));
        if (t == null) {
            return fail("事项不存在");
        }
        JsonArray cases = cases(t);
        return ok(obj("code", 1, "taskguid", str(t, "taskguid"), "taskid", str(t, "taskid"), "taskname", str(t, "taskname"),
                "itemid", str(t, "itemid"), "spcondition", str(t, "spcondition"), "taskelement", t.get("taskelement"),
                "casecondition", cases, "taskcasecount", cases.size(), "taskmateriallist", materialNames(taskMaterials(t, ""))));
    }

    private JsonObject centerList(JsonObject p) {
        for (JsonObject t : tasks.values()) {
            if (str(t, "taskid").equals(str(p, "taskid"))) {
                JsonArray rows = new JsonArray();
                for (JsonElement guid : t.getAsJsonArray("centers")) {
                    JsonObject c = centers.get(guid.getAsString());
                    rows.add(obj("centerguid", str(c, "centerguid"), "centername", str(c, "centername")));
                }
                return ok(obj("code", 1, "centerlist", rows));
            }
        }
        return fail("事项不存在");
    }

    private JsonObject caseMaterials(JsonObject p) {
        JsonObject t = tasks.get(str(p, "taskguid"));
        List<JsonObject> list = t == null ? null : taskMaterials(t, str(p, "taskcaseguid"));
        return list == null ? fail("事项或情形不存在") : ok(obj("code", 1, "taskmateriallist", materialNames(list)));
    }

    // ---- declarations ----

    private JsonObject projectBasic(JsonObject p, JsonObject user) {
        JsonObject t = tasks.get(str(p, "taskguid"));
        if (t == null) {
            return fail("事项不存在");
        }
        String name = displayName(user);
        return ok(obj("code", 1, "taskname", str(t, "taskname"), "itemid", str(t, "itemid"), "department", ouname(t),
                "linktel", basic(t, "linktel"), "promiseday", num(basic(t, "promiseday"), 0), "areacode", str(p, "areacode"),
                "taskelement", t.get("taskelement"),
                "applerinfo", obj("applyername", name, "applyercard", str(user, "idcard"), "declarername", name,
                        "contactperson", name, "contactphone", str(user, "mobile"), "contactidnum", str(user, "idcard"),
                        "linkphone", str(user, "mobile"), "ifexpress", "0")));
    }

    /** A new draft declaration of the task (or case) for the user, one entry per material, each with its clientguid. */
    private JsonObject initProject(JsonObject p, JsonObject user) {
        JsonObject t = tasks.get(str(p, "taskguid"));
        List<JsonObject> list = t == null ? null : taskMaterials(t, str(p, "taskcaseguid"));
        if (list == null) {
            return fail("事项或情形不存在");
        }
        if (!str(t, "usertype").equals(str(user, "usertype"))) {
            return fail("申请人类型与事项不符");
        }
        String projectguid = guid();
        JsonArray rows = new JsonArray();
        for (JsonObject m : list) {
            JsonObject material = obj("projectguid", projectguid, "projectmaterialguid", guid(), "clientguid", guid(),
                    "taskmaterialguid", str(m, "materialguid"), "projectmaterialname", str(m, "materialname"),
                    "necessary", str(m, "necessary"), "submittype", str(m, "submittype"),
                    "materialsource", str(m, "materialsource"), "ordernum", rows.size() + 1, "showbutton", 0,
                    "needload", "0", "type", num(str(user, "usertype"), 0), "status", 10);
            clients.put(str(material, "clientguid"), material);
            rows.add(material);
        }
        projects.put(projectguid, obj("projectguid", projectguid, "taskguid", str(t, "taskguid"), "mobile", str(user, "mobile"),
                "applyertype", str(user, "usertype"), "centerguid", str(p, "centerguid"),
                "taskcaseguid", str(p, "taskcaseguid"), "materials", rows));
        return ok(obj("code", 1, "projectguid", projectguid, "materiallist", rows));
    }

    private boolean owns(JsonObject user, JsonObject material) {
        return material != null && str(projects.get(str(material, "projectguid")), "mobile").equals(str(user, "mobile"));
    }

    private boolean uploaded(String clientguid) {
        for (JsonObject a : attachments.values()) {
            if (str(a, "clientguid").equals(clientguid)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject materialStandard(JsonObject p) {
        for (JsonObject material : clients.values()) {
            if (str(material, "projectmaterialguid").equals(str(p, "projectmaterialguid"))) {
                return ok(obj("code", 1, "projectmaterialname", str(material, "projectmaterialname"),
                        "materialstantard", str(materials.get(str(material, "taskmaterialguid")), "standard")));
            }
        }
        return fail("材料不存在");
    }

    private JsonObject attachList(JsonObject p) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : attachments.values()) {
            if (str(a, "clientguid").equals(str(p, "clientguid"))) {
                rows.add(obj("attachguid", str(a, "attachguid"), "attachname", str(a, "attachname"),
                        "attachsize", str(a, "attachsize"), "attachicon", str(a, "attachicon")));
            }
        }
        return ok(obj("code", 1, "attachlist", rows));
    }

    private JsonObject upload(HttpExchange exchange, JsonObject user) throws IOException {
        Map<String, BackendServer.Part> parts = BackendServer.multipart(exchange);
        BackendServer.Part client = parts.get("clientguid");
        BackendServer.Part file = parts.get("file");
        String clientguid = client == null ? "" : client.text();
        if (!owns(user, clients.get(clientguid))) {
            return fail("材料不存在");
        }
        if (file == null || file.data.length == 0) {
            return fail("请选择要上传的文件");
        }
        String guid = guid();
        attachments.put(guid, obj("attachguid", guid, "clientguid", clientguid, "attachname", file.fileName,
                "attachsize", (file.data.length + 1023) / 1024 + "KB", "contenttype", file.type,
                "attachicon", attachUrl(guid)));
        files.put(guid, file.data);
        return ok(obj("code", 1, "text", "上传成功", "attachguid", guid));
    }

    private void readAttach(HttpExchange exchange) throws IOException {
        String guid = str(BackendServer.query(exchange).get("attachguid"));
        byte[] data = files.get(guid);
        if (data == null) {
            BackendServer.send(exchange, 404, "text/plain", "附件不存在");
            return;
        }
        String type = str(attachments.get(guid), "contenttype");
        BackendServer.sendBytes(exchange, 200, type.isEmpty() ? "application/octet-stream" : type, data);
    }

    private JsonObject attachDelete(JsonObject p, JsonObject user) {
        String guid = str(p, "attachguid");
        JsonObject a = attachments.get(guid);
        if (a == null || !owns(user, clients.get(str(a, "clientguid")))) {
            return fail("附件不存在");
        }
        attachments.remove(guid);
        files.remove(guid);
        return ok(obj("code", 1, "text", "删除成功"));
    }

    /** showbutton 1 once the material has a file (re-upload), 0 before. */
    private JsonObject checkUpload(JsonObject p) {
        String clientguid = str(p, "clientguid");
        if (!clients.containsKey(clientguid)) {
            return fail("材料不存在");
        }
        return ok(obj("code", 1, "showbutton", uploaded(clientguid) ? 1 : 0));
    }

    /** Submits the user's draft: every necessary material needs a file; gives the flow number. */
    private JsonObject submit(JsonObject p, JsonObject user) {
        JsonObject project = projects.get(str(p, "projectguid"));
        if (project == null || !str(project, "mobile").equals(str(user, "mobile"))
                || !str(project, "taskguid").equals(str(p, "taskguid"))) {
            return fail("办件不存在");
        }
        if (project.has("flowsn")) {
            return fail("该办件已提交");
        }
        StringBuilder missing = new StringBuilder();
        for (JsonObject m : objects(project.getAsJsonArray("materials"))) {
            if (str(m, "necessary").equals("1") && !uploaded(str(m, "clientguid"))) {
                missing.append(missing.length() == 0 ? "" : "、").append(str(m, "projectmaterialname"));
            }
        }
        if (missing.length() > 0) {
            return fail("请上传必要材料：" + missing);
        }
        for (String key : new String[]{"applyername", "idcard", "contactname", "contactphone", "contactidnum",
                "postcode", "address", "remark", "applyway", "if_express"}) {
            project.addProperty(key, str(p, key));
        }
        String flowsn = "411100" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++flows);
        project.addProperty("flowsn", flowsn);
        project.addProperty("applydate", now());
        project.addProperty("projectstatus", "待预审");
        return ok(obj("code", 1, "text", "提交成功", "flowsn", flowsn));
    }

    /** The user's submitted declarations, newest first, by keyword; 0-based pages. */
    private JsonObject myProjects(JsonObject p, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject project : projects.values()) {
            if (project.has("flowsn") && str(project, "mobile").equals(str(user, "mobile"))
                    && contains(str(tasks.get(str(project, "taskguid")), "taskname"), str(p, "keyword"))) {
                list.add(0, project);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject project : page(list, str(p, "currentpage"), str(p, "pagesize"), 0)) {
            JsonObject t = tasks.get(str(project, "taskguid"));
            rows.add(obj("projectguid", str(project, "projectguid"), "taskguid", str(t, "taskguid"),
                    "projectname", str(t, "taskname"), "flowsn", str(project, "flowsn"), "ouname", ouname(t),
                    "applyername", str(project, "applyername"), "applyertype", str(project, "applyertype"),
                    "appapplydate", str(project, "applydate"), "applydate", str(project, "applydate"),
                    "projectstatus", str(project, "projectstatus"), "centerguid", str(project, "centerguid"),
                    "taskcaseguid", str(project, "taskcaseguid")));
        }
        return ok(obj("code", 1, "totalcount", list.size(), "projectcount", list.size(), "projectlist", rows));
    }

    private JsonObject submitted(JsonObject p) {
        JsonObject project = projects.get(str(p, "projectguid"));
        return project != null && project.has("flowsn") && match(p, "taskguid", str(project, "taskguid")) ? project : null;
    }

    private JsonObject projectDetail(JsonObject p) {
        JsonObject project = submitted(p);
        if (project == null) {
            return fail("办件不存在");
        }
        JsonObject t = tasks.get(str(project, "taskguid"));
        String way = str(project, "applyway");
        return ok(obj("code", 1, "projectname", str(t, "taskname"), "taskname", str(t, "taskname"), "itemid", str(t, "itemid"),
                "ouname", ouname(t), "receivename", ouname(t), "applyername", str(project, "applyername"),
                "applyercertnum", str(project, "idcard"), "contactperson", str(project, "contactname"),
                "contactphone", str(project, "contactphone"), "contactcertnum", str(project, "contactidnum"),
                "address", str(project, "address"), "contactpostcode", str(project, "postcode"),
                "remark", str(project, "remark"), "applydate", str(project, "applydate"),
                "applyway", way.equals("1") ? "网上申报" : way, "projectstatus", str(project, "projectstatus"),
                "promiseday", num(basic(t, "promiseday"), 0), "applyertype", num(str(project, "applyertype"), 0)));
    }

    /** The materials of a submitted declaration that have files. */
    private JsonObject submittedMaterials(JsonObject p) {
        JsonObject project = submitted(p);
        if (project == null) {
            return fail("办件不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : objects(project.getAsJsonArray("materials"))) {
            if (uploaded(str(m, "clientguid"))) {
                rows.add(obj("projectmaterialname", str(m, "projectmaterialname"), "materialsource", str(m, "materialsource"),
                        "necessary", num(str(m, "necessary"), 0)));
            }
        }
        return ok(obj("code", 1, "materialcount", rows.size(), "materiallist", rows));
    }
}
