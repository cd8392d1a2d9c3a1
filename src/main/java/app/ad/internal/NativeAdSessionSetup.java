/*
 * Builds the Open Measurement ad session for the native ad held by an InnerNativeMgr. It scans the
 * native info's event trackers for a verification script entry. It then creates the session from
 * that script URL, key and parameters, choosing the video or display creative type by whether a
 * VAST video config exists. Once a session exists, it creates ad events and, for video, media
 * events, starts the session and signals that the ad has loaded. The results are stored in the
 * manager's i, j and k fields.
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
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.GlobalInner;

import java.net.URL;

public final class NativeAdSessionSetup implements Runnable {
    public final InnerNativeMgr nativeMgr;

    public NativeAdSessionSetup(InnerNativeMgr nativeMgr) {
        this.nativeMgr = nativeMgr;
    }

    @Override
    public final void run() {
        try {
            URL mJsVendorUrl = null;
            String mJsVendorKey = null;
            String mJsVendorVerificationParameters = null;
            if (nativeMgr.p.getEventTrackers() != null) {
                for (TPNativeInfo.EventTracker tracker : nativeMgr.p.getEventTrackers()) {
                    // Only entries with event 555 and method 2 are used. If several match, the URL
                    // comes from the last match with a non-empty URL, while the key and parameters
                    // keep the values of the last such match whose ext was non-null.
                    if (tracker.getEvent() == 555 && tracker.getMethod() == 2) {
                        if (!TextUtils.isEmpty(tracker.getUrl())) {
                            // A malformed URL throws here and is caught below, so no session is
                            // created.
                            mJsVendorUrl = new URL(tracker.getUrl());
                            TPNativeInfo.EventTracker.Ext ext = tracker.getExt();
                            if (ext != null) {
                                mJsVendorVerificationParameters = ext.getVerification_parameters();
                                mJsVendorKey = ext.getVendorkey();
                            }
                        }

                    }
                }
            }
            // Video is decided only by o having a VAST config; if o is null, this throws and setup
            // ends through the catch below.
            boolean isVideo = nativeMgr.o.getVastVideoConfig() != null;
            nativeMgr.i = AdSessionUtil.getNativeAdSession(
                    GlobalInner.getInstance().getContext(),
                    mJsVendorUrl,
                    mJsVendorVerificationParameters,
                    mJsVendorKey,
                    null,
                    isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY
            );

            AdSession mAdSession = nativeMgr.i;
            if (mAdSession != null) {
                nativeMgr.j = AdEvents.createAdEvents(mAdSession);
                // Media events exist only for video, and r, when present, receives them together
                // with the session.
                if (isVideo) {
                    nativeMgr.k = MediaEvents.createMediaEvents(nativeMgr.i);
                    if (nativeMgr.r != null) {
                        nativeMgr.r.setMediaEvent(nativeMgr.i, nativeMgr.k);
                    }
                }
                nativeMgr.i.start();
                if (nativeMgr.j != null) {
                    // Video ads report loaded with non-skippable, standalone-position properties;
                    // display ads report loaded with no properties.
                    if (isVideo) {
                        VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true,
                                Position.STANDALONE);
                        nativeMgr.j.loaded(vastProperties);
                    } else {
                        nativeMgr.j.loaded();
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure only logs at debug level and leaves the i, j and k values assigned
            // before it in place.
            Log.d("InnerSDK", "setupAdSession failed", ex);
        }
    }
}
