/*
 * One-shot layout listener for a placed element image. After the image is laid out, it writes the
 * image's PDF-space rectangle back into the matching stored sign step. It then runs an optional
 * callback and, if asked, records an add operation and clicks the image.
 */
package app.sticker;

import android.view.View;

import pdfview.PageView;
import store.OperationTracker;
import store.PreferenceStore;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import pdf.ViewRects;
import pdf.edit.SignStepDto;

public final class ElementLayoutListener implements View.OnLayoutChangeListener {
    public final PageImageContainer editor;
    public final SignStepDto element;
    public final ElementImageView imageView;
    public final Function0 onLaidOut;
    public final boolean notifyAdded;

    public ElementLayoutListener(SignStepDto step, ElementImageView imageView, PageImageContainer pdfEditorImageView, Function0 onLaidOut, boolean notifyAdded) {
        this.element = step;
        this.imageView = imageView;
        this.editor = pdfEditorImageView;
        this.onLaidOut = onLaidOut;
        this.notifyAdded = notifyAdded;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(@NotNull View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the work runs only once, on the first layout change after
        // registration.
        view.removeOnLayoutChangeListener(this);
        OperationTracker preferenceStore = PreferenceStore.instance;
        SignStepDto step = this.element;
        // The step is looked up again by uuid; when the store has none, no rect is written, but
        // the callback and add handling still run.
        SignStepDto findSignStep = preferenceStore.findSignStep(step.uuid);
        ElementImageView view2 = this.imageView;
        if (findSignStep != null) {
            PageImageContainer pdfEditorImageView = this.editor;
            PageView pdfViewer = pdfEditorImageView.pageView;
            // Uses a factor of 1.0 when the editor has no page view.
            findSignStep.rect = ViewRects.getPdfRectOnView(view2, pdfEditorImageView, pdfViewer != null ? pdfViewer.getFactor() : 1.0f, step.scale);
        }
        Function0 function0 = this.onLaidOut;
        if (function0 != null) {
            function0.invoke();
        }
        if (this.notifyAdded) {
            // Records the step that was passed in, not the looked-up one, then clicks the image so
            // its click handling runs as if it were tapped.
            preferenceStore.recordOperation("OPERATION_ADD", step, false);
            view2.performClick();
        }
    }
}
