/*
 * Calls the ad-free view model's purchase callback directly, with no paywall screen, and checks
 * what a completed purchase leaves behind: the fields of the tracked purchase_completed event, the
 * purchase-history flag in shared preferences, and that premium stays inaccessible. The flag is
 * removed afterwards so that other tests start with an empty history.
 */
package com.brivirel.scanner.getpremium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.Purchase.PurchaseState
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import com.brivirel.scanner.recordPicoEvents
import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallViewModelTest {

    // A purchase that the billing client reports completed is tracked as purchase_completed with its product and
    // token, and makes the purchase history non-empty; premium still comes only from a verification.
    @Test
    fun completedPurchaseIsTrackedAndFillsThePurchaseHistory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        // Koin builds the view model from a bundle holding the source extra, as a paywall's launch
        // intent would carry it.
        val viewModel = koin.get<AdFreeSubscriptionViewModel> { parametersOf(Bundle().apply { putString("source", "Settings") }) }
        viewModel.getBillingClient(activity)
        val history = activity.getSharedPreferences("PurchaseHistoryTrackerPrefs", 0)
        try {
            recordPicoEvents { events ->
                viewModel.onPurchaseCompleted(
                    Purchase2(PurchaseState.PURCHASED, "monthly", "token-1", false, "pkg", null, "order-1", 1L, true, null), true
                )
                // single fails if purchase_completed was tracked zero times or more than once for
                // the one callback.
                val completed = events.single { it.type == "purchase_completed" }
                assertEquals("monthly", completed.data.values["product_id"])
                assertEquals("token-1", completed.data.values["purchase_token"])
                assertTrue(history.getBoolean("isPurchaseHistoryNonEmpty", false))
                assertFalse(koin.get<PremiumStatusWatcher>().isPremiumAccessible())
            }
        } finally {
            // commit writes at once, so the flag is gone before any later test reads the same
            // preferences file.
            history.edit().remove("isPurchaseHistoryNonEmpty").commit()
        }
    }
}
