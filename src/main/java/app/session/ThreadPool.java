/*
 * Shared background executors: a general pool sized from the processor count and a single-thread
 * scheduled executor.
 */
package app.session;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {

    public static final ThreadPoolExecutor executor;

    public static final ScheduledExecutorService scheduler;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors the core size is 5 and the maximum 9; because the queue is unbounded,
        // extra tasks wait in it instead of starting threads beyond the core.
        executor = new ThreadPoolExecutor(
                availableProcessors + 1,
                availableProcessors * 2 + 1,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads, core ones included, end after one second.
        executor.allowCoreThreadTimeOut(true);
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Returns the pool's Future, or null when the pool rejected the task and it ran inline, or
     * when that inline run threw.
     */
    public static Future submit(Runnable task) {
        try {
            Future future = null;
            try {
                future = executor.submit(task);
            } catch (Throwable ignored) {
            }
            // Run inline when the pool rejects the task
            if (future == null) {
                task.run();
            }
            return future;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
