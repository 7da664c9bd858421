package com.dormevan.core.coroutines.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Handles the messages sent to its [inbox] one at a time, in the order they were sent. The [job]
 * starts lazily: messages wait in the inbox until it is started.
 */
class Actor<T>(private val processor: suspend (T) -> Unit) {
    val inbox = Channel<T>(Channel.UNLIMITED)

    val job = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.LAZY) {
        for (message in inbox) processor(message)
    }
}
