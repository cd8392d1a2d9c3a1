/*
 * Runs as a Robolectric lifecycle hook before each Application is created. It closes the work
 * database of any WorkManager left from the test before, then nulls both static instance fields so
 * the app's own initialisation starts from none.
 */
package com.pellezo.free.viewer;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's Application is made: closes and forgets the WorkManager of the test before. A device
 * starts each process with none and App initialises its own; Robolectric keeps statics between
 * tests, where App's second initialisation would fail. (Found through META-INF/services.)
 */
public final class FreshWorkManager implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        WorkManagerImpl last = WorkManagerImpl.getInstance();
        if (last != null) {
            last.getWorkDatabase().close();
        }
        try {
            Host.set(WorkManagerImpl.class, "sDelegatedInstance", null);
            Host.set(WorkManagerImpl.class, "sDefaultInstance", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
