package com.dormevan.pico.domain.crashManager.internal.repository

import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.PicoErrorDetails

/**
 * Tells whether the last run crashed, clearing the flag.
 */
internal interface CrashRepository {
    suspend fun getAndClearHasCrashed(): Result<PicoErrorDetails, Boolean>
}
