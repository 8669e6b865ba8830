/*
 * Static helpers for level-gated logging, nulling part of an array, and two Android permission
 * queries; the companion functions neither call each other nor use the shared instance field.
 */
package app.ui.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class AppHelper(@JvmField val type: Int) {

    companion object {
        @JvmStatic
        fun logWarning(message: String) {
            // Nothing is logged unless the tag's level allows WARN, so filtered messages only cost
            // the level check.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN))
                Log.w("InstallReferrerClient", message)
        }

        @JvmStatic
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE))
                Log.v("InstallReferrerClient", message)
        }

        /**
         * Clears indices from fromIndex up to but not including the length argument, so fromIndex
         * 2 and length 5 clears 2, 3 and 4; nothing changes when length is not above fromIndex.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, length: Int) {
            for (i in fromIndex until length) array[i] = null
        }

        @JvmStatic
        fun hasStoragePermission(context: Context, permission: String): Boolean {
            // Above API 29 this permission is treated as granted without asking ContextCompat.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                Log.w("AppHelper", "Do not request WRITE_EXTERNAL_STORAGE on Android ${Build.VERSION.SDK_INT}")
                return true
            }
            // On API 29 the write permission counts as granted unless the app uses legacy external
            // storage, where it falls through to the real check.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                if (!Environment.isExternalStorageLegacy()) {
                    return true
                }
            }
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        @JvmField
        var instance: AppHelper? = null

        /**
         * Returns true at the first permission the system says needs a rationale, so an empty
         * array gives false.
         */
        @JvmStatic
        fun hasAnyPermission(activity: Activity, permissions: Array<String>): Boolean {
            var has = false
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    has = true
                    break
                }
            }
            return has
        }
    }
}
