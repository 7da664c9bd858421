/*
 * Converts between the transaction manager's three kinds of data. Stored rows become PurchaseData,
 * server statuses become Status, and server purposes and stores become the published verification
 * types. A product or store whose id matches a known one maps to that type's shared instance; any
 * other id yields a new instance. ProductDetails2 is reduced to one price and period, taken from a
 * subscription's base plan or from the one-time offer.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseProduct
import com.brivirel.android.transaction.manager.model.data.PurchaseProductBase
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.android.verification.data.VerificationProduct
import com.brivirel.android.verification.data.VerificationStore

/**
 * The data manager's conversions between stored rows, server answers and the published verification data.
 */
internal fun PurchaseDataDbo.toPurchaseData() = PurchaseData(
    type, purchaseToken, orderId, productId, bundleId, developerPayload, sdkVersion, existOnGoogle, billingType,
    purposes.orEmpty(), subscriptionId
)

/**
 * Maps each server status to the published status one to one; with no else branch, any status
 * added to ServerValidationStatus needs its own branch here.
 */
internal fun ServerValidationStatus.toStatus() = when (this) {
    ServerValidationStatus.VALID -> Status.VALID
    ServerValidationStatus.INVALID -> Status.INVALID
    ServerValidationStatus.CANNOT_VERIFY -> Status.CANNOT_VERIFY
}

/**
 * A purpose named like premium's or removeAds' productId returns that shared object; any other
 * name, such as "extra_pack", builds a new PurchaseProduct.
 */
internal fun ServerInAppPurpose.toPurchaseProduct(): PurchaseProductBase = when (name) {
    PurchaseProduct.premium.productId -> PurchaseProduct.premium
    PurchaseProduct.removeAds.productId -> PurchaseProduct.removeAds
    else -> PurchaseProduct(name)
}

internal fun ServerInAppPurpose.toVerificationProduct() = productOf(name)

internal fun PurchaseProductBase.toVerificationProduct() = productOf(productId)

/**
 * Both toVerificationProduct mappers go through here, so server purposes and stored products with
 * the same id map to the same shared VerificationProduct.
 */
private fun productOf(id: String) = when (id) {
    VerificationProduct.premium.productId -> VerificationProduct.premium
    VerificationProduct.removeAds.productId -> VerificationProduct.removeAds
    else -> VerificationProduct(id)
}

internal fun StoreIdentifier.toVerificationStore() = storeOf(storeName)

internal fun ServerBillingType.toVerificationStore() = storeOf(name)

/**
 * A name equal to google's or huawei's name returns that shared store; any other name builds a new
 * VerificationStore.
 */
private fun storeOf(name: String) = when (name) {
    VerificationStore.google.name -> VerificationStore.google
    VerificationStore.huawei.name -> VerificationStore.huawei
    else -> VerificationStore(name)
}

/** Price and period of a product: a subscription's base plan (its last pricing phase), or the one-time offer. */
internal fun ProductDetails2.toProductDetails(basePlanId: String?): ProductDetails {
    // First looks for the offer of the given base plan that has no offerId, and takes its last
    // pricing phase, which comes after any trial or intro phases. If no offer matches, it falls
    // back to the first offer's last phase.
    val phase = subscriptionOffers.firstOrNull { it.basePlanId == basePlanId && it.offerId == null }
        ?.pricingPhases?.lastOrNull()
        ?: subscriptionOffers.firstOrNull()?.pricingPhases?.lastOrNull()
    return if (type == SkuType.SUBS && phase != null) {
        // Prices arrive in micros: 4_990_000 micros becomes 4.99 in the phase's currency.
        ProductDetails(phase.billingPeriod, phase.priceAmountMicros / 1_000_000.0, phase.currencyCode)
    } else {
        // Used for non-subscriptions and for subscriptions with no pricing phase: the period has
        // no value, and without a one-time offer the price is 0.0 and the currency is empty.
        ProductDetails(
            SubscriptionPeriod(null), (oneTimePurchaseOffer?.priceAmountMicros ?: 0L) / 1_000_000.0,
            oneTimePurchaseOffer?.currencyCode.orEmpty()
        )
    }
}
