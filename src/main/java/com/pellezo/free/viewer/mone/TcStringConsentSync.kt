/*
 * Decodes the IAB TCF consent string saved in shared preferences and turns it into one Firebase
 * Analytics consent status. That status is applied to ad storage, analytics storage, ad user data
 * and ad personalization alike. The string is read on the IO dispatcher by readTcString.
 */
package com.pellezo.free.viewer.mone

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.iabtcf.decoder.TCString
import com.iabtcf.utils.BitSetIntIterable

internal suspend fun tcStringConsentSync(
    activity: FragmentActivity,
    preferences: SharedPreferences,
    tcStringKey: String,
) {
    val value = readTcString(preferences, tcStringKey)
    // An absent key reads as the empty default, so Firebase consent is left unchanged.
    if (value == "") return
    try {
        // The casts expect the decoder to return BitSetIntIterable; a failed cast or decode lands
        // in the catch.
        val consents = (TCString.decode(value).purposesConsent as BitSetIntIterable).contains(1)
        // Vendor ID 755 is checked in the legitimate-interest set here and in the consent set
        // below.
        val legitInterests = (TCString.decode(value).vendorLegitimateInterest as BitSetIntIterable).contains(755)

        val vendorConsent = (TCString.decode(value).vendorConsent as BitSetIntIterable).contains(755)

        // All four types are GRANTED only if consent bit 1, legitimate-interest bit 755 and
        // vendor-consent bit 755 are all set; otherwise all are DENIED.
        val consent =
            when {
                (consents && legitInterests && vendorConsent) -> FirebaseAnalytics.ConsentStatus.GRANTED
                else -> FirebaseAnalytics.ConsentStatus.DENIED
            }
        FirebaseAnalytics.getInstance(activity).setConsent(
            mapOf(
                Pair(FirebaseAnalytics.ConsentType.AD_STORAGE, consent),
                Pair(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consent),
                Pair(FirebaseAnalytics.ConsentType.AD_USER_DATA, consent),
                Pair(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consent),
            ),
        )
    } catch (e: Exception) {
        // Errors are only logged, so the Firebase consent keeps its previous value.
        e.printStackTrace()
    }
}
