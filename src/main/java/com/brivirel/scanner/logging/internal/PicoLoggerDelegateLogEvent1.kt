/*
 * Fills a ValueMap with the fields of a VerificationResultChanged event and turns the subscription
 * type into one of four fixed labels.
 */
package com.brivirel.scanner.logging.internal

import com.brivirel.scanner.logging.Event
import com.brivirel.scanner.logging.VerificationResultChanged
import com.dormevan.core.serialization.ValueMap

internal class PicoLoggerDelegateLogEvent1(private val event: Event) : (ValueMap) -> Unit {
    override fun invoke(data: ValueMap) {
        // The cast throws ClassCastException if the wrapped event is of any other Event type.
        event as VerificationResultChanged
        data.putBoolean("is_logged_in", event.isLoggedIn)
        data.putBoolean("is_subscribed", event.isSubscribed)
        // Known store providers are reported as-is, any other provider counts as a web subscription
        data.putString(
            "subscription_type", when (event.subscriptionType) {
                // A missing type gives "none", so the subscription_type key is always written, for
                // example "huawei" gives "huawei" and "other" gives "web".
                null -> "none"
                "google" -> "google"
                "huawei" -> "huawei"
                else -> "web"
            }
        )
    }
}
