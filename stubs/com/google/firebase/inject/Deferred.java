package com.google.firebase.inject;

/**
 * Stand-in for Firebase's deferred component: only its handler, which the app's merged callback
 * implements under the shrunk name d (handle).
 */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void d(Provider<T> provider);
    }
}
