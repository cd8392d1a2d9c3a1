package com.google.firebase.messaging;

/** Stand-in for Firebase Messaging's token store (see FirebaseMessaging). */
public final class Store {
}
