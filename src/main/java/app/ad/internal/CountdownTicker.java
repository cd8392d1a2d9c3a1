/*
 * Converts elapsed milliseconds into the remaining whole seconds of a countdown of o seconds and
 * updates the views.
 */
package app.ad.internal;

import android.view.View;

import com.tp.adx.sdk.ui.k;

public final class CountdownTicker implements Runnable {
    public final int elapsedMillis;
    public final k view;

    public CountdownTicker(k view, int elapsedMillis) {
        this.view = view;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public void run() {
        // Integer division rounds down: with o of 5 and 2500 ms elapsed, (6000 - 2500) / 1000
        // gives 3; at 5000 ms or more it gives 0 or less.
        int realCloseCountDown = ((view.o + 1) * 1000 - elapsedMillis) / 1000;
        if (view.q) {
            view.h.setVisibility(View.VISIBLE);
        }
        // Only a positive remainder updates the text; zero or below ends the countdown.
        if (realCloseCountDown > 0) {
            view.g.setText(String.valueOf(realCloseCountDown + "s"));
            return;
        }
        // countdown finished: hide the timer and show the close control
        view.g.setVisibility(View.GONE);
        view.h.setVisibility(View.GONE);
        view.i.setVisibility(View.VISIBLE);
    }
}
