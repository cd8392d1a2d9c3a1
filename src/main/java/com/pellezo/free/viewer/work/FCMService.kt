package com.pellezo.free.viewer.work

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * FCM entry point. Received messages are only passed to the base class and new
 * tokens are ignored.
 */
class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Left empty, so token refreshes cause no side effect.
     */
    override fun onNewToken(token: String) {
    }
}
