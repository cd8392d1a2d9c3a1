/*
 * Lets the user pick an app language from a list, stores the chosen code, then either restarts the
 * home screen or moves on to the next launch screen. createBinding inflates the layout, setupViews
 * fills the RecyclerView through LanguageAdapter, and onClick handles the confirm and back
 * buttons. The adapter holds the selection as selectedIndex, and onClick reads it to get the
 * language code. The EXTRA_APPLY_CHANGE flag, set by Launcher.start, separates two flows: changing
 * the language from inside the app, or choosing it on first launch, where analytics steps are
 * logged. onResume requests a native ad into the container through loadAd.
 */
package com.pellezo.free.viewer.ui.other

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ads.CompactNativeAdView
import ads.NativeAdPresenter
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.ReaderHomeActivity
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout
import com.pellezo.free.viewer.ui.widget.QuickEntranceWidget
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.tencent.mmkv.MMKV
import common.ActivityUtils
import config.AdConfig
import app.databinding.LanguageBinding
import app.databinding.LanguageItemBinding
import handlers.LanguageAdHelper
import ads.mediation.NativeAdLoader
import app.ui.helpers.ActivityLauncher
import storage.MmkvInitializer
import app.billing.Analytics
import app.billing.ContextResolver
import app.billing.MmkvHolder
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import java.util.ArrayList

class LanguageActivity : BaseViewBindingActivity<LanguageBinding, ViewModel>(), View.OnClickListener {

    private var adapter: LanguageAdapter? = null
    /**
     * True when the screen was opened to change the language from inside the app; it decides
     * whether the back button is shown and where onClick goes after confirming.
     */
    private var applyChange = false
    /**
     * Makes the confirm-click analytics event log at most once per activity instance.
     */
    private var clickTracked = false
    /**
     * Gates loadAd; it is cleared once an ad is shown so later resumes don't show another, and set
     * again in onResume when needsReload holds.
     */
    private var allowPrompt = true
    /**
     * Keeps the loader returned for the shown ad so it can be released when a newer one replaces
     * it.
     */
    private var currentDialog: NativeAdLoader? = null
    private var helper: LanguageAdHelper? = null

    /**
     * Checks each required child in order, and missingId always holds the ID checked last, so a
     * failed lookup makes the exception name the first absent view. The action bar is checked for
     * presence but not kept in the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.a2, null, false)
        var missingId = R.id.action_bar
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_bar) != null) {
            missingId = R.id.btn_back
            val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btn_back)
            if (btnBack != null) {
                missingId = R.id.fc
                val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.fc)
                if (btnConfirm != null) {
                    missingId = R.id.tu
                    val container = ViewBindings.findChildViewById<MaxHeightFrameLayout>(view, R.id.tu)
                    if (container != null) {
                        missingId = R.id.a06
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.a06)
                        if (recyclerView != null) {
                            missingId = R.id.a3z
                            val space = ViewBindings.findChildViewById<Space>(view, R.id.a3z)
                            if (space != null) {
                                return LanguageBinding(
                                    view as LinearLayout,
                                    btnBack,
                                    btnConfirm,
                                    container,
                                    recyclerView,
                                    space
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Falls back to false when the extra or the intent is absent, which selects the
        // first-launch flow.
        applyChange = intent?.getBooleanExtra(EXTRA_APPLY_CHANGE, false) ?: false

        val binding = binding as LanguageBinding

        binding.recyclerView.layoutManager = WrapLayoutLinearLayoutManager()
        // Copies the shared list so the reordering below leaves ContextResolver.languages
        // untouched.
        val languages = ArrayList(ContextResolver.languages)
        val currentLocale = ContextResolver.resolveLocale(this)
        if (currentLocale != null) {
            // Show the current language first
            val currentIndex = languages.indexOfFirst { it.matches(currentLocale) }
            // indexOfFirst gives -1 for no match and 0 when the language is already first, so only
            // a positive index moves. For example, index 3 is removed and reinserted at 0, and
            // items 0..2 shift down by one. Because selectedIndex starts at 0, this also
            // preselects the current language.
            if (currentIndex > 0) {
                val item = languages.removeAt(currentIndex)
                languages.add(0, item)
            }
        }
        adapter = LanguageAdapter(languages)
        binding.recyclerView.adapter = adapter

        // Only the in-app flow hides the spacer and shows and wires the back button.
        if (applyChange) {
            binding.space.visibility = View.GONE
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener(this)
        }
        binding.btnConfirm.setOnClickListener(this)

        // The first-launch flow records step 1 here, and onClick records step 2 on confirm.
        if (applyChange.not()) {
            Analytics.logStep(1)
        }
    }

    /**
     * Returns early when prompting is off or the user is premium. The helper is created on the
     * first call and reused. When showNativeAd returns a loader, prompting is turned off and the
     * previous loader is released before the new one is kept. A null result leaves allowPrompt
     * set, so the next call tries again.
     */
    fun loadAd(force: Boolean) {
        if (allowPrompt.not()) return
        if (AdConfig.premium) return
        val view = CompactNativeAdView(this)
        val helper = helper ?: LanguageAdHelper(this).also { helper = it }
        val dialog = NativeAdPresenter.showNativeAd(
            this,
            (binding as LanguageBinding).container,
            view,
            "language_select",
            force,
            helper
        )
        if (dialog != null) {
            allowPrompt = false
            currentDialog?.release()
            currentDialog = dialog
        }
    }

