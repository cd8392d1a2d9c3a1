/*
 * In edit mode, turns a placed image's on-screen position into the step's move offsets from the
 * page container centre, passes the step to the host and removes the image from the editor.
 * Outside edit mode it does nothing. In edit mode the image is removed even when the context is
 * not a host.
 */
package app.sticker;

import android.content.Context;
import android.view.View;

import store.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pdf.edit.SignStepDto;

public final class PlaceViewLambda extends Lambda implements Function1 {
    public final ElementImageView view;
    public final PageImageContainer editor;
    public final SignStepDto element;

    public PlaceViewLambda(ElementImageView imageView, PageImageContainer pdfEditorImageView, SignStepDto step) {
        super(1);
        this.view = imageView;
        this.editor = pdfEditorImageView;
        this.element = step;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View rotationView = (View) obj;
        if (!PreferenceStore.instance.isEditMode()) {
            return Unit.INSTANCE;
        }
        ElementImageView imageView = this.view;
        // Rotation is cleared before measuring, so the measured screen position is that of the
        // unrotated view.
        imageView.setRotation(0.0f);
        PageImageContainer pdfEditorImageView = this.editor;
        BoxViewHost container = null;
        Context context = pdfEditorImageView.getContext();
        if (context instanceof BoxViewHost) {
            container = (BoxViewHost) context;
        }
        if (container != null) {
            PageContainer pageContainer = container.getBoxViewGroup();
            int[] snapshot = new int[2];
            int[] copy = new int[2];
            imageView.getLocationOnScreen(snapshot);
            pageContainer.getLocationOnScreen(copy);
            int[] offset = {snapshot[0] - copy[0], snapshot[1] - copy[1]};
            // Example: image at screen x 300, container at x 0, editor rect width 1000 and image
            // width 200 give 300 - (500 - 100) = -100, which is the image centre's offset from the
            // editor centre.
            float pageX = offset[0] - ((pageContainer.getMEditorRect().width() / 2.0f) - (imageView.getWidth() / 2.0f));
            SignStepDto step = this.element;
            step.moveX = pageX;
            step.moveY = offset[1] - ((pageContainer.getMEditorRect().height() / 2.0f) - (imageView.getHeight() / 2.0f));
            container.updateStep(step);
        }
        pdfEditorImageView.removeView(imageView);
        return Unit.INSTANCE;
    }
}
