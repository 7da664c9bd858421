package com.dormevan.core.coroutines.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The first call starts the task once; every later call awaits that same Deferred, so a failure is
 * rethrown to every later caller.
 */
internal class RepeatableTaskImpl<T>(val task: suspend () -> T) {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val mutex = Mutex()
    private var job: Deferred<T>? = null

    suspend fun startOrWaitForResult(): T {
        // give up execution until the mutex is not locked.
        // compute the result if it was not computed before, otherwise provide the cached one
        val currentJob = mutex.withLock {
            // Runs in this class's own scope, so a cancelled caller does not cancel the shared
            // task.
            job ?: scope.async { task() }.also { job = it }
        }

        return currentJob.await()
    }
}
