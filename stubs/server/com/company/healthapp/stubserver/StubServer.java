// 代用品：替代应用的外部服务器（network.ApiService 调用的后端），在本机运行，数据只保存在内存中。
package com.company.healthapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本机替代服务器：账号、令牌（access / refresh / reset）、商品目录和管理员接口。
 * 业务失败以 HTTP 200 + {"success":false,"code":...} 应答；管理员接口缺少有效令牌时为 401，非管理员为 403。
 * 启动：main 的参数是端口（默认 8080）；测试调用 start(0) 后用 port() 读取实际端口。
 */
public class StubServer {
    static final String PRODUCTS_FILE = "stubs/server/com/company/healthapp/stubserver/products.json";
    static final long ACCESS_TTL = 24L * 60 * 60 * 1000;
    static final long REFRESH_TTL = 30L * 24 * 60 * 60 * 1000;
    static final long RESET_TTL = 30L * 60 * 1000;

    /** 内存中的账号（没有停用功能，status 恒为 active）；salt 与 hash 不输出到 JSON */
    static class Account {
        int id;
        String username, email, phone;
        boolean is_admin;
        String status = "active";
        transient String salt, hash;
    }

    /** 令牌归属：账号、种类（access / refresh / reset）和过期时间 */
    static class Grant {
        final int userId; final String kind; final long expiresAt;
        Grant(int userId, String kind, long ttl) {
            this.userId = userId; this.kind = kind; this.expiresAt = System.currentTimeMillis() + ttl;
        }
    }

    /** 以 HTTP 错误状态结束请求（401 / 403） */
    static class Refused extends RuntimeException {
        final int status; final String code;
        Refused(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> users = new TreeMap<>();
    private final Map<String, Grant> grants = new HashMap<>();
    private final JsonArray products;
    /** 订单金额（元），默认为空；仪表盘的订单数与收入由此计算 */
    public final List<Double> orders = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private int nextId = 1;

    private StubServer(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(PRODUCTS_FILE), StandardCharsets.UTF_8)) {
            products = gson.fromJson(r, JsonArray.class);
        }
        addAccount("admin", null, "admin@sample.example", "admin123", true);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://localhost:" + s.port() + " (admin / admin123)");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        int status = 200;
        JsonObject reply;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject b = "POST".equals(method) || "PUT".equals(method) ? body(ex) : new JsonObject();
            if (path.equals("/api/login")) reply = login(b);
            else if (path.equals("/api/register")) reply = register(b);
            else if (path.equals("/api/forgot-password")) reply = forgotPassword(b, ex.getRequestHeaders().getFirst("Host"));
            else if (path.equals("/api/reset-password")) reply = resetPassword(b);
            else if (path.equals("/api/refresh")) reply = refresh(b);
            else if (path.equals("/product/list")) reply = ok(null, data("products", products));
            else if (path.equals("/product/detail")) reply = productDetail(q.get("id"));
            else if (path.startsWith("/api/admin/")) reply = admin(ex, method, path, q, b);
            else throw new Refused(404, "NOT_FOUND", "接口不存在");
        } catch (Refused e) {
            status = e.status;
            reply = fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = fail("BAD_REQUEST", "请求参数错误");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------- 账号与令牌 ----------------

    private JsonObject login(JsonObject b) {
        String name = str(b, "username"), password = str(b, "password");
        for (Account a : users.values()) {
            if ((name.equals(a.username) || name.equals(a.phone)) && hash(password, a.salt).equals(a.hash)) {
                JsonObject d = data("user", gson.toJsonTree(a));
                d.add("tokens", tokens(newToken(a.id, "access", ACCESS_TTL), newToken(a.id, "refresh", REFRESH_TTL)));
                return ok("登录成功", d);
            }
        }
        return fail("INVALID_CREDENTIALS", "用户名/手机号或密码错误");
    }

    private JsonObject register(JsonObject b) {
        String username = str(b, "username"), phone = str(b, "phone"), email = str(b, "email");
        String password = str(b, "password");
        if (username.isEmpty() || phone.isEmpty() || password.isEmpty()) {
            return fail("INVALID_PARAMS", "用户名、手机号和密码不能为空");
        }
        if (!password.equals(str(b, "confirm_password"))) return fail("PASSWORD_MISMATCH", "两次输入的密码不一致");
        JsonObject clash = clash(0, username, phone, email);
        if (clash != null) return clash;
        return ok("注册成功", gson.toJsonTree(addAccount(username, phone, email, password, false)));
    }

    private JsonObject forgotPassword(JsonObject b, String host) {
        String id = str(b, "identifier");
        for (Account a : users.values()) {
            if (id.equals(a.username) || id.equals(a.phone) || id.equals(a.email)) {
                String url = "http://" + host + "/reset-password?token=" + newToken(a.id, "reset", RESET_TTL);
                return ok("密码重置链接已发送", data("reset_url", gson.toJsonTree(url)));
            }
        }
        return fail("USER_NOT_FOUND", "用户不存在");
    }

    private JsonObject resetPassword(JsonObject b) {
        String token = str(b, "token"), password = str(b, "new_password");
        Account a = holder(token, "reset");
        if (a == null) return fail("INVALID_TOKEN", "重置链接无效或已过期");
        if (password.isEmpty() || !password.equals(str(b, "confirm_password"))) {
            return fail("PASSWORD_MISMATCH", "两次输入的密码不一致");
        }
        setPassword(a, password);
        grants.remove(token);
        return ok("密码重置成功", null);
    }

    private JsonObject refresh(JsonObject b) {
        String refreshToken = str(b, "refresh_token");
        Account a = holder(refreshToken, "refresh");
        if (a == null) throw new Refused(401, "INVALID_TOKEN", "登录已过期，请重新登录");
        return ok("令牌已刷新", data("tokens", tokens(newToken(a.id, "access", ACCESS_TTL), refreshToken)));
    }

    private Account addAccount(String username, String phone, String email, String password, boolean admin) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.phone = phone;
        a.email = email;
        a.is_admin = admin;
        setPassword(a, password);
        users.put(a.id, a);
        return a;
    }

