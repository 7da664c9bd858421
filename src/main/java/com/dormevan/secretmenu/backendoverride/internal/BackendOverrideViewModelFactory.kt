package com.dormevan.secretmenu.backendoverride.internal

import androidx.lifecycle.viewmodel.CreationExtras
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore

internal class BackendOverrideViewModelFactory(
    private val backendOverrideDatastore: BackendOverrideDatastore,
    private val items: List<BackendOverrideItem>,
    private val includeCustomOption: Boolean,
) : (CreationExtras) -> BackendOverrideViewModel {
    /**
     * Extras are ignored. Each call builds a new view model from the same datastore and items,
     * with the custom item index fixed at 0.
     */
    override fun invoke(extras: CreationExtras): BackendOverrideViewModel {
        return BackendOverrideViewModel(
            datastore = backendOverrideDatastore,
            items = items,
            customItemIndex = 0,
            includeCustomOption = includeCustomOption,
        )
    }
}
