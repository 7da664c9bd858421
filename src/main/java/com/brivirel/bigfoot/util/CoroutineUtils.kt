/*
 * Runs a suspending block on the Default or IO dispatcher and returns its result to the suspended
 * caller.
 */
package com.brivirel.bigfoot.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <T> default(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default) {
        block()
    }

internal suspend inline fun <T> io(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) {
        block()
    }
