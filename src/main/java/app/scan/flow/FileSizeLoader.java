/*
 * A coroutine body, launched on the IO dispatcher by the scan result handler. It checks whether
 * the scanned file exists and can be read, then stores a (readable, length in bytes) pair on the
 * owning bottom sheet as scanFileInfo. create builds a fresh instance with the same file and
 * owner, and invoke chains create with invokeSuspend.
 */
package app.scan.flow;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class FileSizeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ActivityBottomSheet owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileSizeLoader) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new FileSizeLoader(this.file, this.owner, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any file work.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Length stays 0 unless the file is readable; for example, a missing file yields
            // (false, 0).
            long length = 0;
            boolean readable = this.file.exists() && this.file.canRead();
            if (readable) {
                length = this.file.length();
            }
            // If a file check throws, this assignment is skipped, scanFileInfo keeps its previous
            // value, and the body still returns normally.
            this.owner.scanFileInfo = new Pair<>(Boolean.valueOf(readable), Long.valueOf(length));
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }

    public FileSizeLoader(File file, ActivityBottomSheet activityBottomSheet, kotlin.coroutines.Continuation<? super FileSizeLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.file = file;
        this.owner = activityBottomSheet;
    }
}
