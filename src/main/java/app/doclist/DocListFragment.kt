/*
 * Shows the documents for one source, named by a fragment argument, in a RecyclerView, and swaps
 * in a permission stub when storage access is missing. initData builds the list and adapter and
 * asks DocListViewModel to load. observeToast then feeds the view model's LiveData into the
 * adapter and listens on EventBus so refreshState can re-check the permission and reload. Row taps
 * open an info dialog, and PDFs are first opened on the IO dispatcher to learn whether they need a
 * password. The nested classes receive rename, delete and upload actions and route them back to
 * the view model or the upload flow.
 */
package app.doclist

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.DocFilter
import app.adapter.SearchResultAdapter
import app.billing.Analytics
import app.billing.DocumentType
import com.pellezo.free.viewer.ui.home.StoragePermission
import app.billing.SizeRangeFormatter
import common.ActivityUtils
import app.databinding.ListStubBinding
import bus.EventBus
import app.listener.ActionClickListener
import app.model.DocItem
import app.scan.flow.HomeActionCallbacks
import app.scan.flow.ValueHolder
import app.ui.helpers.ActivityLauncher
import app.upload.UploadLauncher
import app.util.ListUtils
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.PDFDocument
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.base.DialogDismissListener
import viewer.dialogs.FileInfoDialog
import viewer.dialogs.InputDialog
import java.io.File

/**
 * Acts as the SearchResultAdapter listener, so row clicks, menu taps and favorite toggles from the
 * adapter arrive here.
 */
