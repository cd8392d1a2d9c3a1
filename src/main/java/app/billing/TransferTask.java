/*
 * Holds one transfer's target path, a LiveData progress value starting at 0, and the numeric state
 * and message that download updates.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class TransferTask {
    @NotNull public final String path;
    @NotNull public final MutableLiveData<Integer> progress;

    @NotNull public int state;
    @NotNull public String message;

    public TransferTask(String path) {
        MutableLiveData<Integer> liveData = new MutableLiveData<Integer>(Integer.valueOf(0));
        this.path = path;
        progress = liveData;
        state = 1;
        message = "";
    }

    public TransferTask() {
        throw null;
    }

}
