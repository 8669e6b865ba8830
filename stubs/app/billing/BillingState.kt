// Stand-in for the PremiumHelper purchase state (com.zipoapps, not served by Maven), as the names
// repository reads it: unpaid unless a test's own call sets it paid.
package app.billing

object BillingState {
    @JvmStatic
    var premium = false

    @JvmStatic
    fun isPremium() = premium
}
