package com.google.firebase.remoteconfig.interop.rollouts;

/** Stand-in for Remote Config's rollouts state; the stand-in configs carry no rollouts. */
public final class RolloutsState {
}
