package com.dormevan.core.coroutines

/**
 * Result telling that the task has to be repeated after a delay.
 *
 * @param delayConditioner The value used to compute the delay before the next repetition.
 */
data class Repeat(
    val delayConditioner: Any?
) : CoroutineContextBase()
