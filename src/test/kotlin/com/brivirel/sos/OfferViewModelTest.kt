package com.brivirel.sos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferViewModelTest {

    /** SOS offer screen: once billing is ready its products load; buying one comes back unpaid (the error, no purchase). */
    @Test
    fun offerLoadsItsProductsAndAPurchaseComesBackUnpaid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val errors = mutableListOf<Int>()
        val viewModel = object : BaseOfferViewModel(activity.application, Bundle().apply { putString("source", "settings") }) {
            override fun getScreenId() = "offer"
            // The base looks the ids up in the store and posts the details.
            override suspend fun loadProductsData(): InAppSkuLists = InAppSkuLists(listOf("monthly"), emptyList())
            override fun onError(responseCode: Int) { errors += responseCode }
        }
        viewModel.getBillingClient(activity)
        waitFor { viewModel.state.value != null }
        val product = viewModel.state.value!!.productIds.single().client
        assertEquals("monthly", product.sku)

        viewModel.subscribe(product, product.subscriptionOffers.firstOrNull()?.offerToken, activity)
        waitFor { errors.isNotEmpty() }

        assertEquals(listOf(1), errors)
        assertNull(viewModel.purchaseEvent.value)
        assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremium)
    }
}
