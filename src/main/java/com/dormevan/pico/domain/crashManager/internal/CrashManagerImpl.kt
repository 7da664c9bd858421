package com.dormevan.pico.domain.crashManager.internal

import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.domain.crashManager.CrashManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Records a crash before the previous default handler runs, and tells (once, lazily) whether the
 * last run crashed.
 */
internal class CrashManagerImpl(repository: CrashRepositoryImpl) : CrashManager {
    @JvmField
    val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @JvmField
    val loggingHandler = LoggingUncaughtExceptionHandler(this, repository)

    val lastExecutionCrashJob = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
        repository.getAndClearHasCrashed()
    }
}
