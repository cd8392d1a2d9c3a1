/*
 * Acts as the observer function for AnnotationResult values and switches the reader screen between
 * reading and editing layouts. ExitEdit settles the edit state, animates back to the reading bars
 * and may show an interstitial. Edit hides the reading chrome and syncs the edit toolbar's buttons
 * with the view model. EnterEdit logs an event and clears page click rects. Null and every other
 * value do nothing.
 */
package app.pdf.viewer

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import app.databinding.ReaderBinding
import pdfview.ViewMode
import app.pdf.viewer2.ReaderViewModel
import state.AnnotationResult
import ads.InterstitialHelper
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import app.billing.Analytics
import app.pdf.viewer.TransitionPauseListener

/**
 * 编辑状态变化处理：ExitEdit 时恢复阅读视图；Edit 时显示编辑工具栏；EnterEdit 时上报事件并清除页面点击区域。
 */
class EditModeSwitcher(
    private val activity: PDFReaderActivity,
    private val binding: ReaderBinding,
) : (AnnotationResult?) -> Unit {

    override fun invoke(value: AnnotationResult?) {
        val reader = activity
        when (value) {
            AnnotationResult.ExitEdit -> {
                val vm = reader.viewModel
                if (vm.needsRefreshAfterEdit) reader.refreshAfterEdit(true)
                vm.resetEditState()
                vm.exitEditEvent.value = true
                val root = binding.rootLayout
                val transition = AutoTransition().apply { duration = 200 }
                transition.addListener(TransitionPauseListener(transition, reader))
                // beginDelayedTransition must run before the visibility changes below, so those
                // changes are animated over the 200 ms set above.
                TransitionManager.beginDelayedTransition(root, transition)
                binding.editToolbar.visibility = View.GONE
                binding.topBar.visibility = View.VISIBLE
                binding.bottomBar.visibility = View.VISIBLE
                binding.editPanel.visibility = View.GONE
                reader.getModeView().setMode(ViewMode.ViewModeKind.Viewing)
                reader.readerView.setVisibility(true)
                reader.readerView.refreshPages()
                // The interstitial is shown only when showAfterEdit is set, and only after the
                // reading layout is restored.
                if (vm.showAfterEdit) InterstitialHelper.showInterstitial(reader, "edit_pdf_1", "edit_pdf_2", "edit_pdf", EditPdfCallback(reader))
            }
            AnnotationResult.Edit -> {
                binding.readingPanel.visibility = View.GONE
                binding.topBar.visibility = View.GONE
                binding.bottomBar.visibility = View.GONE
                binding.editToolbar.visibility = View.VISIBLE
                reader.readerView.setVisibility(false)
                // All three buttons are first disabled, then reset after prepareEditMode and
                // updateEditMode. A null undo or redo value counts as disabled.
                binding.editToolbar.setButtonStates(false, false, false)
                reader.prepareEditMode()
                reader.updateEditMode()
                val vm = reader.viewModel
                reader.binding.editToolbar.setButtonStates(
                    vm.undoEnabled.value ?: false,
                    vm.redoEnabled.value ?: false,
                    vm.hasEdits(),
                )
            }
            AnnotationResult.EnterEdit -> {
                Analytics.logEvent("enter_edit_page")
                // Clears the click rect on every displayed page. Nothing happens if
                // getDisplayPages returns null.
                reader.readerView.getDisplayPages()?.forEach { it.setClickRect(null) }
            }
            else -> {}
        }
    }
}
