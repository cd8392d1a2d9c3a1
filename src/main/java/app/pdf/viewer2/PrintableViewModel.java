/*
 * Adds printing state on top of the base viewer state: flags for saving before print and print in
 * progress, LiveData for print-ready and print-finished signals, and the storage key under which
 * SavePrintFileCoroutine records the last saved print file. The edit-mode handlers come from
 * HandlersFactory through a lazy delegate that is built on the first call to getModeHandlers.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import app.pdf.viewer.ModeHandler;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

import mode.EditMode;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PrintableViewModel extends BaseViewerViewModel {

    /**
     * LazyKt.lazy defaults to synchronized mode, so the handler list is built once even if it is
     * first read from two threads.
     */
    @NotNull
    public final Lazy modeHandlers = LazyKt.lazy(HandlersFactory.INSTANCE);
    public boolean saveBeforePrint;
    public boolean printing;

    @NotNull
    public final MutableLiveData<Boolean> printReady;

    @NotNull
    public final MutableLiveData<Boolean> printFinished;

    /**
     * Key into MmkvHolder holding the absolute path of the last file saved for printing, read and
     * replaced by SavePrintFileCoroutine.
     */
    @NotNull
    public final String lastPrintKey = "LAST_PRINT_PDF_TAG";

    public PrintableViewModel() {
        // Both are created holding an explicit null, so an observer attached before any update
        // still receives null once, unlike with the no-argument constructor.
        this.printReady = new MutableLiveData<>(null);
        this.printFinished = new MutableLiveData<>(null);
    }

    /**
     * Walks the handler pairs in list order and returns the handler of the first pair whose mode
     * answers true to isMode("INSERT_TEXT_MODE"); if none does, it throws NoSuchElementException.
     */
    @NotNull
    public final ModeHandler findInsertTextHandler() {
        Iterator iterator = getModeHandlers().iterator();
        Pair pair;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            pair = (Pair) iterator.next();
        } while (!((EditMode) pair.getFirst()).isMode("INSERT_TEXT_MODE"));
        return (ModeHandler) pair.getSecond();
    }

    @NotNull
    public final List<Pair<EditMode, ModeHandler>> getModeHandlers() {
        return (List) this.modeHandlers.getValue();
    }
}
