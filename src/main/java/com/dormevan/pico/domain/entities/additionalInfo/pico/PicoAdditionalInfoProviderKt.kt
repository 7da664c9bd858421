/*
 * Wires each section provider to its dependency and turns a provider call into a Result. create
 * gives PicoAdditionalInfoProviderImpl lambdas that capture the context, managers and functions,
 * and provideEither runs the provider inside suspendEither, turning an error into
 * PicoErrorDetails.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither
import com.dormevan.experiments.local.ExperimentsManager
import com.dormevan.install.InstallManager
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.spidersense.logger.extensions.ExtrasLogger

internal fun create(
    context: Context,
    concierge: Concierge,
    extrasLogger: ExtrasLogger,
    experimentFunction: suspend () -> Map<String, Any?>,
    monetizationProvider: suspend () -> PicoAdditionalInfo.Monetization,
    experimentsManager: ExperimentsManager?,
    installManager: InstallManager
): PicoAdditionalInfoProviderImpl = PicoAdditionalInfoProviderImpl(
    appProvider = { appInfo(context) },
    deviceProvider = { deviceInfo(context) },
    installProvider = { installInfo(installManager) },
    monetizationProvider = monetizationProvider,
    experimentProvider = { experimentInfo(experimentFunction, experimentsManager) },
    userIdsProvider = { userIdsInfo(concierge, extrasLogger) }
)

/**
 * Declared on the interface, so it wraps any provider; a success is returned as the same
 * EitherSuccess.
 */
internal suspend fun PicoAdditionalInfoProvider.provideEither(): Result<PicoErrorDetails, PicoAdditionalInfo> {
    return when (val either = suspendEither { invoke() }) {
        is EitherError -> {
            val failure = either.error
            // Every failure is reported as CRITICAL with an UNKNOWN domain, keeping the error
            // itself as throwable along with its message.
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
