/*
 * Returns the standard kotlinx Dispatchers on every access. Being private, this class can be used
 * only inside this file.
 */
package com.moloco.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

private class DispatcherProviderImpl : DispatcherProvider {
    override val main: CoroutineDispatcher
            get() = Dispatchers.Main

    override val default: CoroutineDispatcher
            get() = Dispatchers.Default
    override val io: CoroutineDispatcher
            get() = Dispatchers.IO

    override val unconfined: CoroutineDispatcher
            get() = Dispatchers.Unconfined
}
