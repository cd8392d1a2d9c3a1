package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for Firebase data transport's store lock: only the work run under it. */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
