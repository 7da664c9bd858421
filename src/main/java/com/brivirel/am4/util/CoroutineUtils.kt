/*
 * Runs a suspending block on the Default or IO dispatcher with withContext, suspending the caller
 * until the block returns its result.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> default(crossinline block: suspend CoroutineScope.() -> T): T {
  return withContext(Dispatchers.Default) { block() }
}

suspend inline fun <T> io(crossinline block: suspend CoroutineScope.() -> T): T {
  return withContext(Dispatchers.IO) { block() }
}
