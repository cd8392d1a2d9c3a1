package com.google.firebase.inject;

/** Stand-in for Firebase's component provider, as the app's merged callback reaches it. */
public interface Provider<T> {
    T get();
}
