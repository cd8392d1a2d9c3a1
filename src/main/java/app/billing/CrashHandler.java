/*
 * Uncaught exception handler that sorts crashes into ones it swallows and ones it records and
 * forwards. System-death and broadcast-delivery failures, and print failures found by message or
 * stack frame, keep the thread going by re-entering the main looper; an IllegalArgumentException
 * about port range is dropped silently; everything else is recorded and forwarded.
 */
package app.billing;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(@NonNull Thread thread, @NonNull Throwable e) {
        // Starts empty so that if toString() throws, neither marker matches and the crash falls
        // through to the checks below.
        String str = "";
        try {
            str = e.toString();
        } catch (Throwable ignore) {
        }

        if (!str.contains("DeadSystemException") && !str.contains("CannotDeliverBroadcastException")) {
            String message = e.getMessage();
            boolean printMalformed = message != null && message.contains("Cannot print a malformed PDF file");
            if (!printMalformed) {
                // When the message does not match, a stack frame whose class name contains the
                // print handler's name also counts as a print failure; the loop stops at the first
                // match.
                StackTraceElement[] stackTrace = e.getStackTrace();
                if (stackTrace != null) {
                    for (StackTraceElement element : stackTrace) {
                        if (element.getClassName().contains("PrintManager$PrintDocumentAdapterDelegate$MyHandler")) {
                            printMalformed = true;
                            break;
                        }
                    }
                }
            }
            if (printMalformed) {
                // Print framework failures are swallowed and the main loop keeps running
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearPendingCoroutine(null));
                this.loopMainLooper();
                return;
            }
            // Matches only an IllegalArgumentException whose message contains port out of range;
            // it returns without recording, forwarding or re-entering the loop.
            boolean portOutOfRange = e instanceof IllegalArgumentException && e.getMessage() != null && e.getMessage().contains("port out of range");
            if (portOutOfRange) {
                return;
            }
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            // Every other crash goes to Crashlytics and then to the saved handler, if one was given.
            Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        } else {
            this.loopMainLooper();
        }
    }

    // Re-enters the main loop so the app keeps running after a swallowed crash
    public final void loopMainLooper() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // On any other thread nothing happens and the handler returns. An exception thrown while
        // looping is fed back into uncaughtException, which may re-enter the loop again.
        if (myLooper == mainLooper) {
            try {
                Looper.loop();
            } catch (Exception ee) {
                this.uncaughtException(Thread.currentThread(), ee);
            }
        }
    }
}
