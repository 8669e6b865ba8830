package com.gt.name.ui.premium

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import billing.PlayBillingManager
import com.android.billingclient.api.BillingResult
import com.gt.name.R
import databinding.ActivityPremiumBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** 0 is the toolbar's back/close, any other kind the buy button. */
class ClickListener(private val activity: PremiumActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 goes back; every other value, negatives included, buys. billingManager must be a
        // PlayBillingManager, or the cast throws ClassCastException.
        when (kind) {
            0 -> activity.onBackPressed()
            else -> (activity.billingManager as PlayBillingManager).purchase(activity.getString(R.string.ph_main_sku))
        }
    }
}

/** Billing answered with an error: the user is told. */
class BillingListener(private val activity: PremiumActivity) : (BillingResult) -> Unit {
    /**
     * The dialog shows whatever the result; its code is not read.
     */
    override fun invoke(result: BillingResult) = PremiumActivity.showErrorDialog(activity)
}

/** The purchase flow ended: once the product is bought, premium is stored and the screen closes. */
class PurchaseCallback(private val activity: PremiumActivity) : (Boolean) -> Unit {
    override fun invoke(bought: Boolean) {
        // When nothing was bought the screen stays open, so the user can try again.
        if (bought) {
            activity.viewModel.settingRepository.setPremium(true)
            activity.finish()
        }
    }
}

/** On opening: a purchase the store already reports is stored as premium and the screen closes. */
@Suppress("UNUSED_PARAMETER")
class PremiumTask(private val activity: PremiumActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same cast applies: billingManager must be a PlayBillingManager.
        if ((activity.billingManager as PlayBillingManager).checkPurchases()) {
            activity.viewModel.settingRepository.setPremium(true)
            activity.finish()
        }
    }
}

/** Edge to edge: the toolbar sits below the status bar and the buy button above the navigation bar. */
class InsetsListener(private val activity: PremiumActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // updatePadding replaces these paddings rather than adding to them, so repeated inset
        // passes do not pile up. The insets are returned unconsumed for children.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (activity.viewBinding as ActivityPremiumBinding).toolbarTop.updatePadding(top = bars.top)
        v.updatePadding(bottom = bars.bottom)
        return insets
    }
}
