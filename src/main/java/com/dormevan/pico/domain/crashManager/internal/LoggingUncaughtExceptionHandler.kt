/*
 * Stores a crash by casting a CrashRepository down to its concrete storage and calling storeCrash
 * there.
 */
package com.dormevan.pico.domain.crashManager.internal

import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.data.crashManager.repository.storage.internal.CrashStorageImpl
import com.dormevan.pico.domain.crashManager.internal.repository.CrashRepository

/**
 * Receiver must be a CrashRepositoryImpl whose storage is a CrashStorageImpl, or a cast throws
 * ClassCastException.
 */
internal suspend fun CrashRepository.loggingUncaughtExceptionHandler(
) {
    ((this as CrashRepositoryImpl)
        .storage as CrashStorageImpl)
        .storeCrash()
}
