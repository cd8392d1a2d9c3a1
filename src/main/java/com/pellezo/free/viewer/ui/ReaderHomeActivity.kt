/*
 * Home screen built on a view pager of document lists, with the app bar, refresh and scan controls
 * wired in setupViews. Start-up prompts run as a chain: onStoragePermissionResult starts it once,
 * and showScanHint either shows its overlay or moves on. continueHomeFlow then advances flowStep
 * through the default-app offer and the notification request, each waiting for the one before to
 * close. MmkvHolder flags limit the hint and the offer to one showing ever, and the notification
 * request to one a day. Each resume reloads both ads.
 */
package com.pellezo.free.viewer.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.AppState
import app.billing.DocumentType
import app.billing.MmkvHolder
import app.billing.NotificationUtils
import app.databinding.HiLayoutBinding
import app.databinding.HomeBinding
import app.doclist.DocListFragment
import app.doclist.DocListViewModel
import app.scan.flow.AccountClickAction
import app.scan.flow.CloudEntryClickAction
import app.scan.flow.ActivityBottomSheet
import app.scan.flow.AppBarOffsetListener
import app.scan.flow.CancelScanClickListener
import app.scan.flow.DefaultAppCheckCallback
import app.scan.flow.DialogDismissHandler
import app.scan.flow.EnterScanClickListener
import app.scan.flow.HomeActionCallbacks
import app.scan.flow.HomeNativeAdLoader
import app.scan.flow.HomeRefreshCallback
import app.scan.flow.HomeSheetBehavior
import app.scan.flow.HomeTabProvider
import app.scan.flow.NotificationPermissionAction
import app.scan.flow.NotificationStatusCoroutine
import app.scan.flow.PendingRequests
import app.scan.flow.ScanOverlayBackCallback
import app.scan.flow.SearchClickAction
import app.scan.flow.StartBackgroundTaskAction
import app.scan.flow.StoragePermissionAction
import app.scan.flow.StoragePermissionHandler
import app.scan.flow.VipButtonAction
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.home.PermissionRequest
import com.pellezo.free.viewer.ui.home.StoragePermission
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout
import com.pellezo.free.viewer.ui.widget.QuickEntranceWidget.WidgetIntents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pager.TabPager
import route.IntentRouter
import viewer.dialogs.ConfirmDialogFragment
import viewer.dialogs.PermissionDialog
import viewer.dialogs.ResetDefaultFragment

/**
 * Home, the end of the start route: the library's documents in tabs (Recent, then one per
 * document type), pull to refresh, the app bar's buttons and the scan button. On start it asks
 * for storage access, shows the scan hint once, offers to become the default PDF opener once,
 * then asks for notifications (at most once a day).
 */
class ReaderHomeActivity : BaseViewBindingActivity<HomeBinding, ViewModel>(), HomeActionCallbacks {

    companion object {
        @JvmField
        val `$stable` = 0

        /**
         * An index into tabs; 0 is the Recent list.
         */
        const val DEFAULT_TAB = 0
    }

    object Launcher {
        /** Opens home; the intent's action, data and extras (how the app was launched) come along. */
        @JvmStatic
        fun start(activity: Activity, intent: Intent?) {
            // Copied so the caller's intent is untouched, and setClass replaces whatever component
            // it named. A null intent opens home with nothing extra.
            val target = if (intent != null) Intent(intent) else Intent()
            target.setClass(activity, ReaderHomeActivity::class.java)
            activity.startActivity(target)
        }
    }

    @JvmField
    val homeSheet = HomeSheetBehavior(this)

    /**
     * The same object as homeSheet, typed for the scan button and the widget's scan.
     */
    @JvmField
    val scanner: ActivityBottomSheet = homeSheet

    /**
     * Both storage requests share this value. They differ only in handler and last argument, which
     * for the list's request is true just when access was refused and a rationale applies.
     */
    private val storageAccess = if (Build.VERSION.SDK_INT >= 30) null else Manifest.permission.READ_EXTERNAL_STORAGE

