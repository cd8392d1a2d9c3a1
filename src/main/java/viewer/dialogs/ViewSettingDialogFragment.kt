/*
 * A bare DialogFragment carrying one public flag, applied, for its callers to set and read; it
 * adds no view or behaviour of its own.
 */
package viewer.dialogs

import androidx.fragment.app.DialogFragment

/**
 * Plain class: the first commit only names it, as the target of ClickDispatcher 0 and
 * DialogClickListener 0 (its close; applied marks a close that applies the settings); its dialog is
 * not in the first commit, and nothing shows it.
 */
class ViewSettingDialogFragment : DialogFragment() {
    @JvmField
    var applied = false
}
