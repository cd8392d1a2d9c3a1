/*
 * Hands the splash activity's current launch intent to the intent router for dispatch.
 */
package com.pellezo.free.viewer.ui

import route.IntentRouter

class IntentRouteTask(
    private val activity: ReaderSplashActivity,
) {

    /** 根据启动 Intent 进行路由 */
    suspend fun run() {
        val intent = activity.intent
        IntentRouter.route(activity, intent)
    }
}
