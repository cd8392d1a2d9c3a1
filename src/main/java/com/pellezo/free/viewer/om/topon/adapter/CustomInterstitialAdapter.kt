/*
 * Subclasses the OpenMediation toponCustom InterstitialAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.topon.adapter

import com.openmediation.sdk.api.toponCustom.InterstitialAdapter

class CustomInterstitialAdapter : InterstitialAdapter()
