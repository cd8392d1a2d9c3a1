/*
 * Forwards a click to the owning fragment's back-press dispatcher, so the tap acts like a system
 * Back press. The single argument is ignored, and Unit is returned to meet the Kotlin function
 * contract.
 */
package app.reader.annot;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BackPressHandler extends Lambda implements Function1 {

    public final PdfSignFragment owner;

    public BackPressHandler(PdfSignFragment pdfSignFragment) {
        super(1);
        this.owner = pdfSignFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OnBackPressedDispatcher mDispatcher = this.owner.getMDispatcher();
        // The dispatcher can be absent, in which case the click does nothing.
        if (mDispatcher != null) {
            mDispatcher.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
