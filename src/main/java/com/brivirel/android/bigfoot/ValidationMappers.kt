/*
 * Converts verification results and the billing user into BigFoot's validation types. toValidation
 * builds the report: each in-app and subscription element goes through toInApp or toSubscription.
 * Both of those use toValidationStatus. A missing purchases block or list gives an empty list, and
 * a missing product or data block gives null fields instead of failing.
 */
package com.brivirel.android.bigfoot

import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingAccount
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.model.events.validation.ValidationReport

/**
 * Verification result as BigFoot's validation report; CANNOT_VERIFY is reported as OFFLINE.
 */
fun VerificationResult.toValidation(mainSubscription: SubscriptionVerification? = null): ValidationReport =
    ValidationReport(
        if (status == Status.CANNOT_VERIFY) Validation.SourceStatus.OFFLINE else Validation.SourceStatus.ONLINE,
        purchasesVerification?.inapps?.map { it.toInApp() }.orEmpty(),
        purchasesVerification?.subscriptions?.map { it.toSubscription() }.orEmpty(),
        mainSubscription?.toSubscription(),
    )

/**
 * Keeps each account's id, its billing type as the enum constant's name, and its source app, in
 * account order.
 */
fun BillingUser.toBigFootBillingUser(): BigFootBillingUser =
    BigFootBillingUser(accounts.map { BigFootBillingAccount(it.id, it.billingType.name, it.sourceApp) })

/**
 * Only VALID and CANNOT_VERIFY carry over, and any other status becomes INVALID. An item-level
 * CANNOT_VERIFY stays as it is, even though the report-level status maps it to OFFLINE.
 */
private fun Status.toValidationStatus() = when (this) {
    Status.VALID -> Validation.Status.VALID
    Status.CANNOT_VERIFY -> Validation.Status.CANNOT_VERIFY
    else -> Validation.Status.INVALID
}

/**
 * Purposes are reduced to their product ids. Arguments are positional, so the order must match the
 * constructor of Validation.InApp.
 */
private fun InAppVerification.toInApp() = Validation.InApp(
    productId, validationStatus.toValidationStatus(), isActive, paymentProcessor,
    purposes.map { it.productId }, product?.period?.isoString, product?.price, product?.currency, data?.buyTime,
)

private fun SubscriptionVerification.toSubscription() = Validation.Subscription(
    productId, validationStatus.toValidationStatus(), isActive, paymentProcessor,
    purposes.map { it.productId }, data?.buyTime, data?.isTrial, data?.expirationTime,
    data?.status?.let {
        // Any status other than the four listed becomes CANCELLED. The whole value is null when
        // data or its status is missing.
        when (it) {
            SubscriptionStatus.ACTIVE -> Validation.SubscriptionStatus.ACTIVE
            SubscriptionStatus.ON_HOLD -> Validation.SubscriptionStatus.ON_HOLD
            SubscriptionStatus.ON_PAUSE -> Validation.SubscriptionStatus.ON_PAUSE
            SubscriptionStatus.ON_GRACE -> Validation.SubscriptionStatus.ON_GRACE
            else -> Validation.SubscriptionStatus.CANCELLED
        }
    },
    data?.cancelReason, product?.period?.isoString, product?.price, product?.currency,
)
