/*
 * Holds observable viewer state shared by the viewer view models: the current page, loading,
 * toolbar visibility, edit mode and finished signals, plus plain fields for readiness, position
 * and a change flag. Subclasses supply the open document through getDocument, which
 * SavePrintFileCoroutine calls to reach the PDF it writes.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import pdfview.PageNavigator;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewerViewModel extends viewmodel.BaseViewModel {

    @NotNull
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public boolean ready;
    public int position;
    public boolean changed;

    @NotNull
    public final ArrayList items = new ArrayList();

    @NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> toolbarVisible;

    @NotNull
    public final MutableLiveData<Boolean> editMode;

    @NotNull
    public final MutableLiveData<Boolean> finished;

    public BaseViewerViewModel() {
        Boolean b = Boolean.TRUE;
        // The toolbar starts visible (TRUE), so observers see a shown toolbar before any update,
        // while editMode and finished start with no value at all.
        this.toolbarVisible = new MutableLiveData<>(b);
        this.editMode = new MutableLiveData<>();
        this.finished = new MutableLiveData<>();
    }

    /**
     * Goes through setValue, so callers must be on the main thread; the page number is stored
     * unchanged.
     */
    public final void setPage(Integer realPage) {
        this.currentPage.setValue(realPage);
    }

    public abstract PageNavigator getDocument();
}
