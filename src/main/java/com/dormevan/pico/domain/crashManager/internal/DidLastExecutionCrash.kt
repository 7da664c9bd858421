package com.dormevan.pico.domain.crashManager.internal

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.domain.crashManager.internal.repository.CrashRepository

/**
 * Check if there has been an uncaught crash in the last execution of the app.
 */
internal class DidLastExecutionCrash(private val repository: CrashRepository) {

    /**
     * Check if there has been an uncaught crash in the last execution of the app.
     * @return True if the last execution crashed, false otherwise.
     */
    suspend operator fun invoke(): Boolean {
        // The repository must be a CrashRepositoryImpl; any other CrashRepository implementation
        // makes this cast throw ClassCastException.
        return (repository as CrashRepositoryImpl).getAndClearHasCrashed() == EitherSuccess(true)
    }
}
