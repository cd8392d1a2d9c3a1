/*
 * Keeps a consent state as an integer in MMKV: it is loaded into memory when the object is first
 * used and written back by setConsentState. observeConsentChanges pushes the TC string consent to
 * Firebase Analytics once the activity is created, and again whenever the default shared
 * preferences change. Its listener is unregistered when that activity is destroyed.
 * showConsentDialog opens the ATSDK GDPR consent dialog, and a hard request first clears the
 * stored IABTCF values.
 */
package com.pellezo.free.viewer.mone

import ads.CallbackAdapter
import ads.PreferenceChangeListener
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATGDPRConsentDismissListener
import com.anythink.core.api.ATSDK
import com.pellezo.free.viewer.App
import com.tencent.mmkv.MMKV
import storage.MmkvInitializer
import app.billing.MmkvHolder

object AdUmp {

    private const val KEY = "QTGnEM4v"

    // Stored consent state, read once from MMKV when the object is loaded
    @JvmField
    var consentState: Int = if (!TextUtils.isEmpty(KEY)) {
        try {
            // Lazily creates the shared MMKV instance
            if (MmkvHolder.mmkv == null) {
                // Double-checked locking: the second null check inside the lock stops two threads
                // from both initializing MMKV.
                synchronized(MmkvInitializer::class.java) {
                    if (MmkvHolder.mmkv == null) {
                        MmkvInitializer.initialize()
                        MmkvHolder.mmkv = MMKV.defaultMMKV()
                    }
                }
            }
            // A missing key and a null instance both give 0, and any exception also falls back to
            // 0.
            MmkvHolder.mmkv?.decodeInt(KEY, 0) ?: 0
        } catch (e: Throwable) {
            0
        }
    } else {
        0
    }

    /**
     * Computed from consentState only once, at load: it is true only when the stored value is 1,
     * so a stored 2 or the default 0 gives false.
     */
    @JvmField
    var consentGranted: Boolean = consentState == 1

    @JvmStatic
    fun setConsentState(value: Int) {
        // The field is set before the write, so the in-memory value changes even if persisting
        // throws.
        consentState = value
        if (!TextUtils.isEmpty(KEY)) {
            try {
                if (MmkvHolder.mmkv == null) {
                    synchronized(MmkvInitializer::class.java) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize()
                            MmkvHolder.mmkv = MMKV.defaultMMKV()
                        }
                    }
                }
                MmkvHolder.mmkv?.encode(KEY, value)
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun observeConsentChanges(activity: FragmentActivity) {
        // Below API 26 nothing is synced and no listener is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)

        // Pushes the stored TC string consent to Firebase once the activity is created
        val syncConsent = {
            activity.lifecycleScope.launchWhenCreated {
                tcStringConsentSync(activity, preferences, "IABTCF_TCString")
            }
        }
        // Runs once right away, so the currently stored string is synced before any preference
        // change happens.
        syncConsent()

        val listener = PreferenceChangeListener(syncConsent)

        preferences.registerOnSharedPreferenceChangeListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit

            // After destroy, preference changes no longer start syncs tied to this activity.
            override fun onDestroy(owner: LifecycleOwner) {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        })
    }

    @JvmStatic
    fun showConsentDialog(
        activity: Activity,
        hard: Boolean,
        dismissListener: ATGDPRConsentDismissListener,
    ) {
        // A hard request removes the four stored IABTCF keys before the dialog opens. A sync then
        // finds no TC string and skips until a new one is saved.
        if (hard) {
            val editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
            editor.remove("IABTCF_TCString")
            editor.remove("IABTCF_AddtlConsent")
            editor.remove("IABTCF_VendorConsents")
            editor.remove("IABTCF_PurposeConsents")
            // apply writes asynchronously, but the in-memory preferences already lack the keys
            // when the dialog is shown.
            editor.apply()
        }
        ATSDK.showGDPRConsentDialog(activity, CallbackAdapter(dismissListener))
    }

}
