package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.app.R
import kotlin.jvm.internal.Lambda

/**
 * Looks up the camera navigation graph's back stack entry for the navGraphViewModels delegate.
 */
class NavGraphBackStackEntryLambda(fragment: Fragment) : Lambda<NavBackStackEntry>(0), () -> NavBackStackEntry {
    private val fragment: Fragment = fragment

    /**
     * getBackStackEntry throws IllegalArgumentException when R.id.cameraNav is not on the back
     * stack, so call this only while that graph is active.
     */
    override fun invoke(): NavBackStackEntry {
        val it = this.fragment
        return it.findNavController().getBackStackEntry(R.id.cameraNav)
    }
}
