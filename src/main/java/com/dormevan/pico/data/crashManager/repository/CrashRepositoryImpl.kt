/*
 * Reads and resets the persisted crash flag through the storage interface, using suspendEither so
 * that a storage failure arrives as an EitherError instead of escaping the call. Such failures
 * become notice-level crash manager details tagged as disk I/O, carrying the error's message and
 * the error itself, while a successful Boolean is returned unchanged.
 */
package com.dormevan.pico.data.crashManager.repository

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither
import com.dormevan.pico.data.crashManager.repository.storage.CrashStorage
import com.dormevan.pico.data.crashManager.repository.storage.internal.CrashStorageImpl
import com.dormevan.pico.domain.crashManager.internal.repository.CrashRepository
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails

internal class CrashRepositoryImpl(storage: CrashStorageImpl) : CrashRepository {
    /**
     * The constructor needs the concrete storage class, but this field exposes it only as the
     * CrashStorage interface.
     */
    internal val storage: CrashStorage = storage

    override suspend fun getAndClearHasCrashed(): Result<PicoErrorDetails, Boolean> {
        val result = suspendEither {
            storage.getAndClearHasCrashed()
        }
        // Storage failures are reported as disk I/O errors of the crash manager.
        return when (result) {
            is EitherError -> EitherError(
                PicoErrorDetails(
                    PicoError.Severity.NOTICE,
                    PicoError.Category.CRASH_MANAGER,
                    PicoError.Domain.IO_FROM_DISK,
                    result.error.message,
                    result.error
                )
            )
            is EitherSuccess -> result
        }
    }
}
