package com.brivirel.scanner.camera

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * Supplies the navigation graph entry's default creation extras for the navGraphViewModels delegate.
 */
class NavGraphCreationExtrasLambda(backStackEntry: Lazy<NavBackStackEntry>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    private val backStackEntry: Lazy<NavBackStackEntry> = backStackEntry

    /**
     * Reading the lazy value runs the back stack lookup if it has not already run.
     */
    override fun invoke(): CreationExtras {
        return this.backStackEntry.value.defaultViewModelCreationExtras
    }
}
