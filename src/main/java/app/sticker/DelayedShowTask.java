/*
 * Runnable that, when show is set, makes the element's own view VISIBLE, and in every case resets
 * the owner's gesture state; a null element or view only skips the visibility step.
 */
package app.sticker;

import android.view.View;

public final class DelayedShowTask implements Runnable {
    public final boolean show;
    public final OverlayElement element;
    public final PageContainer owner;

    public DelayedShowTask(boolean show, DecoratedElement decoratedElement, PageContainer stickerOverlay) {
        this.show = show;
        this.element = decoratedElement;
        this.owner = stickerOverlay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.show) {
            OverlayElement overlayElement = this.element;
            View view = null;
            if (overlayElement != null) {
                view = overlayElement.view;
            }
            if (view != null) {
                view.setVisibility(0);
            }
        }
        this.owner.resetGesture();
    }
}
