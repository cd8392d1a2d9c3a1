/*
 * Loads and shows a PAG app-open ad for an AdSession. load starts an asynchronous request whose
 * AppOpenLoadListener gets the id, this adapter and a holder for the request's AdItem. show
 * attaches an interaction listener that routes shown, clicked and dismissed events back to this
 * adapter, then displays the ad. needsReload stays true until appOpenAd is set, and becomes true
 * again after destroy clears it.
 */
package ads.mediation;

import android.app.Activity;

import app.session.AdSession;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import model.AdItem;

public final class AppOpenAdAdapter extends BaseRewardAdapter {

    public PAGAppOpenAd appOpenAd;

    public AppOpenAdAdapter(@NotNull final AdSession session) {
        super(session);
    }

    @Override
    public void reset() {
    }

    @Override
    public void load(@NotNull final String id, @NotNull final HashMap h) {
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        try {
            // A missing "ad_info" entry, or one of the wrong type, leaves the holder's element
            // null instead of failing the load.
            objectRef.element = (AdItem) h.get("ad_info");
        } catch (Throwable ignore) {
        }
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(25 * 1000);
        PAGAppOpenAd.loadAd(id, request, new AppOpenLoadListener(id, this, objectRef));
    }

    @Override
    public boolean needsReload() {
        return appOpenAd == null;
    }

    @Override
    public boolean show(@NotNull final Activity activity) {
        // Returns false without touching the SDK when no ad is held or no activity is given. True
        // means a show was requested, not that the ad displayed.
        if (this.appOpenAd == null || activity == null) {
            return false;
        } else {
            // The listener is attached before show so the first shown event already reaches this
            // adapter.
            this.appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    AppOpenAdAdapter.this.onAdShown();
                }

                @Override
                public void onAdClicked() {
                    AppOpenAdAdapter.this.onAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    AppOpenAdAdapter.this.onAdDismissed();
                }
            });
            final PAGAppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                ad.show(activity);
            }
            return true;
        }
    }

    @Override
    public void destroy() {
        this.appOpenAd = null;
    }
}