    /** Asked from a list's "allow" button. */
    @JvmField
    val storagePermissionRequest = PermissionRequest(
        this, storageAccess, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, StoragePermission::isGranted
    ) { granted, rationale -> StoragePermissionAction(this).invoke(granted, rationale, true, !granted && rationale) }

    /** Asked on start. */
    @JvmField
    val storagePermissionLauncher = PermissionRequest(
        this, storageAccess, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, StoragePermission::isGranted
    ) { granted, rationale -> StoragePermissionHandler(this).invoke(granted, rationale, true, rationale) }

    /**
     * A grant reloads home, and a refusal shows the dialog pointing at notification settings. The
     * settings-page launcher below has no runtime permission, and its result always reloads home.
     */
    @JvmField
    val notificationPermissionRequest = PermissionRequest(
        this, if (Build.VERSION.SDK_INT >= 33) Manifest.permission.POST_NOTIFICATIONS else null,
        Settings.ACTION_APP_NOTIFICATION_SETTINGS, NotificationUtils::areNotificationsEnabled
    ) { granted, _ -> if (granted) updateNotificationState(true) else showPermissionGuide("Notification", false) }

    /** The notification settings page. */
    @JvmField
    val notificationPermissionLauncher = PermissionRequest(
        this, null, Settings.ACTION_APP_NOTIFICATION_SETTINGS, NotificationUtils::areNotificationsEnabled
    ) { granted, _ -> updateNotificationState(granted) }

    @JvmField
    var notificationRequested = false

    @JvmField
    var bannerLoading = false

    /** The home banner ("home_banner_2") and native ad ("home_native"), shown again on each return to home. */
    private val bannerAd by lazy { BannerAdLoader(binding.bannerLayout as MaxHeightFrameLayout, this, ReaderHomeBannerListener(this)) }
    /**
     * Lazy, so each loader is built the first time onResume asks for it.
     */
    private val nativeAd by lazy { HomeNativeAdLoader(binding, this) }

    /** (source, list): "RECENT" holds every document, the others one DocumentType each. */
    val tabs: List<Pair<String, DocListFragment>> by lazy {
        // Order matters: tabTitles pairs with this list by index, and openWidgetTarget finds a tab
        // by its source. Each list receives its source as a string argument.
        listOf(DocListViewModel.RECENT, DocumentType.PDF.name, DocumentType.DOC.name, DocumentType.EXCEL.name,
            DocumentType.PPT.name, DocumentType.TXT.name).map { source ->
            Pair(source, DocListFragment().apply { arguments = Bundle().apply { putString("qenlOxrY", source) } })
        }
    }

    /**
     * Same length and order as tabs; for example, index 2 is DOC, titled home_tab_word.
     */
    private val tabTitles = intArrayOf(R.string.home_tab_recent, R.string.home_tab_pdf, R.string.home_tab_word,
        R.string.home_tab_excel, R.string.home_tab_ppt, R.string.home_tab_txt)

    /**
     * True only on the first home ever shown until app data is cleared, since initData writes the
     * key straight after reading it.
     */
    private var firstVisit = false
    /**
     * Keeps the prompt chain to one start per activity instance, however often storage access is
     * reported.
     */
    private var startupShown = false
    /**
     * 0 means the default-app offer is next, 1 the notification request, and 2 or more that the
     * chain is over.
     */
    private var flowStep = 0

    override fun createBinding(): ViewBinding = HomeBinding.inflate(layoutInflater)

    override fun initData() {
        firstVisit = !MmkvHolder.getBoolean("key_main_route_end", false)
        MmkvHolder.putBoolean("key_main_route_end", true)
        // A document sent to the app opens in its reader (IntentRouter put it on the way in).
        IntentRouter.readerIntent(this, intent)?.let {
            // Cleared so later reads of this intent no longer find the document.
            intent.data = null
            startActivity(it)
        }
    }

