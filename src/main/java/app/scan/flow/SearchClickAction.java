/*
 * Opens the document search screen from the home activity with one boolean extra set to false. The
 * click argument is ignored and Unit is returned.
 */
package app.scan.flow;

import android.content.Context;
import android.content.Intent;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.search.DocSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchClickAction extends kotlin.jvm.internal.Lambda implements Function1 {

    public final ReaderHomeActivity activity;

    public SearchClickAction(ReaderHomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Context context = activity;
        Intent intent = new Intent(context, DocSearchActivity.class);
        intent.putExtra("", false);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
