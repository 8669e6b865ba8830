/*
 * Turns a dialog button press into a background coroutine that runs the offer launch block with
 * the listener's manager and offer.
 */
package app.ui.helpers

import android.content.DialogInterface
import app.coroutines.CoroutineLauncher
import app.coroutines.GlobalCoroutineScope
import app.offers.Offer

class OfferClickListener(val context: OfferManager, val offer: Offer) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CoroutineLauncher.launchDefault(GlobalCoroutineScope.INSTANCE, null, null, OfferLaunchBlock(context, offer, null), 3)
    }
}
