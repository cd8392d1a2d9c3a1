package pdfview;

import android.content.Context;
import android.util.AttributeSet;

/** The reader view with a mode: viewing, selecting text or drawing. */
public class ViewMode extends ReaderView {
    public static int viewType;

    public enum ViewModeKind {
        Viewing, Selecting, Drawing
    }

    public ViewMode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
