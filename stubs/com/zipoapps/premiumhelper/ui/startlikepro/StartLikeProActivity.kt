// Stand-in for PremiumHelper's start-like-pro paywall screen (com.zipoapps.premiumhelper, not on
// Maven Central). Nothing opens it here; h() is the screen's click the app's listeners forward.
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

class StartLikeProActivity : AppCompatActivity() {
    /** No paywall service: the click does nothing. */
    fun h() {}
}
