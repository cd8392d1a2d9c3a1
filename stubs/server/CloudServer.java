package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (CloudApi's host), which can't be had here: a small HTTP server
 * on 127.0.0.1 with its state in memory. start() picks a free port and points the "cloud.api.url"
 * setting, which CloudApi reads, at it; the run or test that needs the server starts it.
 *
 * A call goes to the method marked @Endpoint with its path, which gets the call (JSON body, the
 * "token" header, the device id from the "base" header) and returns the reply's data; the reply is
 * {"code":0,"data":...}, or {"code":n,"msg":...} when the method throws Failure(n, msg). Adding an
 * endpoint is adding one such method. The "sign" header is not checked.
 *
 * Users: the "/user/token" call gives a device a guest token (user_id 0); "/user/login" signs in the
 * account of a Google or Facebook sign-in (found by type and id, made on first sign-in) under a new
 * token; "/user/logout" ends that session and "/user/logoff" deletes the account, both answering a
 * fresh guest token.
 */
public class CloudServer {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Endpoint {
        String value();
    }

    /** An error reply: {"code":code,"msg":message}. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as an endpoint sees it. */
    public static final class Call {
        public final JsonObject body;
        public final String token;
        public final String deviceId;

        Call(JsonObject body, String token, String deviceId) {
            this.body = body;
            this.token = token;
            this.deviceId = deviceId;
        }

        public String string(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    public static final class User {
        public final long id;
        public final String account;
        public String name;
        public String avatar;
        public final long created = System.currentTimeMillis();
        /** Paid up to this time (ms); 0 for never. */
        public long subscriptionExpireTime;
        public long totalSpace = 1L << 30;
        /** The traffic allowance in bytes (used_count/total_count in the user info): uploads and downloads. */
        public long totalCount = 10L << 30;
        public long usedSpace;
        public long usedCount;
        /** When the user's use was first seen over a quota (space or traffic); 0 while within both. */
        public long overSince;

        User(long id, String account) {
            this.id = id;
            this.account = account;
        }

        void checkQuotas() {
            boolean over = usedSpace > totalSpace || usedCount > totalCount;
            overSince = !over ? 0 : overSince == 0 ? System.currentTimeMillis() : overSince;
        }
    }

    /** A token's holder: the device, and the signed-in user or 0 for a guest. */
    public static final class Session {
        public final String deviceId;
        public final long userId;
        public String pushToken;

        Session(String deviceId, long userId) {
            this.deviceId = deviceId;
            this.userId = userId;
        }
    }

    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<String, Method> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private long lastUserId = 1000;
    private HttpServer http;

    /** Starts a server on 127.0.0.1 and points the "cloud.api.url" setting at it. */
    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer();
        for (Method method : CloudServer.class.getDeclaredMethods()) {
            Endpoint endpoint = method.getAnnotation(Endpoint.class);
            if (endpoint != null) {
                server.endpoints.put(endpoint.value(), method);
            }
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(2));
        server.http.start();
        System.setProperty("cloud.api.url", "http://127.0.0.1:" + server.http.getAddress().getPort());
        return server;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("cloud.api.url");
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Method method = endpoints.get(exchange.getRequestURI().getPath());
            if (method == null) {
                throw new Failure(404, "no such call");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String base = exchange.getRequestHeaders().getFirst("base");
            JsonElement device = base == null ? null : JsonParser.parseString(base).getAsJsonObject().get("device_id");
            Call call = new Call(body, exchange.getRequestHeaders().getFirst("token"), device == null ? "" : device.getAsString());
            Object data;
            synchronized (this) {
                data = method.invoke(this, call);
            }
            reply.addProperty("code", 0);
            reply.add("data", gson.toJsonTree(data));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            reply.addProperty("code", cause instanceof Failure ? ((Failure) cause).code : 500);
            reply.addProperty("msg", String.valueOf(cause.getMessage()));
        } catch (Failure e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The session of the call's token; Failure 401 when there is none. */
    public Session session(Call call) {
        Session session = call.token == null ? null : sessions.get(call.token);
        if (session == null) {
            throw new Failure(401, "not signed in");
        }
        return session;
    }

    /** The signed-in user of the call's token; Failure 401 for none or a guest. */
    public User user(Call call) {
        User user = users.get(session(call).userId);
        if (user == null) {
            throw new Failure(401, "not signed in");
        }
        return user;
    }

    // Files. Each signed-in user's files are kept here in memory, under two quotas: space
    // (usedSpace of totalSpace bytes kept) and traffic (usedCount of totalCount bytes moved, uploads
    // and downloads). An upload is /file/upload_preset (a file id and an upload_url), a PUT of the
    // bytes to that URL, then /file/upload_after, which keeps the file or refuses it (10201 no space,
    // 10202 no traffic). A download is a GET of the URL /file/download_url gives. Those URLs are
    // served under /storage/ on this server.

    public static final class StoredFile {
        public final long id;
        public final long userId;
        public final String name;
        /** The bytes, once the PUT has brought them. */
        public byte[] bytes;
        /** Set by /file/upload_after; until then the upload is pending and not listed. */
        public boolean kept;
        public long modified;

        StoredFile(long id, long userId, String name) {
            this.id = id;
            this.userId = userId;
            this.name = name;
        }
    }

    public final Map<Long, StoredFile> files = new java.util.LinkedHashMap<>();
    private final Map<String, Long> uploads = new HashMap<>();
    private final Map<String, Long> downloads = new HashMap<>();
    private long lastFileId;
    private boolean storageServed;

    /** The URL of a transfer's key under /storage/, served from the first call that needs it. */
    private String storageUrl(String key) {
        if (!storageServed) {
            storageServed = true;
            http.createContext("/storage/", this::transfer);
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/storage/" + key;
    }

    /** PUT: an upload's bytes; GET: a download, counted as the owner's traffic. 404 for an unknown key. */
    private void transfer(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/storage/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply = null;
        synchronized (this) {
            Long id = "PUT".equals(exchange.getRequestMethod()) ? uploads.remove(key) : downloads.get(key);
            StoredFile file = id == null ? null : files.get(id);
            if (file != null && "PUT".equals(exchange.getRequestMethod())) {
                file.bytes = body;
                reply = new byte[0];
            } else if (file != null && users.containsKey(file.userId)) {
                users.get(file.userId).usedCount += file.bytes.length;
                reply = file.bytes;
            }
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null || reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(reply);
            }
        }
    }

    /** The user's quotas and usage, under the names of the user info. */
    private static JsonObject usage(User user) {
        user.checkQuotas();
        JsonObject data = new JsonObject();
        data.addProperty("used_space", user.usedSpace);
        data.addProperty("total_space", user.totalSpace);
        data.addProperty("used_count", user.usedCount);
        data.addProperty("total_count", user.totalCount);
        return data;
    }

    /** The call's file_id, a kept file of the signed-in user; 10204 for any other. */
    private StoredFile keptFile(Call call, String id) {
        StoredFile file = files.get(Long.parseLong(id));
        if (file == null || !file.kept || file.userId != user(call).id) {
            throw new Failure(10204, "no such file");
        }
        return file;
    }

    /** Body: file_name, file_size. Answers file_list: [{file_id, upload_url}]. */
    @Endpoint("/file/upload_preset")
    JsonObject uploadPreset(Call call) {
        User user = user(call);
        String name = call.string("file_name");
        if (name == null || name.isEmpty()) {
            throw new Failure(10200, "no file name");
        }
        StoredFile file = new StoredFile(++lastFileId, user.id, name);
        files.put(file.id, file);
        String key = UUID.randomUUID().toString();
        uploads.put(key, file.id);
        JsonObject entry = new JsonObject();
        entry.addProperty("file_id", file.id);
        entry.addProperty("upload_url", storageUrl(key));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(entry);
        JsonObject data = new JsonObject();
        data.add("file_list", list);
        return data;
    }

    /** Body: file_id. Keeps the uploaded bytes if both quotas allow them, else drops them. */
    @Endpoint("/file/upload_after")
    JsonObject uploadAfter(Call call) {
        User user = user(call);
        StoredFile file = files.get(Long.parseLong(call.string("file_id")));
        if (file == null || file.kept || file.bytes == null || file.userId != user.id) {
            throw new Failure(10203, "no such upload");
        }
        long size = file.bytes.length;
        if (user.usedSpace + size > user.totalSpace) {
            files.remove(file.id);
            throw new Failure(10201, "not enough cloud space");
        }
        if (user.usedCount + size > user.totalCount) {
            files.remove(file.id);
            throw new Failure(10202, "not enough traffic");
        }
        file.kept = true;
        file.modified = System.currentTimeMillis();
        user.usedSpace += size;
        user.usedCount += size;
        return usage(user);
    }

    /** The user's kept files as file_list: [{file_id, file_name, file_size, update_time}], with the quotas. */
    @Endpoint("/file/list")
    JsonObject listFiles(Call call) {
        User user = user(call);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (StoredFile file : files.values()) {
            if (file.kept && file.userId == user.id) {
                JsonObject entry = new JsonObject();
                entry.addProperty("file_id", file.id);
                entry.addProperty("file_name", file.name);
                entry.addProperty("file_size", file.bytes.length);
                entry.addProperty("update_time", file.modified);
                list.add(entry);
            }
        }
        JsonObject data = usage(user);
        data.add("file_list", list);
        return data;
    }

    /** Body: file_ids. Deletes all of them, or none when one is not the user's. */
    @Endpoint("/file/delete")
    JsonObject deleteFiles(Call call) {
        User user = user(call);
        java.util.List<StoredFile> doomed = new java.util.ArrayList<>();
        for (JsonElement id : call.body.getAsJsonArray("file_ids")) {
            doomed.add(keptFile(call, id.getAsString()));
        }
        for (StoredFile file : doomed) {
            files.remove(file.id);
            user.usedSpace -= file.bytes.length;
        }
        return usage(user);
    }

    /** Body: file_id. Answers download_url, or 10202 when the download would pass the traffic quota. */
    @Endpoint("/file/download_url")
    JsonObject downloadUrl(Call call) {
        StoredFile file = keptFile(call, call.string("file_id"));
        User user = user(call);
        if (user.usedCount + file.bytes.length > user.totalCount) {
            throw new Failure(10202, "not enough traffic");
        }
        String key = UUID.randomUUID().toString();
        downloads.put(key, file.id);
        JsonObject data = new JsonObject();
        data.addProperty("download_url", storageUrl(key));
        return data;
    }

    /** Body: file_id. Answers download_code, six digits that fetch the file at /storage/<code>. */
    @Endpoint("/file/download_code")
    JsonObject downloadCode(Call call) {
        StoredFile file = keptFile(call, call.string("file_id"));
        String code;
        do {
            code = String.format(java.util.Locale.ROOT, "%06d", new java.util.Random().nextInt(1_000_000));
        } while (downloads.containsKey(code));
        downloads.put(code, file.id);
        JsonObject data = new JsonObject();
        data.addProperty("download_code", code);
        return data;
    }

    /** A new token for the device and user (0: guest), answered with that user's info. */
    private JsonObject issueToken(String deviceId, long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(deviceId, userId));
        User user = users.get(userId);
        JsonObject info = new JsonObject();
        long now = System.currentTimeMillis();
        info.addProperty("token", token);
        info.addProperty("user_id", userId);
        info.addProperty("now_time", now);
        info.addProperty("subscription_expire_time", user == null ? 0 : user.subscriptionExpireTime);
        if (user != null) {
            info.addProperty("name", user.name);
            info.addProperty("avatar", user.avatar);
            info.addProperty("used_space", user.usedSpace);
            info.addProperty("total_space", user.totalSpace);
            info.addProperty("used_count", user.usedCount);
            info.addProperty("total_count", user.totalCount);
            // UserSession.updateTrialState counts the 60 days from trial_expire_time, when the user
            // went over a quota, and sees the limit exceeded while trial_state (now) is later;
            // within the quotas both are the account's creation.
            user.checkQuotas();
            info.addProperty("trial_state", user.overSince == 0 ? user.created : Math.max(now, user.overSince + 1));
            info.addProperty("trial_expire_time", user.overSince == 0 ? user.created : user.overSince);
        }
        return info;
    }

    @Endpoint("/user/token")
    JsonObject token(Call call) {
        return issueToken(call.deviceId, 0);
    }

    // [subscription] The subscription check answers the session's user info, which carries the
    // VIP expire time (a test sets User.subscriptionExpireTime). No Google Play is here to check a
    // purchase with, so the purchase check refuses every purchase: nobody pays.
    @Endpoint("/user/subscription_check")
    JsonObject subscriptionCheck(Call call) {
        Session session = session(call);
        JsonObject info = issueToken(session.deviceId, session.userId);
        sessions.remove(info.remove("token").getAsString());
        return info;
    }

    @Endpoint("/pay/google_check")
    JsonObject googleCheck(Call call) {
        session(call);
        throw new Failure(20001, "purchase not found");
    }

    /** Body: type (1 Google, 2 Facebook), open_id and open_token of that sign-in, name, avatar. */
    @Endpoint("/user/login")
    JsonObject login(Call call) {
        String openId = call.string("open_id");
        String openToken = call.string("open_token");
        if (openId == null || openId.isEmpty() || openToken == null || openToken.isEmpty()) {
            throw new Failure(10001, "sign-in not accepted");
        }
        String account = call.string("type") + ":" + openId;
        Long id = accounts.get(account);
        if (id == null) {
            id = ++lastUserId;
            accounts.put(account, id);
            users.put(id, new User(id, account));
        }
        User user = users.get(id);
        user.name = call.string("name");
        user.avatar = call.string("avatar");
        if (call.token != null) {
            sessions.remove(call.token);
        }
        return issueToken(call.deviceId, id);
    }

    @Endpoint("/user/logout")
    JsonObject logout(Call call) {
        Session session = session(call);
        sessions.remove(call.token);
        return issueToken(session.deviceId, 0);
    }

    @Endpoint("/user/logoff")
    JsonObject logoff(Call call) {
        User user = user(call);
        String deviceId = session(call).deviceId;
        users.remove(user.id);
        accounts.remove(user.account);
        sessions.values().removeIf(s -> s.userId == user.id);
        return issueToken(deviceId, 0);
    }

    @Endpoint("/user/push_token")
    JsonObject pushToken(Call call) {
        session(call).pushToken = call.string("push_token");
        return new JsonObject();
    }
}
