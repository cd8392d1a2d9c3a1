/*
 * Coroutine body launched by RewardedAdAdapter.load on the main dispatcher to issue the AdMob
 * rewarded request. create copies the unit id, adapter and context into an instance bound to a new
 * continuation, and invoke runs that copy. invokeSuspend has no suspension point, so it builds the
 * request, calls RewardedAd.load with a RewardedLoadCallback and returns Unit at once.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;


public final class RewardedLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String adUnitId;

    public final RewardedAdAdapter adapter;

    public final Context context;

    public RewardedLoadTask(String adUnitId, RewardedAdAdapter adapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RewardedLoadTask(this.adUnitId, this.adapter, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardedLoadTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        RewardedAdAdapter rewardedAdAdapter = this.adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // The adapter's raw price string goes into the AdMob network extras under rusd only
            // when it is non-empty; otherwise the bundle is sent empty.
            Bundle bundle = new Bundle(); boolean hasPrice = true;
            String price = rewardedAdAdapter.priceString;
            if (price.length() <= 0) {
                hasPrice = false;
            }
            if (hasPrice) {
                bundle.putString("rusd", price);
            }
            RewardedAd.load(this.context, this.adUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(), new RewardedLoadCallback(rewardedAdAdapter, this.adUnitId));
        } catch (Throwable e) {
            // Only exceptions thrown while building or starting the request land here; later load
            // errors arrive through RewardedLoadCallback.onAdFailedToLoad.
            rewardedAdAdapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
