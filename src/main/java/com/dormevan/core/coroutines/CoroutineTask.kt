package com.dormevan.core.coroutines

/** What one run of a repeated task asks for: the value that picks the delay before the next run. */
typealias TaskOutcome = Repeat

/**
 * A task that runs again and again; each run tells how it went.
 */
interface CoroutineTask {
    suspend fun run(): TaskOutcome
}
