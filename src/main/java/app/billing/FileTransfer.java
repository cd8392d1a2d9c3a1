/*
 * Holds a File together with a caller-supplied LiveData of Integer progress values and a mutable
 * status field that starts at 1.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class FileTransfer {
    public int status;
    @NotNull
    public final MutableLiveData<Integer> progress;
    @NotNull
    public final File file;

    public FileTransfer(@NotNull File file, @NotNull MutableLiveData<Integer> progress) {
        this.file = file;
        this.status = 1;
        this.progress = progress;
    }
}
