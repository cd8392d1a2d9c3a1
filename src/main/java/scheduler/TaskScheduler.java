/*
 * Events reach the shared queue only on the single-threaded executor, which appends each one and
 * flushes. flush and enqueue lock the scheduler, and flush sends in queue order, stopping at the
 * first failure. start sets enabled from the url setting, and events queued before then wait.
 * TaskRunner sends one task directly under the same lock.
 */
package scheduler;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.session.TrackingTask;
import util.TimeSync;

/**
 * Queues attribution events and sends them as JSON to the tracking server that the
 * "tracking.url" setting names. Sending is enabled once the scheduler has started with a server;
 * until then events wait in the queue.
 */
public final class TaskScheduler {
    public static final TaskScheduler instance = new TaskScheduler();

    public volatile boolean started;
    public Context context;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public final ConcurrentHashMap<String, Future> pendingTasks = new ConcurrentHashMap<>();
    public final ArrayList<JsonElement> queue = new ArrayList<>();

    /** Runs on the executor when configure starts the scheduler. */
    public void start() {
        // An empty or missing setting leaves sending disabled, and the flush that follows sends
        // nothing.
        String url = System.getProperty("tracking.url");
        enabled.set(url != null && !url.isEmpty());
        flush();
    }

    /** Queues an event; name, when given, is its event type. */
    public void schedule(String name, JsonObject params, long delayMs, boolean immediate) {
        JsonObject payload = params != null ? params : new JsonObject();
        if (name != null) {
            payload.addProperty("ueih", name);
        }
        // Common fields are stamped with the time of this call, so a delayed event carries the
        // time it was scheduled, not the time it is sent.
        TrackingTask.addCommonFields(payload, TimeSync.now());
        // The job appends and flushes on the executor thread; immediate true replaces delayMs with
        // 0.
        executor.schedule(() -> {
            enqueue(payload, null);
            flush();
        }, immediate ? 0L : delayMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void enqueue(JsonElement payload, TrackingTask task) {
        queue.add(payload);
    }

    /** Sends the queued events in order; what fails stays queued for the next flush. */
    public synchronized void flush() {
        // Re-checks enabled on every round, and a failed send returns with the head still queued.
        // Example: with three queued and the second failing, the first is removed and two remain
        // for the next flush.
        while (enabled.get() && !queue.isEmpty()) {
            if (!send(queue.get(0))) {
                return;
            }
            queue.remove(0);
        }
    }

    boolean send(JsonElement payload) {
        String url = System.getProperty("tracking.url");
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only a 2xx status counts as sent; other codes and exceptions return false.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        }
    }

    /** Sends one tracking task's payload now, and tells the task how it went. */
    public final class TaskRunner implements Runnable {
        public final TrackingTask task;
        public Future future;

        public TaskRunner(TrackingTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            boolean sent;
            // Holding the scheduler's lock during the request keeps flush and enqueue waiting for
            // as long as it takes. The payload is removed by equality, so only the first matching
            // queued entry goes.
            synchronized (TaskScheduler.this) {
                sent = send(task.payload);
                if (sent) {
                    queue.remove(task.payload);
                }
            }
            // The two-argument remove clears the entry only while it still maps to this runner's
            // future, so a newer task under the same event name stays.
            pendingTasks.remove(task.getEventName(), future);
            TrackingTask.activeTasks.remove(task.getClass().getName());
            task.onSent(sent);
        }
    }
}
