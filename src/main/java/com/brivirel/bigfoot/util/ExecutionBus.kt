package com.brivirel.bigfoot.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlin.coroutines.CoroutineContext

// Runs submitted blocks one after another through a single actor.
class ExecutionBus(
    capacity: Int = 0
) : CoroutineScope {
    /**
     * With the default capacity 0, send suspends until the actor takes the block.
     */
    private val actor = actor<suspend () -> Unit>(capacity = capacity) {
        // Each block finishes before the next one starts, so block bodies never overlap.
        consumeEach { block ->
            try {
                block()
            } catch (e: Exception) {
                // A failing block does not stop the blocks queued after it.
            }
        }
    }

    suspend fun execute(block: suspend () -> Unit) {
        actor.send(block)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()
}
