/*
 * Wraps one MuPDF Document and serves page sizes, page rendering and page text to the page views.
 * Every read goes through gotoPage, which holds one loaded Page and calls opened to reset its
 * state whenever document no longer equals loaded. Page sizes are cached by index in sizes. After
 * an edit, invalidatePage and refreshPage drop the cached state for a page, and notifyPageChanged
 * tells the registered listeners so they draw it again.
 */
package pdfview;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The document core of the reader: one open document, its pages and their sizes (in page units),
 * rendering of a page or a region of it into a Bitmap. The methods are synchronized, since the
 * document may be used by one thread at a time.
 */
public class PageNavigator {
    /** The open document; null after close. Reopening the file may put another one here. */
    public Document document;
    /** 0 while the document is locked (see needsPassword). */
    public int pageCount;
    /** The page loaded last (page 0 once the document opens); null while there is none. */
    public Page page;
    /**
     * -1 means no page is held, so the next gotoPage always loads one.
     */
    private int currentPage = -1;
    /** The document that pageCount, page and the sizes were read from (callers may swap document). */
    private Document loaded;
    /**
     * Sizes by page index, filled on demand by getPageSize and cleared whenever opened runs.
     */
    private final SparseArray<PointF> sizes = new SparseArray<>();
    private final List<PageListener> listeners = new ArrayList<>();

    /** Told when a page's content has changed (an annotation added or removed). */
    public interface PageListener {
        void onPageChanged(int page);
    }

    public PageNavigator(String path) {
        document = Document.openDocument(path);
        opened();
    }

    /** Also after the document was swapped (reopened): its edits go into the journal, for undo. */
    private void opened() {
        if (document instanceof PDFDocument) {
            ((PDFDocument) document).enableJournal();
        }
        loaded = document;
        // A null document gives 0 pages, and no page is then loaded.
        pageCount = document == null ? 0 : document.countPages();
        sizes.clear();
        currentPage = -1;
        page = null;
        if (pageCount > 0) {
            gotoPage(0);
        }
    }

    public synchronized boolean needsPassword() {
        return document != null && document.needsPassword();
    }

    /** Opens a locked document with the password; false when it is wrong. */
    public synchronized boolean authenticate(String password) {
        if (document == null || !document.authenticatePassword(password)) {
            return false;
        }
        // Reads the page count, sizes and page 0 again, now that the pages can be read.
        opened();
        return true;
    }

    public PDFDocument getPdfDocument() {
        // The cast throws ClassCastException for a document that is not a PDFDocument, and returns
        // null after close.
        return (PDFDocument) document;
    }

    private void gotoPage(int index) {
        // Callers may assign document directly; comparing it with loaded catches that, and opened
        // resets the count, sizes and page before anything is loaded.
        if (document != loaded) {
            opened();
        }
        // Loads only when a different page is asked for or the held one was invalidated, so
        // repeated calls for one page reuse it.
        if (index != currentPage || page == null) {
            page = document.loadPage(index);
            currentPage = index;
        }
    }

    /** Width (x) and height (y) of a page in page units. */
    public synchronized PointF getPageSize(int index) {
        if (document != loaded) {
            opened();
        }
        PointF size = sizes.get(index);
        // Only the first call for a page loads it, which also makes it the held page. For example,
        // bounds from (0, 0) to (612, 792) are cached as the size (612, 792).
        if (size == null) {
            gotoPage(index);
            Rect bounds = page.getBounds();
            size = new PointF(bounds.x1 - bounds.x0, bounds.y1 - bounds.y0);
            sizes.put(index, size);
        }
        return size;
    }

    /**
     * Draws the page scaled to pageW x pageH pixels into bitmap, whose top-left pixel is
     * (patchX, patchY) of the scaled page: a whole page when both are 0 and the bitmap has the page's
     * size, else the region of that size.
     */
    public synchronized void renderPage(Bitmap bitmap, int index, int pageW, int pageH, int patchX, int patchY, Cookie cookie) {
        // Matrix.Scale maps page units to pixels. A page 612 units wide drawn at pageW 1224 scales
        // x by 2, and the device origin (patchX, patchY) picks which part of the scaled page lands
        // in the bitmap.
        PointF size = getPageSize(index);
        // getPageSize loads the page only when its size was not cached yet, so this makes sure the
        // held page is index before it is drawn.
        gotoPage(index);
        page.run(new AndroidDrawDevice(bitmap, patchX, patchY), Matrix.Scale(pageW / size.x, pageH / size.y), cookie);
    }

    /** The characters of a page with their positions, for selecting and copying text. */
    public synchronized StructuredText getPageText(int index) {
        gotoPage(index);
        // The text is extracted anew on every call; nothing here caches it.
        return page.toStructuredText();
    }

    /** Forgets what is held of the page (its size, the loaded page), so that it is read again. */
    public synchronized void invalidatePage(int index) {
        sizes.remove(index);
        // Only the held page is dropped. A null page makes the next gotoPage reload it even though
        // currentPage still matches.
        if (index == currentPage) {
            page = null;
        }
    }

    /** Reads the page again from the document, e.g. after an edit or an undo. */
    public synchronized void refreshPage(int index) {
        invalidatePage(index);
        // Reloads only a valid index of an open document; for any other index the invalidation
        // alone is done.
        if (document != null && index >= 0 && index < pageCount) {
            gotoPage(index);
        }
    }

    public synchronized void addPageListener(PageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removePageListener(PageListener listener) {
        listeners.remove(listener);
    }

    /** Tells the views showing this document that the page has changed, so they draw it again. */
    public void notifyPageChanged(int index) {
        List<PageListener> copy;
        // The listeners are copied under the lock and called outside it, so listeners can register
        // or unregister during the calls and the lock is not held while they run.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PageListener listener : copy) {
            listener.onPageChanged(index);
        }
    }

    public synchronized void close() {
        document = null;
        loaded = null;
        page = null;
        currentPage = -1;
        pageCount = 0;
        sizes.clear();
        // With the listeners cleared, no view hears of later changes to this object.
        listeners.clear();
    }
}
