/*
 * Adapter that loads a 320 by 50 banner through the PAG banner SDK and places its view in a
 * caller's container. load and prepare start the request with a listener that also gets the ad
 * item taken from the params map. showWithContainer needs bannerAd to be non-null. It attaches an
 * interaction listener, swaps the container's children for the banner view and forwards shown,
 * dismissed and clicked events. destroy releases the banner on the main dispatcher, the
 * full-screen and native show paths return false, and needsReload always reports false.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import adview.NativeAdContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

final public class BannerAdLoader extends BaseInterstitialAdapter {
    public PAGBannerAd bannerAd;
    /**
     * Set by each successful showWithContainer and cleared by the first onAdShowed. Repeated show
     * callbacks therefore report onAdShown only once per call.
     */
    public boolean pendingShow;

    public BannerAdLoader(@NotNull AdEventForwarder forwarder) {
        super(forwarder);
    }

    @Override
    public final void prepare(@NotNull HashMap params, @NotNull String adUnitId, boolean isBid) {
        // The holder lets the load listener read the ad item later. It stays null if the map has
        // no entry, and a value of another type also leaves it null, because the cast failure is
        // swallowed.
        final kotlin.jvm.internal.Ref.ObjectRef adInfoRef = new kotlin.jvm.internal.Ref.ObjectRef();
        try {
            adInfoRef.element = (model.AdItem) params.get("ad_info");
        } catch (Throwable e) {

        }
        // The listener receives the unit id, this adapter and the holder; isBid takes no part in
        // the request.
        PAGBannerAd.loadAd(adUnitId, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new PangleBannerLoadListener(adUnitId, this, adInfoRef));

    }

    @Override
    public final boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup container) {
        PAGBannerAd ad = this.bannerAd;
        if (ad != null) {
            // The flag is set before the listener is attached, so the first onAdShowed after this
            // call is counted.
            this.pendingShow = true;
            ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                @Override
                public final void onAdShowed() {
                    BannerAdLoader ref = BannerAdLoader.this;
                    if (ref.pendingShow) {
                        ref.pendingShow = false;
                        ref.onAdShown();
                    }
                }

                @Override
                public final void onAdDismissed() {

                    BannerAdLoader.this.onAdDismissed();
                }

                @Override
                public final void onAdClicked() {
                    BannerAdLoader.this.onAdClicked();
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(17);
            // Removing earlier children leaves the banner as the only view in the container.
            container.removeAllViews();
            PAGBannerAd bannerAd2 = this.bannerAd;
            container.addView(bannerAd2 != null ? bannerAd2.getBannerView() : null);
            // true means the view was placed; the shown event comes later through the interaction
            // listener.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void destroy() {

        // Destroys the banner on the main dispatcher and always clears the reference.
        final class DestroyAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(@NotNull Object value) {
                BannerAdLoader loader = BannerAdLoader.this;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(value);
                try {
                    PAGBannerAd effectiveBanner = loader.bannerAd;
                    if (effectiveBanner != null) {
                        effectiveBanner.destroy();
                    }
                } catch (Throwable e) {
                    // The SDK's error is printed instead of rethrown, so the launched coroutine
                    // does not fail with it.
                    e.printStackTrace();
                } finally {
                    loader.bannerAd = null;
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((DestroyAction) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            public DestroyAction(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            @NotNull
            public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DestroyAction(continuation);
            }
        }
        // The work is launched in GlobalScope, so destroy returns before the banner is released
        // and the work is not tied to any caller's lifecycle. A showWithContainer right after can
        // still see the old banner.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DestroyAction(null));
    }


    @Override
    public final boolean needsReload() {
        // Always false, so a loaded banner is never reported as needing a reload.
        return false;
    }


    @Override
    public final void discard() {
    }

    @Override
    public final void load(@NotNull String placementId, @NotNull HashMap config) {
        // A plain load takes the same path as a non-bid prepare.
        prepare(config, placementId, false);
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        // This adapter can only be shown into a container, so show and showNative report failure.
        return false;
    }

    @Override
    public final boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd) {
        return false;
    }


}
