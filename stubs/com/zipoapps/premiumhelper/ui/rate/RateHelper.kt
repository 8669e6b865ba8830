// Stand-in for PremiumHelper's rate-us helper (com.zipoapps.premiumhelper, not on Maven Central),
// called s7.RateHelper and rate.RatePolicy in the tree, with the rate classes NameGeneratorApp
// builds and the store opening of the rate flow. There is no rate dialog service: showRateDialog
// shows nothing and goes straight on with the caller's flow.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import com.zipoapps.premiumhelper.configuration.PremiumConfig

class RateHelper(val config: PremiumConfig, val preferences: SharedPreferences) {
    enum class Mode { VALIDATE_INTENT, ALL, NONE }

    /** Keeps the user's answer ("positive"/"negative") under "rate_intent". */
    fun setRateResult(result: String) {
        preferences.edit().putString("rate_intent", result).apply()
    }

    fun saveRateResult(result: String) = setRateResult(result)

    companion object {
        fun showRateDialog(activity: Activity, onDone: () -> Unit) {
            Log.i("PremiumHelper", "rate dialog not shown on " + activity.javaClass.simpleName)
            onDone()
        }
    }
}

/** The rate dialog's style: its button colour resource and five further values, kept as given. */
class DialogConfig(val buttonColor: Int, val b: Int?, val c: Int?, val d: Int?, val e: Int?, val f: Int?)

class SupportContact(val primaryEmail: String, val secondaryEmail: String)

object StoreLauncher {
    /** Would open the app's store page; there is no store here, so it only logs. */
    fun openStore(activity: Activity, fromRelaunch: Boolean) {
        Log.i("PremiumHelper", "store not opened from " + activity.javaClass.simpleName + ", relaunch=" + fromRelaunch)
    }
}

fun rateCoroutine(fromRelaunch: Boolean, activity: Activity) = StoreLauncher.openStore(activity, fromRelaunch)
