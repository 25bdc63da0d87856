/*
 * Stand-in for the vendor's app server (https://api.example/api/ and the paths of http/ApiService),
 * which can't be had here. A small in-memory HTTP server on loopback, reached through a proxy that
 * ends the app's TLS (the JVM's https.proxyHost/https.proxyPort): it keeps users, SMS codes, tokens, devices,
 * shares, follows, scenes, cup reminders, reports and uploaded files, and answers in the
 * envelopes the app reads ({"code","msg","data"}, and the OAuth token for the login calls).
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {
    /** The app's own base; requests arrive as proxy requests with the whole URL. */
    private static final String BASE = "/api/";
    private static final long TOKEN_SECONDS = 12 * 3600;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<Route> routes = new ArrayList<>();

    final Map<String, JsonObject> users = new ConcurrentHashMap<>();      // username -> user
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();       // phone -> code
    final Map<String, String> randomStrs = new ConcurrentHashMap<>();     // randomStr -> phone
    final Map<String, Token> tokens = new ConcurrentHashMap<>();          // access token -> token
    final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();    // deviceId -> device
    final Map<String, JsonObject> simCards = new ConcurrentHashMap<>();   // iccid -> state and package
    final Map<String, JsonObject> mirrors = new ConcurrentHashMap<>();    // imei -> switches
    private final List<JsonObject> shares = new CopyOnWriteArrayList<>();     // credited shares of posts
    private final List<JsonObject> notices = new CopyOnWriteArrayList<>();    // activity notices
    private final Map<String, JsonObject> messages = new ConcurrentHashMap<>(); // id -> pushed message
    private volatile JsonObject startAd;                                       // the start-up ad, if any
    private final Map<String, Long> otaUpdates = new ConcurrentHashMap<>();   // deviceId -> firmware id
    final Map<String, JsonObject> scenes = new ConcurrentHashMap<>();
    final Map<String, JsonArray> cupAlarms = new ConcurrentHashMap<>();   // iaAddr -> reminders
    final Map<String, byte[]> files = new ConcurrentHashMap<>();          // path -> bytes
    final Map<String, JsonObject> reports = new ConcurrentHashMap<>();    // kind:iaAddr -> last report
    final List<String> cares = new ArrayList<>();                          // "userId>careUserId"
    private String appVersion = "1.0.12";
    private final Map<String, JsonObject> firmware = new ConcurrentHashMap<>(); // deviceTypeId -> firmware

    static final class Token {
        final String username;
        final String access = UUID.randomUUID().toString();
        final String refresh = UUID.randomUUID().toString();
        long expiresAt;

        Token(String username, long expiresAt) {
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    interface Handler {
        Object handle(Request request) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    final class Request {
        String method;
        String path;
        Matcher match;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> partNames = new HashMap<>();
        String body = "";
        JsonObject user;

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        String arg(String name) {
            String value = query.get(name);
            return value != null ? value : form.get(name);
        }

        String group(int i) {
            return match.group(i);
        }
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts the server on a loopback port (0 picks a free one). */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code the last SMS to this phone carried. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A user that a run puts in place, as a registration would. */
    public void addUser(String phone, String password) {
        newUser(phone, password);
    }

    /** The device with this iaAddr reports itself online (or offline) on its Wi-Fi link. */
    public void setWifiOnline(String iaAddr, boolean online) {
        for (JsonObject d : devices.values()) {
            if (iaAddr.equalsIgnoreCase(str(d, "iaAddr"))) {
                d.addProperty("wifiOnlineFlag", online);
            }
        }
    }

    /**
     * The state the operator gives the IoT SIM card with this ICCID: 3 activated, 4 stopped, 5
     * expired, 6 cancelled; a card it was never told of is not yet activated (1).
     */
    public void setSimCard(String iccid, int status) {
        simCard(iccid).addProperty("status", status);
    }

    /** The package of that card, its data in KB (all of it and this month's) and when it ends ("2030-12-31"). */
    public void setSimPackage(String iccid, String iotPackage, long totalKb, long monthKb, String expireDate) {
        JsonObject card = simCard(iccid);
        card.addProperty("iotPackage", iotPackage);
        card.addProperty("totalUsage", String.valueOf(totalKb));
        card.addProperty("monthUsage", String.valueOf(monthKb));
        card.addProperty("surplusUsage", String.valueOf(totalKb - monthKb));
        card.addProperty("expireDate", expireDate);
        card.addProperty("surplusPeriod", java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.now(), java.time.LocalDate.parse(expireDate)));
    }

    /** What the server holds for a card; one it was never told of is not yet activated (1) and has no package. */
    JsonObject simCard(String iccid) {
        return simCards.computeIfAbsent(iccid, k -> {
            JsonObject card = new JsonObject();
            card.addProperty("iccid", k);
            card.addProperty("status", 1);
            card.addProperty("iotPackage", "");
            for (String key : new String[]{"totalUsage", "monthUsage", "surplusUsage"}) {
                card.addProperty(key, "0");
            }
            card.addProperty("expireDate", "");
            card.addProperty("surplusPeriod", 0);
            return card;
        });
    }

    /** A file the server serves, such as a picture that an ad or a notice shows; answers its address. */
    public String putFile(String name, byte[] content) {
        files.put(BASE + "files/" + name, content);
        return "https://api.example" + BASE + "files/" + name;
    }

    /** The start-up ad: its picture and the page it opens. */
    public void setStartAd(String imageUrl, String pageUrl) {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", ids.incrementAndGet());
        ad.addProperty("priority", 1);
        ad.addProperty("startAdvertisingImg", imageUrl);
        ad.addProperty("startAdvertisingUrl", pageUrl);
        startAd = ad;
    }

    /** A message pushed to the users, as msg-send/{id} answers it. */
    public void addMessage(String id, String title, String htmlText) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("title", title);
        msg.addProperty("htmlText", htmlText);
        messages.put(id, msg);
    }

    /**
     * The switches the rear-view mirror with this IMEI last reported to the cloud (a new mirror
     * has its camera and recording on); a run changes them as the mirror would.
     */
    public JsonObject mirrorState(String imei) {
        return mirrors.computeIfAbsent(imei, k -> {
            JsonObject m = new JsonObject();
            for (String key : new String[]{"imei", "id", "iaAddress"}) {
                m.addProperty(key, k);
            }
            m.addProperty("cameraFlag", true);
            m.addProperty("recordingFlag", true);
            return m;
        });
    }

    /** A notice of an activity for the users of one province (area code "330000"), with its image. */
    public void addNotice(String areaCode, String title, String imageUrl) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(ids.incrementAndGet()));
        notice.addProperty("areaCode", areaCode);
        notice.addProperty("title", title);
        notice.addProperty("activeIconUrl", imageUrl);
        notice.addProperty("operatingSystemCode", "android");
        notices.add(notice);
    }

    /** The firmware release the server was last told to send to this device over the air, or null. */
    public Long otaUpdate(String deviceId) {
        return otaUpdates.get(deviceId);
    }

    /** The shares of posts that users were credited with, oldest first. */
    public List<JsonObject> shares() {
        return new ArrayList<>(shares);
    }

    /** The version the update check answers. */
    public void setAppVersion(String version) {
        appVersion = version;
    }

    /** A firmware release for devices of this type (a file the server itself serves). */
    public void setFirmware(String deviceTypeId, String version, byte[] image) {
        String path = BASE + "firmware/" + deviceTypeId + "-" + version + ".bin";
        files.put(path, image);
        JsonObject f = new JsonObject();
        f.addProperty("id", ids.incrementAndGet());
        f.addProperty("version", version);
        f.addProperty("name", deviceTypeId + "-" + version + ".bin");
        f.addProperty("fileUrl", "https://api.example" + path);
        f.addProperty("fileSize", image.length);
        f.addProperty("deviceTypeId", Long.parseLong(deviceTypeId));
        f.addProperty("forceUpdateFlag", false);
        f.addProperty("releaseFlag", true);
        firmware.put(deviceTypeId, f);
    }

    /** Every token issued so far expires now. */
    public void expireTokens() {
        for (Token t : tokens.values()) {
            t.expiresAt = 0;
        }
    }

    /** A copy of what the server holds for a device, by iaAddr; null when none. */
    public synchronized JsonObject device(String iaAddr) {
        for (JsonObject d : devices.values()) {
            if (iaAddr.equalsIgnoreCase(str(d, "iaAddr"))) {
                return d.deepCopy();
            }
        }
        return null;
    }

    public synchronized JsonObject user(String username) {
        JsonObject u = users.get(username);
        return u == null ? null : u.deepCopy();
    }

    public synchronized List<JsonObject> scenes() {
        List<JsonObject> out = new ArrayList<>();
        scenes.values().forEach(s -> out.add(s.deepCopy()));
        return out;
    }

    /** The last report of this kind (runtime, deviceInfo, errorInfo, solar, drink) for a device. */
    public JsonObject report(String kind, String iaAddr) {
        return reports.get(kind + ":" + iaAddr);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("app server stand-in on 127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String out;
        String contentType = "application/json;charset=UTF-8";
        byte[] raw = null;
        try {
            Request request = parse(exchange);
            byte[] file = files.get(request.path);
            if ("GET".equals(request.method) && file != null) {
                raw = file;
                contentType = "application/octet-stream";
                out = null;
            } else if (request.path.startsWith(BASE + "pages/")) {
                contentType = "text/html;charset=UTF-8";
                out = "<html><body><h1>" + request.path.substring(BASE.length() + 6) + "</h1></body></html>";
            } else {
                Object result;
                // A run reads what a request changes (user, device, scenes) under the same lock.
                synchronized (this) {
                    result = dispatch(request);
                }
                out = result instanceof JsonElement ? result.toString() : gson.toJson(result);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject body = new JsonObject();
            body.addProperty("code", e.code);
            body.addProperty("msg", e.getMessage());
            body.add("data", JsonNull.INSTANCE);
            out = body.toString();
        } catch (RuntimeException e) {
            status = 500;
            out = "{\"code\":1,\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = raw != null ? raw : out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(Request request) throws ApiError {
        for (Route route : routes) {
            Matcher m = route.path.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                request.match = m;
                if (!route.open) {
                    request.user = currentUser(request);
                }
                return route.handler.handle(request);
            }
        }
        throw new ApiError(404, 1, "no such api " + request.method + " " + request.path);
    }

    private String authorization;

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.form);
        } else {
            request.body = new String(body, StandardCharsets.UTF_8);
        }
        return request;
    }

    private JsonObject currentUser(Request request) throws ApiError {
        String header = authorization == null ? "" : authorization;
        String access = header.toLowerCase().startsWith("bearer ") ? header.substring(7).trim() : "";
        Token token = tokens.get(access);
        if (token == null || token.expiresAt < System.currentTimeMillis() || !users.containsKey(token.username)) {
            throw new ApiError(401, 1, "unauthorized");
        }
        return users.get(token.username);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                request.parts.put(name.group(1), bytes);
                request.partNames.put(name.group(1), file.group(1));
            } else {
                request.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static JsonObject ok(Object data, Gson gson) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "success");
        body.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return body;
    }

    private JsonObject ok(Object data) {
        return ok(data, gson);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, BASE + path, false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, BASE + path, true, handler));
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---------------------------------------------------------------- the API

    private void routes() {
        accounts();
        new DeviceApi(this).routes();
    }

    void add(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, BASE + path, open, handler));
    }

    Gson gson() {
        return gson;
    }

    String nextId() {
        return newId();
    }

    private JsonObject tokenBody(JsonObject user) {
        Token token = new Token(str(user, "username"), System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        tokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token.access);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", TOKEN_SECONDS);
        body.addProperty("refresh_token", token.refresh);
        body.addProperty("user_id", user.get("userId").getAsInt());
        body.add("nickname", user.get("nickname"));
        body.addProperty("username", str(user, "username"));
        return body;
    }

    private void checkCode(String phone, String code) throws ApiError {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(200, 1, "验证码错误");
        }
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject user = new JsonObject();
        long id = ids.incrementAndGet();
        user.addProperty("userId", id);
        user.addProperty("username", phone);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.add("nickname", JsonNull.INSTANCE);
        user.addProperty("iaAddr", 0x20000000L + id);
        users.put(phone, user);
        return user;
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    private void accounts() {
        open("GET", "sms-code", r -> {
            String phone = r.arg("mobile");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("[app server] SMS code for " + phone + ": " + code);
            return ok(true);
        });
        open("POST", "admin/user/no-login/haveUserNameFlag", r -> ok(users.containsKey(str(r.json(), "username"))));
        open("POST", "admin/user/verificationCode", r -> {
            checkCode(r.arg("tel"), r.arg("code"));
            String randomStr = UUID.randomUUID().toString();
            randomStrs.put(randomStr, r.arg("tel"));
            return ok(randomStr);
        });
        open("POST", "admin/user/no-login/app/register", r -> {
            JsonObject p = r.json();
            String phone = str(p, "username");
            if (users.containsKey(phone)) {
                throw new ApiError(200, 1, "用户已存在");
            }
            checkCode(phone, str(p, "code"));
            if (!phone.equals(randomStrs.get(str(p, "randomStr")))) {
                throw new ApiError(200, 1, "验证码错误");
            }
            newUser(phone, str(p, "password"));
            return ok(true);
        });
        open("PUT", "admin/user/no-login/app/init/password", r -> {
            JsonObject p = r.json();
            String phone = str(p, "username");
            JsonObject user = users.get(phone);
            if (user == null) {
                throw new ApiError(200, 1, "用户不存在");
            }
            checkCode(phone, str(p, "code"));
            if (!phone.equals(randomStrs.get(str(p, "randomStr")))) {
                throw new ApiError(200, 1, "验证码错误");
            }
            user.addProperty("password", str(p, "newpassword1"));
            return ok(true);
        });
        open("POST", "auth/oauth/token", r -> {
            if ("refresh_token".equals(r.arg("grant_type"))) {
                Token old = refreshTokens.remove(r.arg("refresh_token"));
                if (old == null || !users.containsKey(old.username)) {
                    throw new ApiError(401, 1, "invalid refresh token");
                }
                return tokenBody(users.get(old.username));
            }
            JsonObject user = users.get(String.valueOf(r.arg("username")));
            if (user == null || !String.valueOf(r.arg("password")).equals(str(user, "password"))) {
                throw new ApiError(426, 1, "用户名或密码错误");
            }
            return tokenBody(user);
        });
        open("POST", "auth/mobile/token/social", r -> {
            String accessCode = r.arg("accessCode");
            if (accessCode != null) {
                String openId = "wx-" + accessCode;
                for (JsonObject user : users.values()) {
                    if (openId.equals(str(user, "wxOpenid"))) {
                        return tokenBody(user);
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("code", 2);
                body.addProperty("data", openId);
                return body;
            }
            String phone = r.arg("username");
            // A phone bound as it is sends what verificationCode returned; one given a password, the SMS code.
            String verifyCode = r.arg("verifyCode");
            if (phone == null || verifyCode == null || !phone.equals(randomStrs.get(verifyCode))) {
                checkCode(phone, verifyCode);
            }
            JsonObject user = users.get(phone);
            if (user == null) {
                if (r.arg("password") == null) {
                    throw new ApiError(200, 1, "用户不存在");
                }
                user = newUser(phone, r.arg("password"));
            }
            user.addProperty("wxOpenid", r.arg("uuid"));
            return tokenBody(user);
        });
        open("POST", "admin/user/no-login/verify/social", r -> {
            JsonObject body = r.json();
            JsonObject user = users.get(str(body, "username"));
            JsonObject dto = new JsonObject();
            dto.addProperty("existsFlag", user != null);
            dto.addProperty("socialVerifyStatus", user != null && str(user, "wxOpenid") != null ? 1 : 0);
            return ok(dto);
        });
        route("POST", "admin/social/bind", r -> {
            r.user.addProperty("wxOpenid", "wx-" + r.arg("code"));
            return ok(true);
        });
        route("GET", "admin/user/app/info", r -> ok(publicUser(r.user)));
        route("PUT", "admin/user/edit", r -> {
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getValue().isJsonNull() && !"password".equals(e.getKey())) {
                    r.user.add(e.getKey(), e.getValue());
                }
            }
            return ok(true);
        });
        Handler unsubscribe = r -> {
            String name = str(r.user, "username");
            users.remove(name);
            tokens.values().removeIf(t -> t.username.equals(name));
            return ok(true);
        };
        route("DELETE", "admin/user/unsubscribe", unsubscribe);
        route("DELETE", "admin/user/unsubscribe/\\d+", unsubscribe);
        open("GET", "admin/user/no-login/monitorServer/callback", r -> ok(true));
        route("GET", "admin/user/getRecommendUser", r -> {
            JsonArray out = new JsonArray();
            String me = str(r.user, "userId");
            for (JsonObject u : users.values()) {
                String id = str(u, "userId");
                if (id.equals(me)) {
                    continue;
                }
                JsonObject care = new JsonObject();
                care.addProperty("userId", id);
                care.addProperty("nickname", str(u, "nickname") == null ? str(u, "username") : str(u, "nickname"));
                care.addProperty("avatar", str(u, "avatar") == null ? "" : str(u, "avatar"));
                care.addProperty("recommendStatus", cares.contains(me + ">" + id) ? 1 : 0);
                out.add(care);
            }
            return ok(out);
        });
        route("POST", "vehicle/user-care", r -> {
            synchronized (cares) {
                cares.add(str(r.user, "userId") + ">" + str(r.json(), "careUserId"));
            }
            return ok(true);
        });
        route("DELETE", "vehicle/user-care", r -> {
            synchronized (cares) {
                cares.remove(str(r.user, "userId") + ">" + str(r.json(), "careUserId"));
            }
            return ok(true);
        });
        Handler upload = r -> {
            String bucket = r.form.getOrDefault("bucketName", "file");
            byte[] bytes = r.parts.get("file");
            if (bytes == null) {
                throw new ApiError(200, 1, "no file");
            }
            String name = newId() + "-" + r.partNames.get("file");
            String path = BASE + "files/" + bucket + "/" + name;
            files.put(path, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("bucketName", bucket);
            data.addProperty("fileName", name);
            data.addProperty("fileUrl", "https://api.example" + path);
            return ok(data);
        };
        route("POST", "admin/sys-file/upload", upload);
        route("POST", "admin/sys-file/upload/jpg-sjpg", upload);
        route("POST", "video/videoSharing/userVideoUpload", upload);
        open("GET", "vehicle/start-advertising-manage/showStartAdvertisingManage", r -> ok(startAd));
        open("GET", "vehicle/link-address/list/service", r -> {
            JsonArray out = new JsonArray();
            for (String kind : new String[]{"service", "privacy"}) {
                JsonObject link = new JsonObject();
                link.addProperty("linksTypeCode", kind);
                link.addProperty("name", kind);
                link.addProperty("url", "https://api.example" + BASE + "pages/" + kind + ".html");
                out.add(link);
            }
            return ok(out);
        });
        open("GET", "vehicle/app-version/no-login/getVersion/android/mobile_app", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("id", 1);
            v.addProperty("version", appVersion);
            v.addProperty("apkName", "smart-" + appVersion + ".apk");
            String path = BASE + "files/app/smart-" + appVersion + ".apk";
            files.putIfAbsent(path, ("apk " + appVersion).getBytes(StandardCharsets.UTF_8));
            v.addProperty("fileUrl", "https://api.example" + path);
            v.addProperty("description", "");
            v.addProperty("forcedUpdateFlag", false);
            return ok(v);
        });
        route("GET", "vehicle/firmware-large/check/([^/]+)/([^/]+)", r -> {
            JsonObject device = device(r.group(1));
            JsonObject f = device == null ? null : firmware.get(str(device, "deviceTypeId"));
            return ok(f == null ? JsonNull.INSTANCE : f);
        });
        route("POST", "vehicle/firmware-large/otaUpdate/(\\d+)/([^/]+)", r -> {
            otaUpdates.put(r.group(2), Long.parseLong(r.group(1)));
            return ok(true);
        });
        route("POST", "vehicle/integral/browseTheRewards", r -> {
            // The user's points for browsing.
            r.user.addProperty("points", (r.user.has("points") ? r.user.get("points").getAsInt() : 0) + 1);
            return ok(true);
        });
        route("POST", "vehicle/file-user-share", r -> {
            shares.add(r.json());
            return ok("ok");
        });
        route("GET", "vehicle/msg-send/active-notice/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject notice : notices) {
                if (str(notice, "areaCode").equals(r.arg("areaCode"))) {
                    out.add(notice);
                }
            }
            return ok(out);
        });
        open("GET", "vehicle/msg-send/([^/]+)", r -> {
            JsonObject msg = messages.get(r.group(1));
            if (msg == null) {
                throw new ApiError(200, 1, "消息不存在");
            }
            return ok(msg);
        });
        open("GET", "vehicle/file-upload-records/publicget/([^/]+)", r -> {
            JsonObject article = new JsonObject();
            article.addProperty("id", r.group(1));
            article.addProperty("descText", "article " + r.group(1));
            article.addProperty("fileTypeCode", "text");
            return ok(article);
        });
    }
}
