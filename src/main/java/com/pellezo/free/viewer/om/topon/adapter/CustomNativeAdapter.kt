/*
 * Subclasses the OpenMediation toponCustom NativeAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.topon.adapter

import com.openmediation.sdk.api.toponCustom.NativeAdapter

class CustomNativeAdapter : NativeAdapter()
