// Stand-ins for PremiumHelper's two rate dialogs (com.zipoapps.premiumhelper, not on Maven Central):
// RateBarDialog (stars) and RateDialog (rate.RateDialog in the tree). Nothing shows them here; they
// hold only the members the app's click listeners use.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class RateBarDialog : DialogFragment() {
    /** Set once the user gave a positive rating. */
    @JvmField var t = false

    /** Records the stars given and where from; nothing to record to here. */
    fun m(stars: Int, source: String) {}

    /** The dialog's listener. */
    interface b_2 {
        fun b()
        fun c()
    }
}

class RateDialog : DialogFragment() {
    var positiveClicked = false

    /** Closes the dialog. */
    fun f() = dismiss()
}
