package com.dormevan.pico.data.crashManager.repository.storage

/**
 * The stored crash flag.
 */
internal interface CrashStorage {
    suspend fun getAndClearHasCrashed(): Boolean

    suspend fun storeCrash()
}
