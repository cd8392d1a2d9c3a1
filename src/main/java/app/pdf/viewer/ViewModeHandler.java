/*
 * One-argument function run with an AnnotationAction. It closes the view model's panels and puts
 * the PDF view back in viewing mode. It then sets the global annotMode and queryMode flags, along
 * with the query or selection state, according to the action.
 */
package app.pdf.viewer;

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import annot.AnnotationAction;
import annot.AnnotationResult;

import app.pdf.viewer2.ReaderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.LambdaBase;

import pdfview.ViewMode;

import prefs.PreferenceFlags;

/**
 * Switches the reader back to viewing mode and updates the panels for the chosen action.
 */
public final class ViewModeHandler extends LambdaBase implements Function1 {
    public final PDFReaderActivity activity;

    public ViewModeHandler(PDFReaderActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        AnnotationAction action = (AnnotationAction)value;
        // A null action does nothing, not even closing the panels.
        if (action != null) {
            PDFReaderActivity activity = this.activity;
            ((ReaderViewModel)activity.getViewModel()).closePanels();
            activity.getPdfView().setMode(ViewMode.ViewModeKind.Viewing);
            // Branches on the enum's ordinal, so reordering the AnnotationAction constants changes
            // which branch each action takes.
            switch (action.ordinal()) {
                // Cases 0 and 2 take the same steps: apply the stored query, clear the selection
                // and turn both flags off.
                case 0:
                    PdfReaderBaseActivity.applyQuery(activity, activity.query);
                    ((ReaderViewModel)activity.getViewModel()).clearSelection();
                    PreferenceFlags.annotMode.set(false);
                    PreferenceFlags.queryMode.set(false);
                    break;
                // Only case 1 turns annotMode on, and it then sets the view model's annotation
                // mode to Annot.
                case 1:
                    PreferenceFlags.queryMode.set(false);
                    PreferenceFlags.annotMode.set(true);
                    ((ReaderViewModel)activity.getViewModel()).setAnnotMode(AnnotationResult.Annot);
                    break;
                case 2:
                    PdfReaderBaseActivity.applyQuery(activity, activity.query);
                    ((ReaderViewModel)activity.getViewModel()).clearSelection();
                    PreferenceFlags.annotMode.set(false);
                    PreferenceFlags.queryMode.set(false);
                    break;
                // Turns both flags off and shows the stored query, without applying it or clearing
                // the selection.
                case 3:
                    PreferenceFlags.annotMode.set(false);
                    PreferenceFlags.queryMode.set(false);
                    activity.showQuery(activity.query);
                    break;
                // Only case 4 turns queryMode on. It also posts false to editState.
                case 4:
                    PdfReaderBaseActivity.applyQuery(activity, activity.query);
                    activity.showQuery(activity.query);
                    ((ReaderViewModel)activity.getViewModel()).clearSelection();
                    PreferenceFlags.queryMode.set(true);
                    PreferenceFlags.annotMode.set(false);
                    ((ReaderViewModel)activity.getViewModel()).editState.post(Boolean.FALSE);
                    break;
                // Turns both flags off and does nothing else. Any other ordinal changes no flag.
                case 5:
                    PreferenceFlags.annotMode.set(false);
                    PreferenceFlags.queryMode.set(false);
                    break;
                default:
                    break;
            }
        }

        return Unit.INSTANCE;
    }
}
