/*
 * Subclasses the OpenMediation toponCustom SplashAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.topon.adapter

import com.openmediation.sdk.api.toponCustom.SplashAdapter

class CustomSplashAdapter : SplashAdapter()
