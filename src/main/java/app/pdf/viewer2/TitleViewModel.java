/*
 * Holds observable title and subtitle text, each created holding an explicit null, plus a plain
 * name field that starts as an empty string.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class TitleViewModel extends viewmodel.BaseViewModel {
    @NotNull
    public final MutableLiveData<String> subtitle;

    @NotNull
    public String name = "";

    @NotNull
    public final MutableLiveData<String> title = new MutableLiveData<>(null);

    public TitleViewModel() {
        this.subtitle = new MutableLiveData<>(null);
    }
}
