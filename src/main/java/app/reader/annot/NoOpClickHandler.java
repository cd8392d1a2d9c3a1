/*
 * A shared click callback that ignores its argument and does nothing but return Unit. It can be
 * used wherever a non-null handler is required.
 */
package app.reader.annot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpClickHandler extends Lambda implements Function1 {

    public static final NoOpClickHandler instance = new NoOpClickHandler();

    public NoOpClickHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
