/*
 * Subclasses the OpenMediation toponCustom BannerAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.topon.adapter

import com.openmediation.sdk.api.toponCustom.BannerAdapter

class CustomBannerAdapter : BannerAdapter()
