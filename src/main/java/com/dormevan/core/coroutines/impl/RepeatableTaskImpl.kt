package com.dormevan.core.coroutines.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [RepeatableTask] that ensures that only one instance of the
 * suspending task is run at the same time.
 *
 * @param task The task.
 * @param scope The root coroutine scope.
 */
internal class RepeatableTaskImpl(
    private val task: suspend () -> Any?,
    private val scope: CoroutineScope,
): RepeatableTask{

    private val mutex: Mutex = Mutex()
    private var job: Deferred<Any?>? = null


    /**
     * This function can be called multiple times.
     *
     * If the task is already running, it will return the ongoing task.
     */
    override suspend fun startOrWaitForResult(): Any? {
        // Check-and-create under the lock makes concurrent callers share one Deferred instead of
        // launching twice.
        val currentJob = mutex.withLock {
            val job = job ?: scope.async {
                val value = task.invoke()
                // Cleared when the run ends, so the next call starts a fresh run rather than
                // reusing this result.
                mutex.withLock { job = null }
                value
            }
            this.job = job
            job
        }
        // Awaited outside the lock; holding it here would deadlock with the lock taken above when
        // the task finishes.
        return currentJob.await()
    }
}
