package com.pellezo.free.viewer.ui.setting

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain class: the first commit only names it, as the screen ClickDispatcher 4 (home's
 * settings tile) starts; its screen is not in the first commit, and nothing registers that branch.
 */
class SettingActivity : AppCompatActivity()
