package com.google.firebase.messaging;

import android.os.Bundle;

/** Stand-in for a Firebase Messaging message (see FirebaseMessagingService): the extras it came with. */
public final class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
