/*
 * Supplies the edit-mode handler list as a Function0 whose invoke returns two pairs:
 * EditMode.STORE_KEY_1 with a new PrimaryModeHandler and STORE_KEY_2 with a new
 * SecondaryModeHandler. PrintableViewModel hands the shared INSTANCE to a lazy delegate, so each
 * view model builds its own list once.
 */
package app.pdf.viewer2;

import app.pdf.viewer.PrimaryModeHandler;
import app.pdf.viewer.SecondaryModeHandler;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import mode.EditMode;

public final class HandlersFactory extends Lambda implements Function0 {
    public static final HandlersFactory INSTANCE = new HandlersFactory();

    public HandlersFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.collections.CollectionsKt.listOf(new Pair[]{new Pair<>(EditMode.STORE_KEY_1, new PrimaryModeHandler()), new Pair<>(EditMode.STORE_KEY_2, new SecondaryModeHandler())});
    }
}
