/*
 * Subclasses the OpenMediation tradplusCustom InterstitialVAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.tp.adapter

import com.openmediation.sdk.api.tradplusCustom.InterstitialVAdapter

class CustomInterstitialAdapter : InterstitialVAdapter()
