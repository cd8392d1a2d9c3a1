package com.google.firebase;

/**
 * Stand-in for Firebase's app object (Firebase can't be had here): h() tells whether data
 * collection is on by default.
 */
public final class FirebaseApp {
    public boolean h() {
        return false;
    }
}