    private void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.hash = hash(password, a.salt);
    }

    private static String hash(String password, String salt) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken(int userId, String kind, long ttl) {
        byte[] t = new byte[24];
        random.nextBytes(t);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(t);
        grants.put(token, new Grant(userId, kind, ttl));
        return token;
    }

    /** 令牌有效、种类相符、未过期且账号仍在时返回其账号，否则 null */
    private Account holder(String token, String kind) {
        Grant g = grants.get(token);
        if (g == null || !g.kind.equals(kind) || g.expiresAt < System.currentTimeMillis()) return null;
        return users.get(g.userId);
    }

    private JsonObject tokens(String access, String refresh) {
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        return t;
    }

    /** 用户名、手机号或邮箱已被其他账号（id 不同）使用时返回对应的失败应答 */
    private JsonObject clash(int selfId, String username, String phone, String email) {
        for (Account a : users.values()) {
            if (a.id == selfId) continue;
            if (username != null && username.equals(a.username)) return fail("USERNAME_EXISTS", "用户名已存在");
            if (phone != null && !phone.isEmpty() && phone.equals(a.phone)) return fail("PHONE_EXISTS", "手机号已存在");
            if (email != null && !email.isEmpty() && email.equals(a.email)) return fail("EMAIL_EXISTS", "邮箱已存在");
        }
        return null;
    }

    // ---------------- 商品 ----------------

    private JsonObject productDetail(String id) {
        for (JsonElement p : products) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return ok(null, data("product", p));
        }
        return fail("PRODUCT_NOT_FOUND", "商品不存在");
    }

    // ---------------- 管理员 ----------------

    private JsonObject admin(HttpExchange ex, String method, String path, Map<String, String> q, JsonObject b) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account me = auth != null && auth.startsWith("Bearer ") ? holder(auth.substring(7), "access") : null;
        if (me == null) throw new Refused(401, "UNAUTHORIZED", "请先登录");
        if (!me.is_admin) throw new Refused(403, "FORBIDDEN", "需要管理员权限");

        if (path.equals("/api/admin/dashboard")) {
            JsonObject s = new JsonObject();
            s.addProperty("total_users", users.size());
            s.addProperty("total_products", products.size());
            s.addProperty("total_orders", orders.size());
            s.addProperty("total_revenue", orders.stream().mapToDouble(Double::doubleValue).sum());
            return ok(null, data("stats", s));
        }
        if (path.equals("/api/admin/users") && "GET".equals(method)) return listUsers(q);
        if (path.equals("/api/admin/users") && "POST".equals(method)) {
            String username = str(b, "username"), email = str(b, "email"), password = str(b, "password");
            if (username.isEmpty() || password.isEmpty()) return fail("INVALID_PARAMS", "用户名和密码不能为空");
            JsonObject clash = clash(0, username, null, email);
            if (clash != null) return clash;
            boolean admin = b.has("is_admin") && b.get("is_admin").getAsBoolean();
            return ok("用户已创建", gson.toJsonTree(addAccount(username, null, email, password, admin)));
        }
        Account a = path.startsWith("/api/admin/users/") ? users.get(Integer.parseInt(path.substring(17))) : null;
        if (a == null) throw new Refused(404, "USER_NOT_FOUND", "用户不存在");
        if ("DELETE".equals(method)) {
            users.remove(a.id);
            return ok("用户已删除", null);
        }
        JsonObject clash = clash(a.id, b.has("username") ? str(b, "username") : null, null, str(b, "email"));
        if (clash != null) return clash;
        if (b.has("username")) a.username = str(b, "username");
        if (b.has("email")) a.email = str(b, "email");
        if (b.has("is_admin")) a.is_admin = b.get("is_admin").getAsBoolean();
        return ok("用户已更新", gson.toJsonTree(a));
    }

    private JsonObject listUsers(Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "20")));
        String search = q.getOrDefault("search", "").toLowerCase();
        List<Account> found = new ArrayList<>();
        for (Account a : users.values()) {
            String text = (a.username + " " + a.email + " " + a.phone).toLowerCase();
            if (text.contains(search)) found.add(a);
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("per_page", perPage);
        p.addProperty("total", found.size());
        p.addProperty("pages", (found.size() + perPage - 1) / perPage);
        int from = Math.min(found.size(), (page - 1) * perPage);
        JsonObject d = data("users", gson.toJsonTree(found.subList(from, Math.min(found.size(), from + perPage))));
        d.add("pagination", p);
        return ok(null, d);
    }

    // ---------------- JSON 与请求工具 ----------------

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** 字段缺失或为 null 时返回空串 */
    private static String str(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString().trim() : "";
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject o = gson.fromJson(r, JsonObject.class);
            return o != null ? o : new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
