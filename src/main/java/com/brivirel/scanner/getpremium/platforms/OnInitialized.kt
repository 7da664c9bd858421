/*
 * After initialization, launches loadProductsData in viewModelScope, so loading is cancelled with
 * the view model.
 */
package com.brivirel.scanner.getpremium.platforms

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles post initialization operations.
 */
internal fun PaywallViewModel.onInitialized() {
    viewModelScope.launch { loadProductsData() }
}
