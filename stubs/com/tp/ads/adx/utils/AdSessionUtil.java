package com.tp.ads.adx.utils;

import android.content.Context;

import java.net.URL;

import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.CreativeType;

/**
 * Stand-in for TradPlus's OMID session helper. Measurement loads the vendor's verification
 * script, which the stand-in does not reach, so no session is made (callers check for null).
 */
public final class AdSessionUtil {
    public static AdSession getNativeAdSession(Context context, URL scriptUrl, String verificationParameters,
            String vendorKey, String customReferenceData, CreativeType creativeType) {
        return null;
    }
}
