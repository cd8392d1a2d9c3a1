/*
 * One-argument function that shows or hides the page indicator from a Boolean. When the indicator
 * becomes visible while the view model's hintShown is false, it also posts a task to the PDF
 * container.
 */
package app.pdf.viewer;

import android.view.View;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.ReaderBinding;
import app.pdf.viewer2.ReaderViewModel;

import lambdas.LambdaBase;

/**
 * Toggles the page indicator and, when it is shown and the hint was not shown yet, posts a follow-up task.
 */
public final class VisibilityHandler extends LambdaBase implements Function1 {
    public final ReaderBinding binding;
    public final PDFReaderActivity activity;

    public VisibilityHandler(ReaderBinding binding, PDFReaderActivity activity) {
        super(1);
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean visible = (Boolean) value;
        if (visible != null) {
            // True maps to VISIBLE and false to GONE, so hiding also frees the indicator's layout
            // space.
            this.binding.pageIndicator.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);

            if (!visible) {
                return Unit.INSTANCE;
            }

            // The flag is not set here, so every visible call posts a task until something else
            // sets hintShown.
            if (!((ReaderViewModel) this.activity.getViewModel()).hintShown) {
                Runnable task = new com.appsflyer.internal.l_2(1, this.activity, this.binding);
                // Posting queues the task on the container's message queue instead of running it
                // inside this call.
                this.binding.pdfContainer.post(task);
                return Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }
}
