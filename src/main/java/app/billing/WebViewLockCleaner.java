/*
 * Coroutine body that inspects the WebView data lock file under the app's data directory. If
 * another holder keeps the lock, it deletes the file and creates an empty replacement at the same
 * path. A non-blocking tryLock decides this: a lock that is obtained means nobody else holds it,
 * so it is released and the file is left alone. If tryLock itself throws, the file is likewise
 * deleted and recreated. Failures inside the body are printed and swallowed, and no step suspends.
 */
package app.billing;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;


public final class WebViewLockCleaner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public WebViewLockCleaner(Context context, kotlin.coroutines.Continuation<? super WebViewLockCleaner> continuation2) {
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object completedResults) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the COROUTINE_SUSPENDED marker
        // above is never returned.
        kotlin.ResultKt.throwOnFailure(completedResults);
        Context context = this.context;
        try {
            File file = new File(context.getDataDir(), "app_webview/webview_data.lock");
            if (file.exists()) {
                try {
                    // If the lock can be taken nobody holds it; otherwise replace the lock file
                    Unit unit = null;
                    // tryLock returns null when another process holds an overlapping lock; an
                    // overlapping lock already held in this JVM makes it throw instead, which
                    // leads to the catch branch.
                    FileLock lock = new RandomAccessFile(file, "rw").getChannel().tryLock();
                    if (lock != null) {
                        lock.close();
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        return Unit.INSTANCE;
                    }
                    // The file is recreated only if the delete succeeded and the path is now gone,
                    // leaving a fresh unlocked file.
                    boolean deleted = file.delete();
                    try {
                        if (deleted && !file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    try {
                        // If the file vanished in the meantime, nothing is deleted or recreated.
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
            th2.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation2) {
        // Builds a new instance carrying the same context for each fresh run of the coroutine.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new WebViewLockCleaner(this.context, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body starts at once with Unit as the resumed value.
        return ((WebViewLockCleaner) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
