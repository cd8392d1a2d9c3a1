package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Stand-in for TradPlus ADX's task manager: the main thread and one background thread. */
public final class InnerTaskManager {
    private static final InnerTaskManager instance = new InnerTaskManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler threadHandler;

    public static InnerTaskManager getInstance() {
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public synchronized Handler getThreadHandler() {
        if (threadHandler == null) {
            HandlerThread thread = new HandlerThread("InnerTaskManager");
            thread.start();
            threadHandler = new Handler(thread.getLooper());
        }
        return threadHandler;
    }
}
