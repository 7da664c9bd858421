/*
 * Reports user-level extra info as a ValueMap wrapped in a Result. The receiver is treated as a
 * BspInitCallback whose mode picks the content, and an EitherError from suspendEither is mapped to
 * the same critical error shape used for the pico provider.
 */
package com.dormevan.pico.domain.entities.additionalInfo.user

import com.brivirel.scanner.init.BspInitCallback
import com.brivirel.scanner.init.BspInitializer
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither
import com.dormevan.core.serialization.BooleanProperty
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.serialization.valueMapOf
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails

internal suspend fun UserInfo2.provideEither(): Result<PicoErrorDetails, ValueMap> {
    val either = suspendEither {
        // The receiver is cast to BspInitCallback and its owner is read for every mode, but the
        // owner is cast to BspInitializer only on the mode 0 path.
        val callback = this@provideEither as BspInitCallback
        val owner = callback.owner
        // The provider dispatches on its mode: 0 reports the premium status, anything else reports nothing
        when (callback.mode) {
            0 -> {
                val premiumStatusWatcher = (owner as BspInitializer).premium as PremiumStatusWatcher
                // For example, mode 0 with isPremiumAccessible returning true yields a one-entry
                // map with is_premium_user set to true.
                valueMapOf(
                    BooleanProperty("is_premium_user", premiumStatusWatcher.isPremiumAccessible()),
                )
            }
            else -> {
                // Nothing to report: an empty map.
                ValueMap()
            }
        }
    }
    return when (either) {
        is EitherError -> {
            val failure = either.error
            EitherError(
                PicoErrorDetails(
                    severity = PicoError.Severity.CRITICAL,
                    category = PicoError.Category.ADDITIONAL_INFO_PROVIDER,
                    domain = PicoError.Domain.UNKNOWN,
                    message = failure.message,
                    throwable = failure
                )
            )
        }
        is EitherSuccess -> either
    }
}
