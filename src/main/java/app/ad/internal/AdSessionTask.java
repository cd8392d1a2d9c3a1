/*
 * Runs one of two ad-measurement steps on a shared target object chosen by kind. Kind 0 builds an
 * OMID ad session for an InnerActivity and stores it with its event objects in that activity's
 * fields. Any other kind reports an impression on an InnerNativeMgr's existing AdEvents. Each
 * branch casts target, so the object passed must match the kind.
 */
package app.ad.internal;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.CreativeType;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;
import com.iab.omid.library.tradplus.adsession.media.Position;
import com.iab.omid.library.tradplus.adsession.media.VastProperties;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.vast.VastVideoConfig;
import com.tp.vast.ViewabilityVendor;

import java.net.URL;
import java.util.Iterator;
import java.util.Set;

public final class AdSessionTask implements Runnable {
    /**
     * Zero selects session setup; every other value selects the impression branch.
     */
    public final int kind;
    public final Object target;

    public AdSessionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    // If v is null this dereference throws, and the catch below skips the whole
                    // setup.
                    Set<ViewabilityVendor> vendors = ((InnerActivity) target).v.getViewabilityVendors();
                    // All three stay null when there are no vendors, and are passed to the session
                    // factory as null.
                    String vendorKey = null;
                    String verificationParameters = null;
                    URL javaScriptResourceUrl = null;
                    if (vendors != null) {
                        // only the first vendor is used
                        for (final ViewabilityVendor vendor : vendors) {
                            vendorKey = vendor.getVendorKey();
                            verificationParameters = vendor.getVerificationParameters();
                            javaScriptResourceUrl = vendor.getJavascriptResourceUrl();
                            break;
                        }
                    }
                    // When N is false the session is built for native or video content and
                    // registered on P; when true it is built as HTML display and registered on Q.
                    if (!((InnerActivity) target).N) {
                        // adx video vast xml have video url
                        boolean hasVideo = ((InnerActivity) target).v != null && !TextUtils.isEmpty(((InnerActivity) target).v.getDiskMediaFileUrl());
                        ((InnerActivity) target).e0 = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(),javaScriptResourceUrl ,
                                verificationParameters, vendorKey, null,
                                hasVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
                        // Event objects are created only when the factory returned a session;
                        // otherwise e0 stays null and nothing is started.
                        if (((InnerActivity) target).e0 != null) {
                            ((InnerActivity) target).f0 = AdEvents.createAdEvents(((InnerActivity) target).e0);
                            ((InnerActivity) target).g0 = MediaEvents.createMediaEvents(((InnerActivity) target).e0);
                            // Media events are handed to n only for video, and only when n exists.
                            if (hasVideo && ((InnerActivity) target).n != null) {
                                ((InnerActivity) target).n.setMediaEvent(((InnerActivity) target).e0, ((InnerActivity) target).g0);
                            }

                            ((InnerActivity) target).e0.registerAdView(((InnerActivity) target).P);
                            // The view is registered and InnerActivity.b is called before start(),
                            // and loaded is sent only after start(), an order both branches keep.
                            InnerActivity.b((InnerActivity) target);
                            ((InnerActivity) target).e0.start();
                            if (((InnerActivity) target).f0 != null) {
                                if (hasVideo) {
                                    // R is multiplied by 1000 for the skip offset, so an R of 5
                                    // gives 5000.0; the media is also marked auto-play and
                                    // standalone.
                                    VastProperties vastProperties = VastProperties.createVastPropertiesForSkippableMedia(Float.valueOf(((InnerActivity) target).R * 1000), true , Position.STANDALONE);
                                    ((InnerActivity) target).f0.loaded(vastProperties);
                                } else {
                                    ((InnerActivity) target).f0.loaded();
                                }
                            }

                        }
                    } else {
                        ((InnerActivity) target).e0 = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(),javaScriptResourceUrl ,
                                verificationParameters, vendorKey, null, CreativeType.HTML_DISPLAY);
                        // The HTML branch creates no MediaEvents, so g0 is left as it was.
                        if (((InnerActivity) target).e0 != null) {
                            ((InnerActivity) target).e0.registerAdView(((InnerActivity) target).Q);
                            ((InnerActivity) target).f0 = AdEvents.createAdEvents(((InnerActivity) target).e0);
                            InnerActivity.b((InnerActivity) target);
                            ((InnerActivity) target).e0.start();
                            if (((InnerActivity) target).f0 != null) {
                                ((InnerActivity) target).f0.loaded();
                            }
                        }
                    }

                } catch (Throwable t) {
                    // Any failure is logged, not rethrown, so fields set before the failing step,
                    // such as e0, keep their values.
                    Log.d("InnerSDK", "setupAdSession failed",  t);
                }
            return;
            default:
                // Unlike kind 0, this branch has no catch, and a null j just means no impression
                // is reported.
                AdEvents adEvents = ((InnerNativeMgr) target).j;
                if (adEvents != null) {
                    adEvents.impressionOccurred();
                }
                break;
        }

    }
}
