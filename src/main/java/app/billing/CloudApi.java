/*
 * Sends signed JSON POST requests to a cloud file service and moves file bytes up and down over
 * OkHttp clients built from one lazily created client. Most endpoint methods build a small JSON
 * body and pass it to buildRequest, which attaches device parameters, a nonce, a timestamp, a
 * signature and the stored user token as headers. They then run the call synchronously and parse
 * the reply into a Gson JsonObject, returning null on any failure. withToken coordinates token
 * acquisition through the shared tokenRequesting flag and tokenCallbacks list. applyUserInfo takes
 * a user reply, persists subscription and session state, and notifies ad listeners when the
 * premium state flips.
 */
package app.billing;

import android.os.Build;
import android.text.TextUtils;

import com.pellezo.free.viewer.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import config.AdConfig;
import app.ads.AdListener;
import app.ads.PremiumStateNotifier;
import app.advertising.AdInitializer;
import storage.MmkvInitializer;
import util.ContextUtils;
import util.TimeSync;
import identity.IdentityManager;
import app.json.GsonProvider;
import app.locale.LocaleUtils;
import app.login.UserInfo;
import app.login.UserSession;
import app.model.UploadProgress;
import app.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The endpoint methods are instance methods called on INSTANCE, while request building, transfer
 * and token helpers are static.
 */
public final class CloudApi {

    @NotNull
    public static final CloudApi INSTANCE = new CloudApi();


    /**
     * Declares UTF-8, so buildRequest takes the declared-charset branch and encodes bodies as
     * UTF-8 without rewriting the type.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Created on the first getClient call; volatile so the unlocked first read in getClient sees a
     * fully built client published by another thread.
     */
    public static volatile OkHttpClient client;

    /**
     * Callbacks queued by withToken while a token request is in flight; additions synchronize on
     * the list itself.
     */
    @NotNull
    public static final ArrayList<Function1<String, Unit>> tokenCallbacks;

    /**
     * Set by withToken when it starts a token request; while true, further withToken calls queue
     * their callback instead of starting another request.
     */
    public static volatile boolean tokenRequesting;

    /**
     * Guards applyUserInfo so the KEY_USER_ID store block and BillingManager.init run only for the
     * first non-zero user_id seen; no code in this class resets it.
     */
    public static volatile boolean userIdSaved;

    static {
        tokenCallbacks = new ArrayList<Function1<String, Unit>>(1);
    }

    /**
     * Double-checked lazy init: the unlocked read is the fast path, and the re-read under the
     * class lock stops two threads from both building a client. Timeouts are 15 s to connect and
     * 60 s per read or write.
     */
    public static OkHttpClient getClient() {
        OkHttpClient c = CloudApi.client;
        if (c == null) synchronized (CloudApi.class) {
            c = client;
            if (c == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.retryOnConnectionFailure(true);
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                client = c = builder.build();
            }
        }
        return c;
    }

