/*
 * Holds the result of a purchase validation: a source status plus the in-app and subscription
 * items it found. Each item's params() flattens it into a string map. The map starts with four
 * required keys. Optional fields are then passed through ifNonNull. Millisecond timestamps are
 * turned into Date objects before they are formatted.
 */
package com.brivirel.bigfoot.model.events.validation

import androidx.annotation.Keep
import java.util.Date
import java.util.Locale

class Validation(
    val sourceStatus: SourceStatus,
    val inApps: List<InApp>,
    val subscriptions: List<Subscription>
) {

    companion object

    @Keep
    data class Subscription(
        val productId: String,
        val validationStatus: Status,
        val isActive: Boolean,
        val paymentProcessor: String,
        val purposes: List<String>,
        val buyTime: Long?,
        val isTrial: Boolean?,
        val expirationTime: Long?,
        val status: SubscriptionStatus?,
        val cancelReason: String?,
        val period: String?,
        val price: Double?,
        val currency: String?
    ) {

        /**
         * Builds a mutable map seeded with product, validation status, activity and processor,
         * then adds optional entries in apply. buyTime and expirationTime are read as epoch
         * milliseconds by Date(Long); when either is null, the safe calls carry null through
         * instead of creating a Date.
         */
        fun params(): Map<String, String> {
            return mutableMapOf(
                "product_id" to productId,
                "validation_status" to validationStatus.keyName(),
                "is_active" to isActive.toString(),
                "payment_processor" to paymentProcessor
            ).apply {
                ifNonNull("purposes", purposes.toJSON())
                ifNonNull("cancel_reason", cancelReason)
                ifNonNull("period", period)
                ifNonNull("price", price.toString())
                ifNonNull("currency", currency)
                ifNonNull("start_date", buyTime?.let { Date(it) }?.toISOString())
                ifNonNull("is_trial", isTrial.toString())
                ifNonNull("expiration_date", expirationTime?.let { Date(it) }?.toISOString())
                // The enum is rendered through statusName(), so ON_GRACE becomes "on_grace".
                ifNonNull("status", status?.statusName())
            }
        }
    }

    @Keep
    data class InApp(
        val productId: String,
        val validationStatus: Status,
        val isActive: Boolean,
        val paymentProcessor: String,
        val purposes: List<String>,
        val period: String?,
        val price: Double?,
        val currency: String?,
        val buyTime: Long?
    ) {

        /**
         * Follows the same pattern as Subscription.params(), with only start_date, period, price
         * and currency as optional extras.
         */
        fun params(): Map<String, String> {
            return mutableMapOf(
                "product_id" to productId,
                "validation_status" to validationStatus.keyName(),
                "is_active" to isActive.toString(),
                "payment_processor" to paymentProcessor
            ).apply {
                ifNonNull("purposes", purposes.toJSON())
                ifNonNull("start_date", buyTime?.let { Date(it) }?.toISOString())
                ifNonNull("period", period)
                ifNonNull("price", price.toString())
                ifNonNull("currency", currency)
            }
        }
    }

    @Keep
    enum class SubscriptionStatus {
        ACTIVE,
        ON_HOLD,
        ON_PAUSE,
        ON_GRACE,
        CANCELLED;

        fun statusName() = name.lowercase(Locale.ENGLISH)
    }

    enum class Status {
        CANNOT_VERIFY,
        VALID,
        INVALID;
    }

    enum class SourceStatus {
        ONLINE,
        OFFLINE,
        FAILED
    }
}
