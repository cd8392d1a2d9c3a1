package pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/** The paging view of the reader: childViews holds the page views it has made, by page index. */
public class ReaderView extends FrameLayout {
    public final SparseArray<View> childViews = new SparseArray<>();

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
