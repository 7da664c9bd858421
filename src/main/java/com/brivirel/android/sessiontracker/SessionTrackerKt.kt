package com.brivirel.android.sessiontracker

import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.reactive.asFlow
import unnamed.ActivityTracker

/**
 * Exposes the tracker's events as a [Flow], keeping only the latest one on backpressure.
 */
fun ActivityTracker.latestAsFlow(): Flow<Int> {
  // LATEST drops pending events when the collector is slow, keeping only the newest.
  return observe().toFlowable(BackpressureStrategy.LATEST).asFlow()
}

/**
 * Emits only the events whose value is among [ids].
 */
fun ActivityTracker.asFlow(vararg ids: Int): Flow<Int> {
  return latestAsFlow().filter { it in ids }
}
