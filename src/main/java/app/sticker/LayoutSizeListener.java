/*
 * Copies the container's size into its bounds on every global layout pass, and unregisters only
 * once both width and height are non-zero, so a zero-sized pass keeps it listening.
 */
package app.sticker;

import android.view.ViewTreeObserver;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PageContainer overlay;

    public LayoutSizeListener(PageContainer pageContainer) {
        this.overlay = pageContainer;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PageContainer pageContainer = this.overlay;
        int width = pageContainer.getWidth();
        int height = pageContainer.getHeight();
        pageContainer.bounds.set(0, 0, width, height);
        if (this.overlay.getWidth() == 0 || this.overlay.getHeight() == 0) {
            return;
        }
        this.overlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
