package com.dormevan.secretmenu.backendoverride.internal

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore

/**
 * Each initializer call builds a BackendOverrideViewModel from these arguments. ViewModelProvider
 * calls it only when the owner has no instance yet.
 */
internal fun factory(
    datastore: BackendOverrideDatastore,
    overrides: ArrayList<BackendOverrideItem>,
    includeCustomOption: Boolean,
): ViewModelProvider.Factory {
    return viewModelFactory {
        initializer {
            BackendOverrideViewModel(
                datastore = datastore,
                overrides = overrides,
                includeCustomOption = includeCustomOption,
            )
        }
    }
}
