package app.billing;

import androidx.lifecycle.d0_2;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * A new transfer always starts with status 1; file and progress never change after construction.
 */
public final class FileTransfer {
    public int status;
    @NotNull
    public final d0_2<Integer> progress;
    @NotNull
    public final File file;

    public FileTransfer(@NotNull File file, @NotNull d0_2<Integer> progress) {
        this.file = file;
        this.status = 1;
        this.progress = progress;
    }
}
