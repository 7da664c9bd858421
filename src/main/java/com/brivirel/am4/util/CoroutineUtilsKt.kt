package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches coroutine context to optimized for CPU-intense work
 */
suspend fun <T> withDefault(
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Default) { block() }

/**
 * Switches coroutine context to optimized for I/O work
 */
suspend fun <T> withIo(
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.IO) { block() }
