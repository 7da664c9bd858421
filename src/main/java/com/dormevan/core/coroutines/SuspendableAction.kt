package com.dormevan.core.coroutines

/**
 * Single-method action that callers suspend on; it tells whether to wait for a new signal
 * ([ImmediateCoroutineContext]) or to repeat after a delay ([Repeat]).
 */
interface SuspendableAction {
    suspend fun execute(): CoroutineContextBase
}
