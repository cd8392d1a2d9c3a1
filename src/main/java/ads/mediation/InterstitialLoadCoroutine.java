/*
 * Coroutine body that starts an AdMob interstitial load for one unit id on behalf of
 * AdMobInterstitialAdapter. It builds an AdRequest whose AdMobAdapter extras bundle carries the
 * adapter's priceText when that is non-empty. It then starts InterstitialAd.load with an
 * InterstitialLoadCallback, which delivers the result later. create builds a fresh instance for a
 * new continuation, and invoke runs that instance's invokeSuspend.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AdMobInterstitialAdapter adapter;
    public final String unitId;

    public InterstitialLoadCoroutine(String str, AdMobInterstitialAdapter interstitialAdapterAdMob, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.adapter = interstitialAdapterAdMob;
        this.unitId = str;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InterstitialLoadCoroutine(this.unitId, this.adapter, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in the new instance's
        // invokeSuspend.
        return ((InterstitialLoadCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        boolean z;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here, before any request is built.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bundle bundle = new Bundle();
            // An empty priceText leaves the bundle empty, and an empty bundle is still attached
            // below.
            if (this.adapter.priceText.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                bundle.putString("rusd", this.adapter.priceText);
            }
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            Context context = this.context;
            String str = this.unitId;
            // load only starts the request; success or failure arrives later in
            // InterstitialLoadCallback, not in this try block.
            InterstitialAd.load(context, str, build, new InterstitialLoadCallback(this.adapter, this.unitId));
        } catch (Throwable unused) {
            // Any throwable while building or starting the request becomes load failure -10007, so
            // the adapter always receives an outcome.
            this.adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
