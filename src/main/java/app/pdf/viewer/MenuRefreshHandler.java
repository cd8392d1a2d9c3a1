/*
 * One-argument function that clears the view model's selection when the preference store reports
 * enabled. The argument passed in is never read.
 */
package app.pdf.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.pdf.viewer2.ReaderViewModel;

import lambdas.LambdaBase;

import prefs.PreferenceStore;

/**
 * Clears the selection when the given mode is enabled.
 */
public final class MenuRefreshHandler extends LambdaBase implements Function1 {
    public final PreferenceStore store;
    public final PdfReaderBaseActivity<ReaderViewModel, Object> viewer;

    public MenuRefreshHandler(PreferenceStore store, PdfReaderBaseActivity<ReaderViewModel, Object> viewer) {
        super(1);
        this.store = store;
        this.viewer = viewer;
    }

    @Override
    public final Object invoke(Object value) {
        // isEnabled is checked on each call, so toggling the store changes later calls without
        // rebuilding the handler.
        if (this.store.isEnabled()) {
            PdfReaderBaseActivity<ReaderViewModel, Object> viewer = this.viewer;
            viewer.getViewModel().clearSelection();
        }

        return Unit.INSTANCE;
    }
}