    override fun onClick(v: View?) {
        // Repeated clicks that ActivityUtils.isFastClick reports as too fast are ignored.
        if (!ActivityUtils.isFastClick() && v != null) {
            when (v.id) {
                R.id.fc -> {
                    if (!clickTracked) {
                        clickTracked = true
                        Analytics.logEvent("ad_language_settings_click", "False")
                    }
                    val adapter = this.adapter
                    // Uses "en" when the adapter is null. Otherwise it takes the row at
                    // selectedIndex, which is 0 (the first row) until the user taps another one.
                    val langCode = adapter?.let { it.items[it.selectedIndex] }?.code ?: "en"

                    // Update and save selected language
                    if (TextUtils.isEmpty("key_app_language").not()) {
                        // MMKV is set up on first use with a double null check around a lock on
                        // MmkvInitializer's class, so concurrent callers initialize it once.
                        // runCatching swallows any failure, so confirming still proceeds.
                        runCatching {
                            if (MmkvHolder.mmkv == null) {
                                synchronized(MmkvInitializer::class.java) {
                                    if (MmkvHolder.mmkv == null) {
                                        MmkvInitializer.initialize()
                                        MmkvHolder.mmkv = MMKV.defaultMMKV()
                                    }
                                }
                            }
                            MmkvHolder.mmkv?.m("key_app_language", langCode)
                        }
                    }

                    if (applyChange) {
                        // Restarts unless row 0 is chosen. Row 0 holds the language in use when
                        // setupViews matched one, so confirming it only finishes the screen. A
                        // null adapter also restarts.
                        if (!(adapter != null && adapter.selectedIndex == 0)) {
                            val appCtx = applicationContext
                            if (appCtx != null) {
                                // These flags clear the current task and start the home screen in
                                // a new one, so no older screen stays on the back stack.
                                val restart = Intent(appCtx, ReaderHomeActivity::class.java)
                                restart.addFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                appCtx.startActivity(restart)
                            }
                        }
                    } else {
                        Analytics.logStep(2)

                        // Premium users go to SubscriptionActivity and others to
                        // ReaderHomeActivity, each given this activity's intent.
                        if (AdConfig.premium) {
                            SubscriptionActivity.Launcher.start(this, intent)
                        } else {
                            ReaderHomeActivity.Launcher.start(this, intent)
                        }
                    }
                    // Runs in every branch of the confirm case, after any launch above.
                    finish()
                }

                R.id.btn_back -> finish()
            }
        }
    }

    /**
     * allowPrompt is reset before super.onResume when needsReload holds, and then loadAd is called
     * with force set.
     */
    override fun onResume() {
        if (needsReload) {
            allowPrompt = true
        }
        super.onResume()
        loadAd(true)
    }

    /**
     * Tracks a single selected row. Binding marks only that row's icon as selected and shows each
     * item's name.
     */
    class LanguageAdapter(
        val items: ArrayList<ContextResolver.LanguageItem>
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        var selectedIndex = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gv, parent, false)
            var missingId = R.id.t4
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.t4)
            if (icon != null) {
                missingId = R.id.a5s
                val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.a5s)
                if (label != null) {
                    val binding = LanguageItemBinding(view as ConstraintLayout, icon, label)
                    return LanguageViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val binding = holder.binding
            binding.icon.isSelected = selectedIndex == position
            val item = items[position]
            binding.label.text = item.name
        }

        inner class LanguageViewHolder(
            val binding: LanguageItemBinding
        ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

            init {
                binding.root.setOnClickListener(this)
            }

            /**
             * adapterPosition is NO_POSITION (-1) when the holder is not bound to a row, so the
             * range check drops such taps. A valid tap moves the selection and redraws every row
             * so the old row loses its mark.
             */
            override fun onClick(v: View?) {
                if (v != null) {
                    val pos = adapterPosition
                    if (pos >= 0 && pos < itemCount) {
                        selectedIndex = pos
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Builds the intent carrying applyChange, copies the source's data, the "from" extra and the
     * widget extras, and then launches it through ActivityLauncher.
     */
    companion object Launcher {
        private const val EXTRA_APPLY_CHANGE = "apply_change"

        fun start(context: Context, source: Intent? = null, applyChange: Boolean = false) {
            val intent = Intent(context, LanguageActivity::class.java).putExtra(EXTRA_APPLY_CHANGE, applyChange)
            if (source != null) {
                // The type is copied only together with data, through setDataAndType.
                source.data?.let { intent.setDataAndType(it, source.type) }
                source.getStringExtra("from")?.let { intent.putExtra("from", it) }
            }
            if (source != null) {
                QuickEntranceWidget.WidgetIntents.copyWidgetExtras(source, intent)
            }
            ActivityLauncher.launch(context, intent)
        }
    }
}
