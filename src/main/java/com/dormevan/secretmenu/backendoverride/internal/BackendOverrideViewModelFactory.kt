/*
 * Builds the view model provider factory. factory wraps an initializer that invokes a
 * BackendOverrideViewModelFactory, which constructs the view model from the datastore, item list
 * and custom-option flag and ignores the creation extras.
 */
package com.dormevan.secretmenu.backendoverride.internal

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore

internal class BackendOverrideViewModelFactory(
    private val backendOverrideDatastore: BackendOverrideDatastore,
    private val items: List<BackendOverrideItem>,
    private val includeCustomOption: Boolean,
) : (CreationExtras) -> BackendOverrideViewModel {
    override fun invoke(extras: CreationExtras): BackendOverrideViewModel {
        // The custom item index is always 0, matching the slot that collectOverrides replaces when
        // a stored URL matches no predefined item.
        return BackendOverrideViewModel(
            /* datastore = */ backendOverrideDatastore,
            /* items = */ items,
            /* customItemIndex = */ 0,
            /* includeCustomOption = */ includeCustomOption,
        )
    }
}

internal fun factory(
    datastore: BackendOverrideDatastore,
    overrides: ArrayList<BackendOverrideItem>,
    includeCustomOption: Boolean,
): ViewModelProvider.Factory {
    return viewModelFactory {
        initializer {
            BackendOverrideViewModelFactory(datastore, overrides, includeCustomOption)(this)
        }
    }
}
