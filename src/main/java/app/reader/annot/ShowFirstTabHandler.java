/*
 * Switches the sign fragment to its first tab. It marks the first tab selected and the second
 * unselected, shows the first panel, and hides the second with GONE so it takes no layout space.
 */
package app.reader.annot;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowFirstTabHandler extends Lambda implements Function1 {

    public final PdfSignFragment owner;

    public ShowFirstTabHandler(PdfSignFragment pdfSignFragment) {
        super(1);
        this.owner = pdfSignFragment;
    }

    @Override
    public final Object invoke(Object view) {
        PdfSignFragment owner = this.owner;
        owner.getBinding().secondTab.setSelected(false);
        owner.getBinding().firstTab.setSelected(true);
        owner.getBinding().secondPanel.setVisibility(View.GONE);
        owner.getBinding().firstPanel.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
