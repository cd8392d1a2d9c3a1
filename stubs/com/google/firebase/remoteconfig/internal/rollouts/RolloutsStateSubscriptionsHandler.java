package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Stand-in for Remote Config's rollouts publisher: the subscribers and where they are told. */
public final class RolloutsStateSubscriptionsHandler {
    public final RolloutsStateFactory stateFactory;
    /**
     * Unlike Remote Config, this stub only holds its subscribers and never publishes rollout state
     * to them.
     */
    public final Set<RolloutsStateSubscriber> subscribers = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Executor executor;

    public RolloutsStateSubscriptionsHandler(RolloutsStateFactory stateFactory, Executor executor) {
        this.stateFactory = stateFactory;
        this.executor = executor;
    }
}
