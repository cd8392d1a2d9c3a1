package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** Stand-in for Remote Config's rollouts state factory; the stand-in configs carry no rollouts. */
public final class RolloutsStateFactory {
    public RolloutsState create(ConfigContainer config) throws FirebaseRemoteConfigException {
        // Ignores the config; Remote Config reads its rollouts.
        return new RolloutsState();
    }
}
