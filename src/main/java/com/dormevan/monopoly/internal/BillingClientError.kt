package com.dormevan.monopoly.internal

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase as BillingPurchase
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.monopoly.MonopolyError
import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.PurchaseState

/**
 * The billing client's response codes under the names that [BillingError] carries.
 */
internal object BillingClientError {
    enum class Code { ServiceDisconnected, UserCanceled, ServiceUnavailable, BillingUnavailable, ItemUnavailable, DeveloperError, Error, ItemAlreadyOwned, ItemNotOwned, Unknown }
}

/** The [BillingClientError.Code] of a billing response code. */
internal fun Int.billingCode(): BillingClientError.Code = when (this) {
    BillingResponseCode.SERVICE_DISCONNECTED -> BillingClientError.Code.ServiceDisconnected
    BillingResponseCode.USER_CANCELED -> BillingClientError.Code.UserCanceled
    BillingResponseCode.SERVICE_UNAVAILABLE -> BillingClientError.Code.ServiceUnavailable
    BillingResponseCode.BILLING_UNAVAILABLE -> BillingClientError.Code.BillingUnavailable
    BillingResponseCode.ITEM_UNAVAILABLE -> BillingClientError.Code.ItemUnavailable
    BillingResponseCode.DEVELOPER_ERROR -> BillingClientError.Code.DeveloperError
    BillingResponseCode.ERROR -> BillingClientError.Code.Error
    BillingResponseCode.ITEM_ALREADY_OWNED -> BillingClientError.Code.ItemAlreadyOwned
    BillingResponseCode.ITEM_NOT_OWNED -> BillingClientError.Code.ItemNotOwned
    else -> BillingClientError.Code.Unknown
}

/** Success for an OK response, else a [BillingError] with the response's code and debug message. */
internal fun BillingResult.toBillingResult(): Either<BillingError, Unit> =
    if (responseCode == BillingResponseCode.OK) Success(Unit) else Failure(BillingError(responseCode.billingCode(), debugMessage))

/** The name of the billing response code of [billingResult]. */
internal fun getBillingResponseName(billingResult: BillingResult): String = billingResult.responseCode.billingCode().name

/** The billing error as Monopoly reports it. */
internal fun BillingError.toMonopolyError(): MonopolyError = MonopolyError(code.name, message)

/** A billing client purchase as Monopoly's [Purchase] (its first product id). */
internal fun BillingPurchase.toPurchaseInfo(): Purchase = Purchase(
    orderId = orderId,
    packageName = packageName,
    productId = products.firstOrNull(),
    purchaseTime = purchaseTime,
    purchaseToken = purchaseToken,
    purchaseState = when (purchaseState) {
        BillingPurchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
        BillingPurchase.PurchaseState.PENDING -> PurchaseState.PENDING
        else -> PurchaseState.UNSPECIFIED_STATE
    },
    isAcknowledged = isAcknowledged,
    isAutoRenewing = isAutoRenewing,
)

internal fun BillingPurchase.toMonopolyPurchase(): Purchase = toPurchaseInfo()
