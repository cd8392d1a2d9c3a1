package app.ad.internal;

import android.view.View;

import com.tp.adx.sdk.ui.views.n_2;
import com.tp.adx.sdk.ui.views.o_2;

/**
 * Calls a() on target.a, which is read at click time rather than at construction.
 */
public final class AdClickListener implements View.OnClickListener {
    public final o_2 target;
    
    public AdClickListener(o_2 target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        n_2 innerActivity = target.a;
        // Reads the static field; the value is not used.
        int unused = n_2.F;
        innerActivity.a();
    }
}
