/*
 * Switches the reader into annotation editing when the edit button is tapped, but only while the
 * view model reports editEnabled. It hides the edit bar, records the click in MMKV, logs an
 * analytics event, clears a stored flag and hides the edit hint if it is showing. The last step
 * sets the annotation mode to Annot.
 */
package app.pdf.viewer;

import android.view.View;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import state.AnnotationResult;
import app.databinding.ReaderBinding;
import kotlin.jvm.internal.Lambda;
import app.billing.Analytics;
import app.billing.MmkvHolder;
import app.pdf.viewer2.ReaderViewModel;

public final class EditButtonClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        if (((ReaderViewModel) activity.getViewModel()).editEnabled) {
            ((ReaderBinding) activity.getBinding()).editBar.hide();
            MmkvHolder.putBoolean("CLICK_EDIT_BUTTON", true);
            Analytics.logEvent("click_edit_button");
            // The flag reads as true when unset, so the first click writes false and later clicks
            // skip the write.
            if (MmkvHolder.getBoolean("tfZjI6OW", true)) {
                MmkvHolder.putBoolean("tfZjI6OW", false);
            }
            boolean isEditHintVisible = ((ReaderBinding) activity.getBinding()).editHint.getVisibility() == View.VISIBLE;
            if (isEditHintVisible) {
                ((ReaderBinding) activity.getBinding()).editHint.setVisibility(View.GONE);
            }

            ((ReaderViewModel) activity.getViewModel()).setAnnotationMode(AnnotationResult.Annot);
        }
        return Unit.INSTANCE;
    }

    public EditButtonClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
