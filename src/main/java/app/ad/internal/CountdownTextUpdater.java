package app.ad.internal;

import android.view.View;

import com.tp.adx.sdk.ui.k_2;

public final class CountdownTextUpdater implements Runnable {
    public final k_2 view;

    public CountdownTextUpdater(k_2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Writes o followed by "s", so an o of 5 shows "5s".
        view.g.setText(String.valueOf(view.o + "s"));
        if (view.q) {
            view.h.setVisibility(View.VISIBLE);
        }
    }
}
