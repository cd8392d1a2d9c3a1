/*
 * Resolves once, when the class loads, the hidden ActivityThread class and the Activity fields and
 * ActivityThread methods that a manual relaunch needs. It also provides a lifecycle callback that
 * records whether the watched activity has been destroyed. Every lookup swallows any Throwable and
 * yields null, so each handle must be null-checked on its own.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The reflective handles DeferredAction uses to relaunch an activity on releases before API 28,
 * where recreate() loses state. A handle that can't be found stays null, and the plain recreate()
 * is used instead.
 */
public final class RecreateHelper {
    /**
     * Bound to the main looper, so work posted here from any thread runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay declared above the method handles: static initializers run in textual order, and
     * method() reads this field.
     */
    public static final Class<?> activityThreadClass = find();
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    /**
     * Two overloads with the same name are looked up, and which of them resolves depends on the
     * signatures that exist at run time. Either, both or neither may be non-null.
     */
    public static final Method performStopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopActivityMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);

    private static Class<?> find() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            // getDeclaredField searches Activity itself and none of its superclasses.
            // setAccessible lifts the private access check.
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            // If activityThreadClass is null, this line throws NullPointerException, and the catch
            // turns it into a null handle like any other missing method.
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Watches the activity being relaunched; token is the one it had. */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object token;
        public Activity activity;

        public LifecycleCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Compares by identity, so only the exact instance given to the constructor is cleared
            // and other activities' events are ignored. A non-null activity afterwards therefore
            // means it has not been destroyed yet.
            if (a == activity) {
                activity = null;
            }
        }
    }
}
