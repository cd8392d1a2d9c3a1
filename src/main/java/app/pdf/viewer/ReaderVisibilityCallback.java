/*
 * Shows or hides the reader's bottom menu from a boolean argument, using GONE so the hidden menu
 * also gives up its layout space.
 */
package app.pdf.viewer;

import android.view.View;

import app.databinding.ReaderBinding;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReaderVisibilityCallback extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    public ReaderVisibilityCallback(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument throws on unboxing in the conditional below.
        Boolean aBoolean = (Boolean) o;
        ReaderBinding binding = activity.getBinding();
        binding.bottomMenu.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
