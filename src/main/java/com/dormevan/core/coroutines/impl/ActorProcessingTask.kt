package com.dormevan.core.coroutines.impl

/**
 * Function that begins processing of the channel.
 */
internal suspend fun ActorImpl.processingTask() {
    // Only terminates when channel is closed
    while (true) {
        // receive() throws once the channel is closed, which is the only way out of this loop.
        val message = channel.receive()
        processor(message)
    }
}
