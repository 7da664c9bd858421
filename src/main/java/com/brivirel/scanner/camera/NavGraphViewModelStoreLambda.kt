package com.brivirel.scanner.camera

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * Supplies the navigation graph entry's view model store for the navGraphViewModels delegate.
 */
class NavGraphViewModelStoreLambda(backStackEntry: Lazy<NavBackStackEntry>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    private val backStackEntry: Lazy<NavBackStackEntry> = backStackEntry

    /**
     * Reading the lazy value runs the back stack lookup on first use, so call this only after
     * navigation has started.
     */
    override fun invoke(): ViewModelStore {
        return this.backStackEntry.value.viewModelStore
    }
}
