/*
 * Shows a user's cloud files in a list with selection, delete, download, upload and subscription
 * entry points, and reflects account limits and storage usage. The view model's LiveData values
 * and the shared session object drive what is visible, while the activity mirrors file data into a
 * local list that the adapter reads. Row callbacks and button clicks update selection flags on the
 * files, the view model's selected list and its selected count together, so those three must be
 * changed as a unit. A cloud-change event or pull-to-refresh asks the view model to reload, and
 * new file lists replace the local list's contents in place.
 */
package com.pellezo.free.viewer.ui.cloud

import adapter.CloudFilesAdapter
import app.billing.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseViewBindingActivity
import base.JsonSanitizer
import bus.EventBus
import callback.CloudFileActions
import callback.SelectAllListener
import common.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity
import com.pellezo.free.viewer.ui.widget.TouchSwipeRefreshLayout
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.AdBannerBinding
import app.databinding.CloudFilesBinding
import databinding.EmptyLayoutBinding
import databinding.SelectionActionsBinding
import databinding.SelectionBarBinding
import databinding.StorageUsageBinding
import databinding.UpgradeLayoutBinding
import databinding.VipLayoutBinding
import viewer.dialogs.MessageDialog
import upload.UploadDialog
import event.CloudChangedEvent
import cloud.CloudDeleteHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CloudFile
import model.FileSizeFormatter
import notify.RefreshListener
import notify.RefreshNotifier
import app.login.UserSession
import util.DimensionUtils
import viewmodel.CloudFilesViewModel

/**
 * The activity is its own click listener, its adapter's row-action callback, a refresh listener
 * registered with the notifier, and a select-all listener.
 */
