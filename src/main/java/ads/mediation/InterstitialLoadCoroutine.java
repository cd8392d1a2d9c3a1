package ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine that builds an AdMob interstitial request for the adapter's unit and starts the load.
 * The result arrives in InterstitialLoadCallback.
 */
public final class InterstitialLoadCoroutine extends dl.f_2 implements Function2 {
    public final Context context;
    public final InterstitialAdapter3 adapter;
    public final String unitId;

    public InterstitialLoadCoroutine(String str, InterstitialAdapter3 interstitialAdapterAdMob, Context context, bl.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.adapter = interstitialAdapterAdMob;
        this.unitId = str;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        return (bl.d_2<Unit>) (bl.d_2) new InterstitialLoadCoroutine(this.unitId, this.adapter, this.context, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        return ((InterstitialLoadCoroutine) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(@NotNull Object obj) {
        boolean z;
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(obj);
        try {
            Bundle bundle = new Bundle();
            // The price text is passed as the "rusd" network extra only when it is non-empty.
            // Otherwise the bundle stays empty.
            if (this.adapter.priceText.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                bundle.putString("rusd", this.adapter.priceText);
            }
            // The extras bundle is attached for AdMobAdapter, so it reaches the AdMob mediation
            // adapter.
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            Context context = this.context;
            String str = this.unitId;
            InterstitialAd.load(context, str, build, new InterstitialLoadCallback(this.adapter, this.unitId));
        } catch (Throwable unused) {
            this.adapter.notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
