/*
 * Builds internal ids on the Default dispatcher. The Android id is read through a loader and kept
 * in the shared cache map, while each persistent-id request draws a new value from the fallback
 * loader. Failures come back as critical internal-id errors from the ID_PROVIDER domain.
 */
package com.dormevan.concierge.domain.providers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.catching
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes the internal ids: the Android id from [androidIdLoader] (kept in [idCache]), a new
 * persistent id from [fallbackIdLoader] each time one is asked for.
 */
internal class InternalIdProviderImpl(
    private val idCache: MutableMap<Id.Predefined.Internal.Type, Id.Predefined.Internal>,
    private val packageName: String,
    private val androidIdLoader: () -> String?,
    private val fallbackIdLoader: () -> String,
) {
    /**
     * A null id and an empty id are treated alike: null is mapped to "", which yields the
     * fixed-message error with a plain Throwable as cause. A thrown exception yields the same
     * message with that exception as cause.
     */
    fun computeAndroidId(): Result<ConciergeError, Id.Predefined.Internal> =
        when (val result = catching { androidIdLoader() ?: "" }) {
            is EitherError -> androidIdError(result.error)
            is EitherSuccess -> if (result.value.isEmpty()) {
                androidIdError(Throwable("Unable to retrieve the android id."))
            } else {
                EitherSuccess(Id.Predefined.Internal.AndroidId(result.value))
            }
        }

    suspend fun provideId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id.Predefined.Internal> =
        withContext(Dispatchers.Default) {
            when (type) {
                // Only a success is cached, so after a failure the next call asks the loader
                // again.
                Id.Predefined.Internal.Type.ANDROID_ID -> idCache[type]?.let { EitherSuccess(it) }
                    ?: computeAndroidId().also { if (it is EitherSuccess) idCache[type] = it.value }
                // There is no cache or store lookup here, so two calls give two different values
                // if the loader does; storing and reusing an id is left to the caller.
                Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID ->
                    EitherSuccess(Id.Predefined.Internal.BackupPersistentId(fallbackIdLoader(), CreationType.JUST_GENERATED))
                Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID ->
                    EitherSuccess(Id.Predefined.Internal.NonBackupPersistentId(fallbackIdLoader(), CreationType.JUST_GENERATED))
            }
        }

    private fun androidIdError(cause: Throwable) = EitherError(
        ConciergeError(
            ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID, ConciergeError.Domain.ID_PROVIDER,
            "Unable to retrieve the android id.", cause
        )
    )
}
