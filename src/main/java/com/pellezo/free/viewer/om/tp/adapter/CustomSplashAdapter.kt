/*
 * Subclasses the OpenMediation tradplusCustom SplashVAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.tp.adapter

import com.openmediation.sdk.api.tradplusCustom.SplashVAdapter

class CustomSplashAdapter : SplashVAdapter()
