/*
 * Groups the four coroutine dispatchers behind one object that callers can receive.
 */
package com.moloco.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher

internal interface DispatcherProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
