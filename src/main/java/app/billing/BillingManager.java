/*
 * Sets up in-app billing once per process and answers whether subscriptions are enabled. init
 * fills BillingHub.instance with a response parser, a device-info provider, the context and server
 * settings. It then starts the billing connection, launches PendingFlushTask on the main
 * dispatcher and, when a stored user id is non-zero, queries existing subscriptions.
 * verifyPurchase gives a purchase to an AcknowledgeTask on that same connection, either running it
 * now or queuing it until the connection is ready. checkSubscriptionEnabled and init share one
 * lazily created MMKV store in MmkvHolder, and clearCache drops the callbacks and tasks the client
 * is holding.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pellezo.free.viewer.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import billingconfig.ApiProvider;
import billingconfig.DeviceInfoProvider;
import model.AdUnit;
import billingdata.ProductType;
import billingresult.ApiResult;
import billingsdk.AcknowledgeTask;
import billingsdk.AppContextHolder;
import billingsdk.BillingClientWrapper;
import billingsdk.BillingHub;
import billingsdk.MainThread;
import billingsdk.PurchaseQueryHandler;
import billingsdk.PurchaseQueryTask;
import identity.IdentityManager;
import app.json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storage.MmkvInitializer;
import app.locale.LocaleUtils;
import util.ContextUtils;

import org.jetbrains.annotations.NotNull;

public final class BillingManager {
    /**
     * Purchases waiting to be handled; AddPurchaseTask adds to this set, and equal entries are
     * kept only once.
     */
    @NotNull
    public static final HashSet<AdUnit> pendingPurchases = new HashSet<>();
    /**
     * The first init call sets this, and nothing here resets it, so every later init call returns
     * at once.
     */
    @NotNull
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    @NotNull
    public static final AtomicBoolean verifying = new AtomicBoolean(false);

    /**
     * Runs SubscriptionCheck through CloudApi.withToken, then tells callback whether subscriptions
     * are enabled. The answer is true only when the check reported a successful fetch and the
     * stored KEY_SUBSCRIPTION_ENABLE value is 1; a failed fetch reports false.
     */
    public static void checkSubscriptionEnabled(final Function1<? super Boolean, Unit> callback) {
        CloudApi.withToken(new SubscriptionCheck(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean fetched) {
                if (fetched) {
                    boolean enabled = false;
                    int enableValue;
                    if (!TextUtils.isEmpty("KEY_SUBSCRIPTION_ENABLE")) {
                        // A null store, or any throw while opening or reading it, gives 0, which
                        // counts as disabled.
                        try {
                            // Lazily create the shared MMKV store
                            if (MmkvHolder.mmkv == null) {
                                // Double-checked locking on MmkvInitializer.class: the null test
                                // is repeated inside the lock so that two threads racing here
                                // initialize and assign the store only once.
                                synchronized (MmkvInitializer.class) {
                                    if (MmkvHolder.mmkv == null) {
                                        MmkvInitializer.initialize();
                                        MmkvHolder.mmkv = MMKV.i();
                                    }
                                }
                            }
                            MMKV store = MmkvHolder.mmkv;
                            if (store != null) {
                                enableValue = store.e(0, "KEY_SUBSCRIPTION_ENABLE");
                            } else {
                                enableValue = 0;
                            }
                        } catch (Throwable t) {
                            enableValue = 0;
                        }
                    } else {
                        enableValue = 0;
                    }
                    // Only the exact value 1 enables; for example, 0 and 2 both leave enabled
                    // false.
                    if (enableValue == 1) {
                        enabled = true;
                    }

                    if (enabled) {
                        // When enabled, a second withToken call is made with a callback that
                        // ignores its result.
                        CloudApi.withToken(NoOpCallback.NO_OP);
                    }

                    // callback may be null, and then the result is dropped.
                    if (callback != null) {
                        callback.invoke(enabled);
                    }

                } else {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }

                return Unit.INSTANCE;
            }
        }));

    }

    /**
     * Empties the client's callback list and, if a connection exists, drops its pending callback
     * and queued tasks. Any throw, such as from a null client, is swallowed so callers never see
     * it.
     */
    public static void clearCache() {
        try {
            BillingClientWrapper client = BillingHub.instance.client;
            client.callbacks.clear();
            BillingClientWrapper.Connection connection = client.connection;
            if (connection != null) {
                if (connection.pendingCallback != null) {
                    connection.pendingCallback = null;
                }
                connection.pendingTasks.clear();
            }
        } catch (Throwable t) {
        }

    }

    /**
     * Does nothing unless item, its productId and its purchase are all non-null. The outcome
     * reaches callback through ChainedLoadCallback, which also holds item.
     */
    public static void verifyPurchase(AdUnit item, callbacks.LoadListener callback) {
        if (item != null && item.productId != null) {
            Purchase purchase = item.purchase;
            if (purchase != null) {
                BillingHub hub = BillingHub.instance;
                // type is fixed here to SUBS, which the check below accepts, so an AcknowledgeTask
                // is built with the purchase's token and the item's payload.
                ProductType type = ProductType.SUBS;
                ChainedLoadCallback listener = new ChainedLoadCallback(item, callback);
                BillingClientWrapper client = hub.client;
                String token = purchase.c();
                if (ProductType.INAPP_NON_CONSUME.equals(type) || ProductType.SUBS.equals(type)) {
                    AcknowledgeTask task = new AcknowledgeTask(listener, token, item.payload);
                    BillingClientWrapper.Connection connection = client.connection;
                    // connect() is called before ready is read. A ready connection runs the task
                    // now; otherwise the task waits in pendingTasks, the same queue that
                    // clearCache empties.
                    connection.connect();
                    if (connection.ready) {
                        task.run(connection);
                    } else {
                        connection.pendingTasks.add(task);
                    }
                }
            }
        }
    }

    /**
     * compareAndSet lets only the first caller through; a second call, even with another context,
     * returns at once.
     */
    public static void init(@NotNull Context context) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        BillingHub hub = BillingHub.instance;
        // parse returns null for a null body, or for a body Gson cannot read as an object whose
        // code field is readable as an int. createCall hands the server check to
        // CloudApi.checkGooglePurchase.
        hub.apiProvider = new ApiProvider() {
            @Override
            public ApiResult parse(String body) {
                ApiResult result = null;
                if (body != null) {
                    try {
                        JsonElement codeElement = GsonProvider.get().fromJson(body, JsonObject.class).get("code");
                        Integer code;
                        if (codeElement != null) {
                            code = codeElement.getAsInt();
                        } else {
                            code = null;
                        }
                        // A missing code or any nonzero code becomes 20001; for example,
                        // {"code":0} gives 0 and {"code":7} gives 20001.
                        int resultCode = code == null || code.intValue() != 0 ? 20001 : 0;
                        ApiResult apiResult = new ApiResult();
                        apiResult.code = resultCode;
                        result = apiResult;
                    } catch (Throwable e) {
                    }
                }
                return result;
            }

            @Override
            public okhttp3.Call createCall(final String param, final String token) {
                return CloudApi.INSTANCE.checkGooglePurchase(param, token);
            }
        };
        DeviceInfoProvider infoProvider = new DeviceInfoProvider() {
            @Override
            public String getDeviceId() {
                return IdentityManager.instance.getDeviceId();
            }

            @Override
            public String getDeviceToken() {
                return IdentityManager.instance.getDeviceId();
            }

            @Override
            public String getLanguage() {
                // With no current locale set, the locale is resolved from the App instance
                // instead.
                Locale locale = ContextResolver.getCurrentLocale();
                if (locale == null) {
                    locale = ContextResolver.resolveLocale(App.getInstance());
                }
                return LocaleUtils.getLanguageCode(locale);
            }

            @Override
            public String getAppVersion() {
                return ContextUtils.getVersionName(App.getInstance());
            }
        };
        if (context != null) {
            Handler mainHandler = MainThread.handler;
            // The application context, which outlives any activity passed in, is kept when it is
            // available; a null application context keeps the one given.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            hub.context = context;
            int versionCode;
            try {
                // Any failure reading the package info leaves versionCode at 0, and appVersion
                // stores the value as a decimal string.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (versionCode == 0) {
                    versionCode = 0;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                versionCode = 0;
            }
            hub.appVersion = String.valueOf(versionCode);
            AppContextHolder holder = AppContextHolder.INSTANCE;
            AppContextHolder.context = context;
            holder.init();
        }
        hub.userToken = "";
        hub.checkPath = "/pay/google_check";
        hub.serverUrl = "";
        hub.apiKey = "";
        hub.infoProvider = infoProvider;
        hub.debugMode = true;

        // client.started guards the billing connection separately from initialized. If building or
        // connecting throws, the flag is set back to false before the error is rethrown, leaving
        // the client marked as not started.
        BillingClientWrapper client = hub.client;
        AtomicBoolean started = client.started;
        if (started.compareAndSet(false, true)) {
            try {
                BillingClientWrapper.Connection connection = client.connection;
                PurchasesUpdatedListener purchasesListener = client.purchasesUpdatedListener;
                // context is still null here when init was given null, because the block above was
                // skipped; this throws and the started flag is reset.
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                if (purchasesListener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                connection.billingClient = new BillingClient(context, purchasesListener);
                connection.connect();
            } catch (Throwable e) {
                started.set(false);
                throw e;
            }
        }

        // launch returns at once, and PendingFlushTask's body runs on the main dispatcher rather
        // than inside this call.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PendingFlushTask(null));

        long userId;
        // userId comes from store.f with 0L passed in. A null store or any throw gives 0, and 0
        // skips the subscription query below.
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
                MMKV store = MmkvHolder.mmkv;
                if (store != null) {
                    userId = store.f(0L, "KEY_USER_ID");
                } else {
                    userId = 0L;
                }
            } catch (Throwable t) {
                userId = 0L;
            }
        } else {
            userId = 0L;
        }
        // Query existing subscriptions for a known user
        if (userId != 0L) {
            BillingHub currentHub = BillingHub.instance;
            // The id is stored on the hub before the query is built. Any throw while building or
            // executing the query is swallowed, so init still returns normally.
            currentHub.userId = userId;
            try {
                BatchLoadListener loadListener = new BatchLoadListener();
                BillingClientWrapper queryClient = currentHub.client;
                ArrayList list = new ArrayList<>();
                PurchaseQueryHandler queryHandler = new PurchaseQueryHandler(queryClient, list, true, loadListener);
                // Asks for subs purchases, with PurchaseQueryHandler passing results to
                // BatchLoadListener; the query runs through the client's connection.
                PurchaseQueryTask queryTask = new PurchaseQueryTask("subs", queryHandler, "R");
                queryClient.connection.execute(queryTask);
            } catch (Throwable t) {
            }
        }

    }

    /**
     * Listener for a finished step, a boolean outcome and a progress report given as two ints.
     */
    public interface ResultListener {
        void onDone();

        void onResult(boolean value);

        void onProgress(int first, int second);
    }
}
