/*
 * Subclasses the OpenMediation tradplusCustom NativeVAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.tp.adapter

import com.openmediation.sdk.api.tradplusCustom.NativeVAdapter

class CustomNativeAdapter : NativeVAdapter()
