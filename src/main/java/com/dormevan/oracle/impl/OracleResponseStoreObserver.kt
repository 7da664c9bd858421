/*
 * Mirrors each non-null store state into the secret menu and SpiderSense: the flag that enables
 * the menu also toggles SpiderSense, and the experiment indexes replace its events.
 */
package com.dormevan.oracle.impl

import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.spidersense.Experiment
import com.dormevan.spidersense.SpiderSense
import kotlinx.coroutines.flow.filterNotNull

internal class OracleResponseStoreObserver(
    private val store: OracleResponseStoreImpl,
    private val spiderSense: SpiderSense,
) {
    suspend operator fun invoke() {
        store.stateFlow.filterNotNull().collect { value ->
            if (value.settings.showSecretMenu) {
                (store.secretMenu as? SecretMenuImpl)?.enabledState?.value = true
            }
            // The menu is only ever switched on here, never off, while SpiderSense follows the
            // flag both ways.
            spiderSense.setEnabled(value.settings.showSecretMenu)
            // Each experiment becomes an event path "name/segment", its segment index as the segment.
            spiderSense.setEvents(ArrayList(value.settings.experimentIndexes.map { Experiment(it.key, it.value.toString()) }))
        }
    }
}
