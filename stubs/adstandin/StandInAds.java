package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in helpers shared by the ad-network stand-ins (TradPlus, TopOn, ...): ads are a service
 * that can't be had here. Callbacks go to the main looper like the real SDKs, and a banner or
 * native ad is a plain view showing the word "Ad".
 */
public final class StandInAds {
    /** The fixed eCPM (USD) the stand-in networks report for every ad. */
    public static final double ECPM = 1.0;

    private static Handler main;

    private StandInAds() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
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
