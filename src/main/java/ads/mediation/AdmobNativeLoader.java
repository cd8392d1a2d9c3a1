/*
 * Coroutine body that starts one AdMob native ad load for a placement on behalf of a
 * NativeAdHolder. invokeSuspend builds muted-video native options, registers a
 * NativeAdLoadedHandler and an AdmobListener that both report to the same holder, attaches the
 * holder's custom data as a network extra and calls loadAd. It never suspends; the load result
 * arrives later through those two callbacks, and an exception while setting up the request is
 * reported to the holder as error -10007.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdmobNativeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String $placementId;
    public final NativeAdHolder this$0;
    public final Context $context;

    public AdmobNativeLoader(String str, NativeAdHolder nativeAdHolder, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$placementId = str;
        this.this$0 = nativeAdHolder;
        this.$context = context;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Copies the captured placement, holder and context into a fresh instance bound to the
        // given continuation; the first argument is ignored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdmobNativeLoader(this.$placementId, this.this$0, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for this call and runs its body at once with Unit as the
        // resumed value.
        return ((AdmobNativeLoader) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        String placementId = this.$placementId;
        NativeAdHolder nativeAdHolder = this.this$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in carries a failure, before any ad work begins.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Video ads in the native ad start muted.
            VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
            NativeAdOptions.Builder optionsBuilder = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions);
            // 1 places the AdChoices icon in the top right corner
            NativeAdOptions nativeAdOptions = optionsBuilder.setAdChoicesPlacement(1).build();
            AdLoader.Builder builder = new AdLoader.Builder(this.$context, placementId);
            // Both callbacks get the same holder and placement, so success and failure for this
            // request land on one NativeAdHolder.
            builder.forNativeAd(new NativeAdLoadedHandler(nativeAdHolder, placementId)).withAdListener(new AdmobListener(nativeAdHolder, placementId)).withNativeAdOptions(nativeAdOptions);
            String customData = nativeAdHolder.customData;
            Bundle bundle = new Bundle();
            // The custom data goes in under "rusd" only when non-empty; the bundle is attached to
            // the request either way.
            boolean bool = (customData.length() > 0);
            if (bool) {
                bundle.putString("rusd", customData);
            }
            AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            // loadAd only starts the request and returns; errors that happen later come through
            // AdmobListener.onAdFailedToLoad, not the catch below.
            builder.build().loadAd(adRequest);
        } catch (Throwable throwable) {
            // Covers failures from the builders, the extras bundle or the loadAd call itself; the
            // holder sees code -10007 instead of an exception.
            nativeAdHolder.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
