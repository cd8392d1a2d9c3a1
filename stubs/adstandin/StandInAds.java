package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in helpers shared by the ad-network stand-ins (TradPlus, TopOn, ...): ads are a service
 * that can't be had here. Callbacks go to the main looper like the real SDKs, and a banner or
 * native ad is a plain view showing the word "Ad". Every ad unit fills at ECPM unless a test sets
 * its price, or makes it answer with no fill, or not answer at all.
 */
public final class StandInAds {
    /** The eCPM (USD) the stand-in networks report for an ad unit without a price of its own. */
    public static final double ECPM = 1.0;
    /** Set by tests: the eCPM (USD) of an ad unit. */
    public static final Map<String, Double> prices = new ConcurrentHashMap<>();
    /** Set by tests: ad units whose loads end with no fill. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();
    /** Set by tests: ad units whose loads never end. */
    public static final Set<String> noAnswer = ConcurrentHashMap.newKeySet();

    private static Handler main;

    private StandInAds() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public static double price(String unitId) {
        Double price = unitId != null ? prices.get(unitId) : null;
        return price != null ? price : ECPM;
    }

    /** Answers a load of an ad unit on the main thread: filled runs, or failed on no fill. */
    public static void load(String unitId, Runnable filled, Runnable failed) {
        if (unitId != null && noAnswer.contains(unitId)) {
            return;
        }
        post(unitId != null && noFill.contains(unitId) ? failed : filled);
    }

    /**
     * A view showing "Ad"; a tap on it runs onClick, and when onClose is given a small "×" in the
     * corner runs it.
     */
    public static FrameLayout adView(Context context, final Runnable onClick, final Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> onClick.run());
        frame.addView(label, new FrameLayout.LayoutParams(-1, -1));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setPadding(16, 0, 16, 0);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return frame;
    }
}
