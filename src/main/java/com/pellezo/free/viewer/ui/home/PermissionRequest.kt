/*
 * Both launchers are registered when the object is built, so it must be created while the activity
 * is being set up, before it starts. request picks a launcher by whether permission is null.
 * Either route ends in the same onResult, so callers handle both alike.
 */
package com.pellezo.free.viewer.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks the system for a permission on behalf of home: through the runtime dialog where the SDK
 * has one for it (permission), else through this app's page in Settings (settingsAction).
 * onResult gets (granted, shouldShowRationale) when the user comes back.
 */
class PermissionRequest(
    private val activity: ComponentActivity,
    private val permission: String?,
    private val settingsAction: String,
    private val isGranted: (Context) -> Boolean,
    private val onResult: (Boolean, Boolean) -> Unit,
) {
    private val dialog = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult(granted, permission != null && activity.shouldShowRequestPermissionRationale(permission))
    }

    private val settings = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Settings returns no answer, so the grant is checked again on return. The rationale flag
        // is always false on this route.
        onResult(isGranted(activity), false)
    }

    fun request() {
        if (permission != null) {
            dialog.launch(permission)
        } else {
            settings.launch(
                Intent(settingsAction, Uri.parse("package:" + activity.packageName))
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
    }
}
