/*
 * Routes each opening through launchNext, which may show the ad-consent dialog first. initData
 * resets the shared state, reads the launch argument, and then does one of two things. When
 * reopened from the background it goes straight on. Otherwise it works out whether the traffic is
 * from the EU: a stored AdUmp.consentState of 1 counts as EU, any other non-zero value as non-EU,
 * and 0 asks ATSDK in a suspended call. The consent dialog gets a ForwardingCallback built on this
 * activity. Once state is 2, later calls to launchNext do nothing, so the next screen opens at
 * most once per initData.
 */
package com.pellezo.free.viewer.ui

import ads.ConsentResultCallback
import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.MmkvHolder
import app.compat.DeferredAction
import app.databinding.ImageTextBinding
import app.scan.flow.ForwardingCallback
import base.BaseViewBindingActivity
import com.anythink.core.api.ATSDK
import com.pellezo.free.viewer.mone.AdUmp
import com.pellezo.free.viewer.ui.other.LanguageActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The title page that the splash opens, with the launch intent's action, data and extras. It asks
 * for ad consent when the traffic is from the EU and no consent is stored, then opens the next
 * screen (launchNext: the language picker on the first run, else home) and closes.
 */
class ReaderTitlePageActivity : BaseViewBindingActivity<ImageTextBinding, ViewModel>() {

    companion object {
        /** 0 before the consent step, 1 while the consent dialog shows, 2 once the next screen opened. */
        @JvmField
        var state = 0
    }

    object Launcher {
        @JvmStatic
        fun start(activity: Activity, fromBackground: Boolean, intent: Intent?, argument: Int) {
            // Copying the incoming intent keeps its action, data and extras. With no intent an
            // empty one is used, so only the two extras below are set on it.
            val target = if (intent != null) Intent(intent) else Intent()
            target.setClass(activity, ReaderTitlePageActivity::class.java)
            target.putExtra("from_background", fromBackground)
            target.putExtra("launch_argument", argument)
            activity.startActivity(target)
        }
    }

    @JvmField
    var gdprDismissed = false

    @JvmField
    var launchArgument = 0

    override fun createBinding(): ViewBinding = ImageTextBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.icon.alpha = 1f
        binding.title.alpha = 1f
        binding.subtitle.alpha = 1f
    }

    override fun initData() {
        state = 0
        // A missing extra gives 0. launchNext starts the language picker or home only for 2.
        launchArgument = intent.getIntExtra("launch_argument", 0)
        AdUmp.observeConsentChanges(this)
        // A return from the background skips the consent check entirely.
        if (intent.getBooleanExtra("from_background", false)) {
            launchNext(launchArgument)
            return
        }
        lifecycleScope.launch {
            // checkIsEuTraffic resumes this coroutine through ConsentResultCallback with the EU
            // answer. If the activity is destroyed first, lifecycleScope cancels the wait.
            val eu = if (AdUmp.consentState == 0) {
                suspendCancellableCoroutine { ATSDK.checkIsEuTraffic(this@ReaderTitlePageActivity, ConsentResultCallback(it)) }
            } else {
                AdUmp.consentState == 1
            }
            // A missing or empty TC string counts as no stored consent, so the dialog is shown
            // again to EU traffic.
            val consentStored = !PreferenceManager.getDefaultSharedPreferences(this@ReaderTitlePageActivity)
                .getString("IABTCF_TCString", "").isNullOrEmpty()
            if (eu && !consentStored) {
                state = 1
                AdUmp.showConsentDialog(this@ReaderTitlePageActivity, false, ForwardingCallback(this@ReaderTitlePageActivity))
            } else {
                launchNext(launchArgument)
            }
        }
    }

    /** Opens the screen after the start route (argument 2, from the splash) and closes this page. */
    fun launchNext(argument: Int) {
        // Any call after the first returns at once, whichever path makes it.
        if (state == 2) return
        state = 2
        // For any other argument no screen is started here, and only the posted action below runs.
        if (argument == 2) {
            // The first run picks the app's language before home.
            if (MmkvHolder.containsKey("key_app_language")) {
                ReaderHomeActivity.Launcher.start(this, intent)
            } else {
                LanguageActivity.start(this, intent)
            }
        }
        // Posting to the decor view runs DeferredAction on the main thread after the current
        // message, so the next screen has already been started when it runs.
        window.decorView.post(DeferredAction(this, 6))
    }
}
