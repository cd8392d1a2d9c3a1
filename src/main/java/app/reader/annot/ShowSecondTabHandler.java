/*
 * Switches the sign fragment to its second tab. It selects the second tab, deselects the first,
 * shows the second panel, and removes the first from layout with GONE. The clicked view argument
 * is ignored.
 */
package app.reader.annot;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowSecondTabHandler extends Lambda implements Function1 {

    public final PdfSignFragment owner;

    public ShowSecondTabHandler(PdfSignFragment pdfSignFragment) {
        super(1);
        this.owner = pdfSignFragment;
    }

    @Override
    public final Object invoke(Object view) {
        PdfSignFragment owner = this.owner;
        owner.getBinding().secondTab.setSelected(true);
        owner.getBinding().firstTab.setSelected(false);
        owner.getBinding().secondPanel.setVisibility(View.VISIBLE);
        owner.getBinding().firstPanel.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
