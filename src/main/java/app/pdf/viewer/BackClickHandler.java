/*
 * Click callback that calls onBackPressed on the reader activity whenever it is invoked. Its
 * single argument is not read, and it returns Unit so Kotlin code can use it as a one-parameter
 * function.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    @Override
    public final Object invoke(Object p1) {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }

    public BackClickHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
