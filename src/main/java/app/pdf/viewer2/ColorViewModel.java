/*
 * Holds observable color-picker state: an enabled flag with no initial value and a color that
 * starts as the resource id android.R.color.black, not a resolved ARGB value.
 */
package app.pdf.viewer2;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class ColorViewModel extends viewmodel.BaseViewModel {
    @NotNull
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Integer> color;

    public ColorViewModel() {
        Integer valueOf = Integer.valueOf(android.R.color.black);
        this.color = new MutableLiveData<>(valueOf);
    }
}