class DocListFragment : BaseFragment<DocListViewModel, ListStubBinding>(), SearchResultAdapter.Listener {
  private var viewModel: DocListViewModel? = null
  private var adapter: SearchResultAdapter? = null
  /**
   * A ViewStub can be inflated only once, so this flag keeps a second initData call from inflating
   * it again.
   */
  private var stubInflated: Boolean = false

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
  ): ListStubBinding {
    // The attach flag is ignored and false is always passed, because the FragmentManager attaches
    // the fragment's root view.
    return ListStubBinding.inflate(inflater, container, false)
  }

  override fun initData() {
    viewModel = getViewModel() as DocListViewModel
    // The list is set up and loaded only when the source argument exists; without it the adapter
    // stays null and later docs emissions update nothing.
    arguments?.getString("qenlOxrY")?.let { source ->
      binding?.run {
        val simpleItemAnimator = listView.itemAnimator as SimpleItemAnimator
        // Turning off change animations keeps rows from flickering when notifyItemChanged rebinds
        // them, for example after a rename.
        simpleItemAnimator.supportsChangeAnimations = false

        listView.setLayoutManager(WrapLayoutLinearLayoutManager())
        listView.setHasFixedSize(true)
        listView.setItemViewCacheSize(7)
        activity?.run {
          adapter = SearchResultAdapter(
            this,
            ABS_GRID_WIDTH,
            this@DocListFragment
          )
          binding?.listView?.adapter = adapter
        }
        (getViewModel() as DocListViewModel).loadDocs(source)
      }
    }
    context?.run {
      val show = StoragePermission.isGranted(this)
      // The stub is inflated the first time the permission is found missing, and its action view
      // is wired to ActionClickListener with the value 3.
      if (!show && !stubInflated) {
        stubInflated = true
        binding?.run {
          val stubView = this.stubView?.inflate()
          stubView?.run {
              val actionText = stubView.findViewById<View>(R.id.et)
              actionText?.setOnClickListener(ActionClickListener(this@DocListFragment, 3))
          }
        }
      }
      // The stub and contentLayout share one condition: both are visible when the permission is
      // missing and both are hidden once it is granted.
      binding?.stubView?.visibility =
        if (show) View.GONE else View.VISIBLE
      binding?.contentLayout?.visibility = if (show) View.GONE else View.VISIBLE
    }
  }

  /**
   * Runs on every ValueHolder event. It reloads docs only when the permission is now granted, so
   * the list fills in right after the user grants access.
   */
  fun refreshState() {
    context?.let {
      val show = StoragePermission.isGranted(it)
      binding?.stubView?.visibility =
          if (show) View.GONE else View.VISIBLE
      binding?.contentLayout?.visibility = if (show) View.GONE else View.VISIBLE
      if (show) {
        arguments?.getString("qenlOxrY")?.let {  source ->
            viewModel?.loadDocs(source)
        }
      }
    }
  }

  override fun observeToast() {
    super.observeToast()
    val listViewModel = getViewModel() as DocListViewModel
    // Each emission is submitted with 2 for the RECENT source and 3 otherwise. The empty-state
    // header shows only when the adapter ends up with zero items. Example: with an empty list and
    // the permission granted, the header is visible; without the permission, both the list and the
    // header are hidden.
    listViewModel.docs.observe(this) { docs ->
      adapter?.submit(docs, if (arguments?.getString("qenlOxrY") == "RECENT") 2 else 3)
      binding?.headerBinding?.root?.visibility =
        if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
      if (arguments?.getString("qenlOxrY") == "RECENT") {
        (activity as? HomeActionCallbacks)?.run {
          this.onPermissionGranted()
        }
        binding?.headerBinding?.imageView?.setImageResource(R.drawable.mb)
      } else {
        (activity as? HomeActionCallbacks)?.run {
          this.onPageSelected(docs.size)
        }
        binding?.headerBinding?.imageView?.setImageResource(R.drawable.ma)
      }
      context?.run {
        val notificationIsOpen = StoragePermission.isGranted(this)
        binding?.listView?.visibility = if (!notificationIsOpen) View.GONE else View.VISIBLE
        if (!notificationIsOpen) binding?.headerBinding?.root?.visibility = View.GONE
      }
    }
    listViewModel.changedDocs.observe(this) { docs ->
      adapter?.run {
        // Changed documents are merged into the adapter's existing items through DocFilter, and
        // then the whole list is redrawn.
        ListUtils.update(items, DocFilter(docs))
        notifyDataSetChanged()
      }
    }
    // Main.immediate makes refreshState touch views on the main thread, with no extra post when
    // the event is already there.
    EventBus.get().observeEvent(
      this,
      ValueHolder::class.java.name,
      Dispatchers.Main.immediate
    ) { _: ValueHolder ->
      refreshState()
    }
  }

  /**
   * Opens the file with MuPDF off the main thread. If opening throws, the error is only printed
   * and needsPassword stays false. whenStarted holds the dialog back until the fragment is at
   * least started, since it is shown through childFragmentManager.
   */
  private fun pdfPasswordCheck(entity: DocEntity, position: Int) =
    lifecycleScope.launch(Dispatchers.IO) {
      var needsPassword = false
      runCatching {
        val document = Document.openDocument(File(entity.path).path)
        document?.run {
          if (this is PDFDocument) enableJournal()
          val pageCount = countPages()
          SparseArray<Any>(pageCount)
        }
        needsPassword = document.needsPassword()
      }.onFailure {
        it.printStackTrace()
      }
      whenStarted {
        showInfoDialog(entity, position, needsPassword)
      }
    }

  override fun onDocClick(entity: DocEntity, position: Int) {
    // Repeated quick taps are dropped, so only one dialog or password check starts.
    if (ActivityUtils.isFastClick()) return
    context?.run {
      if (entity.docType == DocumentType.PDF
      ) pdfPasswordCheck(entity, position)
      else
        showInfoDialog(entity, position)
    }
  }

  /**
   * Non-PDF documents take the default false, so the dialog and handler treat them as unencrypted.
   */
  private fun showInfoDialog(entity: DocEntity, position: Int, isPDFEncrypted: Boolean = false) {
    FileInfoDialog.newInstance(
      entity,
      isPDFEncrypted,
      DocActionHandler(position, entity, this, isPDFEncrypted)
    ).showSafely(childFragmentManager)
  }

  override fun onDocMenu(entity: DocEntity) {
    if (ActivityUtils.isFastClick()) return
    (getViewModel() as DocListViewModel).setCurrentDoc(entity)
    activity?.run { ActivityLauncher.showMenu(this, childFragmentManager, entity, NO_FLAG) }
  }

  override fun onFavoriteToggle(entity: DocEntity, isChecked: Boolean) {
    (getViewModel() as DocListViewModel).toggleFavorite(entity, isChecked)
  }

  override fun onSelectionChanged(count: Int) {
  }

  class RenameDialogListener(val fragment: DocListFragment, private val entity: DocEntity, private val i: Int) : InputDialog.Listener {
    override fun onDismiss(dialog: DialogFragment) {
    }

    override fun onButtonClick(dialog: DialogFragment, which: Int) {
    }

    /**
     * A rename starts only for button R.id.ez with a non-empty trimmed name. A null input there
     * throws at the non-null assertion. The callback clears should_dismiss on failure, which keeps
     * the dialog open to show the error.
     */
    override fun onInput(dialog: InputDialog, which: Int, input: String?) {
      var should_dismiss = true
      if (which == R.id.ez) {
        input!!.trim().toString().let { name ->
          if (name.isNotEmpty()) {
            (fragment.getViewModel() as DocListViewModel).renameDoc(entity, name) { success ->
              if (success) {
                fragment.adapter?.run {
                  (items[i] as DocItem).name = name
                  notifyItemChanged(i)
                }
              } else {
                dialog.showError(fragment.getString(R.string.gj))
                should_dismiss = false
              }
            }
          }
        }
      }
      var which = should_dismiss
      if (which) {
        dialog.dismiss()
      }
    }
  }

  class DeleteDialogListener(val entity: DocEntity, val fragment: DocListFragment) : DialogDismissListener {
    override fun onDismiss(dialog: DialogFragment) {
    }

    override fun onButtonClick(dialog: DialogFragment, which: Int) {
      // Only button R.id.fc deletes, and any button closes the dialog.
      if (which == R.id.fc) {
        (fragment.getViewModel() as DocListViewModel).deleteDocs(listOf(entity))
      }
      dialog.dismiss()
    }
  }

  /**
   * Runs as a callback: it logs the file's size bucket, refuses files over 20 × 1024 × 1024 =
   * 20,971,520 bytes, and otherwise starts the upload with UploadCallback.
   */
  class UploadSizeCheck(val entity: DocEntity, val fragment: DocListFragment, val activity: FragmentActivity): () -> Unit {
    override fun invoke() {
      Analytics.logEvent(
        "upload_file_btn_click",
        SizeRangeFormatter.toSizeRange(
          File(entity.path).length()
        )
      )
      val size = File(entity.path).length()
      if (size > 20 * 1024 * 1024L) { //20MB limit
        // The placeholder "$1" in the message resource is replaced by the literal 20MB.
        ToastUtils.showShort(fragment.getText(R.string.g4).toString().replace("\$1", "20MB"))
        return
      }
      Analytics.logEvent("upload_file_btn_from", "more")
      UploadLauncher.startUpload(activity, entity.path, UploadCallback(entity, fragment))
    }
  }
  companion object {
    /**
     * Fixed values passed to the adapter constructor and to ActivityLauncher.showMenu.
     */
    const val ABS_GRID_WIDTH = 1
    const val NO_FLAG = 0
  }
}
