/*
 * Adapts a Pangle PAGNativeAd to the mediation layer, with nativeAd and placementId as the state
 * shared between calls. load records the placement id and starts the SDK request with a
 * NativeAdLoadListener. showNative works only while nativeAd is non-null. destroy clears nativeAd,
 * so a show after destroy returns false. prepare, discard, show and showWithContainer do nothing
 * or return false, and needsReload always reports false.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.openmediation.sdk.api.nativead.MediaView;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import android.app.Activity;
import kotlin.jvm.internal.Ref;
import model.AdItem;

/**
 * Pangle native ad adapter. load requests the ad, and showNative binds its title, description,
 * button text, media and icon into a NativeAdContainer.
 */
public final class NativeAdAdapter extends BaseInterstitialAdapter {
    @Override
    public final void load(@NotNull final String id, @NotNull final HashMap map) {
        // Kept so that showNative can hand the same id to the PangleNativeHolder it builds.
        placementId = id;
        // The Ref cell is shared with the load listener. Its element stays null when the map has
        // no "ad_info" entry, and also when the entry is some other type, since the cast failure
        // is swallowed.
        final Ref.ObjectRef info = new Ref.ObjectRef();
        try {
            info.element = (AdItem) map.get("ad_info");
        } catch (final Throwable ignored) {
        }
        PAGNativeAd.loadAd(id, new PAGNativeRequest(), new NativeAdLoadListener(id, this, info));
    }

    @Override
    public final boolean showNative(@NotNull final ViewGroup container,
                                    @NotNull final NativeAdContainer adContainerView) {
        // Returns before touching the parent container, so a detached or missing ad view leaves
        // the current contents in place.
        if (adContainerView == null || adContainerView.getContext() == null)
            return false;

        if (nativeAd != null) {
            PangleNativeHolder holder = new PangleNativeHolder(nativeAd, this, placementId);
            try {
                // The holder is marked loaded before any view is bound, and it is the object later
                // given to NativeInteractionListener.
                holder.loaded = true;
                final PAGNativeAdData adData = nativeAd.getNativeAdData();
                View titleView = adContainerView.getTitleView();
                // Each text slot is filled only when the container supplies a TextView there; any
                // other view type is left as it is.
                if (titleView != null && titleView instanceof TextView) {
                    ((TextView) titleView).setText(adData.getTitle());
                }

                final View descView = adContainerView.getDescView();
                if (descView != null && descView instanceof TextView) {
                    ((TextView) descView).setText(adData.getDescription());
                }

                View ctaView = adContainerView.getCallToActionView();
                if (ctaView != null && ctaView instanceof TextView) {
                    ((TextView) ctaView).setText(adData.getButtonText());
                }

                final ViewGroup mediaViewContainer = adContainerView.getMediaView();
                if (mediaViewContainer != null) {
                    // Clearing first means that a repeated showNative replaces the media view
                    // instead of stacking a second one.
                    mediaViewContainer.removeAllViews();
                    View mediaView = adData.getMediaView();
                    // The SDK media view's layout params are edited in place. If they are null,
                    // the exception is caught below and showNative returns false.
                    ViewGroup.LayoutParams mediaLp = mediaView.getLayoutParams();
                    mediaLp.width = -2;//ViewGroup.LayoutParams.WRAP_CONTENT
                    mediaLp.height = -2;//ViewGroup.LayoutParams.WRAP_CONTENT
                    mediaViewContainer.addView(mediaView);
                }

                // With no icon in the ad data, the icon container is left untouched. Otherwise a
                // new ImageView fills it and Glide loads the URL into it asynchronously, after
                // this method has already returned.
                final PAGImageItem icon = adData.getIcon();
                if (icon != null) {
                    final ViewGroup iconContainer = adContainerView.getAdIconView();
                    if (iconContainer != null) {
                        iconContainer.removeAllViews();
                        final ImageView iconView = new ImageView(adContainerView.getContext());
                        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
                        iconView.setLayoutParams(lp);
                        iconContainer.addView(iconView);
                        Glide.with(iconView).asDrawable().load(icon.getImageUrl()).into(iconView);
                    }
                }

                // Click targets are collected in this order: call-to-action, icon container, media
                // container, title, description. Each one is added only when the container returns
                // it non-null.
                final ArrayList clickViews = new ArrayList();
                ctaView = adContainerView.getCallToActionView();
                if (ctaView != null) {
                    clickViews.add(ctaView);
                }

                titleView = adContainerView.getAdIconView();
                if (titleView != null) {
                    clickViews.add(titleView);
                }

                final MediaView adMediaView = adContainerView.getMediaView();
                if (adMediaView != null) {
                    clickViews.add(adMediaView);
                }

                View labelView = adContainerView.getTitleView();
                if (labelView != null) {
                    clickViews.add(labelView);
                }

                labelView = adContainerView.getDescView();
                if (labelView != null) {
                    clickViews.add(labelView);
                }

                // The creative list always holds the whole container, plus the call-to-action view
                // when there is one.
                final ArrayList creativeViews = new ArrayList();
                creativeViews.add(adContainerView);

                ctaView = adContainerView.getCallToActionView();
                if (ctaView != null) {
                    creativeViews.add(ctaView);
                }

                // The SDK takes both view lists, with no dislike view. Interaction events reach
                // the holder through NativeInteractionListener.
                nativeAd.registerViewForInteraction(adContainerView, clickViews, creativeViews, null,
                    new NativeInteractionListener(holder));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
                lp.addRule(17);

                // The parent is emptied before the ad view is added, so it ends up showing only
                // this ad.
                container.removeAllViews();
                container.addView(adContainerView, lp);
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Only the reference is dropped; no SDK call is made here.
        nativeAd = null;
    }

    @Override
    public final void discard() {
    }

    @Override
    public final void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        return false;
    }

    @Override
    public final boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        return false;
    }

    @Override
    public final boolean needsReload() {
        return false;
    }

    public String placementId = "";
    public PAGNativeAd nativeAd;

    public NativeAdAdapter(@NotNull final AdEventBridge bridge) {
        super(bridge);
    }
}
