package adstandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the full-screen ad screens of the ad networks (interstitial, rewarded, splash,
 * app-open): one screen showing the word "Ad" with a "Close" control. A tap on "Ad" reports a
 * click; closing (the control or Back) finishes the screen and reports the close.
 */
public class AdStandInActivity extends Activity {
    /** What the network stand-in that started the screen hears; called on the main thread. */
    public interface Callback {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private static final String EXTRA_ID = "ad_stand_in_id";
    private static final SparseArray<Callback> callbacks = new SparseArray<>();
    private static int lastId;

    private Callback callback;
    private int id;

    public static void start(Context from, Callback callback) {
        int id;
        synchronized (callbacks) {
            id = ++lastId;
            callbacks.put(id, callback);
        }
        Intent intent = new Intent(from, AdStandInActivity.class).putExtra(EXTRA_ID, id);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        synchronized (callbacks) {
            callback = callbacks.get(id);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextSize(48);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClicked();
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (callback != null && savedInstanceState == null) {
            callback.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            synchronized (callbacks) {
                callbacks.remove(id);
            }
            if (callback != null) {
                callback.onClosed();
            }
        }
    }
}
