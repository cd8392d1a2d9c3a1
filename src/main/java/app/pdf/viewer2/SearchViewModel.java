/*
 * Holds search-screen state: the query text, which starts as an empty string, a searchActive flag
 * that starts FALSE, plain searched and loading flags, and the visible and message pair, which
 * start with no value.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class SearchViewModel extends viewmodel.BaseViewModel {
    @NotNull
    public final MutableLiveData<String> query;
    public boolean searched;

    @NotNull
    public final MutableLiveData<Boolean> searchActive = new MutableLiveData<>(Boolean.FALSE);

    /** The docs reader's trial countdown: whether it shows, and its text. */
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public boolean loading;

    public SearchViewModel() {
        String str = "";
        this.query = new MutableLiveData<>(str);
    }
}
