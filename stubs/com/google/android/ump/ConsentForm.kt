// Stand-in for the User Messaging Platform's privacy options form (com.google.android.ump, not on
// Maven Central), which the settings screen reopens. No consent is needed here, so there is no form
// to show: the listener hears at once that it was dismissed, with no error.
package com.google.android.ump

import android.app.Activity

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

fun UserMessagingPlatform.showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
    listener.onConsentFormDismissed(null)
