/*
 * Tracks one open document: its DocEntity, a FileTransfer built for the file at that entity's
 * path, and the version, progress and retry counters. Every field is set in the constructor.
 */
package app.doc.session;

import androidx.lifecycle.MutableLiveData;

import com.pellezo.free.viewer.db.data.DocEntity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import app.billing.FileTransfer;

public final class DocSession {
    @NotNull
    public final DocEntity document;

    @NotNull
    public int version;

    public int progress;

    public final long openedAt;

    public int retryCount;

    @NotNull
    public final FileTransfer fileState;

    public DocSession(DocEntity document) {
        long currentTimeMillis = System.currentTimeMillis();
        // The FileTransfer gets a File at document.getPath() and a MutableLiveData starting at 0;
        // openedAt records the construction time in epoch milliseconds.
        FileTransfer fileTransfer = new FileTransfer(new File(document.getPath()), new MutableLiveData<>(Integer.valueOf(0)));
        this.document = document;
        this.version = 1;
        this.progress = 0;
        this.openedAt = currentTimeMillis;
        this.retryCount = 0;
        this.fileState = fileTransfer;
    }

}
