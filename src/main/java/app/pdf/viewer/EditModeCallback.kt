/*
 * Switches the reader's editing tools whenever the edit mode changes. Null ends editing. A
 * selecting mode highlights a tool button, shows the selection tools and puts the view in
 * Selecting mode. Any other mode builds the drawing options list if needed, shows the drawing
 * tools and puts the view in Drawing mode. Both non-null paths first cancel a cancellable
 * displayed view, reset the handle bar and editing state, and apply AnnotationResult.Accept to the
 * view model.
 */
package app.pdf.viewer

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Lambda
import app.databinding.ReaderBinding
import edit.EditMode
import app.handle.HandleBarAdapter
import state.AnnotationResult
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import com.pellezo.free.viewer.ui.widget.PdfEditHandleBar
import pdfview.CancellableView
import pdfview.ViewMode

class EditModeCallback(
    private val binding: ReaderBinding,
    private val activity: PDFReaderActivity
) : Lambda<Unit>(1), Function1<EditMode?, Unit> {

    override fun invoke(editMode: EditMode?) {
        // A null mode resets editing and sets editingState to false, skipping all toolbar setup.
        if (editMode == null) {
            activity.resetEditing()
            activity.viewModel.editingState.value = false
            return
        }

        val currentView = activity.readerView.displayedView
        // Any cancellable work in the displayed view is stopped before the mode changes.
        if (currentView is CancellableView) {
            currentView.cancel()
        }

        binding.editHandleBar.reset()

        val editType = AnnotationResult.Accept

        if (editMode.selecting) {
            val viewModel = activity.viewModel
            activity.resetEditing()

            // Select the tool button that matches the current edit mode
            val annotationType = viewModel.currentEditMode?.ordinal ?: -1
            val handleBar = activity.binding.editHandleBar
            val records = handleBar.handleBinding
            // Ordinals 1 to 3 select the matching tool button. A null current mode (mapped to -1),
            // ordinal 0 or any higher ordinal selects the default button.
            when (annotationType) {
                1 -> records.firstToolButton.isSelected = true
                2 -> records.secondToolButton.isSelected = true
                3 -> records.thirdToolButton.isSelected = true
                else -> records.defaultToolButton.isSelected = true
            }
            handleBar.showSelectionTools()
            viewModel.applyResult(editType)
            activity.pdfView.setMode(ViewMode.ViewModeKind.Selecting)
        } else {
            activity.resetEditing()
            val viewModel = activity.viewModel
            val handleBar = activity.binding.editHandleBar
            // The options adapter, its layout manager and its animator are created only on the
            // first entry into drawing mode and reused afterwards.
            if (handleBar.optionsAdapter == null) {
                val context = handleBar.context
                val listOfIntegers = PdfEditHandleBar.OPTIONS
                val adapter = HandleBarAdapter(context, listOfIntegers, viewModel)
                handleBar.optionsAdapter = adapter

                val records = handleBar.handleBinding
                records.optionsList.setAdapter(adapter)
                val linearLayoutManager = LinearLayoutManager(handleBar.getContext())
                // 0 is LinearLayoutManager's horizontal orientation, so the options scroll
                // sideways.
                linearLayoutManager.orientation = 0
                records.optionsList.layoutManager = linearLayoutManager
                val itemAnimator = DefaultItemAnimator().apply { changeDuration = 400L }
                records.optionsList.setItemAnimator(itemAnimator)
            }
            // drawState is observed with a fresh KeyValueStore tied to the activity's lifecycle
            // each time this branch runs.
            viewModel.drawState.observe(
                activity,
                KeyValueStore(activity)
            )
            
            val handleBarColor = ContextCompat.getColor(handleBar.getContext(), R.color.ap)
            handleBar.handleBinding.backgroundView.setBackgroundColor(handleBarColor)
            handleBar.showDrawingTools()
            viewModel.applyResult(editType)
            activity.readerView.setMode(ViewMode.ViewModeKind.Drawing)
        }
    }
}
