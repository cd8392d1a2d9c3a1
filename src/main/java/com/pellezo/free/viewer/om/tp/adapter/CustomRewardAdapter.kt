/*
 * Subclasses the OpenMediation tradplusCustom RewardVAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.tp.adapter

import com.openmediation.sdk.api.tradplusCustom.RewardVAdapter

class CustomRewardAdapter : RewardVAdapter()
