package com.google.firebase.remoteconfig.interop.rollouts;

/** Stand-in for the listener of Remote Config's rollouts state. */
public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
