package com.dormevan.oracle.impl

import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.spidersense.SpiderSense
import kotlinx.coroutines.flow.filterNotNull

internal class OracleResponseStoreObserver(
    private val store: OracleResponseStoreImpl,
    private val spiderSense: SpiderSense,
) {
    /**
     * Suspends until the collected flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        store.stateFlow.filterNotNull().collect { value ->
            // The secret menu's enabled state is only ever set to true here, never reset. A null
            // menu in the store is skipped.
            if (value.settings.showSecretMenu) {
                (store.secretMenu as? SecretMenuImpl)?.enabledState?.value = true
            }
        }
    }
}
