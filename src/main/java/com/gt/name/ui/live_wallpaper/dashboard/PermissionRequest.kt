package com.gt.name.ui.live_wallpaper.dashboard

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * The dashboard's pending request for the storage permissions the photo picker needs
 * (app/listener/PermissionClickListener runs it). The launcher is registered at construction, so
 * the request must be made while the activity is being created.
 */
class PermissionRequest(val activity: AppCompatActivity, val permissions: Array<String>) {
    var done = false
    var requested = false
    /**
     * Optional; when unset, a full grant does nothing. An empty result map also counts as all
     * granted, because all() is true for no entries.
     */
    var onAllGranted: ((PermissionRequest) -> Unit)? = null
    var onGranted: ((PermissionRequest, List<String>) -> Unit)? = null

    // Once every permission asked for is granted, onAllGranted runs.
    val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) onAllGranted?.invoke(this)
    }
}
