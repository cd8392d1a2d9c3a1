/*
 * Reads a preference string on the IO dispatcher and returns the empty string when the key is
 * absent.
 */
package com.pellezo.free.viewer.mone

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun readTcString(
    preferences: SharedPreferences,
    tcStringKey: String,
) = withContext(Dispatchers.IO) {
    preferences.getString(tcStringKey, "")
}