class CloudFilesActivity :
    BaseViewBindingActivity<CloudFilesBinding, CloudFilesViewModel>(),
    View.OnClickListener,
    CloudFileActions,
    RefreshListener,
    SelectAllListener {

    /**
     * Set from the binding in setupViews; null before that runs.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Built in setupViews over cloudFiles, so every notify call below is a no-op until then.
     */
    private var adapter: CloudFilesAdapter? = null

    /**
     * The same list instance is handed to the adapter, so it is only ever mutated in place (clear,
     * addAll, remove) and never reassigned; replacing it would detach the adapter from the data.
     */
    private val cloudFiles = ArrayList<CloudFile>()
    /**
     * Loading is set with setValue on the main thread before the work starts, and the loading
     * observer turns it into the refresh spinner; the download itself runs on the IO dispatcher
     * inside viewModelScope, so it is tied to the view model's lifetime rather than the
     * activity's.
     */
    override fun downloadFile(file: CloudFile) {
        with(viewModel as CloudFilesViewModel) {
            loading.setValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                downloadFileInternal(file)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun observeViewModel() {
        // The base class's observers are set up first; everything below only binds view state to
        // view-model and session values.
        super.observeViewModel()
        (EventBus.get() as EventBus.Store?)?.observeEvent(
            this, CloudChangedEvent::class.java.name, Dispatchers.Main.immediate
        ) { _: CloudChangedEvent -> (viewModel as CloudFilesViewModel).refresh() }
        // Paired with the removal from RefreshNotifier.listeners in onDestroy.
        RefreshNotifier.register(this)
        (viewModel as CloudFilesViewModel).upgradeVisible.observe(this) {
            binding.upgradeLayout.rootView.isVisible = it == true
        }
        (viewModel as CloudFilesViewModel).empty.observe(this) {
            binding.emptyLayout.rootView.isVisible = it == true
        }
        (viewModel as CloudFilesViewModel).selectionMode.observe(this) {
            // A null value leaves every selection-related view as it was.
            if (it == null) return@observe
            binding.selectionBar.rootView.isVisible = it
            binding.selectionActions.rootView.isVisible = it
            binding.llNotLogin.isVisible = !it
            // Upload is offered only outside selection mode, when the limit flag is exactly false
            // (null hides it), and when a non-zero last sync time exists.
            binding.btnUpload.isVisible = !it && UserSession.limitExceeded.value == false &&
                UserSession.lastSyncTime != null && UserSession.lastSyncTime != 0L
            binding.refreshLayout.isEnabled = !it
        }

        (viewModel as CloudFilesViewModel).selectedCount.observe(this) { selectedCount ->
            if (selectedCount == null) return@observe
            // The select-all icon is lit only when every file is selected; with 5 files and 5
            // selected it is on, with 4 it is off, and an empty list with a count of 0 also lights
            // it.
            binding.selectionBar.ivSelectAll.isSelected = selectedCount == cloudFiles.size
            // Delete and download are dimmed to 40% and disabled while nothing is selected, and
            // restored as soon as one file is chosen.
            if (selectedCount == 0) {
                binding.selectionActions.btnDelete.alpha = 0.4f
                binding.selectionActions.btnDelete.isEnabled = false
                binding.selectionActions.btnDownload.alpha = 0.4f
                binding.selectionActions.btnDownload.isEnabled = false
            } else {
                binding.selectionActions.btnDelete.isEnabled = true
                binding.selectionActions.btnDelete.alpha = 1f
                binding.selectionActions.btnDownload.isEnabled = true
                binding.selectionActions.btnDownload.alpha = 1f
            }
        }
        (viewModel as CloudFilesViewModel).deleteMode.observe(this) {
            // Drops the selected files from the local list without a reload, then leaves selection
            // mode and repaints every row; empty is posted afterwards so the empty view appears
            // when the last files were removed.
            if (it == true) {
                cloudFiles.removeAll { it.selected }
                (viewModel as CloudFilesViewModel).setSelectionMode(false)
                adapter?.let {
                    it.selectionEnabled = false
                    it.notifyDataSetChanged()
                }
                (viewModel as CloudFilesViewModel).empty.postValue(cloudFiles.isEmpty())
            }
        }
        UserSession.limitExceeded.observe(this) {
            if (it == null) return@observe
            // Without a non-zero last sync time, the vip banner and upload button are both hidden
            // whatever the limit flag says.
            if (UserSession.lastSyncTime != null && UserSession.lastSyncTime != 0L) {
                binding.vipLayout.rootView.isVisible = it
                if (it) {
                    // Over the limit with daysLeft at exactly 0, the upgrade view replaces both
                    // the empty view and the vip banner.
                    if (UserSession.daysLeft != null && UserSession.daysLeft == 0) {
                        (viewModel as CloudFilesViewModel).upgradeVisible.postValue(true)
                        (viewModel as CloudFilesViewModel).empty.postValue(false)
                        binding.vipLayout.rootView.isVisible = false
                        binding.btnUpload.isVisible = false
                    } else {
                        // The template's $1 and $2 placeholders are replaced with the formatted
                        // last sync time, with a leading space, and the days left; a null daysLeft
                        // becomes the text null.
                        UserSession.lastSyncTime?.let { zoneOffset ->
                            val text = getText(R.string.ey).toString()
                                .replace("$1", " ${JsonSanitizer.format(zoneOffset, this)}")
                                .replace("$2", UserSession.daysLeft.toString())
                            binding.rootView.findViewById<TextView>(R.id.a8b)?.text = text
                        }
                        binding.btnUpload.isVisible = false
                        // Raised elevation keeps the subscribe area drawn above the list while the
                        // limit banner is shown; it is reset to 0 when the limit clears.
                        binding.llSubscribe.elevation = resources.getDimension(R.dimen.e0)
                    }
                } else {
                    binding.btnUpload.visibility = View.VISIBLE
                    binding.llSubscribe.elevation = 0f
                }
            } else {
                binding.vipLayout.rootView.isVisible = false
                binding.btnUpload.isVisible = false
            }
        }

        (viewModel as CloudFilesViewModel).bannerVisible.observe(this) {
            if (it != null) {
                binding.adBanner.rootView.isVisible = it
            }
        }

        (viewModel as CloudFilesViewModel).files.observe(this) {
            // The spinner stops on every emission, including null, so a failed load still ends
            // pull-to-refresh.
            binding.refreshLayout.isRefreshing = false
            if (it != null) {
                // Refilled in place rather than reassigned because the adapter holds this exact
                // list.
                cloudFiles.clear()
                cloudFiles.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }
        (viewModel as CloudFilesViewModel).loading.observe(this) {
            if (it != null) {
                showLoading(it)
            }
        }

        (viewModel as CloudFilesViewModel).removedIndex.observe(this) {
            // Indexes past the end are ignored, which covers a removal arriving after the list was
            // already shortened.
            if (it != null && it < cloudFiles.size) {
                cloudFiles.remove(cloudFiles[it])
                adapter?.notifyItemRemoved(it)
                // Rows after the removed one are rebound so their positions update: with 5 files
                // and index 2 removed, 4 remain and rows 2 and 3 are refreshed; removing index 4
                // leaves 4 files and skips the range call.
                if (it != cloudFiles.size) {
                    adapter?.notifyItemRangeChanged(it, cloudFiles.size - it)
                }
                // Switches to the empty view once the last file is removed.
                if (cloudFiles.size == 0) {
                    (viewModel as CloudFilesViewModel).empty.setValue(true)
                }
            }
        }
        UserSession.usageData.observe(this) {
            if (it != null) {
                // Cloud figures come from space used and limit, and the local figures from traffic
                // used and limit; each total is shown after a slash.
                binding.storageUsage.tvCloudUsed.text =
                    FileSizeFormatter.format(it.spaceUsed)
                binding.storageUsage.tvCloudTotal.text =
                    "/${FileSizeFormatter.format(it.spaceLimit)}"
                binding.storageUsage.tvLocalUsed.text =
                    FileSizeFormatter.format(it.trafficUsed)
                binding.storageUsage.tvLocalTotal.text =
                    "/${FileSizeFormatter.format(it.trafficLimit)}"
                // Percent of the cloud quota used, truncated: 250 used of 1000 gives 25. Any
                // exception is reported to Crashlytics and the bar shows 0.
                binding.storageUsage.progressCloud.progress =
                    try {
                        (it.spaceUsed.toFloat() / it.spaceLimit.toFloat() * 100).toInt()
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        0
                    }
                // Same percent calculation for traffic, without the exception guard.
                binding.storageUsage.progressLocal.progress =
                    (it.trafficUsed.toFloat() / it.trafficLimit.toFloat() * 100).toInt()
                // Usage text switches color when the used amount is above its limit; exactly at
                // the limit keeps the normal color.
                if (it.spaceUsed > it.spaceLimit) {
                    binding.storageUsage.tvCloudUsed.setTextColor(
                        ContextCompat.getColor(this, R.color.sc)
                    )
                } else {
                    binding.storageUsage.tvCloudUsed.setTextColor(
                        ContextCompat.getColor(this, R.color.s6)
                    )
                }
                if (it.trafficUsed > it.trafficLimit) {
                    binding.storageUsage.tvLocalUsed.setTextColor(
                        ContextCompat.getColor(this, R.color.sc)
                    )
                } else {
                    binding.storageUsage.tvLocalUsed.setTextColor(
                        ContextCompat.getColor(this, R.color.s6)
                    )
                }
            }
        }
    }

    /**
     * Inflates the layout without a parent and builds every sub-binding by hand; any required id
     * that is missing throws immediately instead of leaving a null view behind.
     */
    override fun createBinding(): CloudFilesBinding {
        val root = layoutInflater.inflate(R.layout.a3, null, false)
        // Lookups whose result is discarded only check that the view is present, so a changed
        // layout fails here rather than later.
        requireViewById(root, R.id.action_bar)
        val btnBack = requireViewById(root, R.id.btn_back)
        val adBanner = requireViewById(root, R.id.ha)
        val bAdBanner = AdBannerBinding(adBanner as ConstraintLayout)
        val llSubscribe = requireViewById(root, R.id.uv)
        val llNotLogin = requireViewById(root, R.id.vb)
        val rvCloud = requireViewById(root, R.id.a01)
        val refreshLayout = requireViewById(root, R.id.a2k)
        val btnUpload = requireViewById(root, R.id.a4q)
        val clVip = requireViewById(root, R.id.a90)
        val btnVipSubscribe = requireViewById(clVip, R.id.fx)
        requireViewById(clVip, R.id.a8b)
        // The vip view must be a ConstraintLayout holding a MaterialButton, or these casts throw.
        val bClVip = VipLayoutBinding(clVip as ConstraintLayout, btnVipSubscribe as MaterialButton)
        val llLogin = requireViewById(root, R.id.a91)
        val btnLogin = requireViewById(llLogin, R.id.f6)
        val btnRegister = requireViewById(llLogin, R.id.f8)
        val bLlLogin = SelectionActionsBinding(
            llLogin as LinearLayout,
            btnLogin as AppCompatTextView,
            btnRegister as AppCompatTextView
        )
        val clllLogin = requireViewById(root, R.id.a92)
        val btnNotLogin = requireViewById(clllLogin, R.id.e5)
        requireViewById(clllLogin, R.id.sk)
        requireViewById(clllLogin, R.id.a57)
        val bClNotLogin = EmptyLayoutBinding(clllLogin as ConstraintLayout, btnNotLogin as MaterialButton)
        val clNotLogin = requireViewById(root, R.id.a93)
        val btnNotLogin2 = requireViewById(clNotLogin, R.id.e6)
        requireViewById(clNotLogin, R.id.sk)
        requireViewById(clNotLogin, R.id.a57)
        val bClNotLogin2 = UpgradeLayoutBinding(clNotLogin as ConstraintLayout, btnNotLogin2 as MaterialButton)
        val llSynProgress = requireViewById(root, R.id.a94)
        requireViewById(llSynProgress, R.id.se)
        requireViewById(llSynProgress, R.id.sg)
        val pbCloud = requireViewById(llSynProgress, R.id.vl)
        val pbLocal = requireViewById(llSynProgress, R.id.vm)
        requireViewById(llSynProgress, R.id.a4k)
        val tvLocalUsed = requireViewById(llSynProgress, R.id.a4l)
        requireViewById(llSynProgress, R.id.a4n)
        val tvCloudUsed = requireViewById(llSynProgress, R.id.a4o)
        val tvCloudTotal = requireViewById(llSynProgress, R.id.a4p)
        val tvLocalTotal = requireViewById(llSynProgress, R.id.a5e)
        val bllSynProgress = StorageUsageBinding(
            llSynProgress as ConstraintLayout,
            pbCloud as LinearProgressIndicator,
            pbLocal as LinearProgressIndicator,
            tvLocalUsed as AppCompatTextView,
            tvCloudUsed as AppCompatTextView,
            tvCloudTotal as AppCompatTextView,
            tvLocalTotal as AppCompatTextView
        )
        val llbtnCancelSelect = requireViewById(root, R.id.a97)
        val btnCancel = requireViewById(llbtnCancelSelect, R.id.btn_cancel)
        val btnSelectAll = requireViewById(llbtnCancelSelect, R.id.eh)
        requireViewById(llbtnCancelSelect, R.id.a7a)
        val bLlbtnCancelSelect = SelectionBarBinding(
            llbtnCancelSelect as LinearLayout,
            btnCancel as MaterialButton,
            btnSelectAll as AppCompatImageView
        )

        // Arguments are positional and must follow the constructor's parameter order; the
        // sub-bindings become upgradeLayout, emptyLayout, vipLayout, selectionActions,
        // selectionBar and storageUsage by type.
        return CloudFilesBinding(
            root as LinearLayout,
            btnBack as AppCompatImageView,
            bAdBanner,
            llSubscribe as LinearLayout,
            llNotLogin as LinearLayout,
            rvCloud as RecyclerView,
            refreshLayout as TouchSwipeRefreshLayout,
            btnUpload as MaterialButton,
            bClVip,
            bLlLogin,
            bClNotLogin,
            bClNotLogin2,
            bllSynProgress,
            bLlbtnCancelSelect
        )
    }

    /**
     * Searches the given view's subtree for the id and, when nothing is found, throws with the
     * id's resource name so the message names the missing view.
     */
    private fun requireViewById(view: View, @IdRes id: Int): View {
        val v = ViewBindings.findChildViewById<View>(view, id)
        if (v != null) return v
        val resources = view.resources
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
    override fun setupBackPressHandler() {
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While in selection mode, back only clears every selection flag and leaves the
                // mode; the screen stays open.
                if ((viewModel as CloudFilesViewModel).selectionMode.value == true) {
                    val it = cloudFiles.iterator()
                    while (it.hasNext()) {
                        it.next().selected = false
                    }
                    (viewModel as CloudFilesViewModel).setSelectionMode(false)
                    adapter?.let {
                        it.selectionEnabled = false
                        it.notifyDataSetChanged()
                    }
                } else {
                    // The callback disables itself before re-dispatching, so the dispatcher falls
                    // through to the default back behavior instead of calling this handler again.
                    isEnabled = false
                    this@CloudFilesActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun setupViews() {
        // The page source comes from the launching intent's PAGE_SOURCE extra and may be null.
        Analytics.logEvent("cloud_disk_show")
        Analytics.logEvent(
            "enter_cloud_page_source",
            intent.getStringExtra("PAGE_SOURCE")
        )
        // Every button routes to onClick, which tells them apart by view id.
        binding.btnBack.setOnClickListener(this)
        binding.btnUpload.setOnClickListener(this)
        binding.upgradeLayout.btnUpgrade.setOnClickListener(this)
        binding.emptyLayout.btnUpload.setOnClickListener(this)
        binding.vipLayout.btnSubscribe.setOnClickListener(this)
        binding.selectionBar.ivSelectAll.setOnClickListener(this)
        binding.selectionBar.btnCancel.setOnClickListener(this)
        binding.selectionActions.btnDelete.setOnClickListener(this)
        binding.selectionActions.btnDownload.setOnClickListener(this)
        recyclerView = binding.rvCloud
        with(WrapLayoutLinearLayoutManager()) {
            recyclerView?.let {
                it.setHasFixedSize(true)
                it.layoutManager = this
                // Built inside the scope of the with block, so this@CloudFilesActivity is needed
                // to pass the activity as both listener arguments.
                adapter = CloudFilesAdapter(cloudFiles, this@CloudFilesActivity, this@CloudFilesActivity)
                it.adapter = adapter
            }
        }
        // Pull-to-refresh only asks the view model to reload; the spinner stops when the files
        // observer fires.
        binding.refreshLayout.setOnRefreshListener {
            ((viewModel as CloudFilesViewModel).refresh())
        }
        binding.refreshLayout.let {
            // The pull must travel 120 dp to trigger, and the spinner settles 80 dp down.
            it.setDistanceToTriggerSync(DimensionUtils.dpToPx(120, it))
            it.setProgressViewEndTarget(true, DimensionUtils.dpToPx(80, it))
        }
    }

    override fun toggleSelection(file: CloudFile) {
        // The flag, the view model's selected list and the selected count change together so the
        // count observer can update the bar.
        file.selected = !file.selected
        (viewModel as CloudFilesViewModel).apply {
            this.selectedList.also { data ->
                if (file.selected) {
                    data.add(file)
                } else {
                    data.remove(file)
                }
                selectedCount.setValue(data.size)
            }
        }
        // Only the toggled row is rebound, which relies on file.position matching the file's index
        // in cloudFiles.
        adapter?.notifyItemChanged(file.position)
    }

    private fun confirmDeleteSelected() {
        val selectedCount = (viewModel as CloudFilesViewModel).selectedCount.value
        // Nothing to confirm with a count of exactly 0.
        if (selectedCount != null && selectedCount == 0) return

        // The confirmation text puts the selected count in place of $1, and the listener gets the
        // view model so a confirmed delete is carried out there.
        MessageDialog(
            getString(R.string.e9).replace("$1", (viewModel as CloudFilesViewModel).selectedCount.value.toString()),
            getString(R.string.e8),
            DeleteConfirmListener(viewModel as CloudFilesViewModel)
        ).showIfNotShowing(supportFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteSelected() {
        val selectedCount = (viewModel as CloudFilesViewModel).selectedCount.value
        if (selectedCount != null && selectedCount == 0) return

        // The selection is copied before selection mode is left, so the list handed to the delete
        // helper holds exactly the files chosen at this moment.
        val list = ArrayList<CloudFile>().apply {
            addAll((viewModel as CloudFilesViewModel).selectedList)
        }
        cloudFiles.forEach { it.selected = false }
        (viewModel as CloudFilesViewModel).setSelectionMode(false)
        adapter?.let {
            it.selectionEnabled = false
            it.notifyDataSetChanged()
        }
        // The lambda shows an upload dialog built from the same files; when it runs is decided by
        // the delete helper.
        CloudDeleteHelper.execute(this, list) {
            UploadDialog.newInstance(false, list, null).showIfNotShowing(supportFragmentManager)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any id is checked.
        if (ActivityUtils.isFastClick()) return
        if (v == null) return
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }

            // The upgrade button and the vip subscribe button both open the subscription page
            // tagged with the synchronize source.
            R.id.e6, R.id.fx -> {
                Analytics.logEvent(
                    "enter_vip_page_source",
                    "synchronize"
                )
                val intent = Intent(this, SubscriptionActivity::class.java)
                intent.putExtra("SOURCE_VIP_TAG", "synchronize")
                startActivity(intent)
                // The custom transition is applied only below Android 14, where
                // overridePendingTransition is still used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overridePendingTransition(R.anim.a6, R.anim.a8)
                }
            }

            // The empty-view upload button and the main upload button both open the local file
            // picker.
            R.id.e5, R.id.a4q -> {
                Analytics.logEvent("to_upload_page_click")
                val intent = Intent(this, CloudLocalFilesActivity::class.java)
                startActivity(intent)
            }

            R.id.btn_cancel -> {
                (viewModel as CloudFilesViewModel).setSelectionMode(false)
                cloudFiles.forEach { f ->
                    f.selected = false
                }
                adapter?.let {
                    it.selectionEnabled = false
                    it.notifyDataSetChanged()
                }
            }

            R.id.eh -> {
                // The target comes from the icon's current state: with the icon on, tapping clears
                // all selections, and otherwise every file is selected and copied into the view
                // model's list.
                val targetState = !binding.selectionBar.ivSelectAll.isSelected
                cloudFiles.forEach { it.selected = targetState }
                (viewModel as CloudFilesViewModel).apply {
                    selectedList.apply {
                        clear()
                        if (targetState) addAll(cloudFiles)
                    }
                    selectedCount.setValue(selectedList.size)
                }

                adapter?.notifyDataSetChanged()
            }

            R.id.f8 -> {
                // This id shows a confirmation before anything is deleted.
                confirmDeleteSelected()
            }

            R.id.f6 -> {
                // This id deletes at once, but only when the limit flag is exactly false;
                // otherwise, including null, a toast is shown instead.
                if (UserSession.limitExceeded.value == false) {
                    deleteSelected()
                    return
                }

                ToastUtils.showShort(getString(R.string.ep))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in observeViewModel so the notifier no longer refers to this
        // destroyed activity.
        RefreshNotifier.listeners.remove(this)
    }

    /**
     * Deletes a single file through the same helper and dialog path as a multi-file delete, with
     * no confirmation step here.
     */
    override fun confirmDelete(file: CloudFile) {
        val list = arrayListOf(file)
        CloudDeleteHelper.execute(
            this,
            list
        ) {
            UploadDialog.newInstance(false, list, null).showIfNotShowing(supportFragmentManager)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun enterSelectionMode(file: CloudFile) {
        (viewModel as CloudFilesViewModel).setSelectionMode(true)
        // Entering the mode also selects the long-pressed file, and the full repaint then shows
        // selection state on every row.
        toggleSelection(file)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The new select-all state is not used; any change just reloads the files.
     */
    override fun onSelectAllChanged(isSelected: Boolean) {
        (viewModel as CloudFilesViewModel).refresh()
    }

    /** A delete's or download's wait: the list's refresh spinner. */
    private fun showLoading(show: Boolean) {
        binding.refreshLayout.isRefreshing = show
    }

    /**
     * The constant is not referenced by the shown code.
     */
    companion object {
        /** The selected count before any row is selected. */
        const val DEFAULT_SELECTED_COUNT = 0
    }
}
