package com.brivirel.android.sessiontracker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Exposes the tracker's events as a [Flow], keeping only the latest one on backpressure.
 */
fun SessionTracker.latestAsFlow(): Flow<Int> {
  // LATEST drops pending events when the collector is slow, keeping only the newest.
  return callbackFlow<Int> {
    val subscription = sessionState.subscribe { trySend(it) }
    awaitClose { subscription.dispose() }
  }.conflate()
}

/**
 * Emits only the events whose value is among [ids].
 */
fun SessionTracker.asFlow(vararg ids: Int): Flow<Int> {
  return latestAsFlow().filter { it in ids }
}