    /**
     * Builds a signed POST to the given path with jsonBody as the body. Callers in this class pass
     * 12, which has bit 8 set (12 & 8 = 8), so their null device_id is replaced by
     * IdentityManager's id, or by "" if that throws.
     */
    public static Request buildRequest(CloudApi api, String path, String jsonBody, String device_id, int defaults) {
        // bit 8 set: the device id was left to its default
        if ((defaults & 8) != 0) {
            try {
                device_id = IdentityManager.instance.getDeviceId();
            } catch (Throwable e) {
                device_id = "";
            }
        }
        final String device_id1 = device_id;
        // The signed string is built by walking this map in insertion order, so reordering these
        // puts changes the signature.
        LinkedHashMap<String, String> signMap = new LinkedHashMap<String, String>();
        signMap.put("base", getBaseParams(device_id1));
        signMap.put("nonce", AppUtils.randomString(10));
        signMap.put("timestamp", String.valueOf(TimeSync.now()));
        // 拼接签名字符串
        StringBuilder signStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (signStringBuilder.length() > 0) {
                signStringBuilder.append("&");
            }
            // Values are joined unencoded, e.g. base={"os":1,...}&nonce=<10
            // chars>&timestamp=<now>.
            signStringBuilder.append(key).append("=").append(value);
        }
        // The salt is appended straight after the last value with no separator, then the whole
        // string goes to AppUtils.sign.
        signStringBuilder.append("SIGN_SALT_PLACEHOLDER");
        String sign = AppUtils.sign(signStringBuilder.toString());
        // sign and token are added after signing, so neither is part of the signed string, but
        // both still go out as headers below.
        signMap.put("sign", sign);
        // Token stays "" unless MmkvHolder.mmkv is available and the call keyed by KEY_USER_TOKEN
        // returns non-null; any Throwable also leaves it empty.
        String token = "";
        if (!TextUtils.isEmpty("KEY_USER_TOKEN")) {
            try {
                // MmkvHolder.mmkv is filled lazily with double-checked locking on
                // MmkvInitializer.class, so MmkvInitializer.initialize runs before the field is
                // first assigned; the same block repeats at each store access in this class.
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    String value = mmkv.g("KEY_USER_TOKEN", "");
                    if (value != null) {
                        token = value;
                    }
                }
            } catch (Throwable e) {
            }
        }
        signMap.put("token", token);
        Request.Builder builder = new Request.Builder();
        // The base URL comes from the cloud.api.url system property when set, and path is appended
        // verbatim, so it must begin with a slash.
        builder.url(System.getProperty("cloud.api.url", "https://api.cloud-files.example").concat(path));
        MediaType mediaType = JSON_MEDIA_TYPE;
        Charset charset = Charsets.UTF_8;
        // If the media type had no charset, one is appended and UTF-8 is used; otherwise the
        // declared charset encodes the body.
        if (mediaType != null) {
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = jsonBody.getBytes(charset);
        int length = bytes.length;
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
        builder.method("POST", RequestBody.create(bytes, mediaType, 0, length));
        // Every signMap entry, including sign and token, becomes a request header; header()
        // replaces any earlier value with the same name.
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.header(key, value);
        }
        builder.header("Content-Encoding", "gzip");
        return builder.build();
    }

    /**
     * Serializes device and app context to the JSON string sent as the base header; device_id and
     * guid both carry str. On JSONException it returns "", and the request is still signed with
     * that empty value.
     */
    @NotNull
    private static String getBaseParams(@NotNull String str) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", 1);
            jsonObject.put("device_id", str);
            jsonObject.put("device_model", AppUtils.getDeviceModel());
            // Falls back to resolving the locale from the application context when no current
            // locale is set.
            Locale currentLocale = ContextResolver.getCurrentLocale();
            if (currentLocale == null) {
                currentLocale = ContextResolver.resolveLocale(App.getInstance());
            }
            jsonObject.put("app_lang", LocaleUtils.getLanguageCode(currentLocale));
            jsonObject.put("sys_lang", LocaleUtils.getSystemLanguage());
            jsonObject.put("app_version", ContextUtils.getVersionName(App.getInstance()));
            jsonObject.put("sys_version", String.valueOf(Build.VERSION.SDK_INT));
            // The raw offset excludes daylight saving, and integer division truncates toward zero:
            // UTC+5:30 is 19800000 ms, giving "5", and UTC-3:30 gives "-3".
            jsonObject.put("time_zone", String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000));
            String source = "";
            if (!TextUtils.isEmpty("key_media_source")) {
                try {
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.i();
                            }
                        }
                    }
                    MMKV mmkv = MmkvHolder.mmkv;
                    if (mmkv != null) {
                        String value = mmkv.g("key_media_source", "");
                        if (value != null) {
                            source = value;
                        }
                    }
                } catch (Throwable e) {
                }
            }
            jsonObject.put("media_source", source);
            jsonObject.put("guid", str);
            jsonObject.put("package_name", App.getInstance().getPackageName());
            jsonObject.put("channel", "ggps");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Launches a GlobalScope coroutine on the main dispatcher, tied to no lifecycle, running
     * CacheKeyNotifier with the callback and id; it returns without waiting for it.
     */
    public static void runInBackground(String id, Function1<? super String, Unit> function1) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CacheKeyNotifier(function1, id, null));
    }

    /**
     * Hands the stored user token to func. Returns true when func ran at once or a new token
     * request was started, and false when func was queued behind a request already in flight.
     */
    public static boolean withToken(@NotNull final Function1<String, Unit> func) {
        // Despite its name, this holds the value stored under KEY_USER_TOKEN.
        String userId = "";
        if (!TextUtils.isEmpty("KEY_USER_TOKEN")) {
            try {
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    String value = mmkv.g("KEY_USER_TOKEN", "");
                    if (value != null) {
                        userId = value;
                    }
                }
            } catch (Throwable e) {
            }
        }

        // A non-empty stored token short-circuits: func runs synchronously on the caller's thread
        // and no request is made.
        if (!userId.isEmpty()) {
            func.invoke(userId);
            return true;
        }
        // Queued callbacks wait in tokenCallbacks; nothing in this method invokes them.
        if (tokenRequesting) {
            if (func != null) {
                synchronized (tokenCallbacks) {
                    tokenCallbacks.add(func);
                }
            }
            return false;
        }
        // The flag is set before requestToken so callers arriving during the request take the
        // queueing branch; this func goes to TokenRequestAction rather than into the queue.
        tokenRequesting = true;
        IdentityManager.instance.requestToken(new TokenRequestAction(func));
        return true;
    }

    /**
     * Overwrites the file. An IOException during the copy is printed and rethrown as a
     * FileNotFoundException, so the caller sees it. FileNotFoundException from opening propagates.
     */
    public static void writeToFile(DownloadBody body, File file) throws FileNotFoundException {
        FileOutputStream stream = new FileOutputStream(file, false);
        BufferedSink sink = Okio.buffer(Okio.sink(stream));
        BufferedSource source = body.source();

        try {
            // Reads up to 8192 bytes per pass into the sink's buffer. emitCompleteSegments writes
            // only full segments to the file, and close in finally writes the remainder, so
            // skipping close would lose the tail.
            while (source.read(sink.getBuffer(), 8192L) != -1L) {
                sink.emitCompleteSegments();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw (FileNotFoundException) new FileNotFoundException(e.getMessage()).initCause(e);
        } finally {
            try {
                sink.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Executes request synchronously and streams the body to task.path, recording the outcome in
     * task.state and task.message; it blocks, so it must run off the main thread.
     */
    public static void download(Request request, final TransferTask task) {
        try {
            // ProgressInterceptor receives task and is added only to this derived client, which
            // shares the base client's settings while leaving the shared client unchanged.
            OkHttpClient.Builder builder = getClient().newBuilder();
            builder.networkInterceptors().add(new ProgressInterceptor(task));
            OkHttpClient client = builder.build();
            task.state = 1;
            // try-with-resources closes the response, and with it the body source that writeToFile
            // reads, on every exit path.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    task.state = 5;
                    task.message = response.message();
                    return;
                }
                ResponseBody body = response.body();
                // Only a DownloadBody of known length reaches writeToFile, which overwrites the
                // file at task.path.
                if (body != null && body.contentLength() != -1L) {
                    if (body instanceof DownloadBody) {
                        writeToFile((DownloadBody) body, new File(task.path));
                    }
                    return;
                }
                if (body == null) {
                    return;
                }
                // Reached when the length is unknown (-1), as with a chunked response; such
                // downloads are recorded as failed with state 5.
                task.state = 5;
                task.message = "download fail";
            }
        } catch (IOException e) {
            e.printStackTrace();
            task.state = 6;
            String errorMessage = e.getMessage();
            if (errorMessage == null) {
                errorMessage = "";
            }
            task.message = errorMessage;
        }
    }

    /**
     * Streams the file with a PUT as application/octet-stream via FileRequestBody and returns true
     * only for a 2xx status; network errors propagate as IOException.
     */
    public static boolean upload(@NotNull String url, @NotNull FileTransfer fileTransfer) throws IOException {

        FileRequestBody requestBody = new FileRequestBody(fileTransfer, MediaType.get("application/octet-stream"));

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("PUT", requestBody);
        builder.addHeader("Content-Type", "application/octet-stream");
        // The file name is form-URL-encoded, so spaces become plus signs: "my file.pdf" is sent as
        // "my+file.pdf".
        builder.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileTransfer.file.getName(), "UTF-8"));
        Request request = builder.build();
        try (Response response = getClient().newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    /**
     * A blocking call: like the other endpoint methods below, it must not run on the main thread.
     * It parses the body whatever the HTTP status and returns null on any Throwable, including a
     * body that is not a JSON object.
     */
    public final JsonObject notifyUploadComplete(long fileId) {
        try {
            JsonObject json = new JsonObject();
            // file_id is sent as a JSON string, so 42 becomes "42".
            json.addProperty("file_id", String.valueOf(fileId));
            Request request = buildRequest(this, "/file/upload_after", json.toString(), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public final JsonObject requestUploadPreset(long size, @NotNull String name) {
        try {
            JsonObject jo = new JsonObject();
            jo.addProperty("file_name", name);
            // file_size goes out as a JSON number, unlike the string file_id in
            // notifyUploadComplete.
            jo.addProperty("file_size", size);
            Request request = buildRequest(this, "/file/upload_preset", GsonProvider.get().toJson(jo), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public final JsonObject fetchDownloadUrl(@NotNull String fileId) {
        try {
            JsonObject jo = new JsonObject();
            jo.addProperty("file_id", fileId);
            Request request = buildRequest(this, "/file/download_url", GsonProvider.get().toJson(jo), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public final JsonObject fetchDownloadCode(@NotNull String fileId) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("file_id", fileId);
            Request request = buildRequest(this, "/file/download_code", jsonObject.toString(), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gson serializes the map as {"file_ids":[...]}; an empty list still sends the request, with
     * an empty array.
     */
    public final JsonObject deleteFiles(@NotNull ArrayList<String> fileIds) {
        try {
            HashMap<String, Object> json = new HashMap<String, Object>();
            json.put("file_ids", fileIds);
            Request request = buildRequest(this, "/file/delete", GsonProvider.get().toJson(json), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public final JsonObject deleteFile(@NotNull String fileId) {
        try {
            HashMap<String, Object> json = new HashMap<String, Object>();
            // Sends the same shape as deleteFiles with a one-element list, for example
            // {"file_ids":["abc"]}.
            json.put("file_ids", java.util.Collections.singletonList(fileId));
            Request request = buildRequest(this, "/file/delete", GsonProvider.get().toJson(json), null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public final JsonObject listFiles() {
        try {
            // Sends an empty JSON object, so only the signed headers carry request data.
            Request request = buildRequest(this, "/file/list", "{}", null, 12);
            Response response = getClient().newCall(request).execute();
            String content = response.body() == null ? null : response.body().string();
            return content == null ? null : GsonProvider.get().fromJson(content, JsonObject.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the prepared Call without running it, so the caller must execute or enqueue it.
     * Returns null if building the request throws, and that error is not logged.
     */
    public final Call checkGooglePurchase(String product, String token) {
        Call c = null;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("product_id", product);
            jsonObject.addProperty("purchase_token", token);
            Request request = buildRequest(this, "/pay/google_check", jsonObject.toString(), null, 12);
            c = getClient().newCall(request);
        } catch (Throwable e) {
        }
        return c;
    }

    /**
     * Enqueued asynchronously; PushTokenCallback acts on pushToken only after a reply with code 0,
     * so a failed upload leaves the KEY_FCM_TOKEN entry untouched.
     */
    public final void uploadPushToken(@NotNull String pushToken) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("push_token", pushToken);
            Request request = buildRequest(this, "/user/push_token", jsonObject.toString(), null, 12);
            getClient().newCall(request).enqueue(new PushTokenCallback(pushToken));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * result must contain subscription_expire_time and now_time. If either is missing, get returns
     * null and the call throws before the subscription state is saved.
     */
    public final void applyUserInfo(JsonObject result) {
        final Long uid = JsonResponses.getLong(result, "user_id");
        // A missing user_id is treated as 0, which skips the once-only block.
        final long userId = uid != null ? uid : 0;
        if (userId != 0) {
            // Locks INSTANCE so concurrent calls cannot both see userIdSaved as false; a later,
            // different user_id is not stored in this process.
            synchronized (this) {
                if (!userIdSaved) {
                    userIdSaved = true;
                    if (!TextUtils.isEmpty("KEY_USER_ID")) {
                        try {
                            if (MmkvHolder.mmkv == null) {
                                synchronized (MmkvInitializer.class) {
                                    if (MmkvHolder.mmkv == null) {
                                        MmkvInitializer.initialize();
                                        MmkvHolder.mmkv = MMKV.i();
                                    }
                                }
                            }
                            MMKV mmkv = MmkvHolder.mmkv;
                            if (mmkv != null) {
                                mmkv.l(userId, "KEY_USER_ID");
                            }
                        } catch (Throwable e) {
                        }
                    }
                    BillingManager.init(App.getInstance());
                }
            }
        }
        long expire_time = result.get("subscription_expire_time").getAsLong();
        long now_time = result.get("now_time").getAsLong();
        // Both times come from the reply, so the device clock does not affect the flag: expire
        // 1700 against now 1600 gives true, and equal values give false.
        boolean subscription_enable = expire_time > now_time;
        MmkvHolder.putLong(expire_time, "KEY_SUBSCRIPTION_EXP_TIME");
        MmkvHolder.putInt(subscription_enable ? 1 : 0, "KEY_SUBSCRIPTION_ENABLE");
        // The check time, unlike the flag, uses the local device clock.
        MmkvHolder.putLong(System.currentTimeMillis(), "KEY_SUBS_CHECK_TIME");
        // Session parsing failures are only logged; the subscription values above are already
        // stored by then.
        try {
            UserInfo ui = GsonProvider.get().fromJson(result, UserInfo.class);
            UserSession.postUsage(new UploadProgress(ui.getUsedSpace(), ui.getTotalSpace(), ui.getUsedCount(), ui.getTotalCount()));
            UserSession.saveSession(ui);
            UserSession.updateTrialState(ui.getTrialState(), ui.getTrialExpireTime());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final boolean enabled = subscription_enable;
        // The store write, ad re-initialization and listener notifications happen only when the
        // premium flag actually changes, so repeated identical replies do nothing further.
        if (AdConfig.premium != enabled) {
            AdConfig.premium = enabled;
            if (!TextUtils.isEmpty("PAY_SECRET_INFO")) {
                try {
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.i();
                            }
                        }
                    }
                    MMKV mmkv = MmkvHolder.mmkv;
                    if (mmkv != null) {
                        mmkv.o("PAY_SECRET_INFO", enabled);
                    }
                } catch (Throwable e) {
                }
            }
            // Each listener gets its own coroutine on the main dispatcher, so notifications happen
            // asynchronously rather than inside this call.
            boolean premium = AdConfig.premium;
            AdInitializer.init(App.getInstance());
            for (AdListener l : AdConfig.listeners) {
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PremiumStateNotifier(l, premium, null));
            }
        }
    }

    /**
     * Turns a reply of the form {"code":..., "data":...} into one handleResult call;
     * PushTokenCallback overrides handleResult.
     */
    public static class ResponseCallback implements Callback {

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) {
            try {
                String content = response.body() == null ? null : response.body().string();
                boolean success = false;
                int code = -1;
                JsonElement data = null;
                if (content != null) {
                    JsonObject result = GsonProvider.get().fromJson(content, JsonObject.class);
                    JsonElement cv = result.get("code");
                    // A missing code becomes -1, and any non-zero code is reported as a failure
                    // with null data.
                    code = cv != null ? cv.getAsInt() : -1;
                    if (code != 0) {
                        handleResult(success, data, code);
                        return;
                    }
                    success = true;
                    try {
                        // On code 0, data is the "data" element, which is null if absent.
                        data = result.get("data");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // A missing body also reaches here, reported as success false with code -1.
                handleResult(success, data, code);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    onFallback();
                } catch (Throwable t) {
                }
            }
        }

        /**
         * Network failures are only logged; neither handleResult nor onFallback runs.
         */
        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            e.printStackTrace();
        }

        public void handleResult(boolean success, JsonElement data, int code) {
            throw null;
        }

        public void onFallback() {
        }
    }

    /**
     * On a successful reply, hands pushToken to MMKV under KEY_FCM_TOKEN; failed replies do
     * nothing.
     */
    public static final class PushTokenCallback extends ResponseCallback {
        public final String pushToken;

        public PushTokenCallback(String pushToken) {
            this.pushToken = pushToken;
        }

        @Override
        public final void handleResult(boolean success, JsonElement data, int code) {
            if (success) {
                String value = pushToken;
                if (!TextUtils.isEmpty("KEY_FCM_TOKEN")) {
                    try {
                        if (MmkvHolder.mmkv == null) {
                            synchronized (MmkvInitializer.class) {
                                if (MmkvHolder.mmkv == null) {
                                    MmkvInitializer.initialize();
                                    MmkvHolder.mmkv = MMKV.i();
                                }
                            }
                        }
                        MMKV mmkv = MmkvHolder.mmkv;
                        if (mmkv != null) {
                            mmkv.m("KEY_FCM_TOKEN", value);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }

}
