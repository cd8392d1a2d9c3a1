/*
 * A preference listener that ignores every key except the consent string, and calls onChange when
 * that key changes.
 */
package ads

import android.content.SharedPreferences

/** Runs onChange when the stored IAB TC string changes. */
class PreferenceChangeListener(private val onChange: () -> Any?) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // A null key, as sent when preferences are cleared on newer platform versions, does not
        // match.
        if (key == "IABTCF_TCString") {
            onChange()
        }
    }
}
