/*
 * Click listener that forwards each click to a() on the n instance held in target.a, ignoring
 * which view was clicked.
 */
package app.ad.internal;

import android.view.View;

import com.tp.adx.sdk.ui.views.n;
import com.tp.adx.sdk.ui.views.o;

public final class AdClickListener implements View.OnClickListener {
    public final o target;
    
    public AdClickListener(o target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        n innerActivity = target.a;
        // Reads the static field; the value is not used.
        int unused = n.F;
        innerActivity.a();
    }
}
