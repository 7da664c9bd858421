package com.brivirel.scanner.camera

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * Supplies the navigation graph entry's default view model factory for the navGraphViewModels delegate.
 */
class NavGraphFactoryLambda(backStackEntry: Lazy<NavBackStackEntry>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    private val backStackEntry: Lazy<NavBackStackEntry> = backStackEntry

    /**
     * Because the factory comes from the graph's back stack entry, view models it creates are
     * scoped to that navigation graph.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return this.backStackEntry.value.defaultViewModelProviderFactory
    }
}
