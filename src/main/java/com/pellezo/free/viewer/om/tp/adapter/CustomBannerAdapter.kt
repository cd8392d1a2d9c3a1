/*
 * Subclasses the OpenMediation tradplusCustom BannerVAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.tp.adapter

import com.openmediation.sdk.api.tradplusCustom.BannerVAdapter

class CustomBannerAdapter : BannerVAdapter()
