package com.brivirel.scanner.merged

import app.consent.viewholder.ItemComparator
import com.brivirel.android.billing.abstraction.Purchase.PurchaseState
import com.brivirel.android.billing.abstraction.Purchase2
import org.junit.Assert.assertEquals
import org.junit.Test

/** The billing manager's pick of the subscription to replace: the last after ItemComparator(5), the newest purchase. */
class ItemComparatorTest {

    private fun purchase(sku: String, time: Long) =
        Purchase2(PurchaseState.PURCHASED, sku, "token-$sku", true, "pkg", null, "order-$sku", time, true, null)

    @Test
    fun oldSubscriptionIsTheNewestPurchase() {
        val purchases = listOf(purchase("yearly", 300L), purchase("weekly", 100L), purchase("monthly", 200L))
        val oldSubscription = purchases.sortedWith(ItemComparator(5))[purchases.size - 1]
        assertEquals("yearly", oldSubscription.sku)
    }
}
