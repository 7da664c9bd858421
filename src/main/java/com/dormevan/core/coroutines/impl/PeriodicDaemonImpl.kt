package com.dormevan.core.coroutines.impl

import com.dormevan.core.coroutines.ImmediateCoroutineContext
import com.dormevan.core.coroutines.Repeat
import com.dormevan.core.coroutines.SuspendableAction
import com.dormevan.core.utils.BackoffStrategy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Concrete implementation of a background worker that asynchronously executes jobs
 * and handles retries with a provided backoff strategy. Processes the job at caller's
 * scheduling decision, by invoking the "start()" function.
 *
 * @property backoff The backoff strategy used to determine the delay between retries.
 * @property task lambda which executes async work; it is launched on
 * [Dispatchers.Default] and runs without being interrupted by cancellation.
 */
internal class PeriodicDaemonImpl(
    private val backoff: BackoffStrategy<Any?>,
    private val task: SuspendableAction,
) {
    private var job: Job? = null
    /**
     * Capacity 1 lets start() calls made while the task runs merge into one pending wake-up.
     * trySend never suspends and drops extra signals.
     */
    private val signals = Channel<Unit>(1)
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Default)

    private val started = AtomicBoolean(false)

    /**
     * Starts the daemon, ensuring only one exists at a time.
     * If not started, launches a coroutine where:
     * - it executes the given [task] lambda
     * - when [Repeat] is returned, it will add delay between retries,
     * calculating it using the given [BackoffStrategy]
     * If it is already started, sends a signal to notify the daemon there is a new
     * event.
     */
    fun start() {
        // getAndSet lets exactly one caller launch the loop; every later call only signals.
        if (started.getAndSet(true).not()) {
            job = scope.launch {
                while (isActive) {
                    // The task always runs to completion, even if stop() cancels mid-run.
                    // Cancellation then takes effect at the next receive or delay.
                    when (val e = withContext(NonCancellable) { task.execute() }) {
                        is ImmediateCoroutineContext -> {
                            // Reset after this result so the next Repeat starts the backoff
                            // sequence afresh.
                            backoff.reset()
                            signals.receive() // Wait for new scheduling signal
                        }

                        is Repeat -> {
                            // This delay is cancellable, so stop() can interrupt the wait between
                            // retries.
                            delay(backoff.nextDelay(e.delayConditioner))
                        }
                    }
                }
            }
        } else
            signals.trySend(Unit)
    }


    /**
     * Stops the daemon from processing further tasks.
     *
     * Sets the `started` flag to `false`, indicating the daemon's desired state.
     * Sends a signal to the `signals` channel, if it has not been closed, to wake the daemon
     * and allow it to complete its current loop.
     * Cancels the daemon's associated job (if any) and waits for it to finish its execution(`cancelAndJoin()`).
     * After the job completes, the reference to the job is cleared (set to `null`).
     *
     * This method ensures a graceful shutdown of the daemon without leaving any active tasks running.
     */
    suspend fun stop() {
        started.set(false)
        signals.trySend(Unit)
        job?.cancelAndJoin()
        job = null
    }
}
