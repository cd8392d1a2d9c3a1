package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the full-screen ad activity, shared by the AdMob, Pangle and Audience Network
 * stand-ins: it shows the word "Ad" with a close control. A tap on "Ad" counts as a click, the close
 * control (or Back) closes it. It also holds the helpers those stand-ins share: posting to the main
 * thread, and the plain "Ad" view used for banners and natives.
 */
public final class AdActivity extends Activity {
    /** What one shown ad reports, always on the main thread. */
    public interface Events {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private static final SparseArray<Events> pending = new SparseArray<>();
    private static int nextId;
    private Events events;

    /** Starts the activity for one ad; from a non-activity context it opens in a new task. */
    public static void show(Context from, Events events) {
        int id;
        synchronized (pending) {
            id = ++nextId;
            pending.put(id, events);
        }
        Intent intent = new Intent(from, AdActivity.class).putExtra("id", id);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r once, when v is first on screen (attached to a window). */
    public static void whenShown(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** A view showing "Ad": onShown runs once, when it is first on screen, and taps go to onClick. */
    public static TextView label(Context context, Runnable onShown, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        whenShown(view, onShown);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (pending) {
            events = pending.get(getIntent().getIntExtra("id", 0));
        }
        if (events == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        TextView ad = new TextView(this);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> events.onClicked());
        root.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (savedInstanceState == null) {
            events.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (events != null && isFinishing()) {
            synchronized (pending) {
                pending.remove(getIntent().getIntExtra("id", 0));
            }
            events.onClosed();
        }
    }
}
