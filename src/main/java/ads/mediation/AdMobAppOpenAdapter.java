/*
 * Puts a Google Mobile Ads app-open ad behind the BaseRewardAdapter interface. load stores the
 * placement id and an optional price from the parameter map, then launches AppOpenLoadAction on
 * the main dispatcher with this adapter. show attaches this adapter's callbacks to the held
 * appOpenAd and displays it. appOpenAd links the two steps: needsReload is true while it is null,
 * and destroy sets it back to null.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.scan.flow.ForwardingCallback;
import app.session.AdSession;
import com.pellezo.free.viewer.App;

/**
 * App-open ad adapter. load parses the price and starts loading in a coroutine; show attaches the
 * callbacks and shows the held AppOpenAd.
 */
public final class AdMobAppOpenAdapter extends BaseRewardAdapter {
    @Override
    public final boolean needsReload() {
        return appOpenAd == null;
    }

    @Override
    public final void reset() {
    }

    /**
     * -1 means no price was parsed from the load map.
     */
    public double revenue = -1.;
    /**
     * Keeps the raw price text as read, e.g. "250", even when it fails to parse.
     */
    public String rawPrice = "";
    public double sourcePrice = -1.;

    @Override
    public final void load(@NotNull final String id, @NotNull HashMap map) {
        // Stored before any outcome, including the immediate failure below when there is no
        // context.
        placementId = id;
        try {
            // A missing map entry becomes the string "null", which fails to parse and is caught,
            // so revenue stays -1. A value of "250" gives a revenue of 2.5.
            if ((rawPrice = String.valueOf(map.get("B9ik2sjU4"))).length() > 0)
                revenue = Double.parseDouble(rawPrice) / 100;
        } catch (Throwable e) {
            // A price that fails to parse is only logged; loading goes on with revenue left as it
            // was.
            e.printStackTrace();
        }
        // The load uses the application instance as its context, not an activity.
        final Context context = App.getInstance();
        // Without a context, nothing is launched and the load fails at once with -10008.
        if (context != null) {
            // the actual loading runs in a coroutine
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new AppOpenLoadAction(id, this, context, null));
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    /**
     * The id from the last load call; empty until load runs.
     */
    public String placementId = "";
    public String extraInfo = "";

    @Override
    public final boolean show(@NotNull final Activity activity) {
        // Returns false when no ad is held. The paid-event and content callbacks are set before
        // show(activity) so the first events reach this adapter.
        if (appOpenAd != null) {
            appOpenAd.setOnPaidEventListener(
                new ForwardingCallback(this));
            appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    // Nothing is forwarded when the ad appears; impressions arrive through
                    // onAdImpression.
                    @Override
                    public final void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        // A dismissal is reported as a close; this callback does not clear
                        // appOpenAd.
                        AdMobAppOpenAdapter.this.onAdClosed();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(@NotNull final AdError error) {
                        // The SDK's error code and message go to onShowFailed unchanged.
                        final int code = error.getCode();
                        final String message = error.getMessage();
                        AdMobAppOpenAdapter.this.onShowFailed(code, message);
                    }

                    @Override
                    public final void onAdImpression() {
                        AdMobAppOpenAdapter.this.onAdImpression();
                    }

                    @Override
                    public final void onAdClicked() {
                        AdMobAppOpenAdapter.this.onAdClicked();
                    }
                });
            // Returns true as soon as the SDK's show is called; whether the ad actually appeared
            // arrives later through the callbacks above.
            appOpenAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Only drops the reference, so a later show returns false until another ad is loaded.
        appOpenAd = null;
    }

    public AppOpenAd appOpenAd;

    public AdMobAppOpenAdapter(@NotNull final AdSession sessionInfo) {
        super(sessionInfo);
    }
}
