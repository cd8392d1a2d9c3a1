/*
 * Contract for a view-backed image target: it loads a source of type T through a weakly held
 * context, and can be shown, hidden, reset or cleared.
 */
package media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import target.BaseTarget;

public interface ImageTarget<T> extends BaseTarget {

    void clear();

    View getView();

    void reset();

    void setImage(Drawable drawable);

    void load(T source, WeakReference<Context> context, boolean fallback);

    void setVisible(boolean visible);
}
