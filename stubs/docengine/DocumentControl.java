package docengine;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;

import docrender.RenderListener;
import widgets.ReaderComponent;

/**
 * Stand-in for the office engine's document control. openFile reads the document's text on a
 * worker thread (PageReader: Apache POI for Word, Excel and PowerPoint files, plain text for .txt)
 * and shows it as pages in the frame's ReaderComponent: a Word or text document in pages of a
 * fixed number of lines, also broken where the document breaks pages; one page per sheet or slide.
 * Text only: no fonts, pictures, zoom, search or editing.
 *
 * state: 1 while nothing is open (before openFile, after a failure or clear()), 2 while reading,
 * 0 once the pages are shown. The frame's callbacks run on the main thread, in this order: on open
 * showProgress(true); when read setReady(true), onLoadComplete (the frame attaches getView()),
 * updatePageNumber, showProgress(false); on a failure (missing file, password, unreadable file)
 * showProgress(false) and onError(cause). While scrolling, a change of page calls onPageChanged
 * and updatePageNumber.
 */
public class DocumentControl {
    /** queryAction: the page count (Integer). */
    public static final int QUERY_PAGE_COUNT = 0x2000000B;
    /** queryAction: the current page, 1-based (Integer). */
    public static final int QUERY_CURRENT_PAGE = 0x2000000C;

    public byte state = 1;
    private final ReaderFrame frame;
    private final RenderListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ReaderComponent view;
    private int opened;

    /** listener may be null. */
    public DocumentControl(ReaderFrame frame, RenderListener listener) {
        this.frame = frame;
        this.listener = listener;
    }

    public void openFile(String path) {
        int open = ++opened;
        view = null;
        setState((byte) 2);
        frame.showProgress(true);
        new Thread(() -> {
            try {
                PageReader pages = new PageReader(new File(path));
                main.post(() -> loaded(open, pages));
            } catch (Throwable e) {
                main.post(() -> failed(open, e));
            }
        }, "DocumentControl").start();
    }

    public View getView() {
        return view;
    }

    /** Answers QUERY_PAGE_COUNT and QUERY_CURRENT_PAGE; null for other actions or before the pages are shown. */
    public Object queryAction(int action, Object arg) {
        if (view == null) {
            return null;
        }
        switch (action) {
            case QUERY_PAGE_COUNT:
                return view.getPageCount();
            case QUERY_CURRENT_PAGE:
                return view.getCurrentPage();
            default:
                return null;
        }
    }

    /** Closes the document; the result of a read still running is dropped. */
    public void clear() {
        opened++;
        view = null;
        state = 1;
        frame.onClose();
    }

    private void loaded(int open, PageReader pages) {
        if (open != opened) {
            return;
        }
        ReaderComponent component = frame.createComponent(frame.getContext());
        for (String page : pages.pages) {
            component.addPage(page, pages.monospace);
        }
        component.setOnPageChange(() -> {
            frame.onPageChanged();
            frame.updatePageNumber();
        });
        Integer index = frame.getDefaultIndex();
        if (index != null && index > 0) {
            component.showPage(index);
        }
        view = component;
        setState((byte) 0);
        frame.setReady(true);
        frame.onLoadComplete();
        frame.updatePageNumber();
        frame.showProgress(false);
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void failed(int open, Throwable e) {
        if (open != opened) {
            return;
        }
        setState((byte) 1);
        frame.showProgress(false);
        frame.onError(e);
    }

    private void setState(byte state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
