/*
 * A static lookup helper that returns findViewById's result unchanged, without casting.
 */
package app.binding;

import android.view.View;

public final class ViewBinder {
    private ViewBinder() {
    }

    /** The view with the id in root's tree (root included), or null. */
    public static View findView(int id, View root) {
        return root.findViewById(id);
    }
}
