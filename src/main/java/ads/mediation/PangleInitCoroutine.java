/*
 * Coroutine body that initializes the Pangle SDK and reports the outcome to an InitCallback. It
 * takes the context from the App singleton, stores the app's icon resource id on the
 * BiddingTokenProvider, reads the app id from AdStateHolder.pangleConfig and calls PAGSdk.init
 * with a PangleInitCallback that forwards success or failure. It never suspends; a missing context
 * or any thrown error is reported as an init failure at once.
 */
package ads.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PangleInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final InitCallback $callback;
    public final BiddingTokenProvider $config;

    public PangleInitCoroutine(InitCallback initCallback, BiddingTokenProvider biddingTokenProvider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = initCallback;
        this.$config = biddingTokenProvider;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Copies the callback and provider into a fresh instance bound to the given continuation;
        // the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new PangleInitCoroutine(this.$callback, this.$config, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for this call and runs its body at once with Unit as the
        // resumed value.
        return ((PangleInitCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        InitCallback initCallback = this.$callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            Context context = com.pellezo.free.viewer.App.getInstance();
            Unit started;
            // started stays null only on this branch, and that is what triggers the "context is
            // null" failure below.
            if (context == null) {
                started = null;
            } else {
                BiddingTokenProvider biddingTokenProvider = this.$config;
                try {
                    // Looks up this app's own package to read its icon resource id; if the lookup
                    // fails the provider keeps its previous requestCount and init still goes
                    // ahead.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                    biddingTokenProvider.requestCount = applicationInfo.icon;
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    nameNotFoundException.printStackTrace();
                }
                AdEventBridge adEventBridge = AdStateHolder.pangleConfig;
                String str;
                // A missing config or target gives an empty app id, which is passed to PAGConfig
                // as it is.
                if (adEventBridge == null || (str = (String) adEventBridge.target) == null)
                    str = "";
                // appIcon receives the id stored just above; the SDK result arrives later through
                // PangleInitCallback, not through this call.
                PAGSdk.init(context, (new PAGConfig.Builder()).appId(str).appIcon(this.$config.requestCount).useTextureView(true).supportMultiProcess(false).build(), new PangleInitCallback(initCallback));
                started = Unit.INSTANCE;
            }
            if (started == null)
                initCallback.onInitFailed("init error by context is null");
        } catch (Throwable throwable) {
            // The caught Throwable's message may be null and is passed on as it is.
            initCallback.onInitFailed(throwable.getMessage());
        }
        return Unit.INSTANCE;
    }
}
