/*
 * One-argument function that looks through the view model's mode handlers, a list of pairs. It
 * finds the first pair whose PreferenceStore has the key INSERT_SIGN_MODE, then applies that
 * pair's ModeHandler to the PDF view and the edit toolbar.
 */
package app.pdf.viewer;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.ReaderViewModel;

import lambdas.LambdaBase;

import prefs.PreferenceStore;

/**
 * Applies the handler registered for the sign insert mode.
 */
public final class SignModeInsertHandler extends LambdaBase implements Function1 {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> viewer;

    public SignModeInsertHandler(PdfReaderBaseActivity<ReaderViewModel, Object> viewer) {
        super(1);
        this.viewer = viewer;
    }

    @Override
    public final Object invoke(Object value) {
        // Any non-null Boolean, true or false, starts the search; null does nothing.
        if ((Boolean)value != null) {
            PdfReaderBaseActivity<ReaderViewModel, Object> viewer = this.viewer;
            Iterator iterator = ((Iterable)viewer.getViewModel().getModeHandlers()).iterator();
            Pair pair;
            do {
                if (!iterator.hasNext()) {
                    // When no pair matches, this throws NoSuchElementException and nothing is
                    // applied.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                pair = (Pair)iterator.next();
            } while (!((PreferenceStore)pair.getFirst()).has("INSERT_SIGN_MODE"));

            ((ModeHandler)pair.getSecond()).apply(viewer.getPdfView(), viewer.getBinding().editToolbar);
        }

        return Unit.INSTANCE;
    }
}
