package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager under the upload picker's tabs. */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
