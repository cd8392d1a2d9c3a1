/*
 * A placeable element that shows a signature bitmap on a page. createView builds the image view,
 * transforming the bitmap when the hosting context asks for it. prepareView copies the stored
 * size, updateView sets the decoration margins, and showDecoration asks a PdfSignContainer to
 * apply a scale operation. SignPlacement later reads pageKey and the bitmap when it builds a sign
 * step.
 */
package app.reader.annot;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import pdf.BitmapUtils;
import app.sticker.DecoratedElement;
import app.sticker.ElementImageView;
import app.sticker.PageContainer;
import app.sticker.ReaderHost;
import com.pellezo.free.viewer.ui.reader.widget.PdfSignContainer;

import org.jetbrains.annotations.NotNull;

public final class SignBitmapItem extends DecoratedElement {

    @NotNull
    public final String pageKey;

    /**
     * May be null, in which case the view shows no image.
     */
    public final Bitmap bitmap;

    /**
     * Copied into width by prepareView, just as offsetY is copied into height.
     */
    public final float offsetX;

    public final float offsetY;
    public final @NotNull Context itemContext;

    public SignBitmapItem(@NotNull Context context, @NotNull String pageKey, Bitmap bitmap, float offsetX, float offsetY) {
        super(context);
        itemContext = context;
        this.pageKey = pageKey;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @NotNull
    @Override
    public final View createView() {
        Context context = itemContext;
        ElementImageView view = new ElementImageView(context);
        // Only a non-null bitmap is transformed, and only when the context is a ReaderHost that
        // asks for it.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            ReaderHost readerHost = context instanceof ReaderHost ? (ReaderHost) context : null;
            if (readerHost != null && readerHost.shouldTransformBitmap()) {
                bitmap = BitmapUtils.transform(bitmap);
            }
        }
        view.setImageBitmap(bitmap);
        view.setAdjustViewBounds(false);
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio, and
        // adjustViewBounds is off, so the element's size decides the shape.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        this.enabled = false;
        return view;
    }

    @Override
    public final void prepareView() {
        this.width = this.offsetX;
        this.height = this.offsetY;
    }

    @Override
    public final void updateView() {
        ViewGroup.MarginLayoutParams marginLayoutParams = this.decorationParams;
        // These margins are set before the super call, so that call runs with them already in
        // place.
        marginLayoutParams.topMargin = 20;
        marginLayoutParams.bottomMargin = 5;
        super.updateView();
    }

    @Override
    public final void showDecoration() {
        super.showDecoration();
        View view = this.view;
        if (view != null) {
            view.getRotation();
        }
        PageContainer pageContainer = this.container;
        // The scale operation is applied only when the element sits in a PdfSignContainer; any
        // other container skips it.
        PdfSignContainer pdfSignContainer = pageContainer instanceof PdfSignContainer ? (PdfSignContainer) pageContainer : null;
        if (pdfSignContainer != null) {
            pdfSignContainer.applyOperation(this, "OPERATION_SCALE", true);
        }
    }

    @NotNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
