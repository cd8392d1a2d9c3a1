/*
 * Attaches an image target to a container view.
 */
package media;

import android.view.View;

public interface ViewAttachHandler {

    void attach(ImageTarget target, View container);
}
