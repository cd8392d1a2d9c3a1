/*
 * setSelectedTabIndicatorColor2 hands the colour straight to TabLayout's
 * setSelectedTabIndicatorColor and adds nothing else.
 */
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet

/** The app's tab row: a TabLayout whose indicator colour follows the selected tab (CloudTabSelectedListener). */
class CustomTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    fun setSelectedTabIndicatorColor2(color: Int) {
        setSelectedTabIndicatorColor(color)
    }
}
