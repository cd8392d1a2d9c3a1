/*
 * Holds the Play client's connection and routes Play's purchase updates to the flows waiting on
 * them. PurchaseFlowTask adds its listener to callbacks and launches a flow. onPurchasesUpdated
 * then takes every waiting listener, clears the list and replays the result to each one on the
 * main thread. Connection queues BillingTasks until set-up answers, then either runs them all or
 * fails them all with Play's code.
 */
package billingsdk;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.UnitLoadListener;
import model.AdUnit;

/**
 * The Play client (built once, when started) and its connection. callbacks are the listeners of
 * the purchase flows under way; Play's answer to a flow goes to them on the main thread, and ends
 * them.
 */
public final class BillingClientWrapper {
    /**
     * Copy-on-write, because flows add to it on their own threads while Play's update callback
     * copies it.
     */
    public final List<UnitLoadListener> callbacks = new CopyOnWriteArrayList<>();
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Connection connection = new Connection();
    /**
     * Play's purchase updates reach onPurchasesUpdated through this reference.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener = this::onPurchasesUpdated;

    /** The unit for a purchase: its first product, which is also what the server check is sent with. */
    public static AdUnit unitOf(Purchase purchase) {
        // A purchase with no products gives a unit whose id is null.
        String productId = purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0);
        return new AdUnit(productId, purchase, productId);
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Copy, then clear: each waiting listener hears this update once and is dropped. A
        // listener added after the copy waits for the next update.
        List<UnitLoadListener> listeners = new ArrayList<>(callbacks);
        callbacks.clear();
        MainThread.handler.post(() -> {
            for (UnitLoadListener listener : listeners) {
                // Example: OK with two purchases gives two onLoad calls, then onDone. A cancelled
                // flow gives onProgress(code, 0), then onDone. OK with a null list takes the else
                // branch with the OK code.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        listener.onLoad(unitOf(purchase));
                    }
                } else {
                    listener.onProgress(result.getResponseCode(), 0);
                }
                listener.onDone();
            }
        });
    }

    /**
     * The connection to Play. Tasks wait in pendingTasks until it is set up (ready); pendingCallback
     * is the set-up under way, whose answer is dropped once it is cleared.
     */
    public static final class Connection {
        public BillingClient billingClient;
        public BillingClientStateListener pendingCallback;
        public final List<BillingTask> pendingTasks = new ArrayList<>();
        public volatile boolean ready;

        public void connect() {
            BillingClientStateListener setup;
            synchronized (this) {
                // Allows at most one set-up at a time, none once ready, and none before
                // billingClient is set. Tasks queued meanwhile wait for a later connect.
                if (ready || pendingCallback != null || billingClient == null) {
                    return;
                }
                setup = new Setup();
                pendingCallback = setup;
            }
            // Started outside the lock, so Play's answer can take the lock from any thread.
            billingClient.startConnection(setup);
        }

        public void execute(BillingTask task) {
            connect();
            synchronized (this) {
                if (!ready) {
                    pendingTasks.add(task);
                    return;
                }
            }
            task.run(this);
        }

        private final class Setup implements BillingClientStateListener {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                List<BillingTask> tasks;
                synchronized (Connection.this) {
                    // A Setup that is no longer pending, such as one whose answer already came, is
                    // ignored.
                    if (pendingCallback != this) {
                        return;
                    }
                    pendingCallback = null;
                    // The queue is taken and emptied under the lock, and the tasks run after the
                    // lock is released. Example: BILLING_UNAVAILABLE fails every queued task with
                    // that code. Because pendingCallback is null again, the next execute starts a
                    // new set-up.
                    ready = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                    tasks = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (BillingTask task : tasks) {
                    if (ready) {
                        task.run(Connection.this);
                    } else {
                        task.fail(result.getResponseCode());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only ready is cleared, so the next execute finds no set-up pending and connects
                // again.
                ready = false;
            }
        }
    }
}
