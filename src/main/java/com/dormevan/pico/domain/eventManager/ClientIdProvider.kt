/*
 * Reads the non-backup persistent internal id from the concierge and returns its string value, or
 * turns a concierge failure into Pico error details. Severity carries over level for level, IO and
 * id-repository failures become IO_FROM_DISK, every other domain becomes UNKNOWN, and the category
 * is always EXTERNAL_DEPENDENCY, keeping the original message and throwable.
 */
package com.dormevan.pico.domain.eventManager

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails

internal class ClientIdProvider(private val concierge: Concierge) {
    suspend operator fun invoke(): Result<String, PicoErrorDetails> {
        return when (val result = (concierge as ConciergeImpl).getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID)) {
            is EitherError -> {
                // Both mappings are exhaustive when expressions over the concierge enums, so
                // adding a concierge value stops compilation until it is mapped here.
                val severity = when (result.error.severity) {
                    ConciergeError.Severity.NOTICE -> PicoError.Severity.NOTICE
                    ConciergeError.Severity.WARNING -> PicoError.Severity.WARNING
                    ConciergeError.Severity.CRITICAL -> PicoError.Severity.CRITICAL
                }

                // For example, an ID_REPOSITORY failure maps to IO_FROM_DISK, while ID_PROVIDER
                // maps to UNKNOWN.
                val domain = when (result.error.domain) {
                    ConciergeError.Domain.IO,
                    ConciergeError.Domain.ID_REPOSITORY,
                    -> PicoError.Domain.IO_FROM_DISK

                    ConciergeError.Domain.INCONSISTENT_STATE,
                    ConciergeError.Domain.ID_PROVIDER,
                    ConciergeError.Domain.UNKNOWN,
                    -> PicoError.Domain.UNKNOWN
                }

                EitherError(
                    PicoErrorDetails(
                        severity = severity,
                        domain = domain,
                        category = PicoError.Category.EXTERNAL_DEPENDENCY,
                        message = result.error.message,
                        throwable = result.error.throwable
                    )
                )
            }
            is EitherSuccess -> {
                // Unwraps the Id to its raw string.
                EitherSuccess(result.value.value)
            }
        }
    }
}
