/*
 * Drives one document scan from launch to result. startScan claims ScanSession so only one scan
 * runs, reports the start through onSheetChanged and asks ML Kit for the scanner's start intent.
 * The launcher registered here sends the scanner's result to MultiCallback. onScanned names the
 * PDF and runs ScanResultTask, and finishScan releases the session when a scan ends with nothing
 * saved.
 */
package app.scan.flow

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.billing.Analytics
import app.billing.MmkvHolder
import com.blankj.utilcode.util.ToastUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.ScanResultTask
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Scanning paper to PDF from a screen: startScan opens ML Kit's document scanner (ScanLaunchAction),
 * its result comes back to MultiCallback (type 0), and onScanned saves the PDF and opens the result
 * screen (ScanResultTask). onSheetChanged is told when a scan starts (true) and ends (false).
 */
open class ActivityBottomSheet(
    @JvmField val activity: FragmentActivity,
    private val onSheetChanged: (Boolean) -> Unit,
) {
    /** (readable, size) of the last scan's PDF, for the save step's error report (FileSizeLoader). */
    @JvmField
    var scanFileInfo: Pair<Boolean, Long>? = null

    /**
     * Registered at construction, since an activity accepts result registrations only before it is
     * started, so this object must be built while the activity is being created.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val scanLauncher: ActivityResultLauncher<IntentSenderRequest> = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        MultiCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /** Whether the host screen is still on screen (not finishing). */
    fun isShowing(): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Opens the scanner, unless a scan is under way; source is where the scan was started from. */
    fun startScan(source: String) {
        // While ScanSession.active is set, a second start does nothing; finishScan resets it.
        if (ScanSession.active) return
        ScanSession.active = true
        MmkvHolder.putString("KEY_LAST_SCAN_FROM", source)
        onSheetChanged(true)
        // Asks for PDF results only, with gallery import allowed and the scanner in full mode.
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()
        GmsDocumentScanning.getClient(options).getStartScanIntent(activity)
            .addOnSuccessListener { ScanLaunchAction(this).invoke(it) }
            .addOnFailureListener {
                Analytics.logEvent("scan_button_API_use", "fail,unavailable")
                ToastUtils.showShort(activity.getString(R.string.f7))
                finishScan()
            }
    }

    /** Saves the scanned PDF under a dated name and opens the result screen. */
    fun onScanned(uri: Uri) {
        // Uses local time to the second, written with Locale.US digits whatever the device
        // language.
        val name = "Scan_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        activity.lifecycleScope.launch {
            ScanResultTask(this@ActivityBottomSheet, uri, name, false).run()
            // The sheet is reported closed only after ScanResultTask.run returns.
            onSheetChanged(false)
        }
    }

    /** Ends a scan that saved nothing. */
    fun finishScan() {
        ScanSession.reset()
        onSheetChanged(false)
    }
}
