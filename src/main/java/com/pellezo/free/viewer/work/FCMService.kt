package com.pellezo.free.viewer.work

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.billing.CloudApi

/**
 * FCM entry point. Received messages are only passed to the base class; a new
 * token goes to the app's server.
 */
class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Sent under the user's token (a guest token is fetched first when there is none).
     */
    override fun onNewToken(token: String) {
        CloudApi.withToken { CloudApi.INSTANCE.uploadPushToken(token) }
    }
}
