// Stand-in for the app-store billing service, which this program does not rebuild. It always
// answers unpaid; only a test's own call to setPurchasedForTest gives the purchase.
package com.app.aiimglarger.stubs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object BillingStandIn {
    /**
     * Starts unpaid and changes only through setPurchasedForTest, never from a store.
     */
    private val purchased = MutableStateFlow(false)

    /** Whether the user owns the Pro purchase. */
    val hasPurchase: StateFlow<Boolean> = purchased.asStateFlow()

    /** For tests only. */
    fun setPurchasedForTest(value: Boolean) {
        purchased.value = value
    }
}