    override fun setupViews() {
        // All six lists stay alive, so switching tabs never rebuilds one.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = TabPager(supportFragmentManager, tabs.size, HomeTabProvider(this))
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        tabTitles.forEachIndexed { i, title -> binding.tabLayout.getTabAt(i)?.setText(title) }
        binding.viewPager.currentItem = DEFAULT_TAB
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.refreshLayout.setOnRefreshListener(HomeRefreshCallback(this, binding.refreshLayout))
        binding.toolbarButton.setOnClickListener { SearchClickAction(this).invoke(it) }
        binding.vipButton.setOnClickListener { VipButtonAction(this).invoke(it) }
        binding.avatarButton.setOnClickListener { AccountClickAction(this).invoke(it) }
        binding.cloudButton.setOnClickListener { CloudEntryClickAction(this).invoke(it) }
        // The scan's source tag is "home" here and "widget" for a widget tile.
        binding.floatingButton.setOnClickListener { scanner.startScan("home") }
        // The scan button's word goes and comes back with the button.
        val scanWord = binding.rootLayout.findViewById<View>(R.id.scan_word)!!
        // The word hides as the hide animation starts but comes back only once the show animation
        // has ended.
        binding.floatingButton.addOnHideAnimationListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = run { scanWord.visibility = View.INVISIBLE }
        })
        binding.floatingButton.addOnShowAnimationListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = run { scanWord.visibility = View.VISIBLE }
        })
        if (Build.VERSION.SDK_INT < 33) {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = NotificationStatusCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        // With access, the same path as a grant runs now. Without it the prompt chain waits, since
        // showScanHint is reached only through onStoragePermissionResult.
        if (StoragePermission.isGranted(this)) {
            onStoragePermissionResult(true, false)
        } else {
            StoragePermissionHandler(this).invoke(false, false, false, true)
        }
        openWidgetTarget()
    }

    /** A home-screen widget tile's target, passed on by the splash: search, a scan, or a document type's tab (once). */
    private fun openWidgetTarget() {
        val target = intent.getStringExtra("WIDGET_TYPE")
        // Removed once read, so a second call on the same intent opens nothing.
        intent.removeExtra("WIDGET_TYPE")
        when (target) {
            WidgetIntents.TARGET_SEARCH -> SearchClickAction(this).invoke(null)
            WidgetIntents.TARGET_SCAN -> scanner.startScan("widget")
            WidgetIntents.TARGET_DOCUMENT -> {
                // Example: "DOCUMENT_TYPE_WORD" becomes "WORD" and then DOC's tab, index 2, and
                // "DOCUMENT_TYPE_PDF" selects index 1. A value with no tab, or no extra at all,
                // leaves the current tab alone.
                val type = intent.getStringExtra("WIDGET_DOCUMENT")?.removePrefix("DOCUMENT_TYPE_")
                val source = if (type == "WORD") DocumentType.DOC.name else type
                tabs.indexOfFirst { it.first == source }.takeIf { it >= 0 }?.let { binding.viewPager.currentItem = it }
            }
        }
    }

    fun onStoragePermissionGranted(fromRequest: Boolean) {
        onStoragePermissionResult(true, fromRequest)
    }

    /** The storage step's outcome: with access the library is scanned; then the start-up prompts go on. */
    fun onStoragePermissionResult(granted: Boolean, fromRequest: Boolean) {
        if (granted) {
            // The spinner shows while the library scan starts.
            binding.refreshLayout.isRefreshing = true
            StartBackgroundTaskAction(this).invoke()
        }
        // The prompt chain begins only here, on the first result, whether access was granted or
        // not.
        if (!startupShown) {
            startupShown = true
            showScanHint()
        }
    }

    /** Reloads home (pull to refresh, and a notification request's return). */
    fun updateNotificationState(enabled: Boolean) {
        // enabled is not read, so every caller gets the same reload.
        binding.refreshLayout.isRefreshing = true
        StartBackgroundTaskAction(this).invoke()
    }

    private fun showScanHint() {
        // If the hint was already shown once, the chain moves straight to the default-app offer.
        if (MmkvHolder.getBoolean("key_scan_hint_shown", false)) {
            continueHomeFlow(false)
            return
        }
        // Marked before it shows, so an overlay the user walked away from is never shown again.
        MmkvHolder.putBoolean("key_scan_hint_shown", true)
        val container = findViewById<ViewGroup>(android.R.id.content)
        val hint = HiLayoutBinding.inflate(layoutInflater, container)
        PendingRequests.scanHintShowing = true
        hint.rootFrame.findViewById<View>(R.id.fw)?.setOnClickListener(EnterScanClickListener(container, hint, this))
        hint.rootFrame.findViewById<View>(R.id.bu)?.setOnClickListener(CancelScanClickListener(container, hint, this))
        // Tied to this activity's lifecycle, so the back callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, ScanOverlayBackCallback(hint, container, this, onBackPressedDispatcher))
    }

    fun onScanHintClosed(cancelled: Boolean) {
        continueHomeFlow(cancelled)
    }

    /** The next start-up prompt, after the one before it has closed: default PDF app, then notifications. */
    fun continueHomeFlow(afterPrompt: Boolean) {
        // Post-increment means the first call handles step 0. Example: the app is already the
        // default, so offerDefaultApp returns false and the nested call handles step 1 at once,
        // asking for notifications. flowStep ends at 2, and later calls do nothing.
        when (flowStep++) {
            0 -> if (!offerDefaultApp()) continueHomeFlow(afterPrompt)
            1 -> askNotifications()
        }
    }

    /** Once: asks to become the default PDF opener, or to clear another app's default first. */
    private fun offerDefaultApp(): Boolean {
        val current = AppState.getDefaultPackage(this)
        // No dialog when the app already holds the default or was asked before. The flag is set
        // before the dialog, so the offer comes only once.
        if (current == packageName || MmkvHolder.getBoolean("key_default_open_asked", false)) return false
        MmkvHolder.putBoolean("key_default_open_asked", true)
        // An empty package, or one whose name contains "android", gets ConfirmDialogFragment; any
        // other app gets ResetDefaultFragment with that app's package.
        if (current.isEmpty() || current.contains("android")) {
            ConfirmDialogFragment(DialogDismissHandler(this)).showIfNotShowing(supportFragmentManager)
        } else {
            ResetDefaultFragment(current, DefaultAppCheckCallback(this)).showIfNotShowing(supportFragmentManager)
        }
        // true means a dialog is up, so continueHomeFlow does not advance by itself.
        return true
    }

    private fun askNotifications() {
        val lastAsked = MmkvHolder.getLong("key_notification_ask_time")
        // Example: asked at 09:00 today, the request is skipped until tomorrow; never asked (0),
        // it is made now. Notifications already on skip it every time.
        if (NotificationUtils.areNotificationsEnabled(this) || (lastAsked > 0 && DateUtils.isToday(lastAsked))) return
        // Stored before the prompt, so a dismissed prompt still counts as today's.
        MmkvHolder.putLong(System.currentTimeMillis(), "key_notification_ask_time")
        NotificationPermissionAction(this, firstVisit, false).invoke(false, false, false, true)
    }

    fun onNotificationPromptDone(tag: String, autoOpen: Boolean) {
        // An empty tag means there is nothing further to show.
        if (tag.isNotEmpty()) showPermissionGuide(tag, autoOpen)
    }

    /** Tells the user to turn the permission (tag) on in Settings, or opens Settings at once. */
    fun showPermissionGuide(tag: String, autoOpen: Boolean) {
        // autoOpen goes straight to the settings page, whose result reloads home; otherwise
        // PermissionDialog comes first.
        if (autoOpen) {
            notificationPermissionLauncher.request()
        } else {
            PermissionDialog(this, Settings.ACTION_APP_NOTIFICATION_SETTINGS).showIfNotShowing(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to home reloads both ads.
        bannerLoading = true
        bannerAd.loadBanner(true)
        nativeAd.loadNativeAd(true)
    }

    fun setBannerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the banner's space closes up.
        binding.bannerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The lists report their loads; home shows nothing of them.
    override fun onPageSelected(position: Int) {}

    override fun onPermissionDenied() {}

    override fun onPermissionGranted() {}
}
