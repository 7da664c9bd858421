package com.dormevan.oracle.impl

import com.brivirel.android.ObservedFlowCollector
import com.dormevan.spidersense.SpiderSense
import com.google.firebase.crashlytics.internal.model.k1

internal class OracleResponseStoreObserver(
    private val store: OracleResponseStoreImpl,
    private val spiderSense: SpiderSense,
) {
    /**
     * Suspends until the collected flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        k1.native__2(store.source.getOracleDataFlow()).collect(
            ObservedFlowCollector(store, spiderSense, 7),
        )
    }
}
