package com.dormevan.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * This flow, running [action] each time a collector subscribes, before the collector gets any value.
 */
fun <T> Flow<T>.doOnSubscription(action: suspend () -> Unit): Flow<T> = onStart { action() }
