/*
 * Shows a short toast for a string resource id passed as the argument; a null id shows nothing.
 */
package app.pdf.viewer;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowToastCallback extends Lambda implements Function1 {
    public final PDFReaderActivity activity;

    public ShowToastCallback(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Integer resId = (Integer) o;
        if (resId != null) {
            // An id that is not a string resource makes getString throw
            // Resources.NotFoundException.
            ToastUtils.showShort(activity.getResources().getString(resId));
        }
        return Unit.INSTANCE;
    }
}
