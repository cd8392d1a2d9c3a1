/*
 * Acts only on a true Boolean: it removes the sign container's change listener, then passes null
 * to j on the view model's signClearTrigger. Null or false input is ignored.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.ReaderBinding;
import lambda.LambdaBase;
import app.pdf.viewer2.ReaderViewModel;

public final class SignClearHandler extends LambdaBase implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> host;

    @Override
    public final Object invoke(Object obj) {
        // The null test runs first, so the unboxing in the second operand never sees null.
        if ((Boolean) obj != null && (Boolean) obj) {
            ((ReaderBinding) host.getBinding()).signContainer.setOnSignChangeListener(null);
            host.getViewModel().signClearTrigger.j(null);
        }
        return Unit.INSTANCE;
    }

    public SignClearHandler(PdfReaderBaseActivity<ReaderViewModel, Object> host) {
        super(1);
        this.host = host;
    }
}
