/*
 * Handles three clicks chosen by what: 0 opens an image picker for images once the activity's
 * storage permissions are all granted, 1 pops the idea fragment's back stack, and any other value
 * shows the language dialog from the settings activity. Case 0 checks the permissions inline
 * against the activity's pending request.
 */
package app.listener

import android.view.View
import app.language.LanguageDialog
import androidx.core.app.ActivityCompat
import app.ui.helpers.AppHelper
import androidx.navigation.fragment.NavHostFragment
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.idea.NameIdeaFragment
import com.gt.name.ui.setting.SettingActivity

class PermissionClickListener(val instance: Any, val what: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (what) {

            0 -> {
                val liveWallpaperActivityInstance = instance as LiveWallpaperActivity
                val storagePermission = liveWallpaperActivityInstance.permissions
                for (permission in storagePermission) {
                    // Granted permissions are skipped, so the picker launch at the end is reached
                    // only when every listed permission passes this check.
                    if (AppHelper.hasStoragePermission(liveWallpaperActivityInstance, permission)) continue
                    // A permission is missing: let the pending request handle it instead of opening the picker
                    liveWallpaperActivityInstance.permissionRequest?.run {
                        if (done || activity.isFinishing) return
                        if (permissions.all { AppHelper.hasStoragePermission(activity, it) }) {
                            onAllGranted?.invoke(this)
                            return
                        }
                        val onGrantedCallback = onGranted
                        if (AppHelper.hasAnyPermission(activity, permissions) && !requested && onGrantedCallback != null) {
                            // Setting requested first means this branch runs once per request;
                            // later clicks fall through to asking for the missing permissions.
                            requested = true
                            val grantedPermission =
                                permissions.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                            onGrantedCallback.invoke(this, grantedPermission)
                            return
                        }
                        val missingPermission =
                            permissions.filter { !AppHelper.hasStoragePermission(activity, it) }
                        launcher.launch(missingPermission.toTypedArray())
                    }
                    return
                }
                liveWallpaperActivityInstance.imagePicker.launch("image/*")
            }
            1 -> {
                val nameIdeaFragmentInstance = instance as NameIdeaFragment
                NavHostFragment.findNavController(nameIdeaFragmentInstance).popBackStack()
            }
            else -> {
                val settingActivity = instance as SettingActivity
                LanguageDialog().show(
                    settingActivity.supportFragmentManager,
                    "SelectLanguage"
                )
            }
        }
    }
}
