// Stand-in for the app's backend (PMAI / STPM / BackstageManagement ops, labour market, Baidu OCR, EZVIZ), answering from an in-memory store seeded by stubs/server/data.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every op answers {"state":0,"message":"","ext":…}; lists are {"result":[…],"total_count":N,"total_pages":P}.
 * Queries filter the records of one collection by the request fields that name record fields and page them;
 * Upload/Update/Del ops change the store. Start alone: {@code java -cp gson.jar StandInServer.java [port]}.
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> PAGE_KEYS = Set.of("page", "page_size", "pagesize", "pageSize", "pageNum", "rows", "limit");
    private static final Set<String> KEYWORD_KEYS = Set.of("search", "search_key", "search_keys", "keyword", "keywords",
            "searchKey", "filter", "account_search", "organ_search", "plan_name", "p_name", "queryArgs", "n");
    /** Request field names that callers use for a record field of another name (used when the record lacks the first). */
    private static final Map<String, String> ALIASES = Map.of("pid", "plan_id", "sim_project_main_id_un", "sim_tunnel_project_id_un",
            "sim_project_main_id_un_in_str", "sim_tunnel_project_id_un", "search_tag_ids", "plan_tag_ids",
            "daily_record_sub_unit_id_un", "sub_unit_id", "d_r_d_sub_unit_id_un", "sub_unit_id",
            "revise_info_id", "revise_record_revise_info_id_union", "configuration_sub_unit_id_un", "sub_unit_id");
    /** Collections whose records form a tree: request field P_node matches records under node P_id. */
    private static final Map<String, String> TREES = Map.of("organ", "organs", "plan_category", "plan_categories", "tag", "tags");
    private static final Set<String> LOGIN_OPS = Set.of("GetLoginSmsCode", "Login", "RegisterAndLogin");

    private final HttpServer http;
    private final Path data;
    private final String url;
    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Set<String> ocrTokens = new HashSet<>();
    private final Map<String, Function<JsonObject, Object>> ops = new HashMap<>();
    private Integer caller;

    /** A refused call: its state and message go back in the envelope. */
    private static final class Fail extends RuntimeException {
        final int state;

        Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (Stream<Path> list = Files.list(data)) {
            for (Path file : list.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                String text = Files.readString(file).replace("{url}", url);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    List<JsonObject> records = all(e.getKey());
                    e.getValue().getAsJsonArray().forEach(r -> records.add(r.getAsJsonObject()));
                }
            }
        }
        registerOps();
        http.createContext("/", exchange -> {
            synchronized (this) {
                handle(exchange);
            }
        });
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed data of stubs/server/data (or -Dstandin.data). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, Paths.get(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The live collections (name → records), for tests in the same process. */
    public synchronized Map<String, List<JsonObject>> store() {
        return store;
    }

    /** The last SMS code made for an account (phone number), or null. */
    public synchronized String smsCode(String account) {
        return smsCodes.get(account);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (path.startsWith("/files/")) {
            byte[] bytes = files.get(path.substring(7));
            Path seed = data.resolve("files").resolve(path.substring(7)).normalize();
            if (bytes == null && seed.startsWith(data.resolve("files")) && Files.isRegularFile(seed)) bytes = Files.readAllBytes(seed);
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
            return;
        }
        Object answer;
        try {
            if (query.containsKey("op")) answer = op(query.get("op"), body, type, exchange.getRequestHeaders());
            else answer = outside(path, query, type.startsWith("application/x-www-form-urlencoded")
                    ? form(new String(body, StandardCharsets.UTF_8)) : Map.of());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(4, "stand-in server error: " + e, null);
        }
        if (answer == null) send(exchange, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", code == 200 && !exchange.getRequestURI().getPath().startsWith("/files/")
                ? "application/json; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject op(String name, byte[] body, String type, Headers headers) {
        Function<JsonObject, Object> op = ops.get(name);
        if (op == null) return envelope(2, "unknown op " + name, null);
        try {
            JsonObject req = type.startsWith("multipart/") ? multipart(body, type) : parseObject(body);
            String token = headers.getFirst("userid");
            String cookie = headers.getFirst("Cookie");
            if (token == null && cookie != null)
                for (String part : cookie.split(";\\s*")) if (part.startsWith("userid=")) token = part.substring(7);
            caller = token != null ? sessions.get(token) : sessions.isEmpty() ? null : new ArrayList<>(sessions.values()).get(sessions.size() - 1);
            if (token != null && caller == null && !LOGIN_OPS.contains(name)) throw new Fail(5, "登录已失效，请重新登录");
            return envelope(0, "", op.apply(req));
        } catch (Fail fail) {
            return envelope(fail.state, fail.getMessage(), null);
        }
    }

    private static JsonObject envelope(int state, String message, Object ext) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("message", message);
        if (ext != null) answer.add("ext", GSON.toJsonTree(ext));
        return answer;
    }

    private static JsonObject parseObject(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    /** Text parts become fields; file parts go to "uploads" as {name, data(base64)}. */
    private static JsonObject multipart(byte[] body, String type) {
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject req = new JsonObject();
        JsonArray uploads = new JsonArray();
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int start = at + boundary.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, boundary, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                JsonObject upload = new JsonObject();
                upload.addProperty("name", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                upload.addProperty("data", Base64.getEncoder().encodeToString(content));
                uploads.add(upload);
            } else req.addProperty(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
        req.add("uploads", uploads);
        return req;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- store helpers

    private List<JsonObject> all(String collection) {
        return store.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    private JsonObject find(String collection, String key, Object value) {
        String wanted = value instanceof JsonElement ? str((JsonElement) value) : String.valueOf(value);
        for (JsonObject r : all(collection)) if (r.has(key) && str(r.get(key)).equals(wanted)) return r;
        return null;
    }

    /** A new id, above every id the collection holds or has held. */
    private int nextId(String collection, String idKey) {
        int max = lastIds.getOrDefault(collection, 0);
        for (JsonObject r : all(collection)) if (r.has(idKey)) max = Math.max(max, r.get(idKey).getAsInt());
        lastIds.put(collection, max + 1);
        return max + 1;
    }

    /** A primitive as plain text (numbers without trailing zeros), else "". */
    private static String str(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return "";
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString() : p.getAsString();
    }

    private static String text(JsonObject o, String key) {
        return o == null ? "" : str(o.get(key));
    }

    private static int num(JsonObject o, int fallback, String... keys) {
        for (String k : keys) if (o.has(k) && !str(o.get(k)).isEmpty()) return new BigDecimal(str(o.get(k))).intValue();
        return fallback;
    }

    private static List<String> split(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static JsonObject netList(List<JsonObject> rows, JsonObject req) {
        int page = num(req, -1, "page", "pageNum"), size = num(req, 0, "page_size", "pagesize", "pageSize", "rows", "limit");
        boolean paged = page >= 0 && size > 0;
        List<JsonObject> result = paged ? rows.subList(Math.min(page * size, rows.size()), Math.min(page * size + size, rows.size())) : rows;
        return object("result", result, "total_count", rows.size(),
                "total_pages", paged ? (rows.size() + size - 1) / size : rows.isEmpty() ? 0 : 1);
    }

    private String fileUrl(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : url + "files/" + name;
    }

    /** The FileE list held as JSON text in a record field ("[{…},…]"). */
    private static JsonArray fileList(JsonObject r, String jsonKey) {
        String s = text(r, jsonKey).trim();
        return s.startsWith("[") ? JsonParser.parseString(s).getAsJsonArray() : new JsonArray();
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---------------------------------------------------------------- queries

    /** Records of a collection, each shown through the view, that match every request field naming one of their fields. */
    private List<JsonObject> select(String collection, JsonObject req, BiFunction<JsonObject, JsonObject, JsonObject> view) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all(collection)) rows.add(view == null ? r.deepCopy() : view.apply(r.deepCopy(), req));
        return rows.stream().filter(r -> req.entrySet().stream().allMatch(e -> accepts(r, e.getKey(), e.getValue())))
                .collect(Collectors.toList());
    }

    /** Field name → values of a record, looking one level into nested objects; arrays of primitives count as values. */
    private static Map<String, List<String>> fields(JsonObject r) {
        Map<String, List<String>> out = new HashMap<>();
        List<JsonObject> levels = new ArrayList<>(List.of(r));
        r.entrySet().forEach(e -> { if (e.getValue().isJsonObject()) levels.add(e.getValue().getAsJsonObject()); });
        for (JsonObject level : levels)
            for (Map.Entry<String, JsonElement> e : level.entrySet()) {
                List<String> values = out.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                if (e.getValue().isJsonPrimitive()) values.addAll(split(str(e.getValue())));
                else if (e.getValue().isJsonArray()) e.getValue().getAsJsonArray().forEach(x -> values.add(str(x)));
            }
        return out;
    }

    private boolean accepts(JsonObject r, String key, JsonElement value) {
        if (!value.isJsonPrimitive() || value.getAsJsonPrimitive().isBoolean() || PAGE_KEYS.contains(key)) return true;
        String v = str(value);
        if (v.isEmpty() || v.equals("0") || v.startsWith("-")) return true;
        if (KEYWORD_KEYS.contains(key)) {
            return split(v.toLowerCase()).stream().anyMatch(word -> r.entrySet().stream().flatMap(e -> e.getValue().isJsonObject()
                    ? e.getValue().getAsJsonObject().entrySet().stream() : Stream.of(e)).anyMatch(e -> e.getValue().isJsonPrimitive()
                    && e.getValue().getAsJsonPrimitive().isString() && e.getValue().getAsString().toLowerCase().contains(word)));
        }
        Map<String, List<String>> f = fields(r);
        String alias = ALIASES.getOrDefault(key, key.endsWith("_type_node") ? key.substring(0, key.length() - 5) : key);
        String k = f.containsKey(key) ? key : f.containsKey(alias) ? alias : null;
        if (k != null) return !Collections.disjoint(f.get(k), split(v));
        String singular = key.endsWith("_ids") ? key.substring(0, key.length() - 1) : null;
        if (key.endsWith("_not_type_node")) return Collections.disjoint(f.getOrDefault(key.replace("_not_type_node", "_type"), List.of()), split(v));
        if (key.endsWith("_node") && TREES.containsKey(key.substring(0, key.length() - 5))) return under(f, key.substring(0, key.length() - 5), v);
        if (singular != null && f.containsKey(singular)) return !Collections.disjoint(f.get(singular), split(v));
        if (f.containsKey(key + "s")) return f.get(key + "s").contains(v);
        return true;
    }

    /** True when one of the record's P_id fields is the node or below it in the P tree (or the record has none). */
    private boolean under(Map<String, List<String>> f, String p, String node) {
        boolean applies = false;
        for (Map.Entry<String, List<String>> e : f.entrySet()) {
            if (!e.getKey().contains(p + "_id") || e.getKey().endsWith("_ids")) continue;
            applies = true;
            for (String id : e.getValue()) if (ancestors(p, id).contains(node)) return true;
        }
        return !applies;
    }

    /** The id itself and the ids above it in the tree of P (organ, plan_category, tag). */
    private List<String> ancestors(String p, String id) {
        List<String> chain = new ArrayList<>();
        for (String at = id; !at.isEmpty() && !at.equals("0") && !chain.contains(at); ) {
            chain.add(at);
            JsonObject node = find(TREES.get(p), p + "_id", at);
            at = node == null ? "" : text(node, p + "_pid");
        }
        return chain;
    }

    private void query(String op, String collection) {
        query(op, collection, null);
    }

    private void query(String op, String collection, BiFunction<JsonObject, JsonObject, JsonObject> view) {
        ops.put(op, req -> netList(select(collection, req, view), req));
    }

    /** {tag: depth, node, leaves} trees of the matching records of a tree collection. */
    private List<JsonObject> tree(List<JsonObject> rows, String p) {
        Set<String> ids = rows.stream().map(r -> text(r, p + "_id")).collect(Collectors.toSet());
        return branch(rows, p, r -> !ids.contains(text(r, p + "_pid")), 0);
    }

    private List<JsonObject> branch(List<JsonObject> rows, String p, java.util.function.Predicate<JsonObject> here, int depth) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows)
            if (here.test(r))
                out.add(object("tag", depth, "node", r, "leaves", branch(rows, p, c -> text(c, p + "_pid").equals(text(r, p + "_id")), depth + 1)));
        return out;
    }

    private void treeQuery(String op, String collection, String p, BiFunction<JsonObject, JsonObject, JsonObject> view) {
        ops.put(op, req -> netList(tree(select(collection, req, view), p), new JsonObject()));
    }

    /** Distinct values of one field over the matching records, as {field: value} rows. */
    private void distinct(String op, String collection, String field) {
        ops.put(op, req -> netList(select(collection, req, null).stream().map(r -> text(r, field)).filter(s -> !s.isEmpty())
                .collect(Collectors.toCollection(LinkedHashSet::new)).stream().map(s -> object(field, s)).collect(Collectors.toList()), req));
    }

    // ---------------------------------------------------------------- changes

    private JsonObject add(String collection, String idKey, JsonObject req) {
        JsonObject r = req.deepCopy();
        PAGE_KEYS.forEach(r::remove);
        r.addProperty(idKey, nextId(collection, idKey));
        all(collection).add(r);
        return r;
    }

    private List<JsonObject> matching(String collection, String idKey, JsonObject req) {
        List<String> ids = req.has(idKey) ? split(text(req, idKey)) : req.has(idKey + "s") ? split(text(req, idKey + "s"))
                : req.entrySet().size() == 1 ? split(str(req.entrySet().iterator().next().getValue())) : List.of();
        List<JsonObject> found = all(collection).stream().filter(r -> ids.contains(text(r, idKey))).collect(Collectors.toList());
        if (found.isEmpty()) throw new Fail(1, "记录不存在: " + idKey + " " + ids);
        return found;
    }

    private void add(String op, String collection, String idKey) {
        ops.put(op, req -> add(collection, idKey, req));
    }

    private void update(String op, String collection, String idKey) {
        ops.put(op, req -> change(collection, idKey, req));
    }

    private List<JsonObject> change(String collection, String idKey, JsonObject req) {
        List<JsonObject> found = matching(collection, idKey, req);
        for (JsonObject r : found)
            req.entrySet().forEach(e -> { if (!e.getValue().isJsonNull() && !e.getKey().equals(idKey + "s")) r.add(e.getKey(), e.getValue()); });
        return found;
    }

    private void delete(String op, String collection, String idKey) {
        ops.put(op, req -> {
            List<JsonObject> found = matching(collection, idKey, req);
            all(collection).removeAll(found);
            return found;
        });
    }

    private static JsonObject uploadIds(Object... idAndFields) {
        JsonObject row = object(idAndFields);
        return object("result", List.of(row), "total_count", 1, "total_pages", 1);
    }

    // ---------------------------------------------------------------- identity

    private int requireCaller() {
        if (caller == null) throw new Fail(5, "未登录，请先登录");
        return caller;
    }

    /** The account id the request carries in a field, which must belong to a logged-in account. */
    private int account(JsonObject req, String key, boolean required) {
        int id = num(req, 0, key);
        if (id <= 0 && required) throw new Fail(5, "未登录，请先登录");
        if (id > 0 && !sessions.containsValue(id)) throw new Fail(5, "登录已失效，请重新登录");
        return id;
    }

    private JsonObject login(JsonObject req, boolean register) {
        String account = text(req, "account"), code = text(req, "sms_code");
        if (account.isEmpty()) throw new Fail(2, "请输入手机号");
        if (code.isEmpty() || !code.equals(smsCodes.get(account))) throw new Fail(1, "验证码错误");
        JsonObject user = find("accounts", "account", account);
        if (user == null && !register) throw new Fail(7, "该账号未注册");
        if (user == null) {
            user = add("accounts", "account_id", object("account", account, "account_name", account, "account_status", 1, "staff_status", 1,
                    "organ_id", 0, "account_job", "", "account_pic", "", "account_sign", "", "account_sign_url", "", "account_password", ""));
        }
        if (num(user, 1, "account_status") != 1) throw new Fail(1, "账号已停用");
        if (!text(req, "device_token").isEmpty()) user.addProperty("device_token", text(req, "device_token"));
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, user.get("account_id").getAsInt());
        JsonObject shown = accountView(user.deepCopy(), req);
        shown.addProperty("userid", token);
        return object("result", List.of(shown), "total_count", 1, "total_pages", 1);
    }

    // ---------------------------------------------------------------- views (joins and computed fields)

    private JsonObject organView(JsonObject o, JsonObject req) {
        String id = text(o, "organ_id");
        List<String> path = ancestors("organ", id);
        Collections.reverse(path);
        o.addProperty("organ_parent_node", String.join(",", path));
        o.addProperty("organ_parent_node_name", path.stream().map(a -> text(find("organs", "organ_id", a), "organ")).collect(Collectors.joining(",")));
        o.addProperty("organ_child_node", all("organs").stream().map(c -> text(c, "organ_id"))
                .filter(c -> !c.equals(id) && ancestors("organ", c).contains(id)).collect(Collectors.joining(",")));
        o.addProperty("account_counts", all("accounts").stream().filter(a -> ancestors("organ", text(a, "organ_id")).contains(id)).count());
        o.addProperty("checked_counts", 0);
        o.addProperty("checked", false);
        return o;
    }

    /** Adds the organ fields of the organ a record points at (without replacing the record's own fields). */
    private JsonObject withOrgan(JsonObject r, String idKey) {
        JsonObject organ = find("organs", "organ_id", r.get(idKey));
        if (organ != null) organView(organ.deepCopy(), null).entrySet().forEach(e -> {
            if (!r.has(e.getKey()) && !e.getKey().startsWith("checked") && !e.getKey().equals("account_counts")) r.add(e.getKey(), e.getValue());
        });
        return r;
    }

    private JsonObject accountView(JsonObject r, JsonObject req) {
        withOrgan(r, "organ_id");
        if (!r.has("organ_id_union")) r.add("organ_id_union", r.get("organ_id"));
        r.addProperty("url", fileUrl(text(r, "account_pic")));
        r.add("pic_list", fileList(r, "account_files_pic_json"));
        r.add("doc_list", fileList(r, "account_documents_files_pic_json"));
        r.addProperty("roleNames", split(text(r, "account_roles")).stream().map(id -> text(find("roles", "role_id", id), "role"))
                .filter(name -> !name.isEmpty()).collect(Collectors.joining(",")));
        return r;
    }

    private JsonObject workerView(JsonObject r, JsonObject req) {
        withOrgan(r, "organ_id_union");
        JsonObject team = find("teams", "team_id", r.get("worker_team_id_un"));
        if (team != null) {
            r.addProperty("team", text(team, "team"));
            r.addProperty("team_labour", text(team, "team_labour"));
        }
        r.add("pic_list", fileList(r, "worker_pic_json"));
        r.add("id_pic_list", fileList(r, "worker_id_pic_json"));
        r.add("file_list", fileList(r, "account_files_json"));
        r.add("all_pic_list", fileList(r, "account_files_pic_json"));
        return r;
    }

    private JsonObject teamView(JsonObject r, JsonObject req) {
        withOrgan(r, "team_work_organ_id_union");
        r.addProperty("team_organ", text(r, "organ"));
        r.addProperty("url", fileUrl(text(r, "team_qr_code")));
        r.addProperty("worker_counts", all("workers").stream().filter(w -> text(w, "worker_team_id_un").equals(text(r, "team_id"))).count());
        r.add("pic_list", fileList(r, "team_pics_json"));
        r.add("file_list", fileList(r, "team_files_json"));
        return r;
    }

    private JsonObject projectView(JsonObject r, JsonObject req) {
        withOrgan(r, "organ_id_union");
        r.add("organ_id", r.get("organ_id_union"));
        r.addProperty("project_start_end", text(r, "project_start") + "~" + text(r, "project_end"));
        return r;
    }

    private JsonObject unitView(JsonObject r, JsonObject req) {
        r.addProperty("organ", text(find("organs", "organ_id", r.get("organ_id_union")), "organ"));
        return r;
    }

    private JsonObject subUnitView(JsonObject r, JsonObject req) {
        JsonObject unit = find("units", "unit_id", r.get("unit_project_id"));
        if (unit != null) {
            r.addProperty("unit_project_name", text(unit, "unit_name"));
            r.addProperty("unit_project_tag", text(unit, "unit_project_tag"));
            r.add("unit_project_is_bim", unit.get("unit_project_is_bim"));
            r.addProperty("unit_proj_latitude", text(unit, "lat"));
            r.addProperty("unit_proj_longitude", text(unit, "lng"));
        }
        return r;
    }

    private JsonObject planView(JsonObject r, JsonObject req) {
        r.addProperty("tag_name", split(text(r, "plan_tag_ids")).stream().map(t -> text(find("tags", "tag_id", t), "tag_name"))
                .collect(Collectors.joining(",")));
        JsonObject category = find("plan_categories", "plan_category_id", r.get("plan_category_id_un"));
        if (category != null) for (String k : List.of("plan_category_name", "plan_category_pid", "plan_category_project_type",
                "plan_construction_type_tree_id_un", "plan_category_unit_type")) r.add(k, category.get(k));
        List<String> path = ancestors("plan_category", text(r, "plan_category_id_un"));
        Collections.reverse(path);
        r.addProperty("plan_category_parent_node_name", path.stream()
                .map(c -> text(find("plan_categories", "plan_category_id", c), "plan_category_name")).collect(Collectors.joining(",")));
        r.addProperty("account_name", text(find("accounts", "account_id", r.get("plan_sub_account_id_un")), "account_name"));
        r.add("pic_list", fileList(r, "plan_pic_json"));
        r.add("file_enclosure_list", fileList(r, "plan_enclosure_json"));
        return r;
    }

    /** Comment summary of one supplier (comment type 4 labour, 5 equipment, 6 material), computed from the comments. */
    private JsonObject commentSummary(int type, int mainId) {
        List<JsonObject> comments = all("comments").stream().filter(c -> num(c, 0, "comment_type") == type
                && num(c, 0, "comment_main_id_un") == mainId).collect(Collectors.toList());
        BigDecimal sum = comments.stream().map(c -> new BigDecimal(str(c.get("comment_score")).isEmpty() ? "0" : str(c.get("comment_score"))))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal score = comments.isEmpty() ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(comments.size()), 1, java.math.RoundingMode.HALF_UP);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : all("zt_entries")) {
            long count = comments.stream().filter(c -> split(text(c, "zt_entry_ids")).contains(text(entry, "entry_id"))).count();
            if (count > 0) entries.add(object("entry_meld_main_type", type, "entry_meld_main_id_un", mainId, "entry_meld_entry_id_un",
                    entry.get("entry_id"), "entry_meld_count", count, "entry", text(entry, "entry"), "entry_point", entry.get("entry_point"),
                    "entry_type", entry.get("entry_type")));
        }
        return object("comment_meld_main_type", type, "comment_meld_main_id_un", mainId, "comment_meld_real_score", score,
                "comment_meld_score", score, "comment_meld_score_chang", 0, "comment_meld_comment_count", comments.size(), "entry_list", entries);
    }

    private BiFunction<JsonObject, JsonObject, JsonObject> supplierView(String prefix, String idKey, int commentType) {
        return (r, req) -> {
            r.add("comment_info", commentSummary(commentType, num(r, 0, idKey)));
            boolean labour = prefix.equals("labour");
            r.add("logo_list", fileList(r, labour ? "labour_pic_json" : prefix + "_log_json"));
            r.add("logo_width_list", r.get("logo_list"));
            r.add("file_list", fileList(r, labour ? "labour_pic_json" : prefix + "_file_json"));
            if (labour) {
                JsonArray history = new JsonArray();
                for (JsonObject a : all("labour_achievements"))
                    if (text(a, "labour_id_un").equals(text(r, "labour_id"))) {
                        JsonObject shown = a.deepCopy();
                        shown.add("pic_list", fileList(a, "pics_json"));
                        history.add(shown);
                    }
                r.add("list", history);
            }
            return r;
        };
    }

    private JsonObject commentView(JsonObject c, JsonObject req) {
        JsonArray pics = fileList(c, "comment_sub_account_pic_json");
        List<JsonObject> entries = split(text(c, "zt_entry_ids")).stream().map(id -> find("zt_entries", "entry_id", id))
                .filter(e -> e != null).collect(Collectors.toList());
        JsonObject comment = c.deepCopy();
        comment.add("pic_list", pics);
        return object("comment", comment, "pic_list", pics, "entry_info", entries);
    }

    private JsonObject simTunnelView(JsonObject t, JsonObject req) {
        JsonArray subs = new JsonArray();
        for (JsonObject s : all("sim_tunnel_subs"))
            if (text(s, "sim_tunnel_sub_sim_tunnel_id_un").equals(text(t, "sim_tunnel_id"))) {
                JsonObject shown = s.deepCopy();
                shown.add("sim_tunnel_sub_project_id_un", t.get("sim_tunnel_project_id_un"));
                shown.add("sim_tunnel_sub_type", t.get("sim_tunnel_type"));
                subs.add(shown);
            }
        t.add("sub_unit_details", subs);
        return t;
    }

    private JsonObject simTunnelSubView(JsonObject s, JsonObject req) {
        BigDecimal done = all("sim_tunnel_processes").stream().filter(p -> text(p, "sim_tunnel_process_sub_id_un").equals(text(s, "sim_tunnel_sub_id")))
                .map(p -> new BigDecimal(str(p.get("sim_tunnel_process_length")))).reduce(BigDecimal.ZERO, BigDecimal::add);
        s.addProperty("process_length", done);
        JsonObject tunnel = find("sim_tunnels", "sim_tunnel_id", s.get("sim_tunnel_sub_sim_tunnel_id_un"));
        return object("sim_tunnel_sub", s, "sim_tunnel", tunnel == null ? new JsonObject() : tunnel,
                "sim_project_id", tunnel == null ? 0 : tunnel.get("sim_tunnel_project_id_un"));
    }

    // ---------------------------------------------------------------- ops

    private void registerOps() {
        // login, session, files
        ops.put("GetLoginSmsCode", req -> {
            String account = text(req, "account");
            if (account.isEmpty()) throw new Fail(2, "请输入手机号");
            // Both apps take a code of four digits (four code boxes).
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            smsCodes.put(account, code);
            System.out.println("stand-in SMS code for " + account + ": " + code);
            JsonObject user = find("accounts", "account", account);
            return uploadIds("account_id", user == null ? 0 : user.get("account_id"), "sms_code", code);
        });
        ops.put("Login", req -> login(req, false));
        ops.put("RegisterAndLogin", req -> login(req, true));
        ops.put("Logout", req -> {
            int id = requireCaller();
            sessions.values().removeIf(a -> a == id);
            return new JsonObject();
        });
        ops.put("UploadFile", this::upload);
        ops.put("UploadFileModule", this::upload);
        ops.put("UpdatePic", req -> {
            JsonObject user = find("accounts", "account_id", requireCaller());
            String pic = req.entrySet().stream().map(e -> str(e.getValue())).filter(s -> !s.isEmpty()).findFirst().orElse("");
            user.addProperty("account_pic", pic);
            return accountView(user.deepCopy(), req);
        });
        ops.put("UpdateAuthorityPushToken", req -> {
            find("accounts", "account_id", requireCaller()).addProperty("device_token", text(req, "device_token"));
            return new JsonObject();
        });
        ops.put("UpdateSign", req -> {
            JsonObject user = find("accounts", "account_id", account(req, "account_id", true));
            user.addProperty("account_sign", text(req, "account_sign"));
            user.addProperty("account_sign_url", fileUrl(text(req, "account_sign")));
            return uploadIds("account_sign", text(user, "account_sign"), "account_sign_url", text(user, "account_sign_url"));
        });
        ops.put("UMengMessageMsgTest", req -> add("push_tests", "push_id", req));
        ops.put("TryEncode", req -> req);

        // accounts, organs, permissions
        query("QueryAccountRole", "accounts", this::accountView);
        query("QueryOrganAccount", "accounts", this::accountView);
        ops.put("UploadAccountRole", req -> {
            if (text(req, "account").isEmpty() || find("accounts", "account", text(req, "account")) != null) throw new Fail(1, "手机号为空或已被使用");
            // A person added here is staff of the organ it is added to.
            if (num(req, 0, "organ_id") == 0) req.add("organ_id", req.get("organ_id_union"));
            req.addProperty("staff_status", 1);
            return add("accounts", "account_id", req);
        });
        ops.put("UpdateAccountRole", req -> {
            req.remove("staff_status"); // the server's own field (staff = 1); the edit form never fills it
            return change("accounts", "account_id", req);
        });
        delete("DelAccount", "accounts", "account_id");
        query("QueryOrgan", "organs", this::organView);
        treeQuery("QueryOrganTree", "organs", "organ", this::organView);
        treeQuery("QueryOrganAccountCountTree", "organs", "organ", this::organView);
        query("QueryRole", "roles");
        ops.put("QueryPrivateAction", req -> {
            account(req, "account_id", true);
            return netList(select("permissions", req, null), req);
        });
        ops.put("QueryAccountToOrgan", req -> {
            JsonObject user = find("accounts", "account_id", requireCaller());
            Set<String> ids = new LinkedHashSet<>(List.of(text(user, "organ_id")));
            ids.addAll(split(text(user, "account_manage_organ_ids")));
            return netList(ids.stream().map(id -> find("organs", "organ_id", id)).filter(o -> o != null)
                    .map(o -> organView(o.deepCopy(), req)).collect(Collectors.toList()), req);
        });
        ops.put("QueryAccountSelfManageProject", req -> {
            JsonObject user = find("accounts", "account_id", requireCaller());
            List<String> organs = new ArrayList<>(List.of(text(user, "organ_id")));
            organs.addAll(split(text(user, "account_manage_organ_ids")));
            return netList(relatedProjects(organs, req), req);
        });
        ops.put("QueryAccountProject", req -> netList(relatedProjects(List.of(text(req, "organ_id")), req), req));
        ops.put("QueryAccountParentOrgan", req -> {
            List<String> types = split(text(req, "organ_type_node"));
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ancestors("organ", text(req, "organ_id"))) {
                if (find("organs", "organ_id", id) == null) continue;
                JsonObject organ = organView(find("organs", "organ_id", id).deepCopy(), req);
                if (!types.isEmpty() && !types.contains(text(organ, "organ_type"))) continue;
                JsonObject project = find("projects", "organ_id_union", id);
                if (project != null) project.entrySet().forEach(e -> { if (!organ.has(e.getKey())) organ.add(e.getKey(), e.getValue()); });
                rows.add(organ);
            }
            return netList(rows, req);
        });
        query("QueryStaffStaffTransfer", "staff_transfers");
        query("QueryAccountLedger", "account_ledgers");
        query("QueryStaffPunchAttendanceMonth", "attendance");

        // workers and teams
        query("QueryStaffWorker", "workers", this::workerView);
        add("UploadStaffWorker", "workers", "worker_id");
        update("UpdateStaffWorker", "workers", "worker_id");
        delete("DelStaffWorker", "workers", "worker_id");
        query("QueryStaffTeam", "teams", this::teamView);
        distinct("QueryStaffTeamName", "teams", "team");
        distinct("QueryStaffTeamLabour", "teams", "team_labour");
        query("QueryStaffWorkerJob", "worker_jobs");

        // messages
        ops.put("QueryMessageMsg", req -> {
            account(req, "account_id_union", true);
            return netList(select("msgs", req, null), req);
        });
        update("UpdateMessageMsg", "msgs", "msg_id");
        delete("DelMessageMsg", "msgs", "msg_id");
        query("QueryRelation", "module_relations");
        ops.put("QueryMessageMsgRelationTypeStat", req -> {
            int id = account(req, "account_id_union", true);
            return netList(select("module_relations", req, (r, q) -> {
                List<JsonObject> mine = all("msgs").stream().filter(m -> num(m, 0, "account_id_union") == id
                        && text(m, "module_eng_union").equals(text(r, "module_eng"))).collect(Collectors.toList());
                r.addProperty("msg_counts", mine.size());
                r.addProperty("msg_new_counts", mine.stream().filter(m -> num(m, 0, "msg_status") == 1).count());
                return r;
            }), req);
        });
        query("QueryFreeTalkViewHistoryNotRead", "free_talk_unread");

        // projects, units, dashboards
        query("QueryProjectInfoProject", "projects", this::projectView);
        ops.put("QueryProjectInfoProjectSummary", req -> {
            List<JsonObject> rows = select("projects", req, this::projectView);
            Function<Integer, List<JsonObject>> inState = s -> rows.stream().filter(p -> num(p, 0, "project_state") == s).collect(Collectors.toList());
            Function<List<JsonObject>, String> value = l -> l.stream().map(p -> new BigDecimal(text(p, "project_total_value").isEmpty() ? "0"
                    : text(p, "project_total_value"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString();
            return netList(List.of(object("building", inState.apply(1).size(), "building_value", value.apply(inState.apply(1)),
                    "finished", inState.apply(2).size(), "finished_value", value.apply(inState.apply(2)),
                    "total", rows.size(), "total_value", value.apply(rows))), req);
        });
        query("QueryUnitUnion", "units", this::unitView);
        query("QueryUnitUnion_G360WC", "units", this::unitView);
        query("QuerySubUnitUnion", "sub_units", this::subUnitView);
        ops.put("QueryAccountStat", req -> {
            List<JsonObject> staff = select("accounts", req, this::accountView).stream().filter(a -> num(a, 0, "staff_status") == 1).collect(Collectors.toList());
            List<JsonObject> workers = select("workers", req, this::workerView);
            return netList(List.of(object("staff_count", staff.size(), "worker_count", workers.size(),
                    "List", List.of(object("month", today("yyyy-MM"), "staff_count", staff.size(), "worker_count", workers.size())))), req);
        });
        ops.put("QueryTunnelDailyRecordSafeDay", this::safeDays);
        ops.put("QueryBridgeDailyRecordSafeDay", this::safeDays);
        // revise_info_state 0 (not yet approved) is a state of its own here, not an unset field
        ops.put("QueryApproveReviseInfo", req -> netList(select("revise_infos", req, null).stream()
                .filter(r -> !req.has("revise_info_state") || text(r, "revise_info_state").equals(text(req, "revise_info_state")))
                .collect(Collectors.toList()), req));
        query("QueryApproveReviseInfoNeedDealNum", "revise_infos");
        query("QueryApproveReviseView", "revise_views");
        query("QueryApproveProcess", "processes");
        query("QueryApproveReviseRecordWithProcess", "revise_records");
        ops.put("UploadApproveReviseInfo", req -> {
            JsonObject info = matching("revise_infos", "revise_info_id", object("revise_info_id", req.get("revise_info_id"))).get(0);
            JsonObject record = add("revise_records", "revise_record_id", req);
            record.add("revise_record_revise_info_id_union", req.get("revise_info_id"));
            record.addProperty("revise_record_account_id_union", requireCaller());
            record.addProperty("revise_record_time", today("yyyy-MM-dd HH:mm:ss"));
            info.add("revise_info_state", req.get("revise_record_state"));
            if (req.has("next_approve_level") && req.get("next_approve_level").isJsonObject())
                req.getAsJsonObject("next_approve_level").entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
            return record;
        });
        ops.put("UndoApproveReviseInfo", req -> {
            JsonObject info = matching("revise_infos", "revise_info_id", object("revise_info_id", req.get("revise_info_id"))).get(0);
            info.addProperty("revise_info_state", 3);
            info.add("revise_info_undo_reason", req.get("revise_info_undo_reason"));
            info.addProperty("revise_info_undo_time", today("yyyy-MM-dd HH:mm:ss"));
            return info;
        });
        query("QueryOASystemRelease", "oa_releases");
        query("QueryOaElectionElectionList", "oa_elections");
        query("QueryProjectAssessment", "project_assessments");
        query("QueryAutoProcessCycleRoundsSubUnitInfo", "process_cycles");
        query("QueryUnitUnionProcess", "unit_processes");
        query("QuerySafeOrganStatBi", "safe_stats");
        query("QueryCurrentlyInTheHole", "hole_people");
        query("QueryTunnelDailyRecordDetailNextRock", "tunnel_rocks");
        query("QueryTunnelSubUnitAvgProgress", "tunnel_avg_progress");
        query("QueryBridgeSubUnitAvgProgress", "bridge_avg_progress");
        query("QueryTunnelSprayMixingRank", "spray_ranks");
        query("TunnelProgressRule", "tunnel_progress_ranks");
        query("TunnelProgressDetail", "tunnel_progress_details");
        query("BridgeProgressDetail", "bridge_progress_details");
        query("QueryTunnelGeologyPredictSituationListWithRange", "geology_predictions");
        query("QueryWeekValueStatisticsSummary", "week_value_summaries");
        query("QueryWeekManageSetUpList", "week_setups");
        query("QueryPurchaseDeliveryProcess", "delivery_signs");
        query("QueryMaterialManagementSupplyUnitList", "supply_units");
        query("QueryProjectInfoProjectBuildTree", "project_builds");
        query("QueryProjectInfoProjectItem", "project_builds");
        query("QueryProjectInfoServiceCompany", "service_companies");
        query("QueryFrontVersion", "versions");
        ops.put("QueryYsyToken", req -> {
            for (JsonObject t : all("ysy_tokens"))
                if (num(t, 0, "token_expire_time") < System.currentTimeMillis() / 1000) {
                    t.addProperty("token", "at." + Long.toHexString(RANDOM.nextLong()));
                    t.addProperty("token_expire_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
                }
            return netList(select("ysy_tokens", req, null), req);
        });

        // programme (plans), suppliers and comments
        query("QueryPlan", "plans", this::planView);
        query("QueryPlanSimpleList", "plans", this::planView);
        treeQuery("QueryTagTree", "tags", "tag", null);
        treeQuery("QueryPlanCategoryTree", "plan_categories", "plan_category", null);
        BiFunction<JsonObject, JsonObject, JsonObject> labour = supplierView("labour", "labour_id", 4);
        BiFunction<JsonObject, JsonObject, JsonObject> equipment = supplierView("equ_supply", "equ_supply_id", 5);
        BiFunction<JsonObject, JsonObject, JsonObject> material = supplierView("material_supply", "material_supply_id", 6);
        query("QueryUserLabourListWithComment", "labours", labour);
        query("QueryUserLabour", "labours", labour);
        query("QueryUserEquSupplyListWithComment", "equ_suppliers", equipment);
        query("QueryUserEquSupply", "equ_suppliers", equipment);
        query("QueryUserMaterialSupplyListWithComment", "material_suppliers", material);
        query("QueryUserMaterialSupply", "material_suppliers", material);
        query("QueryZTEntryList", "zt_entries");
        query("QueryZTCommentList", "comments", this::commentView);
        ops.put("QueryZTCommentSummaryInfo", req -> netList(List.of(commentSummary(num(req, 0, "comment_meld_main_type"),
                num(req, 0, "comment_meld_main_id_un"))), req));
        ops.put("UploadZTComment", req -> {
            String pic = text(req, "pic_base_64");
            req.remove("pic_base_64");
            JsonObject comment = add("comments", "comment_id", req);
            comment.addProperty("comment_sub_time", today("yyyy-MM-dd HH:mm:ss"));
            comment.addProperty("comment_sub_time_int", System.currentTimeMillis() / 1000);
            comment.addProperty("comment_sub_account_pic", "");
            comment.addProperty("comment_sub_account_pic_json", pic.isEmpty() ? "[]"
                    : "[" + GSON.toJson(storeFile("comment.jpg", Base64.getMimeDecoder().decode(pic.replaceFirst("^data:[^,]*,", "")), "ZTComment")) + "]");
            return comment;
        });

        // simnav
        ops.put("QueryNavigationSimProjectList", req -> {
            account(req, "sim_project_sub_account_id_un", false);
            return netList(select("sim_projects", req, null), req);
        });
        ops.put("UploadNavigationSimProject", req -> {
            req.addProperty("sim_project_sub_account_id_un", requireCaller());
            return uploadIds("upload_id", add("sim_projects", "sim_project_id", req).get("sim_project_id"));
        });
        query("QueryNavigationSimProcess", "sim_processes", (r, req) -> {
            r.add("tunnelInfo", find("sim_tunnels", "sim_tunnel_id", r.getAsJsonObject("sim_process").get("sim_process_main_id_un")));
            return r;
        });
        query("QueryNavigationBuildingModList", "building_mods");
        query("QueryNavigationSimBuildingList", "sim_buildings", (r, req) ->
                object("building_mod", find("building_mods", "building_mod_id", r.get("sim_building_mod_id_un")),
                        "sim_building_project_id_un", r.get("sim_building_project_id_un")));
        query("QueryNavigationSimTunnel", "sim_tunnels", this::simTunnelView);
        query("QueryNavigationSimTunnelSubList", "sim_tunnel_subs", this::simTunnelSubView);
        ops.put("UploadNavigationSimTunnel", req -> {
            JsonObject tunnel = add("sim_tunnels", "sim_tunnel_id", req);
            if (text(tunnel, "sim_tunnel_tag").isEmpty()) tunnel.addProperty("sim_tunnel_tag", "ST" + text(tunnel, "sim_tunnel_id"));
            return uploadIds("upload_id", tunnel.get("sim_tunnel_id"), "sim_tunnel_tag", text(tunnel, "sim_tunnel_tag"));
        });
        update("UpdateNavigationSimTunnel", "sim_tunnels", "sim_tunnel_id");
        ops.put("UploadNavigationSimTunnelSub", req -> {
            matching("sim_tunnels", "sim_tunnel_id", object("sim_tunnel_id", req.get("sim_tunnel_sub_sim_tunnel_id_un")));
            JsonObject sub = add("sim_tunnel_subs", "sim_tunnel_sub_id", req);
            sub.addProperty("sim_tunnel_sub_tag", "STS" + text(sub, "sim_tunnel_sub_id"));
            sub.addProperty("sim_tunnel_sub_sub_time", today("yyyy-MM-dd HH:mm:ss"));
            return uploadIds("upload_id", sub.get("sim_tunnel_sub_id"));
        });
        ops.put("UploadNavigationSimTunnelProcess", req -> {
            matching("sim_tunnel_subs", "sim_tunnel_sub_id", object("sim_tunnel_sub_id", req.get("sim_tunnel_process_sub_id_un")));
            return add("sim_tunnel_processes", "sim_tunnel_process_id", req);
        });
    }

    /** Projects whose organ is one of the given organs, above one or below one. */
    private List<JsonObject> relatedProjects(List<String> organs, JsonObject req) {
        return all("projects").stream().filter(p -> organs.stream().anyMatch(o -> ancestors("organ", o).contains(text(p, "organ_id_union"))
                || ancestors("organ", text(p, "organ_id_union")).contains(o))).map(p -> projectView(p.deepCopy(), req)).collect(Collectors.toList());
    }

    /** Days without accident of a sub-unit, counted from its safe_start date. */
    private Object safeDays(JsonObject req) {
        JsonObject sub = find("sub_units", "sub_unit_id", num(req, 0, "daily_record_sub_unit_id_un", "sub_unit_id"));
        if (sub == null) return netList(List.of(), req);
        long start = java.time.LocalDate.parse(text(sub, "safe_start")).toEpochDay();
        return netList(List.of(object("day", java.time.LocalDate.now().toEpochDay() - start)), req);
    }

    private Object upload(JsonObject req) {
        List<JsonObject> stored = new ArrayList<>();
        req.getAsJsonArray("uploads").forEach(u -> stored.add(storeFile(text(u.getAsJsonObject(), "name"),
                Base64.getDecoder().decode(text(u.getAsJsonObject(), "data")), text(req, "uploadFileModule"))));
        if (stored.isEmpty()) throw new Fail(2, "没有上传文件");
        return netList(stored, req);
    }

    /** Keeps the bytes (served back at url + "files/" + file_name) and records a FileE in "files". */
    private JsonObject storeFile(String original, byte[] bytes, String module) {
        int id = nextId("files", "file_id");
        String name = "f" + id + (original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "");
        files.put(name, bytes);
        JsonObject file = object("file_name", name, "file_size", bytes.length, "file_time", System.currentTimeMillis(), "org_name", original,
                "file_module", module, "url", url + "files/" + name);
        file.addProperty("file_json", GSON.toJson(file));
        file.addProperty("file_id", id);
        all("files").add(file);
        return file;
    }

    // ---------------------------------------------------------------- outside services

    private Object outside(String path, Map<String, String> query, Map<String, String> form) {
        switch (path) {
            case "/selectLabour": {
                JsonObject req = object("keyword", query.getOrDefault("keyword", ""), "work_type_id", query.getOrDefault("work_type", ""),
                        "gangs_id", query.getOrDefault("gangs", ""), "status", query.getOrDefault("status", ""));
                List<JsonObject> rows = select("labour_market", req, null);
                int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1"))), size = Integer.parseInt(query.getOrDefault("pageSize", "20"));
                return labourShell(object("count", rows.size(), "pageCount", (rows.size() + size - 1) / size,
                        "list", rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()))));
            }
            case "/selectType":
                return labourShell(all("labour_types").stream().filter(t -> text(t, "pid").equals(query.getOrDefault("id", "0")))
                        .collect(Collectors.toList()));
            case "/dy/getCompanyDetails": {
                JsonObject company = find("labour_market", "id", query.getOrDefault("id", ""));
                if (company == null) return object("state", false, "message", "企业不存在");
                return labourShell(company);
            }
            case "/oauth/2.0/token": {
                // Only grant_type and a non-empty client_id are checked here, so any client_id
                // gets a token; Baidu's token endpoint also needs the matching client_secret and
                // answers invalid_client for an id it does not know.
                if (!"client_credentials".equals(query.get("grant_type")) || query.getOrDefault("client_id", "").isEmpty())
                    return object("error", "invalid_client", "error_description", "unknown client id");
                String token = "24." + Long.toHexString(RANDOM.nextLong()) + "." + Long.toHexString(RANDOM.nextLong());
                ocrTokens.add(token);
                return object("access_token", token, "expires_in", 2592000, "refresh_token", "25." + Long.toHexString(RANDOM.nextLong()),
                        "scope", "vis-ocr_ocr", "session_key", "", "session_secret", "");
            }
            case "/AI/organizational/getUserCodeCRSD": {
                JsonObject user = find("accounts", "account", query.getOrDefault("mobile", ""));
                return user == null ? object("state", 1, "message", "用户不存在") : object("state", 0, "message", text(user, "account_id"));
            }
            default:
                break;
        }
        if (path.startsWith("/rest/2.0/ocr/")) {
            if (!ocrTokens.contains(query.getOrDefault("access_token", "")))
                return object("error_code", 110, "error_msg", "Access token invalid or no longer valid");
            if (form.getOrDefault("image", "").isEmpty()) return object("error_code", 216200, "error_msg", "empty image");
            // The stand-in recognises nothing on the picture.
            return object("log_id", Math.abs(RANDOM.nextLong()), "words_result_num", 0, "words_result", new JsonObject(), "image_status", "unknown");
        }
        if (path.startsWith("/api/lapp/")) {
            String token = form.getOrDefault("accessToken", "");
            boolean known = all("ysy_tokens").stream().anyMatch(t -> text(t, "token").equals(token)
                    && num(t, 0, "token_expire_time") >= System.currentTimeMillis() / 1000);
            if (!known) return object("code", "10002", "msg", "accessToken过期或异常");
            // the camera's moves, in order: ptz/start and ptz/stop with device, channel and direction
            JsonObject move = object("action", path.substring(path.lastIndexOf('/') + 1));
            form.forEach((k, v) -> { if (!k.equals("accessToken")) move.addProperty(k, v); });
            all("ptz_moves").add(move);
            // Any path under /api/lapp/ with a live token succeeds here and is only recorded, with
            // no check of the action, device serial, channel or direction; the EZVIZ Open API
            // checks these and answers with an error code for an unknown device.
            return object("code", "200", "msg", "操作成功");
        }
        return null;
    }

    private static JsonObject labourShell(Object data) {
        return object("state", true, "message", "", "ext", object("data", data));
    }
}
