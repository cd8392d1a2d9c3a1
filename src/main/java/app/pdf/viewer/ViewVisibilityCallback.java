/*
 * Sets the reader overlay to VISIBLE or GONE from a boolean argument; GONE also frees its layout
 * space, and a null argument throws on unboxing.
 */
package app.pdf.viewer;

import android.view.View;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lambda.LambdaBase;

public final class ViewVisibilityCallback extends LambdaBase implements Function1 {
    public final PDFReaderActivity activity;

    public ViewVisibilityCallback(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        boolean aBoolean = (Boolean) o;
        if (aBoolean) {
            activity.getBinding().overlay.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().overlay.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
