package com.google.firebase.messaging;

/** Stand-in for a Firebase Messaging message (see FirebaseMessagingService). */
public final class RemoteMessage {
    RemoteMessage() {
    }
}
