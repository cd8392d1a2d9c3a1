/*
 * Turns a sign container inactive and then runs an optional follow-up callback, in that order, so
 * the callback runs with the container already inactive.
 */
package app.reader.annot;

import com.pellezo.free.viewer.ui.reader.widget.PdfSignContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ContainerHideAction extends Lambda implements Function0 {

    public final PdfSignContainer container;

    public final Function0<Unit> onDone;

    public ContainerHideAction(PdfSignContainer pdfSignContainer, Function0<Unit> function0) {
        super(0);
        this.container = pdfSignContainer;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        this.container.setActive(false);
        Function0<Unit> function0 = this.onDone;
        // A null follow-up is allowed and is simply skipped.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
