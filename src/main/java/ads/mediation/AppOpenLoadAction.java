/*
 * Coroutine body that requests an app-open ad through the Google Mobile Ads SDK for the adapter's
 * unit id. It copies the adapter's raw price string into the AdMob network-extras bundle. It then
 * starts AppOpenAd.load with an AppOpenLoadCallback that reports back to the same adapter. Any
 * exception thrown while building or starting the request becomes the adapter's load-failed path.
 * invoke clones the action through create and runs it at once.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AppOpenLoadAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String adUnitId;
    public final AdMobAppOpenAdapter loader;

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        String str;
        Bundle bundle;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        try {
            str = this.loader.rawPrice;
            bundle = new Bundle();
            // An empty price string adds no key, so the request carries an empty extras bundle.
            if (str.length() > 0) {
                bundle.putString("rusd", str);
            }
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            // This call returns once the request is issued; the result arrives later through the
            // callback, not inside this coroutine.
            AppOpenAd.load(this.context, this.adUnitId, adRequest, new AppOpenLoadCallback(this.loader, this.adUnitId));
        } catch (Throwable e4) {
            // A null rawPrice also lands here, because str.length() throws inside the try.
            this.loader.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppOpenLoadAction) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AppOpenLoadAction(String adUnitId, AdMobAppOpenAdapter loader, Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.adUnitId = adUnitId;
        this.loader = loader;
        this.context = context;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AppOpenLoadAction(this.adUnitId, this.loader, this.context, continuation);
    }

}
