/*
 * Image view that asks the host's page container to refresh its selection before normal touch
 * handling, whenever an element is selected; when the context is not a BoxViewHost it acts as a
 * plain image view.
 */
package app.sticker;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class ElementImageView extends AppCompatImageView {
    public ElementImageView(Context context) {
        super(context);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        BoxViewHost host;
        Object context = getContext();
        if (context instanceof BoxViewHost) {
            host = (BoxViewHost) context;
        } else {
            host = null;
        }
        if (host != null && host.getBoxViewGroup().getSelectElement() != null) {
            host.getBoxViewGroup().refreshSelection();
        }
        return super.onTouchEvent(event);
    }
}
