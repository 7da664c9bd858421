/*
 * Shows a switch for the simulate-outdated flag read from ProviderInstallerSettings and writes
 * each toggle back to the data store.
 */
package com.dormevan.theirs.providerInstaller

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ProviderInstallerSwitch(context: Context) {
    val providerSettings = ProviderInstallerSettings(context)
    // The flag is null until the flow emits its first value, so nothing is drawn before then.
    val simulateOutdated by providerSettings.flow.collectAsStateWithLifecycle(null)
    if (simulateOutdated == null) return
    // The first loaded flag is captured once; later flow values do not reset it.
    var checked by remember { mutableStateOf(simulateOutdated!!) }

    Switch(
        checked = simulateOutdated!!,
        onCheckedChange = { checked = it },
        modifier = Modifier.padding(2.dp),
    )

    // Runs on first composition and again whenever checked changes, each time writing the current
    // value through SetSimulateOutdatedProviderEdit.
    LaunchedEffect(checked) {
        context.dataStore.edit(
            SetSimulateOutdatedProviderEdit(
                checked,
            ),
        )
    }
}
