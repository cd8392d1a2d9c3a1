package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for Firebase data transport's event store: the work done under its lock. */
public interface EventStore {
    Object process();
}
