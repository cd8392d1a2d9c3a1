/*
 * Shows a full-screen prompt whose first button opens another app when it is installed, or else
 * that app's store page, and whose second button just closes. newInstance reads a flag from the
 * default MMKV store to decide whether to return a dialog at all, logs the showing, and stores its
 * finish argument under "cancel". For the non-cancel case, initViews sets that flag, so later
 * newInstance(false) calls return null. onDismiss logs a cancel unless the first button was
 * pressed, which the answered field records.
 */
package viewer.dialogs

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ui.base.BaseDialogFragment
import com.pellezo.free.viewer.all.R
import com.tencent.mmkv.MMKV
import app.databinding.FooterBinding
import storage.MmkvInitializer
import app.billing.Analytics
import app.billing.MmkvHolder

class ScanInquiryDialog : BaseDialogFragment<FooterBinding>() {

    companion object {
        /**
         * newInstance(true) always returns a dialog, while newInstance(false) returns null once
         * the flag is set. Any failure opening or reading the store counts as not set, so the
         * dialog is shown.
         */
        fun newInstance(finish: Boolean): ScanInquiryDialog? {
            val isLock = if (TextUtils.isEmpty("PSwWBb7Y")) {
                false
            } else {
                try {
                    // Lazily open the default MMKV store
                    if (MmkvHolder.mmkv == null) {
                        // Double-checked locking on MmkvInitializer's class lets only one thread
                        // initialize MMKV and fill the shared holder.
                        synchronized(MmkvInitializer::class.java) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize()
                                MmkvHolder.mmkv = MMKV.defaultMMKV()
                            }
                        }
                    }
                    MmkvHolder.mmkv?.decodeBool("PSwWBb7Y", false) ?: false
                } catch (e: Throwable) {
                    false
                }
            }
            if (!finish && isLock) {
                return null
            }
            // The logged value names the case: finish true logs "cancel" and false logs
            // "complete".
            val action = if (finish) "cancel" else "complete"
            Analytics.logEvent("scan_satisfaction_inquiry_show", action)
            return ScanInquiryDialog().apply {
                arguments = Bundle().apply {
                    // initViews reads this value back to pick the message and to decide whether to
                    // set the flag.
                    putBoolean("cancel", finish)
                }
            }
        }

        const val DEFAULT_VALUE = 0
    }

    /**
     * The first button sets this before launching anything, and onDismiss reads it to log a cancel
     * only when the dialog was not answered. It is not saved, so a re-created dialog starts at
     * false.
     */
    @JvmField var answered: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = FooterBinding.inflate(inflater, parent, onAttach)

    override fun initViews(view: View) {
        // With no arguments the value defaults to true, which skips writing the flag.
        val serviceDialog = arguments?.getBoolean("cancel", true) ?: true
        if (!serviceDialog) {
            if (!TextUtils.isEmpty("PSwWBb7Y")) {
                try {
                    // Lazily open the default MMKV store
                    if (MmkvHolder.mmkv == null) {
                        synchronized(MmkvInitializer::class.java) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize()
                                MmkvHolder.mmkv = MMKV.defaultMMKV()
                            }
                        }
                    }
                    // Setting the flag when the views are built is what makes the next
                    // newInstance(false) return null. Write failures are ignored.
                    MmkvHolder.mmkv?.encode("PSwWBb7Y", true)
                } catch (e: Throwable) {
                }
            }
        }
        // Build the package name of the app to launch, one shifted character at a time
        val builder = StringBuilder(33)
        for (index in 0 until 33) {
            val c = "dpn/ebdvnfho/qeg/tdboafs/gl`f/bmm"[index]
            // Each output character is the input character's code plus the hex digit value of the
            // key character at the same index modulo 16.
            builder.append((Character.digit("HZqwKdJtKX65PZHS"[index % 16], 16) + c.code).toChar())
        }
        val packageName = builder.toString()
        val intent = if (packageName.isEmpty()) {
            null
        } else {
            try {
                // getLaunchIntentForPackage returns null when the app is not installed or has no
                // launcher entry, and any exception is also treated as null.
                activity?.packageManager?.getLaunchIntentForPackage(packageName)
            } catch (e: Throwable) {
                null
            }
        }
        binding?.apply {
            // The "cancel" argument picks the message text, and whether the target app can be
            // launched picks the first button's label.
            messageText.setText(if (serviceDialog) R.string.jy else R.string.k2)
            secondButton.setOnClickListener { dismiss() }
            firstButton.setText(if (intent != null) R.string.k0 else R.string.jz)
            firstButton.setOnClickListener {
                answered = true
                if (intent != null) {
                    startActivity(intent)
                    Analytics.logEvent("scan_satisfaction_inquiry_op", "sign")
                } else {
                    try {
                        // If no app handles the market URI, the click does nothing and logs no
                        // event, though answered is already true.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        Analytics.logEvent("scan_satisfaction_inquiry_op", "open_google_play")
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!answered) {
            Analytics.logEvent("scan_satisfaction_inquiry_op", "cancel")
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to match its parent in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun isFullScreen() = true
}
