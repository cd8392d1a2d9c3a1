/*
 * Leaves sign mode without saving. It clears the fragment's save-on-back flag, triggers a back
 * press, then schedules a state reset on the reader activity's window 300 ms later.
 */
package app.reader.annot;

import android.app.Activity;
import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExitSignHandler extends Lambda implements Function1 {

    public final PdfSignFragment owner;

    public ExitSignHandler(PdfSignFragment pdfSignFragment) {
        super(1);
        this.owner = pdfSignFragment;
    }

    @Override
    public final Object invoke(Object view) {
        final PdfSignFragment owner = this.owner;
        // The flag is cleared before the back press, so the back handling already sees it as
        // false.
        owner.setBackNeedSave(false);
        OnBackPressedDispatcher dispatcher = owner.getMDispatcher();
        if (dispatcher != null) {
            dispatcher.onBackPressed();
        }

        Context context = owner.getContext();
        Activity activity;
        if (context instanceof PDFReaderActivity) {
            activity = (PDFReaderActivity) context;
        } else {
            activity = null;
        }

        // The delayed reset is scheduled only when the fragment is hosted by PDFReaderActivity; in
        // any other host it is skipped.
        if (activity != null) {
            activity.getWindow().getDecorView().postDelayed(new ResetStateTask(owner), 300L);
        }

        return Unit.INSTANCE;
    }

}
