/*
 * Shows the backend override screen: a top bar above a radio list of the form options for the
 * endpoint at currentEndpointIndex. The endpoint list is copied into Compose state on first
 * composition. Each option pick or text edit replaces that endpoint with the item returned by
 * afterSelect or afterValueChanged, which triggers recomposition, and then reports the change to
 * onSelect or onCustomValueChanged.
 */
package com.dormevan.secretmenu.backendoverride.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.backendoverride.internal.formComposables.RadioGroup

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackendOverrideContent(
    availableEndpoints: List<BackendOverrideItem>,
    currentEndpointIndex: Int,
    defaultEndpointIndex: Int,
    onSelect: (Int) -> Unit,
    onCustomValueChanged: (index: Int, customValue: String) -> Unit = { _, _ -> },
) {
    // Both states are remembered without keys, so later values of currentEndpointIndex or
    // availableEndpoints from the caller are not picked up after the first composition.
    // currentEndpointIndex must be a valid index into availableEndpoints, or the lookup below
    // throws.
    val selectedEndpoint = remember { mutableIntStateOf(currentEndpointIndex) }
    val endpoints = remember { mutableStateOf(availableEndpoints) }
    // Read from the current list on every recomposition, so after an update it holds the
    // replacement item; the callbacks below capture this instance.
    val overrideItem = endpoints.value[selectedEndpoint.intValue]

    Surface(
        modifier = Modifier
            .statusBarsPadding(),
    ) {
        Column {
            TopAppBar(
                modifier = Modifier,
                title = { Text("Backend Override") },
                navigationIcon = {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "back",
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                    )
                },
                actions = {
                    TextButton(
                        onClick = {},
                    ) {
                        Text(text = "OK")
                    }
                },
            )
            // RadioGroup reports positions within overrideItem.formItems, so the Int passed to
            // onSelect is an option index, not an endpoint index.
            RadioGroup(
                list = overrideItem.formItems,
                selectedIndex = overrideItem.selectedItemIndex,
                onSelect = {
                    endpoints.value = endpoints.value.mapIndexed { index, item ->
                        when (index) {
                            // Only the current endpoint's slot is swapped, and the new item is
                            // built from the captured overrideItem; e.g. with three endpoints and
                            // selectedEndpoint 1, entries 0 and 2 keep their instances.
                            selectedEndpoint.intValue -> overrideItem.afterSelect()
                            else -> item
                        }
                    }
                    onSelect(it)
                },
                onValueChanged = { index, customValue ->
                    endpoints.value = endpoints.value.mapIndexed { curIndex, item ->
                        when (curIndex) {
                            selectedEndpoint.intValue -> overrideItem.afterValueChanged(index, customValue)
                            else -> item
                        }
                    }
                    onCustomValueChanged(selectedEndpoint.intValue, endpoints.value[selectedEndpoint.intValue].getCustomValue())
                },
            )
        }
    }
}
