/*
 * Shared one-argument callback that ignores its argument and returns Unit. HomeSheetBehavior
 * passes it as its sheet change callback.
 */
package app.scan.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanAction extends kotlin.jvm.internal.Lambda implements Function1 {

    public static final NoOpBooleanAction INSTANCE = new NoOpBooleanAction();

    public NoOpBooleanAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object changed) {
        return Unit.INSTANCE;
    }
}
