/*
 * Writes the count o with an "s" suffix into g and, when q is set, makes h visible.
 */
package app.ad.internal;

import android.view.View;

import com.tp.adx.sdk.ui.k;

public final class CountdownTextUpdater implements Runnable {
    public final k view;

    public CountdownTextUpdater(k view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.g.setText(String.valueOf(view.o + "s"));
        if (view.q) {
            view.h.setVisibility(View.VISIBLE);
        }
    }
}
