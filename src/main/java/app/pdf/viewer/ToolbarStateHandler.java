/*
 * One-argument function that ignores its argument and sets the edit toolbar's buttons from three
 * view model values read on each call: the undo and redo live values, and hasEdits.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.ReaderBinding;
import app.pdf.viewer2.ReaderViewModel;

import kotlin.jvm.internal.Lambda;

/**
 * Updates the toolbar buttons from the view model's state.
 */
public final class ToolbarStateHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    public ToolbarStateHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        ReaderBinding binding = (ReaderBinding)this.activity.getBinding();
        Boolean state = ((ReaderViewModel)this.activity.getViewModel()).undoEnabled.getValue();
        boolean undoEnabled;
        // A live value that has not been set yet reads as null and is treated as false.
        if (state == null) {
            undoEnabled = false;
        } else {
            undoEnabled = state.booleanValue();
        }

        state = ((ReaderViewModel)this.activity.getViewModel()).redoEnabled.getValue();
        boolean redoEnabled;
        if (state == null) {
            redoEnabled = false;
        } else {
            redoEnabled = state.booleanValue();
        }

        // hasEdits comes from a method rather than a live value, so it needs no null check.
        boolean hasEdits = ((ReaderViewModel)this.activity.getViewModel()).hasEdits();
        // Arguments go in the order undo, redo, edits.
        binding.editToolbar.setButtonStates(undoEnabled, redoEnabled, hasEdits);
        return Unit.INSTANCE;
    }
}
