package com.brivirel.am4.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach

internal object ExecutionQueue : CoroutineScope {

  // Runs the queued tasks one after another, in the order they were sent
  private val executionTire = actor<suspend () -> Unit> {
    // A task that throws ends this loop and closes the channel, so later sends fail.
    consumeEach { task ->
      task()
    }
  }

  /**
   * Suspends until the actor receives the task, not until the task has run.
   */
  suspend fun enqueue(task: suspend () -> Unit) {
    executionTire.send(task)
  }

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + SupervisorJob()
}
