/*
 * From API 30 the check is all-files access for the primary external storage directory. Below API
 * 30 it is the runtime permission to read external storage.
 */
package com.pellezo.free.viewer.ui.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/** Whether the app may read the documents on the device's storage. */
object StoragePermission {
    @JvmStatic
    fun isGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 30) {
            // The runtime read permission does not give this access; it is switched on from
            // Settings.
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
}
