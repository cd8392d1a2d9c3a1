package app.billing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every call to target unchanged.
 */
public final class SizeConfigProxyHandler implements InvocationHandler {
    public final Object target;

    public SizeConfigProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Only reportSizeConfigurations has its failures caught: they go to Crashlytics and the call
        // returns null; other methods' exceptions propagate.
        if ("reportSizeConfigurations".equals(method.getName())) {
            try {
                return method.invoke(this.target, args);
            } catch (Throwable e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        }
        return method.invoke(this.target, args);
    }
}
