package com.pellezo.free.viewer.ui.other

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain class: the first commit only names it, as the target of ClickDispatcher 1 (its
 * close finishes it); its screen is not in the first commit, and nothing starts it.
 */
class NativeAdOpenActivity : AppCompatActivity()
