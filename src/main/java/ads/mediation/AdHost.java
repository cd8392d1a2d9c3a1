/*
 * Runs one waterfall load for an AbstractAdLoader in rounds; each round creates a layer per item
 * through manager.createAd. A round ends through release when every layer fails, or through
 * refresh once all its items filled. Either way, next decides whether to load the next waiting
 * item or to finish and call manager.onFinished, once only. The current round's list object
 * identifies the round, and callbacks carrying an older list are ignored. Every decision runs on
 * the main thread through post.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.om.OmAdSession;
import errors.ErrorInfo;
import model.AdItem;

/**
 * One load of a placement's waterfall. The bidding items and the highest-priced waterfall item
 * load together in the first round; each later round loads the next waterfall item, as long as it
 * is priced above the best ad filled so far. The load ends when no item can beat that ad, or when
 * all have failed.
 */
public final class AdHost {
    private static Handler main;
    /**
     * Shared by all loads, and incremented under the class lock, so every host gets a distinct,
     * increasing sessionId.
     */
    private static long lastSessionId;

    public final AbstractAdLoader manager;
    public final int adType;
    public final long sessionId;
    public final OmAdSession omTracker = new OmAdSession();
    /** Every layer started by this load. */
    public final ArrayList<BaseAdLoader> layers = new ArrayList<>();
    /**
     * Non-bidding items not yet tried, in ScoreComparator order; the head is the next item to try.
     */
    private final ArrayList<AdItem> waiting = new ArrayList<>();
    private final ArrayList<AdItem> first = new ArrayList<>();
    private List activeAds = Collections.emptyList();
    private boolean done;
    /** The error of the layer that failed last. */
    public ErrorInfo lastError;

    public AdHost(AbstractAdLoader manager, int adType, List<AdItem> items) {
        this.manager = manager;
        this.adType = adType;
        synchronized (AdHost.class) {
            this.sessionId = ++lastSessionId;
        }
        // Bidding items always join the first round; the others wait.
        for (AdItem item : items) {
            (item.useBidding ? first : waiting).add(item);
        }
        Collections.sort(waiting, new ScoreComparator<>());
        // The head of the sorted waiting list joins the first round: a bidding item A and waiting
        // items B and C, sorted with B at the head, give a first round of A and B, leaving C.
        if (!waiting.isEmpty()) {
            first.add(waiting.remove(0));
        }
    }

    public void start() {
        round(first);
    }

    /** Runs r on the main thread: now when called there, else as soon as the thread is free. */
    public static void post(Runnable r) {
        // Already on the main thread: the task runs synchronously, so its effect is visible before
        // post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        // The handler is made once, lazily, under the class lock.
        synchronized (AdHost.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    private void round(List<AdItem> items) {
        // A new list object for each round; refresh compares lists by identity, so callbacks from
        // an earlier round no longer match.
        activeAds = Collections.synchronizedList(new ArrayList<>(items));
        AdCleanupTask cleanup = new AdCleanupTask(this, activeAds);
        for (AdItem item : items) {
            BaseAdLoader layer = manager.createAd(item, priceOf(item), cleanup);
            layers.add(layer);
            layer.start();
        }
    }

    /** An AdMob item without a set price asks for the floor its unit has learnt. */
    private static double priceOf(AdItem item) {
        // Only a network-4 item with a score of 0 or less asks the price cache; every other item
        // uses its score as given.
        if (item.network != 4 || item.score > 0.0) {
            return item.score;
        }
        // restore is called only when the in-memory cache has no entry for this unit yet.
        if (!AdPriceCache.cache.containsKey(item.unitId)) {
            AdPriceCache.restore(item.unitId);
        }
        return AdPriceCache.getOrCreate(item.unitId).getNextPrice();
    }

    /** Every layer of the round failed. */
    public void release() {
        post(this::next);
    }

    /** A layer of the round ended: the round is over once all the items left in it filled. */
    public void refresh(final List list) {
        post(() -> {
            // Ignores a refresh for a round that has already been replaced.
            if (list != activeAds) {
                return;
            }
            // Iterating a synchronized list requires holding its lock, as
            // Collections.synchronizedList specifies.
            synchronized (list) {
                for (Object item : list) {
                    // Any item without a filled layer keeps the round open.
                    if (!filled((AdItem) item)) {
                        return;
                    }
                }
            }
            next();
        });
    }

    /** A TopOn layer ended; TopOn answers once per load, so its round may be over. */
    public void onFinished() {
        refresh(activeAds);
    }

    private boolean filled(AdItem item) {
        for (BaseAdLoader layer : layers) {
            if (layer.item == item && layer.state == LoadState.OM_SUCCESS) {
                return true;
            }
        }
        return false;
    }

    private void next() {
        // next finishes the load only once; calls after that are ignored.
        if (done) {
            return;
        }
        BaseAdLoader best = best();
        // Goes on only if an item is waiting and could beat the best fill: against a best price of
        // 2.0, a waiting score of 1.0 ends the load, while 2.5 gets its own round.
        if (!waiting.isEmpty() && (best == null || waiting.get(0).score > best.price)) {
            // Every round after the first holds a single item.
            round(Collections.singletonList(waiting.remove(0)));
            return;
        }
        done = true;
        omTracker.trackEvent(best != null ? LoadState.OM_SUCCESS : LoadState.OM_FAILED);
        // lastError is passed even on success; onFinished uses it only when best is null.
        manager.onFinished(this, best, lastError);
    }

    /** The filled layer with the highest price. */
    public BaseAdLoader best() {
        BaseAdLoader best = null;
        for (BaseAdLoader layer : layers) {
            // Ties keep the earlier layer, because only a strictly higher price replaces best.
            if (layer.state == LoadState.OM_SUCCESS && (best == null || layer.price > best.price)) {
                best = layer;
            }
        }
        return best;
    }
}
