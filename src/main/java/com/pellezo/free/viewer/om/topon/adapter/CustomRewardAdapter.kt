/*
 * Subclasses the OpenMediation toponCustom RewardAdapter unchanged, under this package.
 */
package com.pellezo.free.viewer.om.topon.adapter

import com.openmediation.sdk.api.toponCustom.RewardAdapter

class CustomRewardAdapter : RewardAdapter()
