package com.dormevan.pico.domain.crashManager.internal

import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.data.crashManager.repository.storage.internal.CrashStorageImpl
import com.dormevan.pico.domain.crashManager.internal.repository.CrashRepository

/**
 * Store that there has been an uncaught crash in the last execution of the app.
 */
internal class StoreUncaughtCrash(private val repository: CrashRepository) {
    /**
     * Store that there has been an uncaught crash in the last execution of the app.
     */
    suspend operator fun invoke() {
        ((repository as CrashRepositoryImpl).storage as CrashStorageImpl).storeCrash()
    }
}
