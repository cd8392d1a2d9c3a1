package app.billing;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import stdlib.ResultUtils;

/**
 * Coroutine body that probes the WebView data lock file and deletes and recreates it when it
 * cannot be locked.
 */
public final class WebViewLockCleaner extends coroutine.SuspendLambda implements Function2 {
    public final Context context;

    public WebViewLockCleaner(Context context, continuation.Continuation2<? super WebViewLockCleaner> continuation2) {
        super(2, (continuation.Continuation2) continuation2);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object completedResults) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in from the previous step is rethrown before any work.
        ResultUtils.throwOnFailure(completedResults);
        Context context = this.context;
        try {
            // Context.getDataDir needs API 24. On older devices the call throws, and the outer
            // catch swallows the error.
            File file = new File(context.getDataDir(), "app_webview/webview_data.lock");
            if (file.exists()) {
                try {
                    // If the lock can be taken nobody holds it; otherwise replace the lock file
                    Unit unit = null;
                    // tryLock returns null when another process holds the lock and throws when
                    // this process already holds an overlapping one. Both cases end in replacing
                    // the file.
                    FileLock lock = new RandomAccessFile(file, "rw").getChannel().tryLock();
                    if (lock != null) {
                        // Released at once: the lock only probes whether the file is free.
                        lock.close();
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        return Unit.INSTANCE;
                    }
                    boolean deleted = file.delete();
                    try {
                        // The file is recreated only if the delete succeeded. A file that could
                        // not be removed is left as it was; a recreated file is empty.
                        if (deleted && !file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    try {
                        // The same replacement is used when opening or locking the file throws.
                        boolean deletedAfterError = file.exists() ? file.delete() : false;
                        try {
                            if (deletedAfterError && !file.exists()) {
                                file.createNewFile();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Throwable th2) {
            // Every error is printed and swallowed, so the coroutine always completes with Unit.
            th2.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final continuation.Continuation2<Unit> create(Object obj, @NotNull continuation.Continuation2<?> continuation2) {
        return (continuation.Continuation2<Unit>) (continuation.Continuation2) new WebViewLockCleaner(this.context, (continuation.Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs its body directly with Unit as the prior
        // result.
        return ((WebViewLockCleaner) (Object) create((scope.CoroutineScope) obj, (continuation.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
