/*
 * Draws a Switch that shows the pinned flag from the floating-button repository and writes the
 * user's change back to it. The checked state only follows the repository's flow, so the switch
 * moves once the new value has been saved and emitted.
 */
package com.dormevan.secretmenu.ui.items

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dormevan.secretmenu.domain.SecretMenuDataSource
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinnedSwitchContent(
    private val dataSource: SecretMenuFloatingButtonRepositoryImpl,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Shows unpinned until the flow emits, and collection pauses while the lifecycle is below
        // STARTED.
        val isPinned = dataSource.isPinned().collectAsStateWithLifecycle(initialValue = false)
        // Writes launched here are cancelled when this content leaves the composition.
        val scope = rememberCoroutineScope()
        Switch(
            checked = isPinned.value,
            onCheckedChange = Toggle(scope, dataSource)
        )
    }

    private class Toggle(
        private val scope: CoroutineScope,
        private val dataSource: SecretMenuDataSource
    ) : (Boolean) -> Unit {
        override fun invoke(isPinned: Boolean) {
            scope.launch {
                (dataSource as SecretMenuFloatingButtonRepositoryImpl).setPinned(isPinned)
            }
        }
    }
}
